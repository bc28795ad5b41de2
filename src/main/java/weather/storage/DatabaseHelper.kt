/*
 * Manages a SQLite database holding a person table, creating it on first open and applying
 * versioned schema steps on upgrade inside a single transaction.
 */
package weather.storage

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The factory and errorHandler arguments are not forwarded; null goes to the superclass for both,
 * so its defaults apply.
 */
class DatabaseHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int, errorHandler: DatabaseErrorHandler?) : SQLiteOpenHelper(context, name, null, version, null) {
    override fun onCreate(database: SQLiteDatabase?) {
        // 创建表
        database?.execSQL("create table person(id varchar(64) primary key,name varchar(64))")

    }

    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // 数据库升级
        Logger.instance.log("onUpgrade，newVersion is " + newVersion)
        if (database == null) {
            return
        }
        database.beginTransaction()
        try {
            // This visits each version after oldVersion up to newVersion. Step 2 adds the other
            // column, so upgrading from 1 to 3 runs it once and from 2 not again.
            for (i in oldVersion + 1..newVersion) {
                if (i == 2) {
                    Logger.instance.log("alter table person add other varchar(64)")
                    database.execSQL("alter table person add other varchar(64)")
                }
                if (i == newVersion) {
                    break
                }
            }
            // Reached only if every step succeeded; without it endTransaction rolls all the steps
            // back.
            database.setTransactionSuccessful()
        } catch (exception: Exception) {
            // A failure is logged and swallowed, not rethrown, and the steps run in this
            // transaction are rolled back.
            exception.printStackTrace()
            Logger.instance.log("Monicat:SQLiteDatabase upgrade failed.")
        } finally {
            database.endTransaction()
        }
    }

}
