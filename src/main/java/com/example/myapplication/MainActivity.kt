/*
 * Records work sessions and periods spent away in two SQLite tables, then shows totals for a work
 * month, a work year, a chosen range or all time. onCreate creates the tables, loads the cycle day
 * and base time from shared preferences and renders the latest month. updatelistview sums minutes
 * from "data" rows and up_date sums day counts from "date" rows, each inside a date window.
 * bef_click, btnyear and find move between views by reading the current button labels and the
 * shared offsets setmonth, setyear and setyear1. They then rewrite those labels, so each button
 * press depends on what the previous press left behind.
 */
package com.example.myapplication

import android.graphics.Typeface
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.UNIQUE
import org.jetbrains.anko.db.createTable

class MainActivity : AppCompatActivity() {

    /**
     * Year offset passed to up_date while btn_year reads "下年在外情况"; btnyear lowers it one step per
     * press and hides btn_year once it reaches 0.
     */
    var setyear = 0
    /**
     * How many work years back the year view is: bef_click raises it, btnyear lowers it and find
     * resets it to 0; updatelistview also uses it to pick the year label.
     */
    var setyear1 = 0
    /**
     * Month offset for updatelistview, counted back from the month of the latest record. After
     * each backward step it already points at the next older month, which is why month_i and
     * month_j exist.
     */
    var setmonth = 1
    /**
     * Base minutes from preference key "time", added only to the all-time total in btnyear.
     */
    var bastime = 0
    /**
     * Cycle day, 1..31. A work month runs from day setday+1 of one month to day setday of the
     * next, and a work year ends on the setday-th of December.
     */
    var setday = 0
    lateinit var textMessage: TextView
    /**
     * Set after a forward step. The next backward step then adds one extra to setmonth, so the
     * shown month moves by exactly one.
     */
    var month_j = false
    /**
     * Set after a backward step. The next forward step then subtracts one extra: with setmonth 2
     * after showing offset 1, forward gives 2-1-1 = 0.
     */
    var month_i = true

    /**
     * Handles the bottom navigation items: plan reveals the record panel, dashboard sets a title
     * and notifications rebuilds the options menu. Any other id returns false, so the item is not
     * shown as selected.
     */
    private val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_plan -> {
                show_Digo()
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_dashboard -> {
                textMessage.setText(R.string.title_dashboard)
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_notifications -> {
                invalidateOptionsMenu()
                return@OnNavigationItemSelectedListener true
            }
        }
        false
    }

    /*
    * onCreate方法
    * 作用：创建对应Activity时，加载对应的Activity_main布局界面到Android程序中
    * 参数：
    *       savedInstanceState：保存的实例状态
    * 返回值：
    *       none
    * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))
        // 获取底部导航栏
        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        val typeface = Typeface.createFromAsset(assets, "")
        textMessage = findViewById(R.id.message)
        textMessage.typeface = typeface
        navView.setOnNavigationItemSelectedListener(NavigationItemSelectedListener(this))
        // 数据库操作
        val db = database.writableDatabase
        db.createTable("data", true,
            "" to INTEGER + PRIMARY_KEY + UNIQUE,
            "date" to TEXT,
            "timeinterval" to TEXT,
            "subjects" to TEXT,
            "time" to TEXT,
            "remarks" to TEXT)
        // In "date", 1 = start date, 2 = end date, 3 = subjects, 4 = day count, 5 = time and 6 =
        // remarks; up_date reads these by index.
        db.createTable("date", true,
            "" to INTEGER + PRIMARY_KEY + UNIQUE,
            "startdate" to TEXT,
            "endate" to TEXT,
            "subjects" to TEXT,
            "day_d" to TEXT,
            "time_d" to TEXT,
            "remarks" to TEXT)
        // A stored setday of 0 means unset, so it becomes 25 and is written back. The settings
        // dialog then shows the value actually in use.
        val sharedPre = baseContext.getSharedPreferences("set", MODE_PRIVATE)
        val editor = sharedPre.edit()
        setday = sharedPre.getInt("setday", 0)
        bastime = sharedPre.getInt("time", 0)
        if (setday == 0){
            setday = 25
        }
        editor.putInt("setday", setday)
        editor.commit()
        // Default arguments select the work month that holds the newest record.
        textMessage.text = updatelistview()

        val btn_in  = findViewById<FloatingActionButton>(R.id.fab)
        btn_in.setOnClickListener {
            indata(it)
        }
        val btn_b = findViewById<Button>(R.id.before_month)
        btn_b.setOnClickListener {
            bef_click(it)
        }
        val btn_num = findViewById<Button>(R.id.btn)
        btn_num.setOnClickListener {
            find()
        }
        val btn_year = findViewById<Button>(R.id.btn_year)
        btn_year.setOnClickListener {
            btnyear(it)
        }
    }

    /*
    * 点击工作情况判断上下工作情况的函数
    * 作用：当点击工作情况时，首先判断所点击的按钮，然后用if语句分别执行上一月查询，上一年查询两种效果
    * 参数：
    *       view：调用之前设置的点击监听器中的参数，该函数无其他意义
    * 返回值：
    *       none
    * */
    fun bef_click(view: View){

        // The before_month label decides the action: "上月工作情况" steps back a month, "上年工作情况" steps
        // back a work year.
        val btextbt = findViewById<Button>(R.id.before_month).text
        println(btextbt)
        // 用于判断点击的是上月还是上年
        if (findViewById<Button>(R.id.before_month).text == "上月工作情况"){
            // Marks the last move as backward, then compensates if the previous move was forward
            // (see month_j).
            month_i = true
            if (month_j){
                month_j = false
                setmonth++
            }
            // Shows offset setmonth, then post-increments so the next backward press goes one
            // month older. Clearing the btn label makes the next find() call restore the default
            // view.
            textMessage.text = updatelistview(setmonth)
            setmonth++
            findViewById<Button>(R.id.btn_year).text = "下月工作情况"
            findViewById<Button>(R.id.btn).text = ""
            println(setmonth)
        }
        else if (findViewById<Button>(R.id.before_month).text == "上年工作情况"){
            // Incremented before use, so the first press shows the work year before the current
            // one.
            setyear1++
            val start_year: Calendar = Calendar.getInstance()
            val end_year = Calendar.getInstance()
            val y_year = start_year.get(Calendar.YEAR)
            start_year.clear()
            // Work year setyear1 steps back: for current year Y, setday 25 and setyear1 1, the
            // window runs from December 26 of Y-2 to December 25 of Y-1. clear() sets the start to
            // midnight, while end_year keeps the current time of day. With setday 31, day 32 rolls
            // into January under the lenient Calendar.
            start_year.set(y_year - 1 - setyear1, Calendar.DECEMBER, setday + 1)
            end_year.set(y_year - setyear1, Calendar.DECEMBER, setday )
            val start_year_d = start_year.time
            val end_year_d = end_year.time
            textMessage.text = updatelistview(0, start_year_d, end_year_d)
            findViewById<Button>(R.id.btn_year).text = "下年工作情况"
        }
    }

