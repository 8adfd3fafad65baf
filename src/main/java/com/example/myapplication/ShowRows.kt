package com.example.myapplication

/**
 * A row of table data as the work list shows it; i counts every record in time order, a only the
 * records shown.
 */
data class datashow(val date1: String, val subjects: String, val timeinterval: String, val time: String,
                    val remark: String, val i: Int, val a: Int)

/**
 * A row of table date as the out list shows it; day is the day count and time the work hours recorded
 * in that range.
 */
data class dateshow(val subjects: String, val startday: String, val endday: String, val day: String,
                    val time: String, val remark: String, val i: Int, val a: Int)
