// Stand-in for anko's SQLite helpers (org.jetbrains.anko.db), which no registry here serves: only
// the members this app calls, run on the real SQLiteDatabase.
package org.jetbrains.anko.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/** A column's type and constraints as they stand in CREATE TABLE. */
class SqlType(val definition: String) {
    operator fun plus(modifier: SqlType) = SqlType("$definition ${modifier.definition}")
}

val INTEGER = SqlType("INTEGER")
val TEXT = SqlType("TEXT")
val PRIMARY_KEY = SqlType("PRIMARY KEY")
val UNIQUE = SqlType("UNIQUE")

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val names = columns.joinToString(", ") { "`${it.first}` ${it.second.definition}" }
    execSQL("CREATE TABLE ${if (ifNotExists) "IF NOT EXISTS " else ""}`$tableName`($names)")
}

fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long {
    val row = ContentValues()
    // Every non-null value is put as its toString text, whereas anko puts Ints, Longs, Strings and
    // other supported types as themselves and rejects the rest.
    values.forEach { row.put(it.first, it.second?.toString()) }
    return insert(tableName, null, row)
}
