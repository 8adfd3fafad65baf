/*
 * Builds the activity once and prints the message, whether each of the three period buttons is
 * shown, and every row of the visible lists with cells joined by " | "; since it asserts nothing,
 * it passes whenever startup and printing don't throw.
 */
package com.example.myapplication

import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as the README says (mvn test -Dtest=Launch) and prints the main screen; not a test
 * of a job.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("message: " + activity.findViewById<TextView>(R.id.message).text)
        for (id in intArrayOf(R.id.before_month, R.id.btn, R.id.btn_year)) {
            val button = activity.findViewById<Button>(id)
            println("button [" + button.text + "] " + if (button.isShown) "shown" else "hidden")
        }
        for (id in intArrayOf(R.id.datalist, R.id.datelist)) {
            val list = activity.findViewById<ListView>(id)
            // A hidden list is skipped, so only the current tab's list prints.
            if (list.visibility != View.VISIBLE) continue
            // Unlike AppDriver.rows this starts at 0, so header views print as rows too.
            for (i in 0 until list.adapter.count) {
                val row = list.adapter.getView(i, null, list)
                println("row: " + rowText(row))
            }
        }
    }

    private fun rowText(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString(" | ") { rowText(view.getChildAt(it)) }
        else -> ""
    }
}
