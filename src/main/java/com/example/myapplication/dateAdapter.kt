/*
 * Builds one row per dateshow, inflating item_list_view only when the list has no convertView to
 * reuse; because colour and texts are set on every call, a reused row keeps nothing from its
 * earlier position.
 */
package com.example.myapplication

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Adapter of the out list over dateList, in alternating colours like PlanetListAdapter.
 */
class dateAdapter(private val context: Context, private val dateList: List<dateshow>) : BaseAdapter() {
    override fun getCount() = dateList.size

    override fun getItem(position: Int): Any = dateList[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_list_view, null)
        // position is the adapter's own index, so the list's header does not shift the pattern:
        // rows 0, 2, 4 are white.
        val color = if (position % 2 == 0) R.color.white else R.color.list_color
        view.findViewById<LinearLayout>(R.id.ll_item).setBackgroundColor(context.resources.getColor(color))
        val item = dateList[position]
        view.findViewById<TextView>(R.id.tv_startdate).text = item.startday
        view.findViewById<TextView>(R.id.tv_endate).text = item.endday
        view.findViewById<TextView>(R.id.tv_subjects).text = item.subjects
        view.findViewById<TextView>(R.id.tv_day).text = item.day
        // The last cell shows time, the work hours in the range.
        view.findViewById<TextView>(R.id.tv_remark).text = item.time
        return view
    }
}
