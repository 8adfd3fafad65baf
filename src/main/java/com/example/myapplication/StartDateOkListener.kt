/*
 * Handles the positive button of the start-date dialog: it collects year, month and day from the
 * picker in lay and stores them in the start_Date field of the owner's update view.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import java.util.Date

class StartDateOkListener(val owner: StartDateClickListener, val lay: View): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, whichButton: Int) {
        var this_year = lay.findViewById<DatePicker>(R.id.datePicker).year.toString()//年
        // DatePicker months run from zero, so one is added to get back the calendar number used in
        // the text.
        var this_month = (lay.findViewById<DatePicker>(R.id.datePicker).month + 1).toString()//月
        var this_day= lay.findViewById<DatePicker>(R.id.datePicker).dayOfMonth.toString()

        var strDate = this_year + "-" + this_month + "-" + this_day
        val adf = SimpleDateFormat("yyyy-MM-dd")
        // The parse-then-format round trip pads single digits, turning month "3" and day "5" into
        // "03" and "05". The field then keeps the shape StartDateClickListener splits on.
        var d: Date = adf.parse(strDate)
        owner.update.findViewById<EditText>(R.id.start_Date).setText(adf.format(d))
    }
}
