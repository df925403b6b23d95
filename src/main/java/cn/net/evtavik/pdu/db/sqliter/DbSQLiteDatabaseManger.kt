/*
 * Keeps one manager per database name in a static map, and each manager wraps one
 * DbSQLiteDataBase. Every accessor goes through getSQLiteDataBase, which calls checkDatabaseOpen
 * before it hands out the SQLiteDatabase. The transaction calls only forward, so callers must pair
 * begin and end themselves.
 */
package cn.net.evtavik.pdu.db.sqliter

import android.database.sqlite.SQLiteDatabase

import androidx.collection.ArrayMap

import cn.net.evtavik.pdu.db.DbConfig
import cn.net.evtavik.pdu.utils.Util

/**
 * 数据库管理，每个数据库名一个
 */
class DbSQLiteDatabaseManger private constructor(private val name: String) {

    companion object {
        private val managers = ArrayMap<String, DbSQLiteDatabaseManger>()

        /**
         * Synchronized, so two threads asking for the same name get the same manager.
         */
        @JvmStatic
        @Synchronized
        fun instance(name: String): DbSQLiteDatabaseManger =
            managers[name] ?: DbSQLiteDatabaseManger(name).also { managers[name] = it }
    }

    private val dataBase = DbSQLiteDataBase(name)

    fun create() = dataBase.create()

    fun getSQLiteDataBase(): SQLiteDatabase {
        dataBase.checkDatabaseOpen()
        return dataBase.database
    }

    fun beginTransaction() = getSQLiteDataBase().beginTransaction()

    fun setTransactionSuccessful() = getSQLiteDataBase().setTransactionSuccessful()

    fun endTransaction() = getSQLiteDataBase().endTransaction()

    /**
     * 建表或删表(createSql为DROP)，写入数据，并在table_version记下版本
     */
    fun update(table: String, rows: List<ArrayMap<String, Any?>>, createSql: String?, updateTime: Long) {
        if (createSql != null) {
            dataBase.create(table, createSql)
            // A drop ends here, with no rows written and no version record.
            if (createSql == DbConfig.DROP) return
        }
        rows.forEach { insert(table, it) }
        // The version record goes to the DATABASE_NAME database under the key db name plus table;
        // d_ver always takes updateTime, while s_ver takes it only when createSql was given and
        // otherwise keeps the stored value, or 0 for a new key.
        instance(DbConfig.DATABASE_NAME).getSQLiteDataBase().execSQL(
            "insert or replace into ${DbConfig.TABLE_VERSION}(`key`,db,`table`,s_ver,d_ver) values(?,?,?," +
                    "coalesce(?,(select s_ver from ${DbConfig.TABLE_VERSION} where `key`=?),0),?)",
            arrayOf<Any?>(name + table, name, table, if (createSql == null) null else updateTime, name + table, updateTime)
        )
    }

    fun delete(table: String, key: String) {
        getSQLiteDataBase().delete(table, "key=?", arrayOf(key))
    }

    fun set(table: String, key: String, data: ArrayMap<String, Any>) {
        insert(table, ArrayMap<String, Any?>(data.size + 1).apply {
            putAll(data as Map<String, Any>)
            // delete matches rows on this key column.
            put("key", key)
        })
    }

    private fun insert(table: String, row: ArrayMap<String, Any?>) {
        getSQLiteDataBase().execSQL(Util.createInsertSql(table, listOf(row)), row.values.toTypedArray())
    }
}
