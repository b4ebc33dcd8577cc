/*
 * Wraps one app-wide writable SQLite database with helpers that run statements and queries and
 * read single values from the first row. The helpers log and swallow any exception. The database
 * opens on the first use of the companion, so UiUtil.ctx must be ready by then, and callers must
 * close any cursor they get back.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.util.Log

class SqliteUtil {

    companion object {

        // 本地缓存数据库
        val sharedSqliteDatabase: SQLiteDatabase = DBHelper(UiUtil.ctx).writableDatabase

        val newId: String get() {  return TextUtil.randomString(18) }

        val databaseFilename: String
            get() { // 数据库文件的位置
        return UiUtil.ctx.getDatabasePath("layout100.bin").absolutePath
            }

        fun execSQL(sql: String) {
            try {
                sharedSqliteDatabase.execSQL(sql)
            } catch (e: Exception) {
                Log.i(" ---------------- ", e.toString())
            }
        }

        /**
         * If the first argument is null, the statement runs with no bound arguments.
         */
        fun execSQL(sql: String, vararg selectionArgs: String?) {
            var selectionArgs1: Array<out String?>? = selectionArgs
            if (selectionArgs.first() == null) {
                selectionArgs1 = null
            }
            try {
                sharedSqliteDatabase.execSQL(sql, selectionArgs1 ?: emptyArray())
            } catch (e: Exception) {
                Log.i(" ---------------- ", e.toString())
            }
        }

        fun execQuery(sql: String): Cursor? {
            try {
                return sharedSqliteDatabase.rawQuery(sql, null)
            } catch (e: Exception) {
                Log.i(" ---------------- ", e.toString())
            }
            return null
        }

        /**
         * Returns null when the query throws, and a null first argument runs the query with no
         * bound arguments.
         */
        fun execQuery(sql: String, vararg selectionArgs: String?): Cursor? {
            var selectionArgs1: Array<out String?>? = selectionArgs
            if (selectionArgs.first() == null) {
                selectionArgs1 = null
            }
            try {
                return sharedSqliteDatabase.rawQuery(sql, selectionArgs1)
            } catch (e: Exception) {
                Log.i(" ---------------- ", e.toString())
            }
            return null
        }

        /**
         * Returns the first column of the first row, or 0 for a failed query or no rows, so a
         * stored 0 and a missing row look the same.
         */
        fun intForQuery(sql: String): Int {
            val cursor = execQuery(sql)
            if (cursor == null) {
                return 0
            }
            if (cursor.moveToFirst() == true) {
                if (cursor.isAfterLast == false) {
                    val resultInt = cursor.getInt(0)
                    cursor.close()
                    return resultInt
                }
            }
            cursor.close()
            return 0
        }

        /**
         * Falls back to stringEmpty when the query fails, returns no rows or the column is null.
         */
        fun stringForQuery(sql: String): String {
            val cursor = execQuery(sql)
            if (cursor == null) {
                return stringEmpty
            }
            if (cursor.moveToFirst() == true) {
                if (cursor.isAfterLast == false) {
                    val resultString = cursor.getString(0) ?: stringEmpty
                    cursor.close()
                    return resultString
                }
            }
            cursor.close()
            return stringEmpty
        }

        fun resetDatabase() {
            // Runs each initial setting statement in the map's iteration order.
            for (sql in Setting.initialSettingKeySqlDictionary.values) {
                execSQL(sql)
            }
        }

        /**
         * Quotes text for inline SQL: O'Brien becomes 'O''Brien', with the surrounding quotes
         * added.
         */
        fun sqlEscapeText(text: String): String {
            return DatabaseUtils.sqlEscapeString(text)
        }
    }

}
