/*
 * Opens a NumberPicker limited to 1 to 31, starting at the field's current number, and writes the
 * pick back as text only on 确定.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker

/**
 * Picker of the month's cut-off day (1 to 31) for the setday field of the settings dialog.
 */
class SetDayClickListener(private val lay: View) : View.OnClickListener {
    override fun onClick(v: View) {
        val field = lay.findViewById<EditText>(R.id.setday)
        val picker = NumberPicker(lay.context)
        picker.minValue = 1
        picker.maxValue = 31
        // Empty or non-numeric text, such as a cleared field, starts the picker at 1.
        picker.value = field.text.toString().toIntOrNull() ?: 1
        AlertDialog.Builder(lay.context).setView(picker)
            .setPositiveButton("确定") { _, _ -> field.setText(picker.value.toString()) }
            .setNegativeButton("取消", null)
            .create().show()
    }
}
