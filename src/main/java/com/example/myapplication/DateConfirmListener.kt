/*
 * Handles the date dialog's confirm button. It reads the chosen date from the dialog's DatePicker
 * and normalizes it to yyyy-MM-dd. It then writes that text into both the start-date and end-date
 * fields of the owner's layout.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.EditText

internal class DateConfirmListener(private val outer: ShowDateDialogListener, private val lay: View) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val datePicker = lay.findViewById<DatePicker>(R.id.datePicker)
        val year = datePicker.year.toString()
        // DatePicker months are zero-based, so one is added; month 0 becomes "1".
        val months = (datePicker.month + 1).toString()
        val days = datePicker.dayOfMonth.toString()
        val strDate = "$year-$months-$days"
        //先转换成时间
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Parsing and then formatting pads single digits, so a month of 1 and a day of 5 come out
        // as 01 and 05.
        val datetime = sdf.parse(strDate)
        //再转换回文字
        val DPdate = sdf.format(datetime).toString()
        // 設置所選的日期文字給畫面中的EditText
        outer.layResum.findViewById<EditText>(R.id.start_Date)
            .setText(DPdate)
        // The end date gets the same value, so it starts out equal to the start date.
        outer.layResum.findViewById<EditText>(R.id.end_Date)
            .setText(DPdate)
    }
}
