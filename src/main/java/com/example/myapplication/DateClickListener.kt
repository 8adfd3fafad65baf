/*
 * Handles a pick from the dialog for the outing record at position. Index 1 asks for confirmation,
 * then deletes the record from the "date" table and from upDate.defaultList. Index 0 opens an
 * add_date form filled from that record, and EditConfirmListener handles its confirm button. The
 * activity, its database, the list in defaultList.element and the header view all come from the
 * shared UpDateCallback.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.icu.text.SimpleDateFormat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast
import java.util.Calendar
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.alert

internal class DateClickListener(val upDate: UpDateCallback, val position: Int) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // The writable database is wrapped in a Ref holder so EditConfirmListener, and
        // EditConfirmDialog through it, reach the same handle as db1.element.
        val db1 = Ref.ObjectRef<SQLiteDatabase>()
        db1.element = upDate.activity.database.writableDatabase
        // The clicked index picks the action: 1 deletes, 0 edits, and any other index does
        // nothing.
        if (i == 1) {
            upDate.activity.alert {
                // position is one ahead of defaultList indices, so every lookup uses position - 1;
                // position 1 reads element 0.
                message = "确定要删除" + upDate.defaultList.element[position-1].startday + "到" + upDate.defaultList.element[position-1].endday+"的外出记录？"
                positiveButton("确认") {
                    val db = upDate.activity.database.writableDatabase
                    // The row is matched on all six column values, so rows equal in every column
                    // are deleted together while only one list element is removed.
                    db.delete("date", "startdate=? and endate=? and subjects=? and day_d=? and time_d=? and remarks=?",
                            arrayOf("${upDate.defaultList.element[position-1].startday}", "${upDate.defaultList.element[position-1].endday}",
                                    "${upDate.defaultList.element[position-1].subjects}", "${upDate.defaultList.element[position-1].day}",
                                    "${upDate.defaultList.element[position-1].time}", "${upDate.defaultList.element[position-1].remark}"))
                    upDate.defaultList.element.removeAt(position - 1)
                    // The whole table is queried only to count its rows; once none remain, the
                    // header view is taken off the list.
                    val cursor = db.query("date", null, null, null, null, null, null)
                    if (cursor.getCount() == 0) {
                        upDate.activity.findViewById<ListView>(R.id.datelist).removeHeaderView(upDate.header)
                    }
                    cursor.close()
                    upDate.activity.findViewById<ListView>(R.id.datelist).deferNotifyDataSetChanged()
                    // A new adapter over the already shortened list makes the list view show the
                    // removal.
                    upDate.activity.findViewById<ListView>(R.id.datelist).adapter = dateAdapter(upDate.activity, upDate.defaultList.element)
                    upDate.activity.textMessage.setText(upDate.activity.up_date())
                }
                negativeButton("取消",UpDateCancelAction)
            }.show()
        } else if (i == 0) {
            val t = Toast.makeText(upDate.activity, "1", Toast.LENGTH_SHORT)
            t.show()
            val view = View.inflate(upDate.activity, R.layout.add_date, null)
            val builder = AlertDialog.Builder(upDate.activity)
            view.findViewById<EditText>(R.id.start_Date).setText(upDate.defaultList.element[position - 1].startday)
            view.findViewById<EditText>(R.id.end_Date).setText(upDate.defaultList.element[position - 1].endday)
            val Time_start = Calendar.getInstance()
            val Time_end = Calendar.getInstance()
            Time_start.setTime(SimpleDateFormat("yyyy-MM-dd").parse(upDate.defaultList.element[position - 1].startday))
            Time_end.setTime(SimpleDateFormat("yyyy-MM-dd").parse(upDate.defaultList.element[position - 1].endday))
            view.findViewById<EditText>(R.id.Remarks_t).setText(upDate.defaultList.element[position - 1].remark)
            view.findViewById<EditText>(R.id.subject_t).setText(upDate.defaultList.element[position - 1].subjects)
            // The form view and the database holder go to EditConfirmListener, which handles the
            // confirm press; cancel only closes the dialog.
            builder.setTitle("更新工作时间").setPositiveButton("确定",EditConfirmListener(this,view,db1))
                    .setNegativeButton("取消", null).setView(view).create().show()
            // The pickers are attached after the dialog is shown.
            view.findViewById<EditText>(R.id.start_Date).setOnClickListener(ShowDateDialogListener(upDate.activity, view))
            view.findViewById<EditText>(R.id.end_Date).setOnClickListener(ShowEndDateDialogListener(upDate.activity, view))
        }
    }
}
