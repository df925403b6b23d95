/*
 * Fluent builder that collects query parts and assembles them into a SELECT string. Each setter
 * returns the same instance, and query() reads whatever was set last.
 */
package cn.net.evtavik.pdu.db.sqliter

import cn.net.evtavik.pdu.Pdu
import cn.net.evtavik.pdu.utils.L

class QueryBuilder {
    var table: String? = null
    var columns: Array<out String> = arrayOf<String>()
    var where: String? = null
    var key: String? = null
    var order: String? = null
    var limit: String? = null

    fun limit(limit: String): QueryBuilder {
        this.limit = limit
        return this
    }

    fun table(table: String): QueryBuilder {
        this.table = table
        return this
    }

    fun columns(vararg columns: String): QueryBuilder {
        this.columns = columns
        return this
    }

    fun where(where: String?): QueryBuilder {
        this.where = where
        return this
    }

    fun key(key: String): QueryBuilder {
        // key overwrites any earlier where, and a later where call replaces this condition.
        this.key = key
        // 双引号转义，避免 key 破坏语句
        this.where = " key=\"${key.replace("\"", "\"\"")}\""
        return this
    }

    fun order(order: String?): QueryBuilder {
        this.order = order
        return this
    }

    /**
     * 拼接查询 sql 语句
     * @return sql 语句
     */
    fun query(): String {
        // Example: table("t").columns("a","b").key("k").limit("1") yields SELECT a,b FROM t WHERE
        // key="k" LIMIT 1.
        val query = StringBuilder()
        query.append("SELECT ")
        if (columns.isNotEmpty()) {
            columns.forEachIndexed { index, s ->
                if (index > 0) {
                    //从1开始前面拼接逗号
                    query.append(",")
                }
                query.append(s)
            }
        } else {
            // With no columns given, every column is selected.
            query.append("*")
        }
        query.append(" FROM ").append(table)
        if (!where.isNullOrEmpty()) {
            query.append(" WHERE ").append(where)
        }
        // Only null skips ORDER BY; an empty order still adds it, unlike where and limit, which
        // also skip empty text.
        if (order != null) {
            query.append(" ORDER BY ").append(order)
        }
        if (!limit.isNullOrEmpty()) {
            query.append(" LIMIT ").append(limit)
        }
        if (Pdu.Debug) {
            L.d("生成的sql语句", query.toString())
        }
        return query.toString()
    }
}
