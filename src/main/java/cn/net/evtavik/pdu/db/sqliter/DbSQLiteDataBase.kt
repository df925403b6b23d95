/*
 * Wraps one SQLite file named after dbName in the app's database directory, and creates, drops or
 * empties its tables. The file is opened in the constructor. It is reopened lazily through
 * dbDatabase or checkDatabaseOpen when something has closed it. Failures while opening or changing
 * tables are logged rather than thrown.
 */
package cn.net.evtavik.pdu.db.sqliter

import android.database.sqlite.SQLiteDatabase

import cn.net.evtavik.pdu.Pdu
import cn.net.evtavik.pdu.db.Db
import cn.net.evtavik.pdu.db.DbConfig
import cn.net.evtavik.pdu.utils.L

import java.io.File

class DbSQLiteDataBase(var dbName: String) {

    companion object {

        const val TAG = "DbSQLiteDataBase"
    }

    internal lateinit var database: SQLiteDatabase

    private val dbDatabase: SQLiteDatabase
        get() {
            if (!database.isOpen) {
                openDatabase()
            }
            return database
        }

    init {
        L.d(TAG, "初始化${dbName}数据库")
        try {
            // Requires Pdu.init to have set the context, since the file path comes from Pdu.cxt.
            database = SQLiteDatabase.openOrCreateDatabase(getDatabaseFile(), null)
            L.d(TAG, "初始化${dbName}数据库成功")
        } catch (e: Exception) {
            L.e(TAG, "初始化${dbName}失败", e)
        }

    }

    private fun openDatabase() {

        L.d(TAG, "数据库${dbName}重新打开")
        database = SQLiteDatabase.openOrCreateDatabase(getDatabaseFile(), null)
    }

    fun checkDatabaseOpen() {
        if (!database.isOpen) {
            openDatabase()
        }
    }

    private fun getDatabaseName(): String = dbName

    private fun getDatabaseFile(): File = Pdu.cxt.getDatabasePath(getDatabaseName())

    internal fun create() {
        // Only the central database gets the version table, holding db, table, s_ver and d_ver per
        // key.
        if (getDatabaseName() == DbConfig.DATABASE_NAME) {
            dbDatabase.execSQL("create table if not exists ${DbConfig.TABLE_VERSION}(`key` TEXT PRIMARY KEY," +
                    "db TEXT,`table` TEXT,s_ver LONG,d_ver LONG)")
        }
    }

    private fun dropTable(table: String) {
        try {
            dbDatabase.execSQL("DROP TABLE IF EXISTS $table")
        } catch (e: Exception) {
            L.d(TAG, "dropTable:数据库删除失败$table")
        }

    }

    /**
     * A non-null createSql first drops the table. The DROP marker stops there and passes the
     * database name plus the table name to Db.set on the version table, so "quiz" and "items"
     * become "quizitems".
     */
    internal fun create(table: String, createSql: String?) {
        if (createSql != null) {
            dropTable(table)
        }
        try {
            if (createSql != DbConfig.DROP) {
                database.execSQL(createSql)
            } else {
                Db.set(DbConfig.DATABASE_NAME, DbConfig.TABLE_VERSION, getDatabaseName() + table)
            }
        } catch (e: Exception) {
            L.e(TAG, "create:建表失败$table", e)
        }

    }

    internal fun deleteTable(table: String) {
        try {
            // A null where clause removes every row but keeps the table itself.
            dbDatabase.delete(table, null, null)
        } catch (e: Exception) {
            L.e(TAG, "deleteTableData删除" + table + "失败", e)
        }

    }

}
