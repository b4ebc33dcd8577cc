package com.velrivo.invoice

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens the app database, the same file as SqliteUtil.databaseFilename. It must not touch Setting
 * or SqliteUtil: it runs while SqliteUtil's companion is being initialised.
 */
class DBHelper(context: Context) : SQLiteOpenHelper(context, "layout100.bin", null, 1) {

    /**
     * Only the settings table is created here, because Setting loads it before
     * DatabaseUtil.ensureTablesInSqlite creates the other tables.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("\nCREATE TABLE `settings` (\n  `key` VARCHAR PRIMARY KEY NOT NULL ,\n  `value` TEXT,\n  `cloud` VARCHAR\n);\n")
    }

    // Schema changes are made by DatabaseUtil.checkForAppUpdate.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
