/*
 * Handles long presses on the data list. Any row but the header at position 0 opens a dialog with
 * update and delete choices. Clicks on those choices go to UpdateItemDialogListener, which gets
 * this listener and the position.
 */
package com.example.myapplication

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class UpDateLongClickListener(
    val activity: MainActivity,
    val defaultList: Ref.ObjectRef<MutableList<datashow>>,
    val header: View
) : AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ): Boolean {
        // Position 0 is the list header
        if (position > 0) {
            var choice = arrayOf("更新", "删除")
            val builder = AlertDialog.Builder(activity)
            builder.setItems(
                choice,
                UpdateItemDialogListener(this, position)
            ).show()
        }
        // Returning true consumes the long press, header included.
        return true
    }
}
