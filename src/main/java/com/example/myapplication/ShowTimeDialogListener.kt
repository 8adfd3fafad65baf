/*
 * On click, shows a 24-hour time dialog preset to 00:00. Confirming hands the picker's layout to
 * TimeSetListener, which writes the time into layResum's start-time field; cancel only closes the
 * dialog.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.view.View
import android.widget.TimePicker

internal class ShowTimeDialogListener(private val activity: MainActivity, val layResum: View) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(activity)
        val lay = activity.layoutInflater.inflate(R.layout.time, null)
        // timePicker時間
        lay.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true)
        // Looked up again so the defaults below land on the same picker that the confirm listener
        // later reads.
        val timePicker = lay.findViewById<TimePicker>(R.id.timePicker)
        // 設定預設值
        timePicker.hour = 0
        timePicker.minute = 0

        builder.setView(lay)
        builder.setPositiveButton("确定", TimeSetListener(this, lay))
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }

}
