/*
 * Sets up the shared MainActivity controls when a bottom-navigation tab is selected. Both handled
 * tabs call show_Digo, reset the activity's year or month fields, and relabel and show or hide the
 * before_month, btn and btn_year buttons. They also replace the click listeners of those buttons
 * and of the floating action button. Because listeners are replaced on each selection, the buttons
 * act for the tab chosen last. Every button opens selectDate_df with mode 3 and its own int array.
 */
package com.example.myapplication

import android.support.design.widget.BottomNavigationView
import android.support.design.widget.FloatingActionButton
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import java.util.Calendar

internal class NavigationItemSelectedListener(val activity: MainActivity) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The dashboard tab hides btn_year and brings before_month back if it was gone.
            R.id.navigation_dashboard -> {
                activity.show_Digo()
                activity.setyear = 0
                if (activity.findViewById<Button>(R.id.before_month).getVisibility() == View.GONE) {
                    activity.findViewById<Button>(R.id.before_month).setVisibility(View.VISIBLE)
                }
                activity.findViewById<Button>(R.id.btn).setText("  查 询  ")
                activity.findViewById<Button>(R.id.before_month).setText("上年在外情况")
                activity.findViewById<Button>(R.id.btn_year).setVisibility(View.GONE)
                // Here the button gets the writable database and closes it before calling in_Date
                // with the clicked view.
                activity.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
                    val db = activity.database.writableDatabase
                    db.close()
                    activity.in_Date(it)
                }
                // This tab fills the text from up_date, while the home tab uses updatelistview.
                activity.textMessage.setText(activity.up_date())
                activity.findViewById<Button>(R.id.before_month).setOnClickListener {
                    // The array differs from the home tab's before_month array only in its first
                    // element, 0 here and 1 there.
                    val dateSelect = intArrayOf(0, 750, 30, 1, 0, 0, 0)
                    activity.selectDate_df(activity, 3, dateSelect)
                }
                activity.findViewById<Button>(R.id.btn).setOnClickListener{
                    // Elements 4 and 5 are the previous and current year at click time, so a click
                    // in year Y passes Y-1 and Y; the home tab's btn uses the same array.
                    val dateSelect = intArrayOf(0, 950, 40, 2, Calendar.getInstance().get(Calendar.YEAR) - 1, Calendar.getInstance().get(Calendar.YEAR), 0)
                    activity.selectDate_df(activity, 3, dateSelect)
                }
                return true
            }

            // The home tab sets setmonth to 1 and setyear1 to 0 and relabels all three buttons.
            R.id.navigation_home -> {
                activity.show_Digo()
                activity.setmonth = 1
                activity.setyear1 = 0
                activity.findViewById<Button>(R.id.before_month).setText("上月工作情况")
                activity.findViewById<Button>(R.id.btn_year).setText("全年工作情况")
                activity.findViewById<Button>(R.id.btn).setText("  查 询  ")
                // Both year and month buttons are made visible when btn_year is gone, as the
                // dashboard tab leaves it.
                if (activity.findViewById<Button>(R.id.btn_year).getVisibility() == View.GONE || activity.findViewById<Button>(R.id.btn_year).getVisibility() == View.GONE) {
                    activity.findViewById<Button>(R.id.btn_year).setVisibility(View.VISIBLE)
                    activity.findViewById<Button>(R.id.before_month).setVisibility(View.VISIBLE)
                }
                activity.findViewById<Button>(R.id.before_month).setOnClickListener {
                    val dateSelect = intArrayOf(1, 750, 30, 1, 0, 0, 0)
                    activity.selectDate_df(activity, 3, dateSelect)
                }
                // On this tab the floating action button reveals time_Lin1 and opens indata.
                activity.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
                    val timesh = activity.findViewById<LinearLayout>(R.id.time_Lin1)
                    timesh.visibility = View.VISIBLE
                    // The clicked floating button view is passed on to IndataReference.
                    IndataReference(activity).invoke(it)
                }
                activity.textMessage.setText(activity.updatelistview())
                activity.findViewById<Button>(R.id.btn).setOnClickListener{
                    val dateSelect = intArrayOf(0, 950, 40, 2, Calendar.getInstance().get(Calendar.YEAR) - 1, Calendar.getInstance().get(Calendar.YEAR), 0)
                    activity.selectDate_df(activity, 3, dateSelect)
                }
                activity.findViewById<Button>(R.id.btn_year).setOnClickListener {
                    val dateSelect = intArrayOf(0, 760, 70, 3, 1, 0, 0)
                    activity.selectDate_df(activity,3, dateSelect)
                }
                return true
            }
        }
        // Item ids other than the two tabs are not handled, and false leaves them unselected.
        return false
    }
}
