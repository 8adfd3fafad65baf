/*
 * Covers the work tab's periods: the pay month set by the cut-off day, stepping back and forward
 * by month and by year, the all-time total with its base time, and queries by date range. It also
 * checks the settings dialog's input checks and saved values and the about dialog. Records are
 * seeded straight into the table and each check reads the message, labels and list rows.
 */
package com.example.myapplication

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PeriodTest : AppDriver() {
    private val labels get() = listOf(label(R.id.before_month), label(R.id.btn), label(R.id.btn_year))
    private val startLabels = listOf("上月工作情况", "  查 询  ", "全年工作情况")

    private fun seedTwoMonths() = seedWork(listOf("2026-10-23", "08:00-10:00", "2:0", "Oct"),
        listOf("2026-11-10", "08:00-09:30", "1:30", "Nov"))

    @Test
    fun previousMonthShowsTheOlderPayMonthAndForwardReturns() {
        seedTwoMonths()
        assertEquals("您11月共工作了1小时30分！", message())
        click(R.id.before_month)
        assertEquals("您10月共工作了2小时0分！", message())
        // Stored "2:0" shows padded as "2:00"; the last cell counts rows from 1.
        assertEquals(listOf("2026-10-23 | Oct | 08:00-10:00 | 2:00 | 1"), rows())
        // In a past month btn goes blank and btn_year offers the next month.
        assertEquals(listOf("上月工作情况", "", "下月工作情况"), labels)
        click(R.id.btn_year)
        assertEquals("您11月共工作了1小时30分！", message())
        assertEquals(listOf("2026-11-10 | Nov | 08:00-09:30 | 1:30 | 1"), rows())
        assertEquals(startLabels, labels)
    }

    @Test
    fun recordsAfterTheDecemberCutOffFormTheJanuaryPayMonth() {
        seedWork(listOf("2026-12-20", "08:00-09:00", "1:0", "Dec"), listOf("2026-12-28", "08:00-10:00", "2:0", "Late"))
        // With the default cut-off day 25, 12-28 lies past it and opens the January pay month,
        // while 12-20 stays in December and is not shown.
        assertEquals("您1月共工作了2小时0分！", message())
        assertEquals(listOf("2026-12-28 | Late | 08:00-10:00 | 2:00 | 1"), rows())
    }

    @Test
    fun queryShowsTheRowsOfTheRangeAndBackReturnsToTheMonth() {
        seedWork(listOf("2026-11-03", "08:00-09:00", "1:0", "In"), listOf("2026-11-10", "08:00-09:30", "1:30", "Out"))
        click(R.id.btn)
        val form = dialog()
        pickDate(form, R.id.date_1, "2026-11-01")
        pickDate(form, R.id.date_2, "2026-11-05")
        // The field shows the pick padded, though the picker gave 5.
        assertEquals("2026-11-05", field(form, R.id.date_2).text.toString())
        press(d = form)
        assertEquals("您在查询时间内共工作了1小时0分！", message())
        assertEquals(listOf("2026-11-03 | In | 08:00-09:00 | 1:00 | 1"), rows())
        // Month stepping is hidden while a query is shown.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.before_month).visibility)

        click(R.id.btn)
        // A second tap on btn leaves the query: 1:00 plus 1:30 gives 2小时30分.
        assertEquals("您11月共工作了2小时30分！", message())
        assertEquals(startLabels, labels)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_year).visibility)
        click(R.id.btn)
        assertEquals(false, dialog() === form)
        assertEquals(true, dialog().findViewById<View>(R.id.date_1) != null)
    }

    @Test
    fun queryOfTodayWithoutPickingShowsTodaysRecords() {
        val today = activity.getNow().split(" ")[0]
        seedWork(listOf(today, "08:00-09:00", "1:0", "Today"))
        click(R.id.btn)
        // Neither date is picked, so the expected range is today alone.
        press()
        assertEquals(listOf("$today | Today | 08:00-09:00 | 1:00 | 1"), rows())
    }

    /**
     * Only the given fields are changed; the rest keep what the dialog showed.
     */
    private fun settings(day: String? = null, hour: String? = null, minute: String? = null) {
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        idle()
        val form = dialog()
        day?.let { field(form, R.id.setday).setText(it) }
        hour?.let { field(form, R.id.basic_hour).setText(it) }
        minute?.let { field(form, R.id.basic_minter).setText(it) }
        press(d = form)
    }

    private fun saved(key: String) = activity.getSharedPreferences("set", Context.MODE_PRIVATE).getInt(key, 0)

    @Test
    fun settingsRejectABadDayOrMinutesAndSaveANewDay() {
        seedTwoMonths()
        // Each of these four inputs is refused with a toast and saves nothing.
        settings(day = "0")
        assertEquals("输入错误，请输入正确的日期！", toast())
        settings(minute = "60")
        assertEquals("输入错误，请输入正确的基础时长！", toast())
        settings(day = "")
        assertEquals("输入错误，请输入正确的日期！", toast())
        settings(hour = "")
        assertEquals("输入错误，请输入正确的基础时长！", toast())
        // Nothing was saved: setday still holds 25 and time 0.
        assertEquals(listOf(25, 0), listOf(saved("setday"), saved("time")))

        shadowOf(activity).clickMenuItem(R.id.action_settings)
        idle()
        val form = dialog()
        assertEquals("25", field(form, R.id.setday).text.toString())
        // Tapping setday opens its picker; it has no id, so it is found by walking the dialog's
        // views.
        click(field(form, R.id.setday))
        numberPicker(dialog().window!!.decorView)!!.value = 20
        press()
        assertEquals("20", field(form, R.id.setday).text.toString())
        press(d = form)
        assertEquals(20, saved("setday"))
        // After saving 20 both records show, newest first and numbered 1 and 2.
        assertEquals(listOf("2026-11-10 | Nov | 08:00-09:30 | 1:30 | 1", "2026-10-23 | Oct | 08:00-10:00 | 2:00 | 2"), rows())
    }

    private fun numberPicker(v: View): NumberPicker? = v as? NumberPicker
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { numberPicker(g.getChildAt(it)) } }

    @Test
    fun workYearStepsBackAndForward() {
        // Taken from the device clock, so the seeded dates move with the current year.
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        // The December 26 record of last year is past cut-off 25 and belongs to this work year.
        seedWork(listOf("${year - 1}-06-15", "08:00-10:00", "2:0", "Last"), listOf("$year-06-15", "08:00-09:00", "1:0", "This"),
            listOf("${year - 1}-12-26", "08:00-09:00", "1:0", "First"))
        click(R.id.btn_year)
        // In the year view btn goes blank and btn_year offers the all-time total.
        assertEquals(listOf("上年工作情况", "", "全部工作情况"), labels)
        click(R.id.before_month)
        assertEquals("您${year - 1}年共工作了2小时0分！", message())
        assertEquals(listOf("${year - 1}-06-15 | Last | 08:00-10:00 | 2:00 | 1"), rows())
        assertEquals("下年工作情况", label(R.id.btn_year))
        click(R.id.btn_year)
        // This work year, newest first: June of this year and December 26 of last year.
        assertEquals(listOf("$year-06-15 | This | 08:00-09:00 | 1:00 | 1", "${year - 1}-12-26 | First | 08:00-09:00 | 1:00 | 2"), rows())
        assertEquals("全部工作情况", label(R.id.btn_year))
    }

    @Test
    fun yearViewFollowsTheCutOffDay() {
        val now = java.util.Calendar.getInstance()
        // In January 全年工作情况 shows the work year that ended in December.
        val year = now.get(java.util.Calendar.YEAR) - if (now.get(java.util.Calendar.MONTH) == 0) 1 else 0
        // With cut-off 20, December 21 of the year before falls in the shown work year and
        // December 22 of that year in the next.
        settings(day = "20")
        seedWork(listOf("${year - 1}-12-21", "08:00-09:00", "1:0", "First"), listOf("$year-12-22", "08:00-09:00", "1:0", "Next"))
        click(R.id.btn_year)
        assertEquals(listOf("${year - 1}-12-21 | First | 08:00-09:00 | 1:00 | 1"), rows())
    }

    @Test
    fun aboutOpensAndCloses() {
        shadowOf(activity).clickMenuItem(R.id.about)
        idle()
        val about = dialog()
        assertEquals(true, about.isShowing)
        press(d = about)
        assertEquals(false, about.isShowing)
    }

    @Test
    fun allTimeTotalAddsTheBaseTime() {
        seedTwoMonths()
        settings(hour = "1", minute = "45")
        assertEquals(105, saved("time"))
        click(R.id.btn_year)
        assertEquals("全部工作情况", label(R.id.btn_year))
        click(R.id.btn_year)
        // 2:00 plus 1:30 plus the base 1:45 gives 5小时15分.
        assertEquals("您全部工作时间为5小时15分！", message())
    }
}
