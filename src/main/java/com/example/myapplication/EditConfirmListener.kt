/*
 * Runs countDays on the edit form and hands the filled refs themselves, not their values, to
 * EditConfirmDialog together with this listener, through which the dialog reaches dateClick,
 * update and db1.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.view.View
import java.util.Date
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.alert

/**
 * 确定 of the out-record edit form that DateClickListener opens: counts the days as InDateOwner does
 * and asks EditConfirmDialog to confirm the change.
 */
internal class EditConfirmListener(val dateClick: DateClickListener, val update: View, val db1: Ref.ObjectRef<SQLiteDatabase>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val dayTime = Ref.LongRef()
        val timeS = Ref.ObjectRef<Date>()
        val timeE = Ref.ObjectRef<Date>()
        // The refs are empty until countDays fills them here.
        countDays(update, dayTime, timeS, timeE)
        dateClick.upDate.activity.alert(EditConfirmDialog(this, dayTime, timeS, timeE)).show()
    }
}
