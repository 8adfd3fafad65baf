/*
 * Opens a 24-hour time-picker dialog seeded from the work_Time field of the update view. The
 * positive button hands this listener and the inflated layout to WorkTimeOkListener, and the
 * negative button only dismisses.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TimePicker

class WorkTimeClickListener(val owner: UpdateItemDialogListener, val update: View): View.OnClickListener {
    override fun onClick(v: View?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(owner.outer.activity)
        var lay: View = (owner.outer.activity.layoutInflater).inflate(R.layout.time, null)
        lay.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true)
        // work_Time is read as hour:minute integers, so "08:00" gives hour 8 and minute 0. The
        // picker is filled before setView here, which has the same effect because lay is the same
        // view object either way.
        lay.findViewById<TimePicker>(R.id.timePicker).hour = Integer.parseInt(update.findViewById<EditText>(R.id.work_Time).text.toString().split(":")[0])//小时
        lay.findViewById<TimePicker>(R.id.timePicker).minute = Integer.parseInt(update.findViewById<EditText>(R.id.work_Time).text.toString().split(":")[1])//分钟
        builder.setView(lay)
        builder.setPositiveButton("确定", WorkTimeOkListener(this, lay))
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }
}
