/*
 * Handles the positive button of the start-time dialog by reading the picker's hour and minute and
 * writing them into the owner's start_Time field.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker
import java.util.Date

class StartTimeOkListener(val owner: StartTimeClickListener, val lay: View): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, WhichButton: Int) {
        var hour = lay.findViewById<TimePicker>(R.id.timePicker).hour.toString()//小时
        var minute = lay.findViewById<TimePicker>(R.id.timePicker).minute.toString()//分钟
        // The unpadded join gives "7:5" for 7 and 5; formatting the parsed value with HH:mm yields
        // "07:05".
        var strTime = hour + ":" + minute
        val axdf = SimpleDateFormat("HH:mm")
        var d = axdf.parse(strTime)
        owner.update.findViewById<EditText>(R.id.start_Time).setText(axdf.format(d))
    }
}
