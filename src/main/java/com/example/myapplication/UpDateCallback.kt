/*
 * Each long press below the header opens a 更新 / 删除 list whose handler gets this callback and the
 * raw position, through which it reaches activity, defaultList and header.
 */
package com.example.myapplication

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

/**
 * Long-press handler of the out list, the twin of UpDateLongClickListener: offers 更新 and 删除,
 * handled by DateClickListener.
 */
class UpDateCallback(
    val activity: MainActivity,
    val defaultList: Ref.ObjectRef<MutableList<dateshow>>,
    val header: View
) : AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        // Position 0 is the list header
        if (position > 0) {
            AlertDialog.Builder(activity).setItems(arrayOf("更新", "删除"), DateClickListener(this, position)).show()
        }
        // True consumes the long press, even on the header, so no click follows.
        return true
    }
}