    /**
     * Only acts while the floating button is hidden. It reveals the button and record list, and
     * shows the summary row only if the message text is non-empty.
     */
    fun show_Digo(){
        val fab = findViewById<FloatingActionButton>(R.id.fab)
        val datalist = findViewById<ListView>(R.id.datalist)
        val tableRow = findViewById<TableRow>(R.id.tableRow)
        // 显示功能按钮
        if (fab.visibility == View.GONE){
            fab.visibility = View.VISIBLE
            datalist.visibility = View.VISIBLE
            if (textMessage.text == ""){
                tableRow.visibility = View.GONE
            }
            else if (tableRow.visibility == View.GONE){
                tableRow.visibility = View.VISIBLE
            }
        }
    }
/*
* 添加在外时间的AlertDialog设置函数
* 作用：输入在外时间区间
* 参数：
*           view：点击事件传入的视图
* 返回值：
*           无
* */
    fun in_Date(view: View){
        // 获取当前系统日期
        val s : List<String> = getNow().split(' ')
        // Both date fields start at today's date, the part of getNow() before the space.
        // Confirmation is handed to InDateOwner together with the dialog view.
        val ad_dates = layoutInflater.inflate(R.layout.add_date, null)

        // 开始日期文本设置為当前日期
        ad_dates.findViewById<EditText>(R.id.start_Date)
            .setText(s[0])
        // 结束日期文本设置為当前日期
        ad_dates.findViewById<EditText>(R.id.end_Date)
            .setText(s[0])
        AlertDialog.Builder(this)
            .setTitle("添加在外时间")
            .setPositiveButton("确定", InDateOwner(this, ad_dates))
            .setNegativeButton("取消", null)
            .setView(ad_dates)
            .create()
            .show()
        // 禁用键盘输入焦点
        ad_dates.findViewById<EditText>(R.id.start_Date)?.setInputType(
            InputType.TYPE_NULL)
        ad_dates.findViewById<EditText>(R.id.end_Date)?.setInputType(
            InputType.TYPE_NULL)
        // 开始日期点击事件监听器
        ad_dates.findViewById<EditText>(R.id.start_Date)
            .setOnClickListener(ShowDateDialogListener(this, ad_dates))
        // 结束日期点击事件监听器
        ad_dates.findViewById<EditText>(R.id.end_Date)
            .setOnClickListener(ShowEndDateDialogListener(this, ad_dates))
    }

