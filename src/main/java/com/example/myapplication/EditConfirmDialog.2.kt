package com.example.myapplication

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.db.insert
import kotlin.jvm.internal.Ref

class EditConfirmDialog(
    private val builder: EditItemDialogListener,
    private val hour: Ref.LongRef,
    private val minute: Ref.LongRef,
    private val worktime: Ref.ObjectRef<String>
) : Function1<AlertBuilder<DialogInterface>, Unit> {
    override fun invoke(builder2: AlertBuilder<DialogInterface>) {

        builder2.setTitle("更改确认")
        var worktime2: String = ""
        var worktext: String = builder.update.findViewById<EditText>(R.id.work_Time).text.toString()
        worktime2 = worktext
        // An empty work_Time means the entry is given by start and end date and time. Otherwise
        // work_Time holds a duration as hours:minutes.
        if (worktime2 == "") {
            val message = builder.update.findViewById<EditText>(R.id.subject_t).text.toString() +
                    "从" + builder.update.findViewById<EditText>(R.id.start_Date).text.toString() +
                    " " + builder.update.findViewById<EditText>(R.id.start_Time).text.toString() +
                    "工作到" + builder.update.findViewById<EditText>(R.id.end_Date).text.toString() +
                    " " + builder.update.findViewById<EditText>(R.id.end_Time).text.toString() +
                    "，共工作了" + "${hour.element}小时${minute.element}分"
            builder2.setMessage("更改为按" + message + "！")


        } else {
            // work_Time must contain ':'. For example, "02:30" reads as "02小时30分".
            val message = builder.update.findViewById<EditText>(R.id.subject_t).text.toString() +
                    "在" + builder.update.findViewById<EditText>(R.id.start_Date).text.toString() +
                    " 工作了" + worktext.split(":")[0] + "小时" + worktext.split(":")[1] + "分"
            builder2.setMessage("更改为按" + message + "！")
        }
        builder2.positiveButton("确认") {
            val db3 = builder.db1
            val tmpDefault: datashow = builder.outer.outer.defaultList.element[builder.outer.position]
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
            // Uses the work_Time value captured when the dialog was built, not the field's text at
            // confirm time.
            if (worktime2 == "") {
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
                // Drops one leading zero only, so "02:30" becomes "2:30" and "00:45" becomes
                // "0:45". The value is never empty here because of the check above.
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
            // Closes the database handle owned by the EditItemDialogListener, so it can't be
            // reused after this.
            db3.close()
            Toast.makeText(builder.activity, "更改成功！", Toast.LENGTH_SHORT).show()
//                        修改数据后更新listview
            builder.activity.textMessage.setText(builder.activity.updatelistview())
        }
        builder2.negativeButton("取消", EditCancelAction)
    }
}
