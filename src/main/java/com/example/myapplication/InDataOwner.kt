/*
 * A tap on the add form's 确定 runs workDuration over the four date and time fields, then shows
 * InDataDialog with the plain hour, minute and worktime values and this owner, through which the
 * dialog reaches activity, layResum and db.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.icu.text.SimpleDateFormat
import android.text.format.DateUtils
import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.alert

/**
 * 确定 of the add_main form that MainActivity.indata opens: works out the duration and asks
 * InDataDialog to confirm the record.
 */
class InDataOwner(val activity: MainActivity, val layResum: View, val db: SQLiteDatabase) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val hour = Ref.LongRef()
        val minute = Ref.LongRef()
        val worktime = Ref.ObjectRef<String>()
        workDuration(layResum, hour, minute, worktime)
        activity.alert(InDataDialog(this, hour.element, minute.element, worktime.element)).show()
    }
}

/**
 * The time from start_Date start_Time to end_Date end_Time of an add_main form in hours and minutes,
 * and as worktime "H:mm" with the minutes unpadded, as PlanetListAdapter pads them and
 * updatelistview parses them.
 */
fun workDuration(form: View, hour: Ref.LongRef, minute: Ref.LongRef, worktime: Ref.ObjectRef<String>) {
    // Text in another shape makes parse throw before any ref is set.
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
    val start = sdf.parse(form.findViewById<EditText>(R.id.start_Date).text.toString() + " " +
            form.findViewById<EditText>(R.id.start_Time).text)
    val end = sdf.parse(form.findViewById<EditText>(R.id.end_Date).text.toString() + " " +
            form.findViewById<EditText>(R.id.end_Time).text)
    // Whole minutes: 2026-11-10 22:30 to 2026-11-11 01:15 is 165, giving hour 2, minute 45 and
    // "2:45"; an end 90 minutes before the start gives -1 and -30.
    val minutes = (end.time - start.time) / DateUtils.MINUTE_IN_MILLIS
    hour.element = minutes / 60
    minute.element = minutes % 60
    // Minutes stay unpadded, so 65 minutes reads "1:5".
    worktime.element = "${hour.element}:${minute.element}"
}
