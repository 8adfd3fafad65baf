/*
 * Reads hour and minute from the picker in lay and pads them by parsing and formatting with
 * "HH:mm", so 9 and 5 become "09:05"; the field lives in owner.update, the form the picker was
 * opened for.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker

/**
 * 确定 of WorkTimeClickListener's picker: writes the picked time into work_Time as "HH:mm", as
 * TimePickDialogListener does.
 */
class WorkTimeOkListener(val owner: WorkTimeClickListener, val lay: View) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, whichButton: Int) {
        val timePicker = lay.findViewById<TimePicker>(R.id.timePicker)
        val sdf = SimpleDateFormat("HH:mm")
        owner.update.findViewById<EditText>(R.id.work_Time)
            .setText(sdf.format(sdf.parse("${timePicker.hour}:${timePicker.minute}")))
    }
}
