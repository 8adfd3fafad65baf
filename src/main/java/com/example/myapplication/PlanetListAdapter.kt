/*
 * Binds a list of datashow records to the rows of an AdapterView, and also acts as that view's
 * click and long-click listener. getView inflates item_list_view only when no recycled row is
 * offered. It caches the child views in a ViewHolder kept as the row's tag, then fills them from
 * planetList[position] with alternating background colors. onItemClick shows an item's remark in a
 * long Toast, while onItemLongClick consumes the press without acting.
 */
package com.example.myapplication

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

class PlanetListAdapter(private val context: Context,private val planetList: List<datashow>) : BaseAdapter(),AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
    override fun getCount():Int {
        return planetList.size
    }

    override fun getItem(position: Int): Any {
        return planetList.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View
        val holder : ViewHolder
        // A null convertView means there is no recycled row to reuse, so a new one is inflated and
        // its holder is attached as the tag. Otherwise the tag is the holder that an earlier call
        // set here.
        if (convertView==null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_view, null)
            holder = ViewHolder()
            holder.ll_item = view.findViewById<LinearLayout>(R.id.ll_item)
            holder.tv_date = view.findViewById<TextView>(R.id.tv_startdate)
            holder.tv_subjects = view.findViewById<TextView>(R.id.tv_endate)
            holder.tv_timeinterval = view.findViewById<TextView>(R.id.tv_subjects)
            holder.tv_time = view.findViewById<TextView>(R.id.tv_day)
            holder.tv_remark= view.findViewById<TextView>(R.id.tv_remark)
            view.setTag(holder)
        } else {
            view = convertView
            holder = convertView.getTag() as ViewHolder
        }
        //根据条目的位置，设置交替显示的颜色
        if (position%2 == 0){
            //将原颜色替换
            holder.ll_item.setBackgroundColor(context.resources.getColor(R.color.white))
        } else{
            holder.ll_item.setBackgroundColor(context.resources.getColor(R.color.list_color))
        }
        val item = planetList[position]
        holder.tv_date.text = item.date1
        holder.tv_subjects.text = item.subjects
        // 分钟只有一位时补零
        if (item.time.get(item.time.length-2).toString() == ":"){
            holder.tv_time.text = item.time.split(":")[0]+":0"+item.time.split(":")[1]
        } else{
            holder.tv_time.text = item.time
        }

        holder.tv_timeinterval.text = item.timeinterval
        // A value of 0 shows an empty remark field, and any other value is shown as its number.
        if (item.a==0){
            holder.tv_remark.text = ""
        } else{
            holder.tv_remark.text = item.a.toString()
        }
        return view
    }


    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long){
        if (position>0) {
            // An empty remark shows no Toast.
            if (planetList[position].remark.length >0) {
                Toast.makeText(
                    context,
                    "备注信息是：" + planetList[position].remark,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
    override fun onItemLongClick(parent: AdapterView<*>, view: View, position: Int, id: Long):Boolean {
        // Returning true marks the long press as handled, so the AdapterView does not also deliver
        // a click for it.
        return true
    }
    /**
     * View的复用机制
     * 通过维护成员变量的方式来达到效果（ViewHodler）
     */
    inner class ViewHolder{
        /**
         * These lateinit fields are all assigned in getView before the holder is stored as a tag,
         * so reused rows always find them set.
         */
        lateinit var tv_remark : TextView
        lateinit var tv_date:TextView
        lateinit var tv_timeinterval: TextView
        lateinit var tv_subjects : TextView
        lateinit var tv_time : TextView
        lateinit var ll_item:LinearLayout

    }
}
