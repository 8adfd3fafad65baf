/*
 * Starts a fresh activity before every test and offers steps a user would take: taps, dialog
 * buttons, list choices, picks and long presses, each followed by idling the main looper. It reads
 * what the screen and tables show, and seeds tables directly, restarting the activity afterwards.
 */
package com.example.myapplication

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.TimePicker
import org.jetbrains.anko.db.insert
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Drives a started MainActivity as a user does: buttons, dialogs, pickers and lists. */
abstract class AppDriver {
    lateinit var activity: MainActivity

    @Before
    fun start() {
        restart()
    }

    fun restart() {
        // setup() drives the activity through create, start and resume until it is visible, as a
        // launch would.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Runs the tasks queued on the main looper, so a step's effects are in place before the next
     * check.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Whatever dialog was shown last; press, choose and pickDate default to it.
     */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun click(view: View) {
        view.performClick()
        idle()
    }

    fun click(id: Int) = click(activity.findViewById<View>(id))

    /**
     * The app uses both the framework and the support AlertDialog, so the lookup branches on the
     * type; any other dialog makes the cast throw.
     */
    fun press(which: Int = DialogInterface.BUTTON_POSITIVE, d: Dialog = dialog()) {
        click(if (d is android.app.AlertDialog) d.getButton(which) else (d as AlertDialog).getButton(which))
    }

    /** Picks item [index] of the latest list dialog (更新 is 0, 删除 is 1). */
    fun choose(index: Int) {
        (dialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
        idle()
    }

    /** The message of the latest confirmation dialog. */
    fun dialogMessage(): String = shadowOf(dialog() as android.app.AlertDialog).message.toString()

    fun field(form: Dialog, id: Int): EditText = form.findViewById(id)

    fun pickDate(form: Dialog, id: Int, date: String) {
        click(field(form, id))
        val (y, m, d) = date.split("-").map { it.toInt() }
        // For "2026-11-09" the month 11 becomes 10, as DatePicker counts from 0; press then hits
        // the picker's 确定.
        dialog().findViewById<DatePicker>(R.id.datePicker).updateDate(y, m - 1, d)
        press()
    }

    fun pickTime(form: Dialog, id: Int, time: String) {
        click(field(form, id))
        val picker = dialog().findViewById<TimePicker>(R.id.timePicker)
        picker.hour = time.split(":")[0].toInt()
        picker.minute = time.split(":")[1].toInt()
        press()
    }

    /** Opens the add form with the FAB and returns the form dialog. */
    fun openForm(): Dialog {
        click(R.id.fab)
        return dialog()
    }

    fun message() = activity.findViewById<TextView>(R.id.message).text.toString()

    fun label(id: Int) = activity.findViewById<TextView>(id).text.toString()

    fun toast(): String = ShadowToast.getTextOfLatestToast().toString()

    /** The rows a list shows, each as its cells joined by " | ". */
    fun rows(id: Int = R.id.datalist): List<String> {
        val list = activity.findViewById<ListView>(id)
        // A hidden list yields no rows, which lets the tests tell which list a tab shows.
        if (list.visibility != View.VISIBLE) return emptyList()
        // The list's adapter counts header views too, so starting at headerViewsCount skips them
        // and yields only data rows.
        return (list.headerViewsCount until list.adapter.count).map { text(list.adapter.getView(it, null, list)) }
    }

    private fun text(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString(" | ") { text(view.getChildAt(it)) }
        else -> ""
    }

    fun longPress(position: Int, id: Int = R.id.datalist) {
        val list = activity.findViewById<ListView>(id)
        // Calls the listener directly with a null view, so position counts the header as 0 just as
        // the list would.
        list.onItemLongClickListener.onItemLongClick(list, null, position, position.toLong())
        idle()
    }

    /** Rows of a table, each as its columns after the id joined by " | ". */
    fun table(name: String): List<String> {
        // Ordered by "2", the second column of the result, the first one after the id.
        val c = activity.database.readableDatabase.query(name, null, null, null, null, null, "2")
        return (0 until c.count).map { c.moveToPosition(it); (1 until c.columnCount).joinToString(" | ") { i -> c.getString(i) } }
    }

    /** Stores work records (date, interval, time, subject) and starts the app again. */
    fun seedWork(vararg rows: List<String>) {
        for (r in rows) {
            // Rows go straight into the table, bypassing forms and dialogs.
            activity.database.writableDatabase.insert("data", "date" to r[0], "timeinterval" to r[1],
                "time" to r[2], "subjects" to r[3], "remarks" to "")
        }
        restart()
    }

    /** Stores out records (start, end, days, hours, subject) and starts the app again. */
    fun seedOut(vararg rows: List<String>) {
        for (r in rows) {
            activity.database.writableDatabase.insert("date", "startdate" to r[0], "endate" to r[1],
                "day_d" to r[2], "time_d" to r[3], "subjects" to r[4], "remarks" to "")
        }
        restart()
    }
}
