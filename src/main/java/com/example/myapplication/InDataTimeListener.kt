/*
 * Dialog click handler that copies the TimePicker's hour and minute into the owner's work_Time
 * field as a zero-padded HH:mm string.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker

class InDataTimeListener(private val owner: InDataTimeOwner,private val lay: View) :DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface, i: Int) {
        var time = lay.findViewById<TimePicker>(R.id.timePicker).hour.toString() +":" + lay.findViewById<TimePicker>(R.id.timePicker).minute.toString()
        var sdf = SimpleDateFormat("HH:mm")
        // Parsing and then formatting pads single digits, so "9:5" becomes "09:05".
        var date= sdf.parse(time)
        owner.layResum.findViewById<EditText>(R.id.work_Time).setText(sdf.format(date).toString())
    }
}
