/*
 * Opens a date-picker dialog preloaded from the start_Date field. The positive button hands the
 * layout to StartDateOkListener to write the chosen date back, and the negative button runs
 * StartDateCancelListener, which clears that field's focus.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.view.View
import android.widget.DatePicker
import android.widget.EditText

class StartDateClickListener(val owner: UpdateItemDialogListener, val update: View): View.OnClickListener {
    override fun onClick(v: View?) {
        var builder: AlertDialog.Builder = AlertDialog.Builder(owner.outer.activity)
        var lay: View = (owner.outer.activity.layoutInflater).inflate(R.layout.date, null)
        builder.setView(lay)
        // Expects year-month-day integers separated by dashes. The month is decreased by one since
        // DatePicker counts months from zero, so text "-03-" opens on index 2.
        lay.findViewById<DatePicker>(R.id.datePicker).init(Integer.parseInt(update.findViewById<EditText>(R.id.start_Date).text.split("-")[0]),Integer.parseInt(update.findViewById<EditText>(R.id.start_Date).text.split("-")[1]) - 1,Integer.parseInt(update.findViewById<EditText>(R.id.start_Date).text.split("-")[2]), null)

        builder.setPositiveButton("确定", StartDateOkListener(this, lay))
        builder.setNegativeButton("取消", StartDateCancelListener(this))
        builder.create().show()
    }
}
