package com.example.myapplication

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import java.util.Date
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.db.insert

/**
 * Reads dayTime, timeS and timeE through refs, so the values current when the dialog is built are
 * used.
 */
internal class EditConfirmDialog(private val listener: EditConfirmListener, private val dayTime : Ref.LongRef,
        private val timeS : Ref.ObjectRef<Date>, private val timeE : Ref.ObjectRef<Date>) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) = builder.run {
        title = "更改确认"
        val start_Date = listener.update.findViewById<EditText>(R.id.start_Date).getText().toString()
        val end_Date = listener.update.findViewById<EditText>(R.id.end_Date).getText().toString()
        message = "更改为已在外工作从" + start_Date + " 到" + end_Date + " ，共工作了" + dayTime.element + "天！"
        positiveButton("确认") {
            // An edit replaces the old row: matching rows are deleted first, then a new row with
            // the edited fields is inserted.
            listener.db1.element.delete("date", "startdate=? and endate=? and subjects=? and day_d=? and time_d=? and remarks=?",
                    arrayOf("${listener.dateClick.upDate.defaultList.element[listener.dateClick.position - 1].startday}",
                            "${listener.dateClick.upDate.defaultList.element[listener.dateClick.position - 1].endday}",
                            "${listener.dateClick.upDate.defaultList.element[listener.dateClick.position - 1].subjects}",
                            "${listener.dateClick.upDate.defaultList.element[listener.dateClick.position - 1].day}",
                            "${listener.dateClick.upDate.defaultList.element[listener.dateClick.position - 1].time}",
                            "${listener.dateClick.upDate.defaultList.element[listener.dateClick.position - 1].remark}"))
            val timeLong = listener.dateClick.upDate.activity.updatelistview(0, timeS.element, timeE.element)
            // Takes the text between "了" and "分"; for example, "3小时5" becomes "3:05" and "3小时15"
            // becomes "3:15".
            var time = timeLong.substring(timeLong.indexOf("了")+1, timeLong.indexOf("分"))
            // a single minute digit after "小时" gets a leading zero
            if(time.length-time.indexOf("小时")==3){
                time = time.replace("小时", ":0")}
            else{
                time = time.replace("小时", ":")}
            val db = listener.dateClick.upDate.activity.database.writableDatabase
            // day_d and time_d are stored as text, the same way the delete above matches them.
            db.insert("date",
                    "startdate" to listener.update.findViewById<EditText>(R.id.start_Date).getText().toString(),
                    "endate" to listener.update.findViewById<EditText>(R.id.end_Date).getText().toString(),
                    "subjects" to listener.update.findViewById<EditText>(R.id.subject_t).getText().toString(),
                    "day_d" to dayTime.element.toString(),
                    "time_d" to time,
                    "remarks" to listener.update.findViewById<EditText>(R.id.Remarks_t).getText().toString())
            db.close()
            val n = Toast.makeText(listener.dateClick.upDate.activity, "更改成功！", Toast.LENGTH_SHORT)
            n.show()
            listener.dateClick.upDate.activity.textMessage.setText(listener.dateClick.upDate.activity.up_date())
        }
        negativeButton("取消", EditCancelAction)
    }

}
