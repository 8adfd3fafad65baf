/*
 * Robolectric tests of the work-record screens, driven through AppDriver's helpers. A form dialog
 * is filled by picking dates and times, then confirmed on the form and again on the summary
 * dialog. The tests then compare the dialog text, the toast, the rows of the "data" table and the
 * listed rows. A record holds either a start-to-end span or a bare duration picked in work_Time,
 * and both shapes are checked when adding and when updating. The long-press tests seed rows first
 * and then pick a menu action by its index.
 */
package com.example.myapplication

import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkRecordTest : AppDriver() {
    @Test
    fun addsRecordsByStartAndEndAndByWorkTimeAndListsThemWithTheMonthTotal() {
        var form = openForm()
        pickDate(form, R.id.start_Date, "2026-11-10")
        pickTime(form, R.id.start_Time, "08:00")
        pickTime(form, R.id.end_Time, "17:05")
        field(form, R.id.subject_t).setText("Alpha")
        field(form, R.id.Remarks_t).setText("note A")
        press(d = form)
        assertEquals("已按Alpha从2026-11-10 08:00工作到2026-11-10 17:05，共工作了9小时5分！", dialogMessage())
        press()
        assertEquals("添加成功！", toast())

        form = openForm()
        pickDate(form, R.id.start_Date, "2026-11-12")
        pickTime(form, R.id.work_Time, "02:30")
        field(form, R.id.subject_t).setText("Beta")
        press(d = form)
        assertEquals("已按Beta在2026-11-12工作了02小时30分！", dialogMessage())
        press()

        // Durations are stored unpadded, as 9:5, while the list below pads the minutes to 9:05;
        // the duration-only record keeps an empty end after the dash.
        assertEquals(listOf("2026-11-10 | 08:00-17:05 | Alpha | 9:5 | note A", "2026-11-12 | 02:30- | Beta | 2:30 | "), table("data"))
        // Listed rows come newest date first and end with their position, 1 and 2.
        assertEquals(listOf("2026-11-12 | Beta | 02:30- | 2:30 | 1", "2026-11-10 | Alpha | 08:00-17:05 | 9:05 | 2"), rows())
        // The total is 9:05 plus 2:30, which gives 11 hours 35 minutes for November.
        assertEquals("您11月共工作了11小时35分！", message())

        // Position 2 is the row numbered 2, the 2026-11-10 record, whose remark is note A.
        activity.findViewById<ListView>(R.id.datalist).performItemClick(null, 2, 2)
        assertEquals("备注信息是：note A", toast())
    }

    private fun seedTwo() = seedWork(listOf("2026-11-10", "08:00-17:05", "9:5", "Alpha"),
        listOf("2026-11-12", "09:00-10:00", "1:0", "Beta"))

    @Test
    fun longPressDeletesThePressedRow() {
        seedTwo()
        // Position 2 is again the Alpha record of 2026-11-10, and choice 1 leads to the delete
        // confirmation.
        longPress(2)
        choose(1)
        assertEquals("确定要删除2026-11-10的08:00-17:05的工作时间？", dialogMessage())
        press()
        assertEquals(listOf("2026-11-12 | 09:00-10:00 | Beta | 1:0 | "), table("data"))
        assertEquals(listOf("2026-11-12 | Beta | 09:00-10:00 | 1:00 | 1"), rows())
    }

    @Test
    fun longPressUpdatesThePressedRowFromItsFilledForm() {
        seedTwo()
        longPress(2)
        choose(0)
        val form = dialog()
        // Choice 0 opens the form filled from the record, and work_Time stays empty because the
        // record has start and end times.
        assertEquals(listOf("2026-11-10", "08:00", "2026-11-10", "17:05", "", "Alpha"),
            listOf(R.id.start_Date, R.id.start_Time, R.id.end_Date, R.id.end_Time, R.id.work_Time, R.id.subject_t)
                .map { field(form, it).text.toString() })
        pickDate(form, R.id.start_Date, "2026-11-11")
        pickDate(form, R.id.end_Date, "2026-11-11")
        pickTime(form, R.id.end_Time, "18:00")
        field(form, R.id.subject_t).setText("Gamma")
        press(d = form)
        assertEquals("更改为按Gamma从2026-11-11 08:00工作到2026-11-11 18:00，共工作了10小时0分！", dialogMessage())
        press()
        assertEquals("更改成功！", toast())
        assertEquals(listOf("2026-11-11 | 08:00-18:00 | Gamma | 10:0 | ", "2026-11-12 | 09:00-10:00 | Beta | 1:0 | "), table("data"))
        assertEquals(listOf("2026-11-12 | Beta | 09:00-10:00 | 1:00 | 1", "2026-11-11 | Gamma | 08:00-18:00 | 10:00 | 2"), rows())
    }

    @Test
    fun updatingARecordStoredAsADurationUsesTheWorkTimePicker() {
        seedWork(listOf("2026-11-12", "02:30-", "2:30", "Dur"))
        longPress(1)
        choose(0)
        val form = dialog()
        // The duration shows as stored, unpadded, until a new pick writes it padded as 03:15.
        assertEquals("2:30", field(form, R.id.work_Time).text.toString())
        pickTime(form, R.id.work_Time, "03:15")
        assertEquals("03:15", field(form, R.id.work_Time).text.toString())
        press(d = form)
        assertEquals("更改为按Dur在2026-11-12 工作了03小时15分！", dialogMessage())
        press()
        assertEquals(listOf("2026-11-12 | 03:15- | Dur | 3:15 | "), table("data"))
        assertEquals(listOf("2026-11-12 | Dur | 03:15- | 3:15 | 1"), rows())
    }
}