    // 在外时间显示
    fun up_date(yearset: Int = 0, startday: Date = Date(0), endday: Date = Date(0)): String{
        // Builds the away-time view. Every "date" row is loaded, sorted by end date newest first,
        // and kept only if its end date lies in the window. Day counts from column 4 are summed
        // into the returned label.
        val db = database.writableDatabase
        var timetotle = ""
        val dateshowlist= mutableListOf<dateshow>()
        val timelist = mutableListOf<Int>()
        var show_year = listOf<Date>()
        var show_start = listOf<Date>()
        var show_end = listOf<Date>()
        var day_small = Date(0)
        val datelist = findViewById<ListView>(R.id.datelist)
        val datalist = findViewById<ListView>(R.id.datalist)
        val tableRow = findViewById<TableRow>(R.id.tableRow)
        val btn = findViewById<Button>(R.id.btn)
            val myInflat = View.inflate(this, R.layout.header_date_view, null)
            // The header is added only once; list positions are therefore shifted by one, which
            // the click handler undoes with position - 1.
            if (datelist.headerViewsCount == 0){
                datelist.addHeaderView(myInflat)
            }
            val c = db.query("date", null, null, null, null, null ,null)
            c.moveToFirst()
            // Only one of the two lists is visible at a time; the work list is hidden here and
            // updatelistview does the reverse.
            datalist.visibility = View.GONE
            if (c.count != 0){
                datelist.visibility = View.VISIBLE
                // 提取最大日期数值
                for (i in 0..(c.count - 1)){
                    // Column 2 is the end date; it drives both the sort and the window test.
                    // Column 1, the start date, is collected alongside it.
                    show_year += SimpleDateFormat("yyyy-MM-dd").parse(c.getString(2))
                    show_start += SimpleDateFormat("yyyy-MM-dd").parse(c.getString(1))
                    c.moveToNext()
                }

                val max_day= show_year.max()!!
                // Indices of rows ordered by end date, newest first; the loop below uses them to
                // move the cursor back to each row.
                val sort_day = show_year.indices.sortedByDescending { show_year[it] }
                val min_day = show_start[show_year.indexOf(max_day)]
                var dbdayorall = 0
                val calen = Calendar.getInstance()
                val calen1 = Calendar.getInstance()
                val max_day_day : Calendar = Calendar.getInstance()
                max_day_day.time = max_day
                val max_day_year = max_day_day.get(Calendar.YEAR)
                // Date(0) is the default argument and means calendar-year mode. Example: latest
                // end date in year Y and yearset 1 gives January 1 to December 31 of Y-1, both
                // parsed at midnight, so rows ending on December 31 are included.
                if (startday == day_small){
                    calen.time = SimpleDateFormat("yyyy-MM-dd").parse(
                        (max_day_year - yearset).toString() + "-01-01")
                    calen1.time = SimpleDateFormat("yyyy-MM-dd").parse(
                        (max_day_year - yearset).toString() + "-12-31"
                    )
                    dbdayorall = 1
                }
                else{
                    calen.time = startday
                    calen1.time = endday
                    dbdayorall = 0
                }
                var i = 0
                var num3 = 0
                for (n in sort_day){
                    val day = show_year[n]
                    // i counts every row visited in sorted order, num3 counts only matches; both
                    // go to dateshow.
                    i++
                    if (day >= calen.time && day <= calen1.time){
                        // The cursor is rewound and moved forward n rows, so it lands on row n in
                        // query order, the same order show_year was filled in.
                        c.moveToFirst()
                        c.move(n)
                        num3++
                        dateshowlist.add(dateshow(c.getString(3),c.getString(1), c.getString(2),c.getString(4)!!,
                            c.getString(5),c.getString(6)!!,i, num3))
                        // Column 4 must parse as an integer day count; its sum becomes the total
                        // in the label.
                        timelist.add(c.getString(4)!!.toInt())
                    }
                }
                var day_t = timelist.sum()
                // dbdayorall is 1 only in calendar-year mode, which picks the "this year" or "year
                // N" wording; explicit ranges use the range wording.
                if (dbdayorall != 0){
                    if (yearset == 0){
                        timetotle =  "您今年共在外工作了" + (day_t ).toString()  + ""
                    }
                    else{
                        timetotle = "" + (max_day_year - yearset).toString()  + "年共在外工作了" + (day_t).toString()  + ""
                    }
                }
                else{
                    timetotle = "您在查询时间内共在外工作了" + day_t.toString()  + ""
                }

                // 设置数据加载适配器
                datelist.adapter = dateAdapter(this, dateshowlist)
            // Position 0 is the header, so a row at position p maps to list entry p - 1. Only
            // non-empty remarks show a toast.
            datelist.setOnItemClickListener { _, _, position, _ ->
                if (position > 0 && dateshowlist[position - 1].remark.isNotEmpty()){
                    Toast.makeText(this, "备注信息是：" + dateshowlist[position - 1].remark, Toast.LENGTH_SHORT).show()
                }
            }
            // The list is boxed in a Ref.ObjectRef, so the long-click handler gets a shared
            // reference to this call's list together with the header view.
            datelist.setOnItemLongClickListener(UpDateCallback(this, Ref.ObjectRef<MutableList<dateshow>>().apply { element = dateshowlist }, myInflat))
            db.close()
        }
        else{
            datelist.visibility = View.GONE

        }
        c.close()
                // Any year offset clears the btn label, so the next find() call restores the
                // default view.
                if (yearset != 0){
                    btn.text = ""
                }
               // An empty label, meaning the table has no rows, hides the summary row.
               if (timetotle.isEmpty()){
                   tableRow.visibility = View.GONE
                   timetotle = ""
               }
               else{
                   tableRow.visibility = View.VISIBLE
               }
                return timetotle
            }

