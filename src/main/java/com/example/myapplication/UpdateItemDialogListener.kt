/*
 * Prepares a change of one work record. 删除 opens DeleteConfirmDialog; 更新 inflates an add_main
 * form, fills it from the row by splitting date1, timeinterval and time, computes the end date by
 * adding the duration to the start, shows it, and then wires pickers to its five date and time
 * fields. The form's 确定 goes to EditItemDialogListener, which carries this listener, the filled
 * view and the database opened here.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.alert
import java.util.Calendar

/**
 * The 更新 / 删除 choice that UpDateLongClickListener offers for a long-pressed row. defaultList holds
 * the data rows without the header, so list position p reads element p - 1.
 */
class UpdateItemDialogListener(val outer: UpDateLongClickListener, val position: Int) : DialogInterface.OnClickListener {
    /**
     * i is the index in the 更新 / 删除 list, so 0 edits, 1 deletes, and any other value only opens
     * the database.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        val activity = outer.activity
        // Read from the outer listener at the time of the choice, so the list shown then is used.
        val defaultList = outer.defaultList
        var db = Ref.ObjectRef<SQLiteDatabase>()
        // A writable database is opened for either choice. The same handle goes to
        // EditItemDialogListener for the update.
        db.element = activity.database.writableDatabase
        if (i == 1) {
            // The confirmation gets this listener and so reaches outer and position.
            activity.alert(DeleteConfirmDialog(this)).show()
        } else if (i == 0) {
        // A new layout for each edit, so no text carries over from an earlier form.
        var view: View = View.inflate(activity, R.layout.add_main, null)
        val udialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)

        // date1 must look like "year-month-day" and timeinterval like
        // "HH:mm-HH:mm" (the end may be empty). Other shapes make split or toInt
        // throw.
        view.findViewById<EditText>(R.id.start_Date).setText(defaultList.element!![position - 1].date1)
        // For example "08:00-09:30" gives "08:00".
        view.findViewById<EditText>(R.id.start_Time).setText(
            defaultList.element!![position - 1].timeinterval.split(
                "-"
            )[0]
        )
        // 结束时间 = 开始日期时间 + 工作时长
        val t = Calendar.getInstance()
        // Only year, month, day, hour and minute are set. Seconds and milliseconds
        // keep the current time's values. Calendar counts months from 0.
        t.set(
            defaultList.element!![position - 1].date1.split("-")[0].toInt(),
            defaultList.element!![position - 1].date1.split("-")[1].toInt() - 1,
            defaultList.element!![position - 1].date1.split("-")[2].toInt(),
            defaultList.element!![position - 1].timeinterval.split("-")[0].split(":")[0].toInt(),
            defaultList.element!![position - 1].timeinterval.split("-")[0].split(":")[1].toInt()
        )
        // Adds the "H:mm" duration to the start. For example, start 09:30 plus
        // "2:45" gives 12:15, and a sum past midnight moves the day forward.
        t.timeInMillis =
            (t.timeInMillis + defaultList.element!![position - 1].time.split(
                ":"
            )[0].toInt() * 60 * 60 * 1000
                    + defaultList.element!![position - 1].time.split(":")[1].toInt() * 60 * 1000)
        // Worked through: 2026-11-10 with start 08:00 and time "1:30" leaves t at 2026-11-10
        // 09:30, so "2026", "11" and "10".
        val end_year = t.get(Calendar.YEAR).toString()
        val end_month = (t.get(Calendar.MONTH) + 1).toString()
        // DAY_OF_MONTH runs from 1, while MONTH runs from 0 and needs the + 1 above.
        val end_date = t.get(Calendar.DAY_OF_MONTH).toString()
        // Pads a one-digit month, and a one-digit day when the month was padded.
        // For example, month 3 and day 7 give "-03-07".
        if (end_month.length == 1) {
            // For example 2026-03-07 takes this branch and 2026-03-17 the next one.
            if (end_date.length == 1) {
                view.findViewById<EditText>(R.id.end_Date)
                    .setText(end_year + "-0" + end_month + "-0" + end_date)
            } else {
                view.findViewById<EditText>(R.id.end_Date)
                    .setText(end_year + "-0" + end_month + "-" + end_date)
            }
        } else {
            // Two-digit months take the day as it comes, so 2026-11-10 stays as is.
            view.findViewById<EditText>(R.id.end_Date)
                .setText(end_year + "-" + end_month + "-" + end_date)
        }
        // An empty end part ("09:30-") makes the end time fall back to the start
        // and fills work_Time from time. A present end leaves work_Time empty.
        if (defaultList.element!![position - 1].timeinterval.split("-")[1] == "") {
            view.findViewById<EditText>(R.id.end_Time).setText(
                defaultList.element!![position - 1].timeinterval.split(
                    "-"
                )[0]
            )
            view.findViewById<EditText>(R.id.work_Time)
                .setText(defaultList.element!![position - 1].time)
        } else {
            view.findViewById<EditText>(R.id.end_Time).setText(
                defaultList.element!![position - 1].timeinterval.split(
                    "-"
                )[1]
            )

        }
        // Remark and subject are copied as stored in the row.
        view.findViewById<EditText>(R.id.Remarks_t)
            .setText(defaultList.element!![position - 1].remark)

        view.findViewById<EditText>(R.id.subject_t)
            .setText(defaultList.element!![position - 1].subjects)

        // Built after all fields are set; 取消 has no listener and only closes the form.
        udialogBuilder.setTitle("更新工作时间")
            .setPositiveButton("确定", EditItemDialogListener(this, view, db.element))
            .setNegativeButton("取消", null)
            .setView(view)
            .create()
            .show()
        // The pickers are attached after show() and get the same view, so their
        // picks write into this form.
        view.findViewById<EditText>(R.id.work_Time).setOnClickListener(WorkTimeClickListener(this , view))
        // These four, like work_Time above, get this listener and the form, so they can reach
        // outer's activity and write into view.
        view.findViewById<EditText>(R.id.start_Date).setOnClickListener(StartDateClickListener(this , view))
        view.findViewById<EditText>(R.id.start_Time).setOnClickListener(StartTimeClickListener(this , view))
        view.findViewById<EditText>(R.id.end_Date).setOnClickListener(EndDateClickListener(this , view))
        view.findViewById<EditText>(R.id.end_Time).setOnClickListener(EndTimeClickListener(this , view))
        }
    }
}
