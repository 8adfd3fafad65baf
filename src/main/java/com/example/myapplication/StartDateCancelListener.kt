/*
 * On the negative button of the start-date dialog, removes focus from the start_Date field of the
 * owner's update view.
 */
package com.example.myapplication

import android.content.DialogInterface
import android.widget.EditText

class StartDateCancelListener(val owner: StartDateClickListener): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, whichButton: Int) {
        owner.update.findViewById<EditText>(R.id.start_Date).clearFocus()
    }
}
