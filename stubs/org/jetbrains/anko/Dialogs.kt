// Stand-in for anko's dialog helpers (org.jetbrains.anko), which no registry here serves: only the
// members this app calls, building a real android AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder<out D : DialogInterface>(ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    // The setters get other JVM names so that callers may also write setTitle(…) and setMessage(…).
    var title: CharSequence = ""
        /**
         * Reading title or message here returns the last value set, whereas anko's getters throw.
         */
        @JvmName("title") set(value) {
            field = value
            builder.setTitle(value)
        }
    var message: CharSequence = ""
        @JvmName("message") set(value) {
            field = value
            builder.setMessage(value)
        }

    fun setTitle(title: CharSequence) {
        this.title = title
    }

    fun setMessage(message: CharSequence) {
        this.message = message
    }

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    @Suppress("UNCHECKED_CAST")
    fun show(): D = builder.show() as D
}

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AlertBuilder<DialogInterface>(this).apply(init)
