/*
 * Builds the confirmation dialog for a work entry and, on confirm, saves it as one row in the
 * "data" table. invoke reads the form fields from owner.layResum. If work_Time is empty, the
 * message shows the start and end date and time with the passed hour and minute. Otherwise it
 * shows the entered duration. The input field is set in invoke and read again by the confirm
 * lambda, so both pick the same branch. After inserting, the lambda closes owner.db, updates the
 * activity's buttons, shows a toast and refreshes textMessage.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.db.insert

/**
 * hour and minute appear only in the range-mode message; worktime is stored as the time column in
 * that mode.
 */
class InDataDialog(private val owner: InDataOwner, private val hour: Long, private val minute: Long, private val worktime: String) :
    (AlertBuilder<DialogInterface>) -> Unit {
    /**
     * Holds the work_Time text captured when the dialog is built; empty means range mode, anything
     * else means duration mode.
     */
    var input = ""
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.apply {
            this.title = "添加确认"
            input = owner.layResum.findViewById<EditText>(R.id.work_Time).text.toString()
            if(input == "") {
                val sub = owner.layResum.findViewById<EditText>(R.id.subject_t).text.toString()
                val start = owner.layResum.findViewById<EditText>(R.id.start_Date).text.toString()
                val s_time =owner.layResum.findViewById<EditText>(R.id.start_Time).text.toString()
                val end = owner.layResum.findViewById<EditText>(R.id.end_Date).text.toString()
                val end_time = owner.layResum.findViewById<EditText>(R.id.end_Time).text
                this.message = "已按" + sub +"从" + start +" "+ s_time +"工作到" + end + " " + end_time + "，共工作了" + hour + "小时" + minute+"分！"
            }else {
                val sub = owner.layResum.findViewById<EditText>(R.id.subject_t).text.toString()
                val start = owner.layResum.findViewById<EditText>(R.id.start_Date).text
                // The duration is split on ':', so "02:30" is shown as 02 hours and 30 minutes.
                this.message = "已按" + sub + "在" + start + "工作了" + input.split(":")[0] + "小时" + input.split(":")[1] + "分！"
            }
            // InDataConfirm() runs now, but the lambda it returns runs only when the button is
            // pressed, and it reads the form fields at that moment.
            this.positiveButton("确认",InDataConfirm())
            this.negativeButton("取消",InDataCancel)

        }
    }
    private fun InDataConfirm(): (DialogInterface) -> Unit {
        return {
            if (input=="") {
                owner.db.insert("data",
                    "date" to owner.layResum.findViewById<EditText>(R.id.start_Date).text.toString(),
                    "timeinterval" to owner.layResum.findViewById<EditText>(R.id.start_Time).text.toString() + "-" + owner.layResum.findViewById<EditText>(R.id.end_Time).text.toString(),
                    "subjects" to owner.layResum.findViewById<EditText>(R.id.subject_t).text.toString(),
                    "time" to worktime,
                    "remarks" to owner.layResum.findViewById<EditText>(R.id.Remarks_t).text.toString()
                )
            }else{
                var dep = ""
                // Drop a leading zero from the entered hour
                if (input.first()=='0'){
                    // Only one character is removed, so "09:30" becomes "9:30" while "10:30" is
                    // kept as is.
                    dep = input.substring(1)
                }else{
                    dep =input
                }

                owner.db.insert("data",
                    "date" to owner.layResum.findViewById<EditText>(R.id.start_Date).text.toString(),
                    "timeinterval" to input+"-",
                    "subjects" to owner.layResum.findViewById<EditText>(R.id.subject_t).text.toString(),
                    "time" to dep,
                    "remarks" to owner.layResum.findViewById<EditText>(R.id.Remarks_t).text.toString()
                )
            }
            owner.db.close()
            // After the save, the year and previous-month buttons are relabelled and made visible
            // if they were gone, and the query button is relabelled.
            owner.activity.run {
                findViewById<Button>(R.id.btn_year).text = "全年工作情况"
                if (findViewById<Button>(R.id.btn_year).visibility== View.GONE)
                    findViewById<Button>(R.id.btn_year).visibility =View.VISIBLE
                findViewById<Button>(R.id.btn).text = "  查 询  "
                findViewById<Button>(R.id.before_month).text = "上月工作情况"
                if (findViewById<Button>(R.id.before_month).visibility== View.GONE)
                    findViewById<Button>(R.id.before_month).visibility =View.VISIBLE
            }
            Toast.makeText(owner.activity, "添加成功！", Toast.LENGTH_SHORT).show()
            // The summary text is rebuilt from updatelistview so it includes the new row.
            owner.activity.textMessage.setText(owner.activity.updatelistview())


        }
    }

    private val InDataCancel = { _:DialogInterface ->  }
}
