/*
 * On click, builds and shows a dialog around a newly inflated date layout. Confirming copies the
 * picked date into layResum's start-date and end-date fields; cancelling clears focus from the
 * start-date field.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.view.View

internal class ShowDateDialogListener(private val activity: MainActivity, val layResum: View) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(activity)
        val lay = activity.layoutInflater.inflate(R.layout.date, null)
        builder.setView(lay)
        builder.setPositiveButton("确定", DateConfirmListener(this, lay))
        builder.setNegativeButton("取消", DateCancelListener(this))
        builder.create().show()
    }

}
