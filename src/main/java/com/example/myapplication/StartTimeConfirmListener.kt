/*
 * Confirms the start-time dialog. It reads the TimePicker's hour and minute and builds an unpadded
 * "H:m" string. It then parses and reformats that string as HH:mm and puts the result in
 * layResum's start-time field.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker

internal class StartTimeConfirmListener(
    private val outer: ShowStartTimeDialogListener,
    private val lay: View
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val timePicker = lay.findViewById<TimePicker>(R.id.timePicker)
        val hour = timePicker.hour
        val minute = timePicker.minute
        // For hour 9 and minute 3 this gives "9:3", which the format below turns into "09:03".
        val strTime = hour.toString() + ":" + minute
        //先转换成时间
        val sdf = SimpleDateFormat("HH:mm")
        val datetime = sdf.parse(strTime)
        //再转换回文字
        val DPtime = sdf.format(datetime).toString()
        // 設置所選的時間文字給畫面中的EditText
        outer.layResum.findViewById<EditText>(R.id.start_Time).setText(DPtime)
    }
}
