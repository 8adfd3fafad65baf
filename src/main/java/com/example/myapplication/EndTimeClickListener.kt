package com.example.myapplication

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TimePicker

class EndTimeClickListener(val owner: UpdateItemDialogListener, val update: View): View.OnClickListener {
    override fun onClick(v: View?) {
        // owner.outer.activity must be a Context or this cast throws; its layoutInflater builds the
        // picker view.
        var builder: AlertDialog.Builder = AlertDialog.Builder((owner.outer.activity) as Context)
        var lay: View = (owner.outer.activity.layoutInflater).inflate(R.layout.time, null)
        (lay.findViewById(R.id.timePicker) as TimePicker).setIs24HourView(true)
        // end_Time must hold "hours:minutes" digits; a missing ':' or non-digits make the seeding
        // below throw before the dialog shows.
        builder.setView(lay)
        (lay.findViewById(R.id.timePicker) as TimePicker).hour = Integer.parseInt((update.findViewById(R.id.end_Time) as EditText).text.toString().split(":")[0])//小时
        (lay.findViewById(R.id.timePicker) as TimePicker).minute = Integer.parseInt((update.findViewById(R.id.end_Time) as EditText).text.toString().split(":")[1])//分钟
        builder.setPositiveButton("确定", EndTimeOkListener(this, lay))
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }
}
