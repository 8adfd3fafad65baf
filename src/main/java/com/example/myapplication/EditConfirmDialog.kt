/*
 * Builds two confirmation dialogs for Anko's alert builder: one for outing records in table
 * "date", one for work records in table "data". Each shows a summary of the edited form. On
 * confirm, each deletes the old row, matched on all its column values, and inserts a new row from
 * the form fields. It then closes the database, shows a toast and refreshes the activity's text.
 * Values computed earlier reach the dialogs through Ref holders, so each dialog reads their
 * element when it runs.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import java.util.Date
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.db.insert

/**
 * dayTime is the day count shown in the message and stored as day_d; timeS and timeE are the start
 * and end dates handed to updatelistview to get the duration text.
 */
internal class EditConfirmDialog(private val listener: EditConfirmListener, private val dayTime : Ref.LongRef,
        private val timeS : Ref.ObjectRef<Date>, private val timeE : Ref.ObjectRef<Date>) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) = builder.run {
        title = "更改确认"
        // The dates are read once for the message when the dialog is built; the insert below reads
        // the fields again when confirm is pressed.
        val start_Date = listener.update.findViewById<EditText>(R.id.start_Date).getText().toString()
        val end_Date = listener.update.findViewById<EditText>(R.id.end_Date).getText().toString()
        message = "更改为已在外工作从" + start_Date + " 到" + end_Date + " ，共工作了" + dayTime.element + "天！"
        positiveButton("确认") {
            // The old row is the list element at dateClick.position - 1, deleted through the
            // database handle held in db1.
            listener.db1.element.delete("date", "startdate=? and endate=? and subjects=? and day_d=? and time_d=? and remarks=?",
                    arrayOf("${listener.dateClick.upDate.defaultList.element[listener.dateClick.position - 1].startday}",
                            "${listener.dateClick.upDate.defaultList.element[listener.dateClick.position - 1].endday}",
                            "${listener.dateClick.upDate.defaultList.element[listener.dateClick.position - 1].subjects}",
                            "${listener.dateClick.upDate.defaultList.element[listener.dateClick.position - 1].day}",
                            "${listener.dateClick.upDate.defaultList.element[listener.dateClick.position - 1].time}",
                            "${listener.dateClick.upDate.defaultList.element[listener.dateClick.position - 1].remark}"))
            // The text between the first "了" and the first "分" is kept; if the returned string has
            // no "分", indexOf gives -1 and substring throws.
            val timeLong = listener.dateClick.upDate.activity.updatelistview(0, timeS.element, timeE.element)
            var time = timeLong.substring(timeLong.indexOf("了")+1, timeLong.indexOf("分"))
            // a single minute digit after "小时" gets a leading zero
            if(time.length-time.indexOf("小时")==3){
                // For "5小时7" the length 4 minus the index 1 of "小时" is 3, so the result is "5:07".
                time = time.replace("小时", ":0")}
            else{
                // For "5小时17" the difference is 4, so the result is "5:17".
                time = time.replace("小时", ":")}
            val db = listener.dateClick.upDate.activity.database.writableDatabase
            db.insert("date",
                    "startdate" to listener.update.findViewById<EditText>(R.id.start_Date).getText().toString(),
                    "endate" to listener.update.findViewById<EditText>(R.id.end_Date).getText().toString(),
                    "subjects" to listener.update.findViewById<EditText>(R.id.subject_t).getText().toString(),
                    "day_d" to dayTime.element.toString(),
                    "time_d" to time,
                    "remarks" to listener.update.findViewById<EditText>(R.id.Remarks_t).getText().toString())
            // This closes the handle from activity.database obtained just above; the db1 handle
            // used for the delete is a separate reference.
            db.close()
            val n = Toast.makeText(listener.dateClick.upDate.activity, "更改成功！", Toast.LENGTH_SHORT)
            n.show()
            listener.dateClick.upDate.activity.textMessage.setText(listener.dateClick.upDate.activity.up_date())
        }
        negativeButton("取消", EditCancelAction)
    }

}

/**
 * Confirms an edit of a work record (table data) from EditItemDialogListener's form.
 */
