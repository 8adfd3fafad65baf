/*
 * On click, advances the activity's setyear by one and refreshes textMessage with up_date for the
 * new year. It also relabels the year button and makes it visible.
 */
package com.example.myapplication

import android.view.View
import android.widget.Button

internal class NextYearClickListener(private val navListener: NavigationItemSelectedListener) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val outer = navListener.activity
        outer.setyear = outer.setyear + 1
        outer.textMessage.setText(outer.up_date(outer.setyear))
        outer.findViewById<Button>(R.id.btn_year).text = "下年在外情况"
        outer.findViewById<Button>(R.id.btn_year).visibility = View.VISIBLE
    }
}
