/*
 * Opens mydatabase.db at version 1 with create and upgrade hooks that do nothing, so the helper
 * itself never shapes the schema.
 */
package com.example.myapplication

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's database file. Its tables are created by MainActivity.onCreate; a database that a caller
 * closed is opened again by the next writableDatabase.
 */
class DatabaseHelper(ctx: Context) : SQLiteOpenHelper(ctx, "mydatabase.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // MainActivity.onCreate creates the tables data and date if they don't exist.
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only version 1 exists.
    }
}

/**
 * Every read builds a new helper, so callers get separate helpers over one file.
 */
val Context.database: DatabaseHelper
    get() = DatabaseHelper(applicationContext)
