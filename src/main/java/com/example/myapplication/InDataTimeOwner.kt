/*
 * Each tap inflates a new time layout with its picker reset to 00:00 in 24-hour mode;
 * InDataTimeListener gets this owner and that layout, so 确定 reads the picker the user just set,
 * and 取消 writes nothing.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.view.View
import android.widget.TimePicker

/**
 * Opens a 24-hour time picker at 00:00 for work_Time of the add_main form; 确定 writes it through
 * InDataTimeListener.
 */
class InDataTimeOwner(private val activity: MainActivity, val layResum: View) : View.OnClickListener {
    override fun onClick(v: View) {
        val lay = activity.layoutInflater.inflate(R.layout.time, null)
        val timePicker = lay.findViewById<TimePicker>(R.id.timePicker)
        timePicker.setIs24HourView(true)
        timePicker.hour = 0
        timePicker.minute = 0
        AlertDialog.Builder(activity).setView(lay)
            .setPositiveButton("确定", InDataTimeListener(this, lay))
            .setNegativeButton("取消", null)
            .create().show()
    }
}
