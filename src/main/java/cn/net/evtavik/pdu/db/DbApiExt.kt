/*
 * Writes rows into named SQLite databases in one all-or-nothing batch, and reads version records
 * from the central table_version table. update wraps a single table's rows into a DbData and hands
 * it to saveSQLite, which opens a transaction on every database involved before writing anything.
 * getTableVersion turns a comma-separated list of db.table patterns into a WHERE condition and
 * returns the matching rows as JSON. Both writers hold the DbApiExt lock, so two batches never
 * interleave.
 */
package cn.net.evtavik.pdu.db

import androidx.collection.ArrayMap

import cn.net.evtavik.pdu.Pdu
import cn.net.evtavik.pdu.http.result.DbData
import cn.net.evtavik.pdu.utils.L
import cn.net.evtavik.pdu.utils.Util

import kotlin.jvm.JvmStatic

object DbApiExt {
    private const val TAG = "DbExt"

    @JvmStatic
    @Synchronized
    fun update(
        db: String,
        table: String,
        list: List<ArrayMap<String, Any>>,
        sql: String? = null,
        updateTime: Long = 0
    ) {
        saveSQLite(listOf(DbData().apply {
            dbName = db
            tableName = table
            @Suppress("UNCHECKED_CAST")
            dataList = list as List<ArrayMap<String, Any?>>
            createSql = sql
            this.updateTime = updateTime
        }))
    }

    fun getTableVersion(tables: String): String {
        return getTableVersion(tables.split(","))
    }

    /**
     * Example: "quiz.*,*.*" strips the stars to "quiz." and "."; the first adds a db match on
     * quiz, the second adds " or  1=1", which selects every row. A name like "quiz.items" adds a
     * table match after the db match. Spaces around names are kept as part of them.
     */
    private fun getTableVersion(tables: List<String>): String {
        var sqlBuilder = StringBuilder()
        tables.forEachIndexed { index, name ->
            val noStar = name.replace("*", "")
            if (index > 0) {
                sqlBuilder.append(" or ")
            }
            if (noStar == ".") {
                sqlBuilder.append(" 1=1")
            } else {
                val split = noStar.split(".")
                // 双引号转义，避免拼接进 sql 的名字破坏语句
                if (split.isNotEmpty() && split[0].isNotEmpty()) {
                    sqlBuilder.append("`db`=\"${split[0].replace("\"", "\"\"")}\"")
                }
                if (split.size >= 2 && split[1].isNotEmpty()) {
                    sqlBuilder.append("and `table`=\"${split[1].replace("\"", "\"\"")}\"")
                }
            }
        }
        L.d(TAG, sqlBuilder.toString())
        val mapList = Db.getArrayMap(DbConfig.DATABASE_NAME, DbConfig.TABLE_VERSION, sqlBuilder.toString())
        // A null query result serializes as the JSON text null.
        return Pdu.gson.toJson(mapList?.let {
            Util.transformArrayMapToList(mapList = it)
        })
    }

    @JvmStatic
    @Synchronized
    fun saveSQLite(dbDataList: List<DbData>) = synchronized(DbApiExt) {
        // The central database is always added, so its transaction begins and ends together with
        // the others.
        val dbNames =
            dbDataList.map { it.dbName }.distinct().toMutableList().also { it.add(DbConfig.DATABASE_NAME) }
        try {
            //打开数据库事物
            dbNames.forEach { Db.getDatabaseManager(it).beginTransaction() }
            dbDataList.forEach {
                Db.getDatabaseManager(it.dbName)
                    .update(it.tableName, it.dataList, it.createSql, it.updateTime)
            }
            //设置事务成功
            dbNames.forEach {
                Db.getDatabaseManager(it).setTransactionSuccessful()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 事务已回滚，异常交给调用方
            throw e
        } finally {
            dbNames.forEach {
                Db.getDatabaseManager(it).endTransaction()
            }
        }
    }
}