class EditDataConfirmDialog(
    private val builder: EditItemDialogListener,
    private val hour: Ref.LongRef,
    private val minute: Ref.LongRef,
    private val worktime: Ref.ObjectRef<String>
) : Function1<AlertBuilder<DialogInterface>, Unit> {
    /**
     * The branch depends on whether work_Time is empty. If empty, the message shows the start and
     * end date and time with the hour and minute from the Ref holders. Otherwise it shows the
     * typed "h:mm" duration, so "2:30" reads as 2小时30分. A typed value without ':' makes
     * split(":")[1] throw.
     */
    override fun invoke(builder2: AlertBuilder<DialogInterface>) {

        builder2.setTitle("更改确认")
        var worktime2: String = ""
        var worktext: String = builder.update.findViewById<EditText>(R.id.work_Time).text.toString()
        worktime2 = worktext
        if (worktime2 == "") {
            val message = builder.update.findViewById<EditText>(R.id.subject_t).text.toString() +
                    "从" + builder.update.findViewById<EditText>(R.id.start_Date).text.toString() +
                    " " + builder.update.findViewById<EditText>(R.id.start_Time).text.toString() +
                    "工作到" + builder.update.findViewById<EditText>(R.id.end_Date).text.toString() +
                    " " + builder.update.findViewById<EditText>(R.id.end_Time).text.toString() +
                    "，共工作了" + "${hour.element}小时${minute.element}分"
            builder2.setMessage("更改为按" + message + "！")


        } else {
            // Only the start date is shown here; the end date and times are ignored once a
            // duration is typed.
            val message = builder.update.findViewById<EditText>(R.id.subject_t).text.toString() +
                    "在" + builder.update.findViewById<EditText>(R.id.start_Date).text.toString() +
                    " 工作了" + worktext.split(":")[0] + "小时" + worktext.split(":")[1] + "分"
            builder2.setMessage("更改为按" + message + "！")
        }
        builder2.positiveButton("确认") {
            val db3 = builder.db1
            // The record being replaced is the element at outer.position - 1 of the list reached
            // through builder.outer.outer.
            val tmpDefault: datashow = builder.outer.outer.defaultList.element[builder.outer.position - 1]
            // Remove the old record before inserting the edited one
            db3.delete(
                "data", "date=? and timeinterval=? and subjects=? and time=? and remarks=?",
                arrayOf(
                    tmpDefault.date1.toString(),
                    tmpDefault.timeinterval.toString(),
                    tmpDefault.subjects.toString(),
                    tmpDefault.time.toString(),
                    tmpDefault.remark.toString()
                )
            )
            // worktime2 was captured when the dialog was built, so the branch follows the
            // work_Time text at that moment, while the fields inserted below are read again at
            // confirm.
            if (worktime2 == "") {
                // In range form, timeinterval is stored as "start-end" and time comes from the
                // worktime holder.
                db3.insert(
                    "data",
                    "date" to builder.update.findViewById<EditText>(R.id.start_Date).text.toString(),
                    "timeinterval" to builder.update.findViewById<EditText>(R.id.start_Time).text.toString() + "-" +
                            builder.update.findViewById<EditText>(R.id.end_Time).text.toString(),
                    "subjects" to builder.update.findViewById<EditText>(R.id.subject_t).text.toString(),
                    "time" to worktime.element,
                    "remarks" to builder.update.findViewById<EditText>(R.id.Remarks_t).text.toString()
                )
            } else {
                // worktime2 is non-empty in this branch, so first() cannot throw. A leading zero
                // is dropped: "02:30" is stored as "2:30". timeinterval keeps the typed text with
                // a trailing "-".
                if (worktime2.first() == '0') {
                    worktime2 = worktime2.substring(1)
                }
                db3.insert(
                    "data",
                    "date" to builder.update.findViewById<EditText>(R.id.start_Date).text.toString(),
                    "timeinterval" to builder.update.findViewById<EditText>(R.id.work_Time).text.toString() + "-",
                    "subjects" to builder.update.findViewById<EditText>(R.id.subject_t).text.toString(),
                    "time" to worktime2,
                    "remarks" to builder.update.findViewById<EditText>(R.id.Remarks_t).text.toString()
                )
            }
            // db3 is the builder's db1 handle, so the delete and the insert run on one handle
            // before it is closed.
            db3.close()
            Toast.makeText(builder.activity, "更改成功！", Toast.LENGTH_SHORT).show()
//                        修改数据后更新listview
            builder.activity.textMessage.setText(builder.activity.updatelistview())
        }
        builder2.negativeButton("取消", EditCancelAction)
    }
}