    // 下月、下年及全年、全部工作情况按钮逻辑函数
    fun btnyear(view: View){
        // The btn_year label selects the branch. Each branch rewrites the labels that decide what
        // the next press of any button does.
        val now_d = SimpleDateFormat("yyyy-MM-dd").format(Date())
        if (findViewById<Button>(R.id.btn_year).text == "下月工作情况"){
            // Undoes the post-increment left by the last backward step (see month_i). Offset 0 is
            // the latest month, so reaching 0 restores the default labels.
            if (month_i){
                println(month_i.toString())
                month_i = false
                setmonth--
            }
            month_j = true
            setmonth--
            if (setmonth > 0){
                textMessage.text = updatelistview(setmonth)
            }
            else if (setmonth == 0){
                textMessage.text = updatelistview(setmonth)
                findViewById<Button>(R.id.before_month).text = "上月工作情况"
                findViewById<Button>(R.id.btn_year).text = "全年工作情况"
                findViewById<Button>(R.id.btn).text = "  查 询  "
            }

        }
        else if (findViewById<Button>(R.id.btn_year).text == "下年在外情况"){
            setyear--
            if (setyear > 0){
                textMessage.text = up_date(setyear)
            }
            else if (setyear == 0){
                textMessage.text = up_date(setyear)
                findViewById<Button>(R.id.btn_year).visibility = View.GONE
                findViewById<Button>(R.id.btn).text = "  查 询  "
            }

        }
        else if (findViewById<Button>(R.id.btn_year).text == "全部工作情况"){
            // Date(1) selects the all-time label. The parsing expects the hours between "了" and
            // "小时" and the minutes between "小时" and "分". Example: "您共工作了12小时30分！" with bastime 90
            // gives 12*60+30+90 = 840 minutes, shown as 14小时0分.
            var timeallbyday = updatelistview(0, Date(1),Date())
            val minutes = timeallbyday.split("小时")[1].split("分")[0].toInt()
            var timeminite  = timeallbyday.split("小时")[0].split("了")[1].toInt() * 60 + minutes +
                    bastime

            println(timeminite)
            var timeallmintehour = timeminite/60
            timeminite %= 60

            timeallbyday = "$timeallmintehour" + "小时" + "$timeminite" + "分"
            textMessage.text = "您全部工作时间为" + timeallbyday + "！"
            // Both navigation buttons are hidden; pressing the btn again via find() makes them
            // visible again.
            findViewById<Button>(R.id.btn_year).visibility = View.INVISIBLE
            findViewById<Button>(R.id.before_month).visibility = View.INVISIBLE
        }
        else if (findViewById<Button>(R.id.btn_year).text == "下年工作情况")
        {
            val start_year: Calendar = Calendar.getInstance()
            val end_year = Calendar.getInstance()
            val y_year = start_year.get(Calendar.YEAR)
            // Steps one work year forward using the same window as bef_click. At offset 0 the next
            // press switches to the all-time total.
            setyear1 --
            if (setyear1 == 0){
                findViewById<Button>(R.id.btn_year).text = "全部工作情况"
            }
            start_year.clear()
            start_year.set(y_year - 1 - setyear1, Calendar.DECEMBER, setday + 1)
            end_year.set(y_year - setyear1, Calendar.DECEMBER, setday)
            val start_year_d = start_year.time
            val end_year_d = end_year.time
            textMessage.text = updatelistview(0, start_year_d, end_year_d)
        }
        else{
            // Current work year. With setday 25 and today in March of year Y, the window is
            // December 26 of Y-1 to December 25 of Y. In January both ends move one year earlier,
            // so it becomes December 26 of Y-2 to December 25 of Y-1.
            val mounth_day: List<String> = now_d.split("-")
            val isJanuary = (Integer.valueOf(mounth_day[1]) == 1)
            val start_d = SimpleDateFormat("yyyy-MM-dd").parse("${Integer.valueOf(mounth_day[0]) - 1 - if (isJanuary) 1 else 0}-12-${setday + 1}")
            val end_d = SimpleDateFormat("yyyy-MM-dd").parse("${Integer.valueOf(mounth_day[0]) - if (isJanuary) 1 else 0}-12-$setday")
            textMessage.text = updatelistview(0, start_d, end_d)
            findViewById<Button>(R.id.btn).text = ""
            findViewById<Button>(R.id.btn_year).text = "全部工作情况"
            findViewById<Button>(R.id.before_month).text = "上年工作情况"
        }

    }

