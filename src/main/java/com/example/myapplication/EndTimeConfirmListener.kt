/*
 * Handles the end-time dialog's confirm button. It reads hour and minute from the dialog's
 * TimePicker, formats them as zero-padded HH:mm, and writes the result into the end-time field of
 * the owner's layout.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker

internal class EndTimeConfirmListener(private val outer: ShowEndTimeDialogListener, private val lay: View) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val timePicker = lay.findViewById<TimePicker>(R.id.timePicker)
        val hour = timePicker.hour
        val minute = timePicker.minute
        val strTime = hour.toString() + ":" + minute
        //先转换成时间
        val sdf = SimpleDateFormat("HH:mm")
        // The HH:mm round trip pads both parts, so hour 7 and minute 5 become "07:05".
        val datetime = sdf.parse(strTime)
        //再转换回文字
        val DPtime = sdf.format(datetime).toString()
        // 設置所選的時間文字給畫面中的EditText
        outer.layResum.findViewById<EditText>(R.id.end_Time)
            .setText(DPtime)
    }
}
