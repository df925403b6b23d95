/*
 * Helpers for moving data between reflected objects, cursors and SQL. getClassDeclaredFieldsMap
 * gives the name-to-Field map that getFieldsTypeMap turns into small type codes, so both maps
 * share the same keys. The other functions find cursor columns, build one insert statement for a
 * batch of rows, and group version rows by database.
 */
package cn.net.evtavik.pdu.utils

import android.database.Cursor
import androidx.collection.ArrayMap
import io.reactivex.rxjava3.core.Flowable
import java.lang.reflect.Field
import java.util.Locale

/**
 * 常用变量类工具类
 */
@PublishedApi
internal object Util{
    /**获取类的字段Map*/
    fun getClassDeclaredFieldsMap(tClass: Class<*>):ArrayMap<String, Field>{
        val arrayMap = ArrayMap<String, Field>()
        // declaredFields holds only fields declared on tClass itself, not inherited ones.
        tClass.declaredFields.forEach {
            arrayMap[it.name] = it
            // Set here so that callers can read and write private fields through the returned map.
            it.isAccessible = true
        }
        return arrayMap
    }

    /**根据字段Map获取字段类型Map*/
    fun getFieldsTypeMap(fieldMap: ArrayMap<String, Field>): ArrayMap<String,Int>{
        val resultMap = ArrayMap<String,Int>(fieldMap.size)
        fieldMap.entries.forEach {
            // int and java.lang.Integer give 1; the rest match a substring of the lowercased type
            // name, and other types give 0.
            val typeName = it.value.genericType.toString().lowercase(Locale.ROOT)
            resultMap[it.key] = when {
                typeName == "int" || typeName == "class java.lang.integer"->1
                typeName.contains("double")->2
                // Generic types also match by substring: java.util.List<java.lang.Long> contains
                // long and gets 3.
                typeName.contains("long")->3
                typeName.contains("float")->4
                typeName.contains("boolean")->5
                else ->0
            }
        }
        return resultMap
    }

    /**获取列索引,找不到时再按反引号包裹的列名查找*/
    fun getColumnIndex(c: Cursor, name: String): Int{
        val result = c.getColumnIndex(name)
        // A negative index means not found, so the name is tried again inside backticks; if that
        // also fails, the negative index is returned.
        return if (result<0){
            //按带反引号的列名查找
            c.getColumnIndex("`$name`")
        }else{
            result
        }
    }

    /**创建插入/更新的SQL语句*/
    internal fun createInsertSql(table: String, list: List<ArrayMap<String, Any?>>):String{
        // The column list and the placeholder count both come from the first map's keys, so list
        // must not be empty, because first() throws on an empty list, and the later rows need the
        // same keys.
        val sql = StringBuffer()
        sql.apply {
            //语句
            append("insert or replace").append(" into ")
            //表名
            append(table).append("(")
            //字段
            list.first().keys.forEachIndexed { index, key ->
                append(if (index>0) "," else "").append(key)
            }
            append(")")
            //占位符
            append(" VALUES(")
            // For example, keys a and b on table t give: insert or replace into t(a,b)
            // VALUES(?,?).
            repeat(list.first().keys.size){
                append(if (it>0) ",?" else "?")
            }
            append(")")
        }
        return sql.toString()
    }

    /**转换成Map列表*/
    fun transformArrayMapToList(mapList:List<Map<String, Any?>>): ArrayMap<String,List<ArrayMap<String,List<Any?>>>> {
        val resultMap = ArrayMap<String,List<ArrayMap<String,List<Any?>>>>()
        // For each distinct db value, the rows with that db become one-entry maps from table to
        // [s_ver, d_ver]; for example, {db:a, table:t1, s_ver:1, d_ver:2} gives a → [{t1:[1,2]}].
        mapList.map { it["db"].toString() }.distinct().forEach { dbName ->
            resultMap[dbName] = Flowable.fromIterable(mapList.filter {
                it["db"] == dbName
            }).map {
                val table = it["table"].toString()
                val cv = it["s_ver"]
                val sv = it["d_ver"]
                val tableMap = ArrayMap<String, List<Any?>>()
                tableMap[table] = mutableListOf(cv,sv)
                tableMap
            }.toList().blockingGet()
        }
        return resultMap
    }
}
