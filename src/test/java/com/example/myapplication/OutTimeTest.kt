/*
 * Drives the out tab end to end: switching tabs through the bottom navigation, stepping a year
 * back, querying a date range, adding a record through the form and confirmation, and editing or
 * deleting one after a long press. Each check reads the message, the list rows, the button labels
 * and visibility, and the date table, whose hours column comes from work records inside the out
 * range.
 */
package com.example.myapplication

import android.support.design.widget.BottomNavigationView
import android.view.View
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OutTimeTest : AppDriver() {
    private fun tab(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        idle()
    }

    private fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    private fun seedBoth() {
        // The newer out record spans 2026-11-09 to 11-11 and so encloses the November work day;
        // the older one lies a year earlier.
        seedWork(listOf("2026-10-23", "08:00-10:00", "2:0", "Oct"), listOf("2026-11-10", "08:00-09:30", "1:30", "Nov"))
        seedOut(listOf("2025-06-01", "2025-06-02", "2", "0:00", "Old"), listOf("2026-11-09", "2026-11-11", "3", "1:30", "Trip"))
    }

    @Test
    fun tabsSwitchListsAndButtonsAndTheirButtonsStillWork() {
        seedBoth()
        tab(R.id.navigation_dashboard)
        // Only the current year's 3 days count; the older 2 days are left out.
        assertEquals("您今年共在外工作了3", message())
        // Cells read start, end, subject, days and hours, in the adapter's order.
        assertEquals(listOf("2026-11-09 | 2026-11-11 | Trip | 3 | 1:30"), rows(R.id.datelist))
        assertEquals(listOf(false, true, false), listOf(shown(R.id.datalist), shown(R.id.datelist), shown(R.id.btn_year)))
        assertEquals("上年在外情况", label(R.id.before_month))
        click(R.id.btn)
        val range = dialog()
        pickDate(range, R.id.date_1, "2025-01-01")
        pickDate(range, R.id.date_2, "2025-12-31")
        // The range dialog's own 确定; the two picks above closed only their pickers.
        press(d = range)
        assertEquals("您在查询时间内共在外工作了2", message())
        assertEquals(listOf("2025-06-01 | 2025-06-02 | Old | 2 | 0:00"), rows(R.id.datelist))

        tab(R.id.navigation_home)
        assertEquals("您11月共工作了1小时30分！", message())
        assertEquals(listOf(true, false, true), listOf(shown(R.id.datalist), shown(R.id.datelist), shown(R.id.btn_year)))
        assertEquals(listOf("上月工作情况", "  查 询  ", "全年工作情况"),
            listOf(label(R.id.before_month), label(R.id.btn), label(R.id.btn_year)))
        click(R.id.before_month)
        assertEquals("您10月共工作了2小时0分！", message())
        // From the previous month btn_year leads back to the current month.
        click(R.id.btn_year)
        assertEquals("您11月共工作了1小时30分！", message())
        // On this tab the FAB opens the work form, which has a work_Time field.
        assertEquals(true, openForm().findViewById<View>(R.id.work_Time) != null)
    }

    @Test
    fun addsAnOutRecordWithItsDaysAndTheWorkHoursInItsRange() {
        // Later, on 2026-11-20, lies outside the out range, so only 1:30 is counted.
        seedWork(listOf("2026-11-10", "08:00-09:30", "1:30", "Nov"), listOf("2026-11-20", "08:00-09:00", "1:0", "Later"))
        tab(R.id.navigation_dashboard)
        val form = openForm()
        pickDate(form, R.id.start_Date, "2026-11-09")
        pickDate(form, R.id.end_Date, "2026-11-11")
        field(form, R.id.subject_t).setText("Trip")
        field(form, R.id.Remarks_t).setText("by train")
        press(d = form)
        // 9 to 11 with both ends counted gives 3 days.
        assertEquals("已在外工作从2026-11-09 到2026-11-11 ，共工作了3天！", dialogMessage())
        press()
        // Table columns after the id: start, end, subject, days, hours, remark.
        assertEquals(listOf("2026-11-09 | 2026-11-11 | Trip | 3 | 1:30 | by train"), table("date"))
        assertEquals(listOf("2026-11-09 | 2026-11-11 | Trip | 3 | 1:30"), rows(R.id.datelist))
        assertEquals("您今年共在外工作了3", message())
        activity.findViewById<ListView>(R.id.datelist).performItemClick(null, 1, 1)
        assertEquals("备注信息是：by train", toast())
    }

    @Test
    fun previousYearShowsTheOlderRecordAndNextYearReturns() {
        seedBoth()
        tab(R.id.navigation_dashboard)
        click(R.id.before_month)
        assertEquals("2025年共在外工作了2", message())
        assertEquals(listOf("2025-06-01 | 2025-06-02 | Old | 2 | 0:00"), rows(R.id.datelist))
        assertEquals("下年在外情况", label(R.id.btn_year))
        click(R.id.btn_year)
        assertEquals("您今年共在外工作了3", message())
        assertEquals(false, shown(R.id.btn_year))
    }

    @Test
    fun longPressDeletesAnOutRecord() {
        seedBoth()
        tab(R.id.navigation_dashboard)
        click(R.id.before_month)
        // After the step back, position 1 is the 2025 record.
        longPress(1, R.id.datelist)
        choose(1)
        assertEquals("确定要删除2025-06-01到2025-06-02的外出记录？", dialogMessage())
        press()
        assertEquals(listOf("2026-11-09 | 2026-11-11 | Trip | 3 | 1:30 | "), table("date"))
        assertEquals(listOf("2026-11-09 | 2026-11-11 | Trip | 3 | 1:30"), rows(R.id.datelist))
    }

    @Test
    fun longPressEditsAnOutRecord() {
        seedBoth()
        tab(R.id.navigation_dashboard)
        longPress(1, R.id.datelist)
        // 更新 opens the form prefilled from the record.
        choose(0)
        val form = dialog()
        assertEquals("2026-11-09", field(form, R.id.start_Date).text.toString())
        pickDate(form, R.id.end_Date, "2026-11-12")
        field(form, R.id.subject_t).setText("Fair")
        press(d = form)
        // The day count is recomputed for 9 to 12: 4.
        assertEquals("更改为已在外工作从2026-11-09 到2026-11-12 ，共工作了4天！", dialogMessage())
        press()
        assertEquals("更改成功！", toast())
        // Hours stay 1:30, the only work record in the new range; rows come ordered by start date.
        assertEquals(listOf("2025-06-01 | 2025-06-02 | Old | 2 | 0:00 | ", "2026-11-09 | 2026-11-12 | Fair | 4 | 1:30 | "), table("date"))
        assertEquals(listOf("2026-11-09 | 2026-11-12 | Fair | 4 | 1:30"), rows(R.id.datelist))
    }
}
