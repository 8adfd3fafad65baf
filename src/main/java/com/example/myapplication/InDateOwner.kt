/*
 * 确定 of the add date form runs countDays, which parses both dates into the refs and counts the
 * days, then shows InDateDialog with their plain values and this owner; EditConfirmListener reuses
 * countDays for the edit form.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.icu.text.SimpleDateFormat
import android.text.format.DateUtils
import android.view.View
import android.widget.EditText
import java.util.Date
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.alert

/**
 * 确定 of the add_date form that MainActivity.in_Date opens: counts the days and asks InDateDialog
 * to confirm the record.
 */
class InDateOwner(val activity: MainActivity, val layResum: View) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val dayTime = Ref.LongRef()
        val timeS = Ref.ObjectRef<Date>()
        val timeE = Ref.ObjectRef<Date>()
        countDays(layResum, dayTime, timeS, timeE)
        activity.alert(InDateDialog(this, dayTime.element, timeS.element, timeE.element)).show()
    }
}

/**
 * Parses start_Date and end_Date of an add_date form and counts the days from one to the other,
 * both counted.
 */
fun countDays(form: View, dayTime: Ref.LongRef, timeS: Ref.ObjectRef<Date>, timeE: Ref.ObjectRef<Date>) {
    // Only dates are parsed, so each Date is midnight in the default time zone; other text makes
    // parse throw.
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    timeS.element = sdf.parse(form.findViewById<EditText>(R.id.start_Date).text.toString())
    // Example: 2026-11-09 to 2026-11-11 is 2 days apart, plus 1 gives 3; equal dates give 1, and
    // an end one day early gives 0.
    timeE.element = sdf.parse(form.findViewById<EditText>(R.id.end_Date).text.toString())
    // Rounded, so that a day with a clock change still counts as one.
    dayTime.element = Math.round((timeE.element.time - timeS.element.time) / DateUtils.DAY_IN_MILLIS.toDouble()) + 1
}