    /**
     * startTime picks the work view (true) or the away view (false). An empty btn label means a
     * non-default view is showing, so the press resets the view; otherwise it opens the range
     * dialog.
     */
    fun find(startTime:Boolean = true){
        val btn = findViewById<Button>(R.id.btn)
        if (btn.text == ""){
            if (startTime){
                textMessage.text = updatelistview()
                // Resets every navigation offset and flag except month_i, and puts the default
                // labels back on all three buttons.
                setmonth = 1
                findViewById<Button>(R.id.btn).text = "  查 询  "
                findViewById<Button>(R.id.btn_year).text = "全年工作情况"
                findViewById<Button>(R.id.before_month).text = "上月工作情况"
                setyear1 = 0
                month_j = false
                if (findViewById<Button>(R.id.before_month).visibility == View.GONE || findViewById<Button>(R.id.before_month).visibility == View.INVISIBLE){
                    findViewById<Button>(R.id.before_month).visibility = View.VISIBLE

                }
                if (findViewById<Button>(R.id.btn_year).visibility == View.GONE || findViewById<Button>(R.id.btn_year).visibility == View.INVISIBLE){
                    findViewById<Button>(R.id.btn_year).visibility = View.VISIBLE
                }
            }
            else{
                textMessage.text = up_date()
                findViewById<Button>(R.id.btn).text = "  查 询  "
                findViewById<Button>(R.id.btn_year).visibility = View.GONE
                findViewById<Button>(R.id.before_month).visibility = View.VISIBLE
            }
        }
        else{
// 获取当前日期
            val s : List<String> = getNow().split(' ')
            // 由日期点击监听器更新的开始、结束日期
            val start_date = Ref.ObjectRef<Date>()
            // The start defaults to today at midnight and the end to the current moment. The boxes
            // are handed to the date click listeners below, and the confirm handler reads whatever
            // they hold when it runs.
            start_date.element = SimpleDateFormat("yyyy-MM-dd").parse(s[0])
            val end_date = Ref.ObjectRef<Date>()
            end_date.element = Date()
            val view = layoutInflater.inflate(R.layout.resum_main, null)
            view?.findViewById<TextView>(R.id.textView2)?.requestFocus()

            // 开始日期文本设置為当前日期
            view?.findViewById<EditText>(R.id.date_1)
                ?.setText(s[0])
            // 结束日期文本设置為当前日期
            view?.findViewById<EditText>(R.id.date_2)
                ?.setText(s[0])
            // Confirm runs the range query, hides the navigation buttons and clears the btn label,
            // so the next press of btn resets the view. Cancel only restores button visibility.
            AlertDialog.Builder(this)
                .setTitle("")
                .setPositiveButton("确定") { _, _ ->
                    findViewById<Button>(R.id.before_month).visibility = View.GONE
                    findViewById<Button>(R.id.btn_year).visibility = View.GONE

                    if (startTime){
                        textMessage.text = updatelistview(0, start_date.element, end_date.element)
                        findViewById<Button>(R.id.btn_year).visibility = View.INVISIBLE
                        findViewById<Button>(R.id.before_month).visibility = View.INVISIBLE
                    }
                    else{
                        textMessage.text = up_date(0, start_date.element, end_date.element)
                        findViewById<Button>(R.id.before_month).visibility = View.INVISIBLE
                    }
                    findViewById<Button>(R.id.btn).text = ""
                }
                .setNegativeButton("取消") { _, _ ->
                    if (startTime){
                        findViewById<Button>(R.id.before_month).visibility = View.VISIBLE
                        findViewById<Button>(R.id.btn_year).visibility = View.VISIBLE
                    }
                    else{
                        findViewById<Button>(R.id.before_month).visibility = View.VISIBLE
                    }

                }
                .setView(view)
                .create()
                .show()
            // 开始日期点击事件监听器
            view?.findViewById<EditText>(R.id.date_1)
                ?.setOnClickListener(FindStartDateClickListener(start_date, view))
            // 结束日期点击事件监听器
            view?.findViewById<EditText>(R.id.date_2)
                ?.setOnClickListener(FindEndDateClickListener(end_date, view))

        }
    }


    /*
    * 底部导航为各页按钮设置的点击函数
    * 作用：dateSelect[3] 为所点按钮（1 上月或上年，2 查询，3 btn_year），dateSelect[0] 为上月或上年按钮所在的页
    *       （1 工作情况，0 在外情况）；交给对应的处理函数
    * */
    fun selectDate_df(activity: MainActivity, style: Int, dateSelect: IntArray) {
        // Dispatches on dateSelect[3]. For case 2, the work view is chosen when the selected
        // bottom item is navigation_home.
        val before = activity.findViewById<Button>(R.id.before_month)
        when (dateSelect[3]) {
            1 -> if (dateSelect[0] == 1) BefClickReference(activity).invoke(before)
                 else NextYearClickListener(NavigationItemSelectedListener(activity)).onClick(before)
            2 -> activity.find(activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId == R.id.navigation_home)
            3 -> activity.btnyear(activity.findViewById(R.id.btn_year))
        }
    }

