/*
 * Edit and update dialogs reuse the delete dialog's negative action, so every cancel only
 * dismisses.
 */
package com.example.myapplication

import android.content.DialogInterface

// Negative-button actions of the confirmation dialogs: cancelling only closes the dialog.
val DeleteCancelAction: (DialogInterface) -> Unit = { it.dismiss() }
val EditCancelAction = DeleteCancelAction
val UpDateCancelAction = DeleteCancelAction
