/*
 * On an empty database the app shows its start prompt, hides the summary row and leaves the work
 * list without rows.
 */
package com.example.myapplication

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest : AppDriver() {
    @Test
    fun startsOnEmptyDatabaseWithTheEmptyTableSummary() {
        assertEquals("请按➕开始记录数据吧！", message())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tableRow).visibility)
        assertEquals(emptyList<String>(), rows())
    }
}
