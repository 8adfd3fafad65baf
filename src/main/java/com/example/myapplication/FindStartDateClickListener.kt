/*
 * Each tap inflates a new date layout, so the picker never starts at an earlier pick; 确定
 * overwrites the shared date and the field, and 取消 leaves both as they were.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.icu.text.SimpleDateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Date picker of the query form (resum_main): 确定 writes the picked date into the field (date_1
 * here) and into date, which find's 确定 reads.
 */
open class FindStartDateClickListener(val date: Ref.ObjectRef<Date>, val view: View, val field: Int = R.id.date_1) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val lay = View.inflate(view.context, R.layout.date, null)
        AlertDialog.Builder(view.context).setView(lay)
            .setPositiveButton("确定") { _, _ ->
                val datePicker = lay.findViewById<DatePicker>(R.id.datePicker)
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                // DatePicker months count from 0, hence month + 1: November 5 gives "2026-11-5",
                // which format writes back padded as "2026-11-05".
                date.element = sdf.parse("${datePicker.year}-${datePicker.month + 1}-${datePicker.dayOfMonth}")
                // field is looked up in view, the query form, not in the picker layout.
                view.findViewById<EditText>(field).setText(sdf.format(date.element))
            }
            .setNegativeButton("取消", null)
            .create().show()
    }
}

/** The same picker for date_2, the end of the query range. */
class FindEndDateClickListener(date: Ref.ObjectRef<Date>, view: View) : FindStartDateClickListener(date, view, R.id.date_2)
