/*
 * Builds the confirmation dialog for deleting one list entry. The message names the entry's date1
 * and timeinterval. The positive button deletes the matching row from the data table and from the
 * shared defaultList, then gives the ListView a new adapter. The negative button is handled by
 * DeleteCancelAction.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.widget.ListView
import org.jetbrains.anko.AlertBuilder

class DeleteConfirmDialog(
    private val builder: UpdateItemDialogListener
) : Function1<AlertBuilder<DialogInterface>, Unit> {
    override fun invoke(builder0: AlertBuilder<DialogInterface>) {

        // Position 0 is the ListView header, so position - 1 indexes defaultList; position 3 reads
        // element 2.
        val tmpDefault: datashow = builder.outer.defaultList.element[builder.position - 1]

        builder0.setMessage("确定要删除" + tmpDefault.date1 + "的" + tmpDefault.timeinterval + "的工作时间？")
        builder0.positiveButton("确认") {
            val activity = builder.outer.activity
            val dbHelper1 = activity.database.writableDatabase
            var tmpDefault1: datashow = builder.outer.defaultList.element[builder.position - 1]
            // The WHERE clause compares all five columns, so every table row with identical values
            // is deleted, while only one list element is removed.
            dbHelper1.delete(
                "data", "date=? and timeinterval=? and subjects=? and time=? and remarks=?",
                arrayOf(
                    tmpDefault1.date1.toString(),
                    tmpDefault1.timeinterval.toString(),
                    tmpDefault1.subjects.toString(),
                    tmpDefault1.time.toString(),
                    tmpDefault1.remark.toString()
                )
            )
            builder.outer.defaultList.element.removeAt(builder.position - 1)
//                        修改数据后更新listview
            val cursor2 = dbHelper1.query(
                "data", null, null, null, null, null, null
            )
            // Once the table holds no rows, the header view is taken off the list.
            if (cursor2.count == 0) {
                activity.findViewById<ListView>(R.id.datalist).removeHeaderView(builder.outer.header)
            }
            cursor2.close()
            activity.findViewById<ListView>(R.id.datalist).deferNotifyDataSetChanged()
            val listview = activity.findViewById<ListView>(R.id.datalist)
            listview.adapter = PlanetListAdapter(activity, builder.outer.defaultList.element)
        }
        builder0.negativeButton("取消", DeleteCancelAction)
    }
}
