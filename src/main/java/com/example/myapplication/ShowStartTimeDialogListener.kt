/*
 * On click, shows a dialog around a newly inflated time layout with its picker in 24-hour mode.
 * Confirming hands that layout to StartTimeConfirmListener, which writes the time into layResum's
 * start-time field. Cancel only closes the dialog, and each click builds a fresh picker.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.view.View
import android.widget.TimePicker

internal class ShowStartTimeDialogListener(
    private val activity: MainActivity,
    val layResum: View
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(activity)
        val lay = activity.layoutInflater.inflate(R.layout.time, null)
        // timePicker時間
        lay.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true)

        builder.setView(lay)
        builder.setPositiveButton("确定", StartTimeConfirmListener(this, lay))
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }

}
