/*
 * Fills hour, minute and worktime from the edited form and passes the refs, with this listener, to
 * EditDataConfirmDialog; this listener carries update and db1.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.view.View
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.alert

/**
 * 确定 of the work-record edit form that UpdateItemDialogListener opens: works out the duration as
 * the add flow does and asks EditDataConfirmDialog to confirm the change.
 */
class EditItemDialogListener(val outer: UpdateItemDialogListener, val update: View, val db1: SQLiteDatabase) :
    DialogInterface.OnClickListener {
    /**
     * Read once when the listener is built, two outer links up.
     */
    val activity = outer.outer.activity

    override fun onClick(dialog: DialogInterface, which: Int) {
        val hour = Ref.LongRef()
        val minute = Ref.LongRef()
        val worktime = Ref.ObjectRef<String>()
        // For example 08:00 to 09:30 on one day yields 1, 30 and "1:30".
        workDuration(update, hour, minute, worktime)
        activity.alert(EditDataConfirmDialog(this, hour, minute, worktime)).show()
    }
}
