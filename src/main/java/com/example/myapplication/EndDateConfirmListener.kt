/*
 * Handles the end-date dialog's confirm button. It takes the DatePicker's year, month and day and
 * pads them into yyyy-MM-dd through a parse-and-format round trip. Only the end-date field of the
 * owner's layout is written.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.EditText

internal class EndDateConfirmListener(private val outer: ShowEndDateDialogListener, private val lay: View) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val datePicker = lay.findViewById<DatePicker>(R.id.datePicker)
        val year = datePicker.year.toString()
        // DatePicker months start at 0, hence the +1.
        val months = (datePicker.month + 1).toString()
        val days = datePicker.dayOfMonth.toString()
        val strDate = "$year-$months-$days"
        //先转换成时间
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val datetime = sdf.parse(strDate)
        //再转换回文字
        val DPdate = sdf.format(datetime).toString()
        // 設置所選的日期文字給畫面中的EditText
        outer.layResum.findViewById<EditText>(R.id.end_Date)
            .setText(DPdate)
    }
}
