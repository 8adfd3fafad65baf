/*
 * Builds the confirmation dialog for a date range, showing the start and end dates and the passed
 * day count. On confirm it asks the activity for a summary of the timeS to timeE period and pulls
 * the hours and minutes out of that text. It then writes one row to the "date" table, closes the
 * database, shows a toast and refreshes textMessage with up_date().
 */
package com.example.myapplication

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import java.util.Date
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.db.insert

class InDateDialog(private val owner: InDateOwner, private val dayTime: Long, private val timeS: Date, private val timeE: Date) :
        (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.apply {
            this.title = "添加确认"
            val dep =  owner.layResum.findViewById<EditText>(R.id.start_Date).text.toString()+" 到" +
            owner.layResum.findViewById<EditText>(R.id.end_Date).text
            this.message = "已在外工作从" +dep+ " ，共工作了"+ dayTime + "天！"
            this.positiveButton("确认",InDateConfirm())
            this.negativeButton("取消",InDateCancel)
        }
    }

    private fun InDateConfirm(): (DialogInterface) -> Unit {
        return {
            var summary = owner.activity.updatelistview(startday = timeS, endday = timeE)
            var dep = "0:00"
            // When the summary equals the fixed prompt string, there is no period text to parse
            // and time_d stays "0:00".
            if (summary !="请按➕开始记录数据吧！"){
                // Take the "X小时Y" part of the summary and turn it into "X:Y", padding one-digit minutes
                val p1 = summary.indexOf("了")+1
                val p2 = summary.indexOf("分")
                 dep = summary.substring(p1, p2)
                // p3 counts the two characters of 小时 plus the minute digits. "5小时7" gives 4-1=3
                // and becomes "5:07", while "5小时30" gives 5-1=4 and becomes "5:30".
                val p3 = dep.length - dep.indexOf("小时")
                 dep = if (p3 == 3)
                    dep.replace("小时", ":0")
                else
                    dep.replace("小时", ":")
            }

            // A writable handle is taken from the activity's database rather than owner.db, and it
            // is closed right after the insert.
            val db = owner.activity.database.writableDatabase
            db.insert("date",
                    "startdate" to owner.layResum.findViewById<EditText>(R.id.start_Date).text.toString(),
                    "endate" to owner.layResum.findViewById<EditText>(R.id.end_Date).text.toString(),
                    "subjects" to owner.layResum.findViewById<EditText>(R.id.subject_t).text.toString(),
                    "day_d" to dayTime.toString(),
                    "time_d" to dep,
                    "remarks" to owner.layResum.findViewById<EditText>(R.id.Remarks_t).text.toString()
            )
            db.close()
            Toast.makeText(owner.activity, "加入数据库成功！", Toast.LENGTH_SHORT).show()
            owner.activity.textMessage.setText(owner.activity.up_date())

        }
    }

    private val InDateCancel ={ _: DialogInterface -> }
}
