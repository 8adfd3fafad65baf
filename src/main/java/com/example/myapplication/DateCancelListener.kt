/*
 * Handles the date dialog's cancel button by taking focus off the start-date field in the layout
 * held by the owning ShowDateDialogListener.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.widget.EditText

internal class DateCancelListener(private val outer: ShowDateDialogListener) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        outer.layResum.findViewById<EditText>(R.id.start_Date).clearFocus()
    }
}
