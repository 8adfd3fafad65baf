/*
 * On click, shows a dialog around a newly inflated date layout. Its confirm button fills
 * layResum's end-date field, and cancel has no listener, so it only closes the dialog.
 */
package com.example.myapplication

import android.app.AlertDialog
import android.view.View

internal class ShowEndDateDialogListener(
    private val activity: MainActivity,
    val layResum: View
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(activity)
        val lay = activity.layoutInflater.inflate(R.layout.date, null)
        builder.setView(lay)
        builder.setPositiveButton("确定", EndDateConfirmListener(this, lay))
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }

}
