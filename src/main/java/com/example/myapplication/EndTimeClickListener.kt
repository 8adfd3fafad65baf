/*
 * Opens a 24-hour time-picker dialog preloaded from the end_Time field of the update view. The
 * positive button passes the picker layout to EndTimeOkListener, which writes the chosen time
 * back; the negative button only dismisses.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TimePicker

class EndTimeClickListener(val owner: UpdateItemDialogListener, val update: View): View.OnClickListener {
    override fun onClick(v: View?) {
        var builder: AlertDialog.Builder = AlertDialog.Builder(owner.outer.activity)
        var lay: View = (owner.outer.activity.layoutInflater).inflate(R.layout.time, null)
        lay.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true)
        builder.setView(lay)
        // end_Time must read hour:minute with integer parts. The first part seeds the picker hour,
        // and the next line takes the second part as minutes, so "09:05" sets 9 and 5.
        lay.findViewById<TimePicker>(R.id.timePicker).hour = Integer.parseInt(update.findViewById<EditText>(R.id.end_Time).text.toString().split(":")[0])//小时
        lay.findViewById<TimePicker>(R.id.timePicker).minute = Integer.parseInt(update.findViewById<EditText>(R.id.end_Time).text.toString().split(":")[1])//分钟
        builder.setPositiveButton("确定", EndTimeOkListener(this, lay))
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }
}
