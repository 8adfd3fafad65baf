/*
 * Reads the hour and minute from the TimePicker in lay, joins them as text, and round-trips that
 * through SimpleDateFormat. The result goes into builder.update's work_Time field zero-padded, so
 * 9 and 5 become "09:05".
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker

class TimePickDialogListener(
    private val builder: EditItemDialogListener,
    private val lay: View
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

        val hour = lay.findViewById<TimePicker>(R.id.timePicker).hour.toString()
        val minute =
            hour + ":" + lay.findViewById<TimePicker>(R.id.timePicker).minute.toString()
        val sdf = SimpleDateFormat("HH:mm")
        val d = sdf.parse(minute)
        builder.update.findViewById<EditText>(R.id.work_Time)
            .setText(sdf.format(d).toString())

    }
}