    fun updatelistview(monthset: Int = 0,startday: Date = Date(0), endday : Date = Date(0)) : String {
        // Builds the work-time view. Every "data" row is loaded and sorted by date plus start
        // time, newest first. Rows whose date lies in the window are kept, and their H:MM
        // durations are summed into minutes for the returned label.
        val db = database.writableDatabase
        var timetotle = ""
        val dataShowlist= mutableListOf<datashow>()
        val timelist = mutableListOf<Int>()
        var day_t = Date()
        var show_hour = listOf<Date>()
        var show_remindtime = listOf<Date>()
        var day_small = Date(0)
        val datalist = findViewById<ListView>(R.id.datalist)
        val datelist = findViewById<ListView>(R.id.datelist)
        val tableRow = findViewById<TableRow>(R.id.tableRow)
        val myInflat = View.inflate(this, R.layout.header_view, null)
            if (datalist.headerViewsCount == 0){
                datalist.addHeaderView(myInflat)
            }
            val c = db?.query("data", null, null, null, null, null, null)
            c?.moveToFirst()
            datelist.visibility = View.GONE
            if (c?.count != 0){
                datalist.visibility = View.VISIBLE
                // 提取日期数值
                for (i in 0..(c!!.count - 1)){
                    show_hour += SimpleDateFormat("yyyy-MM-dd").parse(c.getString(1))
                    // Column 2 holds an interval whose part before "-" is an HH:mm start time. It
                    // is used only to order rows that fall on the same day.
                    show_remindtime += SimpleDateFormat("yyyy-MM-dd HH:mm").parse(c.getString(1) + " " + c.getString(2).split("-")[0])
                    c.moveToNext()
                }

                val sort_day = show_remindtime.indices.sortedByDescending { show_remindtime[it] }
                // init Calendar
                val mounth_day = Calendar.getInstance()
                // 最大日期的月份取数
                mounth_day.time = show_hour.max()!!
                val day = mounth_day.get(Calendar.DAY_OF_MONTH)
                var year_t = mounth_day.get(Calendar.MONTH)
                val defalut_year = mounth_day.get(Calendar.YEAR)
                var s_now = 0
                if (startday == day_small){
                    // Calendar months are 0-based, so year_t becomes the 1-based month and s_now
                    // the target month after subtracting monthset.
                    year_t ++
                    s_now = (year_t - monthset)
                    val month_day = Calendar.getInstance()
                    val month_m = Calendar.getInstance()
                    month_day.set(defalut_year,s_now - 1,day)
                    month_m.set(defalut_year,s_now - 1,day)
                    month_day.set(Calendar.DATE, 1)
                    // Setting DATE to 1 and rolling back one day wraps within the month, giving
                    // its last day, ndays. month_m does the same for the previous month to get
                    // ndays1.
                    month_day.roll(Calendar.DATE, -1)
                    val date = SimpleDateFormat("dd").format(month_day.time)
                    val ndays = Integer.parseInt(date)
                    val d1 = "这个月最后一天为$ndays" + ""
                    println(d1)

                    month_m.set(Calendar.DAY_OF_MONTH, 1)
                    month_m.add(Calendar.MONTH, -1)
                    month_m.roll(Calendar.DATE, -1)
                    val date1 = SimpleDateFormat("dd").format(month_m.time)
                    val ndays1 = Integer.parseInt(date1)
                    // Example with setday 25 and the newest record on day 10 of month 3: day 10 ≤
                    // 25 and March has 31 days, so the end is 3-25. February has more than 25
                    // days, so the start is 2-26, and the label says month 3.
                    if (day <= setday){
                        if (ndays <= setday){
                            day_t = SimpleDateFormat("yyyy-MM-dd").parse(defalut_year.toString() + "-" +s_now+ "-" + ndays)
                        }
                        else {
                            day_t = SimpleDateFormat("yyyy-MM-dd").parse(defalut_year.toString() + "-" +s_now+ "-" + setday)
                        }
                        if(ndays1 <= setday){
                            day_small = SimpleDateFormat("yyyy-MM-dd").parse(defalut_year.toString() + "-" +s_now+ "-1")
                        }
                        else{
                            day_small = SimpleDateFormat("yyyy-MM-dd").parse(defalut_year.toString() + "-" +(s_now-1)+ "-" + (setday + 1))
                        }
                    }
                    else{
                        if (s_now == 12){
                            day_small = SimpleDateFormat("yyyy-MM-dd").parse(defalut_year.toString() + "-" + 12 + "-" +  (setday+1))
                        }
                        else{
                            day_small = SimpleDateFormat("yyyy-MM-dd").parse(defalut_year.toString() + "-" + (s_now) + "-" +  (setday+1))
                        }
                        day_t = SimpleDateFormat("yyyy-MM-dd").parse(defalut_year.toString() + "-" +(++s_now)+ "-" + setday)
                    }

                    // Brings the label month back into 1..12 after the dates are built: 13 becomes
                    // 1, 0 becomes 12 and -1 becomes 11.
                    if (s_now > 12) s_now %= 12 else if (s_now <= 0) s_now = s_now % 12 + 12
                }
                else{
                    // s_now 0 marks an explicit range; the month label below is chosen only in
                    // default mode or when monthset is -1.
                    day_small = startday
                    day_t = endday
                    s_now = 0
                }
                            val s = "开始日期为：$day_small"
                            println(s)
                            val e = "结束日期为：$day_t"
                    println(e)

                var i = 0
                var num3 = 0
                    for (k in sort_day){
                        i++
                        var hour_confim = show_hour[k]
                        if(hour_confim >= day_small && hour_confim <= day_t ){

                            // Rewinds the cursor and moves it k rows, so it reads row k in query
                            // order, matching the index lists.
                            c?.moveToFirst()
                            c?.move(k)
                            num3++
                            dataShowlist.add(datashow(c.getString(1)!!,c.getString(3)!!,c.getString(2)!!
                                ,c.getString(4)!!,c.getString(5)!!,i, num3))

                            // Durations are stored as H:MM; "7:30" becomes 7*60+30 = 450 minutes.
                            timelist.add(c.getString(4)!!.split(":")[0].toInt() * 60 + c.getString(4)!!.split(":")[1].toInt())

                        }
                    }
                        var month_c = timelist.sum()

                    if (startday == Date(0) || monthset == -1)
                    {
                        timetotle =  "您" + (s_now).toString()  + "月共工作了" + (month_c / 60).toString()  + "小时" + (month_c % 60).toString() + "分！"
                    }
                    else{
                        // With a year offset, the year shown is the latest record's year minus
                        // setyear1.
                        if (setyear1 != 0){
                            timetotle =  "您" + (defalut_year - setyear1).toString()  + "年共工作了" + (month_c / 60).toString()  + "小时" + (month_c % 60).toString() + "分！"
                        }
                        else if (startday == Date(1)){
                            timetotle = "您共工作了" + (month_c / 60).toString()  + "小时" + (month_c % 60).toString() + "分！"
                        }
                        else{
                            timetotle =  "您在查询时间内共工作了" + "" + (month_c / 60).toString()  + "小时" + (month_c % 60).toString() + "分！"
                        }
                        }
                // Position 0 is the header, so entries are indexed with position - 1.
                datalist.setOnItemClickListener{_, _, position, _ ->
                    if (position > 0 && dataShowlist[position - 1].remark.isNotEmpty()){
                        Toast.makeText(this, "备注信息是：" + dataShowlist[position - 1].remark, Toast.LENGTH_SHORT).show()
                    }
                }
                datalist.setOnItemLongClickListener(UpDateLongClickListener(this, Ref.ObjectRef<MutableList<datashow>>().apply { element = dataShowlist }, myInflat))
                db.close()
                val listViewAdapter = PlanetListAdapter(this, dataShowlist)
                // Assign adapter to ListView
                datalist.adapter = listViewAdapter
            } else {
                datalist.visibility = View.GONE
            }
            c?.close()

           // With no rows the placeholder prompt is returned and the summary row is hidden. The
           // all-time parser in btnyear finds no "小时" in this text.
           if (timetotle.isEmpty()){
               tableRow.visibility = View.GONE
               timetotle = "请按➕开始记录数据吧！"
           }
           else{
               tableRow.visibility = View.VISIBLE
           }
            return timetotle
        }

/*
* indata：悬浮按钮点击功能的函数
* 作用：
*       当点击悬浮按钮时，跳出用户输入工作时间的对话框
* 参数：
*           view：这是为了将该函数和setOnClickListener相关联而设置的参数,没有实际作用
* 返回值：
*           无
* */
    fun indata(view: View){
        // 打开数据库
        val db = database.writableDatabase
        // 获取当前系统日期
        val s : List<String> = getNow().split(' ')
        // 加载填写页面布局
        val ad_Main  = layoutInflater.inflate(R.layout.add_main, null)
        // 输入开始日期文本设置為当前日期
        ad_Main.findViewById<EditText>(R.id.start_Date)
            .setText(s[0])
        // Date fields take the part of getNow() before the space and time fields the part after
        // it. The open database is handed to InDataOwner for the insert on confirm.
        ad_Main.findViewById<EditText>(R.id.start_Time)
            .setText(s[1])
        // 输入结束日期文本设置為当前日期
        ad_Main.findViewById<EditText>(R.id.end_Date)
            .setText(s[0])
        ad_Main.findViewById<EditText>(R.id.end_Time)
            .setText(s[1])
        AlertDialog.Builder(this)
            .setTitle("添加工作时间")
            .setPositiveButton("确定", InDataOwner(this, ad_Main, db))
            .setNegativeButton("取消", null)
            .setView(ad_Main)
            .create()
            .show()
        // 禁用键盘输入焦点
        ad_Main.findViewById<EditText>(R.id.start_Date)?.setInputType(InputType.TYPE_NULL)
        // 开始时间输入键盘禁用
        ad_Main.findViewById<EditText>(R.id.start_Time)?.setInputType(InputType.TYPE_NULL)
        // 结束日期输入键盘禁用
        ad_Main.findViewById<EditText>(R.id.end_Date)?.setInputType(InputType.TYPE_NULL)
        // 结束时间输入键盘禁用
        ad_Main.findViewById<EditText>(R.id.end_Time)?.setInputType(InputType.TYPE_NULL)

        // 工作类型文本输入框点击监听器
        ad_Main.findViewById<EditText>(R.id.work_Time)
            .setOnClickListener(InDataTimeOwner(this, ad_Main))
        // 开始日期点击事件监听器
        ad_Main.findViewById<EditText>(R.id.start_Date)
            .setOnClickListener(ShowDateDialogListener(this, ad_Main))
        // 开始时间点击事件监听器
        ad_Main.findViewById<EditText>(R.id.start_Time)
            .setOnClickListener(ShowStartTimeDialogListener(this, ad_Main))
        // 结束日期点击事件监听器
        ad_Main.findViewById<EditText>(R.id.end_Date)
            .setOnClickListener(ShowEndDateDialogListener(this, ad_Main))
        // 结束时间点击事件监听器
        ad_Main.findViewById<EditText>(R.id.end_Time)
            .setOnClickListener(ShowEndTimeDialogListener(this, ad_Main))
    }
    // 获取当前系统时间
    fun getNow(): String {
        val now: String
        // On API 24 and up, android.icu formats a zero-padded "yyyy-MM-dd HH:mm". The fallback
        // builds an unpadded string that also carries seconds and milliseconds.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            now = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
        } else {
            val t = Calendar.getInstance()
            // Example: at 9:07:02.008 on the 5th of March in year Y it yields "Y-3-5 9:7:2.8".
            // Callers split on the single space into a date part and a time part.
            now = t.get(Calendar.YEAR).toString() + "-" +
                    (t.get(Calendar.MONTH) + 1).toString() + "-" +
                    t.get(Calendar.DATE).toString() + " " +
                    t.get(Calendar.HOUR_OF_DAY).toString() + ":" +
                    t.get(Calendar.MINUTE).toString() + ":" +
                    t.get(Calendar.SECOND).toString() + "." +
                    t.get(Calendar.MILLISECOND).toString()
        }
        return now
    }

    /*
        * create option menu and add the function button
        * */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_settings -> {
                // The settings dialog shows the stored cycle day and the base time split into
                // hours and minutes; a stored 0 is shown as "0" and "00".
                val lay = layoutInflater.inflate(R.layout.setday,
                    null)
                val builder = android.app.AlertDialog.Builder(this)
                builder.setView(lay)
                val sharedPre = baseContext.getSharedPreferences("set", MODE_PRIVATE)
                val editor = sharedPre.edit()
                lay.findViewById<EditText>(R.id.setday).setText(sharedPre.getInt("setday", 0).toString())
                val sptime = sharedPre.getInt("time", 0)
                if (sptime == 0){
                    lay.findViewById<EditText>(R.id.basic_hour).setText("0")
                    lay.findViewById<EditText>(R.id.basic_minter).setText("00")
                }
                else{
                    lay.findViewById<EditText>(R.id.basic_hour).setText((sptime / 60).toString())
                    lay.findViewById<EditText>(R.id.basic_minter).setText((sptime % 60).toString())
                }

                lay.findViewById<EditText>(R.id.setday).setOnClickListener(SetDayClickListener(lay))
                builder.setPositiveButton("确定") { _, _ ->
                    if (1 <= (lay.findViewById<EditText>(R.id.setday).text.toString().toIntOrNull() ?: 0) && 31 >= lay.findViewById<EditText>(R.id.setday).text.toString().toInt() ){
                        if ((lay.findViewById<EditText>(R.id.basic_hour).text.toString().toIntOrNull() ?: -1) >= 0 && (lay.findViewById<EditText>(R.id.basic_minter).text.toString().toIntOrNull() ?: -1) >= 0 && 59 >= lay.findViewById<EditText>(R.id.basic_minter).text.toString().toInt()){
                            // Only a changed cycle day is saved and triggers a re-render of the
                            // month view.
                            if (lay.findViewById<EditText>(R.id.setday).text.toString().toInt() != setday){
                                setday = lay.findViewById<EditText>(R.id.setday).text.toString().toInt()
                                editor.putInt("setday", setday)
                                println(setday)
                                textMessage.text = updatelistview()
                            }
                            // Base time is stored in minutes: 7 hours 30 minutes becomes 450.
                            // commit() writes synchronously, covering both keys.
                            bastime = lay.findViewById<EditText>(R.id.basic_hour).text.toString().toInt() * 60 + lay.findViewById<EditText>(R.id.basic_minter).text.toString().toInt()
                            println(bastime)
                            editor.putInt("time", bastime)
                            editor.commit()
                            Toast.makeText(this,"",Toast.LENGTH_SHORT).show()
                        }
                        else{
                            Toast.makeText(this,"输入错误，请输入正确的基础时长！",Toast.LENGTH_SHORT).show()
                        }
                    }
                    else{
                        Toast.makeText(this,"输入错误，请输入正确的日期！",Toast.LENGTH_SHORT).show()
                    }
                }
                builder.setNegativeButton("取消", null)
                builder.create().show()
                true

            }
            R.id.about -> {
                AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("")
                    .setPositiveButton("确定", null)
                    .show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }
}
