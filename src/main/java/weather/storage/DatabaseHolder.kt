/*
 * Holds one nullable SQLiteDatabase in a companion field shared by every instance.
 */
package weather.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class DatabaseHolder(val context: Context)
{
    companion object {
        var database: SQLiteDatabase? = null
    }
}
