/*
 * Reads single rows and row lists from named SQLite databases and writes or deletes rows by key.
 * Each read builds SQL with QueryBuilder from a table plus a key or a where/order clause and
 * optional columns, runs it with rawQuery on the manager from getDatabaseManager, and turns each
 * cursor row into one of two things. It becomes either an ArrayMap from column name to a value
 * chosen by the column's SQLite storage type, or a new instance of the target class whose declared
 * fields are filled by reflection. The reified inline functions choose the path from the caller's
 * type argument, while the Java-facing overloads always read maps and convert them to the model
 * class with a Gson JSON round trip. Overloads without a database name take dbName and table from
 * the class's BindDatabase annotation, and read failures are logged and returned as null or an
 * empty list instead of being thrown.
 */
package cn.net.evtavik.pdu.db

import android.database.Cursor
import androidx.collection.ArrayMap
import cn.net.evtavik.pdu.Pdu
import cn.net.evtavik.pdu.db.annotation.BindDatabase
import cn.net.evtavik.pdu.db.sqliter.DbSQLiteDatabaseManger
import cn.net.evtavik.pdu.db.sqliter.QueryBuilder
import cn.net.evtavik.pdu.utils.GsonParameterizedType
import cn.net.evtavik.pdu.utils.L
import cn.net.evtavik.pdu.utils.Util
import java.lang.reflect.Type
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * SQLite数据库操作入口
 */
object Db {

    private const val TAG = "DbLog"

    /**
     * Calls create() on the manager for the tiku_pdu database; being internal, it can only be
     * triggered from inside this module.
     */
    internal fun initPduDatabase() {
        //初始化PDU数据库
        getDatabaseManager("tiku_pdu").create()
    }

    /**
     * 获取SQLite操作对象
     */
    fun getDatabaseManager(name: String): DbSQLiteDatabaseManger {
        // Every read and write in Db resolves its manager by database name through this one call,
        // so whatever instance() returns for a name is what all queries and updates on that
        // database use.
        return DbSQLiteDatabaseManger.instance(name)
    }

    /**
     * 通过泛型获取单条数据体
     */
    inline fun <reified T> get(dbName: String, table: String, key: String, vararg columns: String): T? {

        // Reads the first row for key in one of three ways: as a map when T directly declares Map
        // among its interfaces, as the single value of the one requested column when exactly one
        // column is given, otherwise as a new T filled by reflection. Because the function is
        // inline with a reified T, T::class.java is the caller's actual type argument.
        val manager = getDatabaseManager(dbName)
        // limit("1") asks for at most one row; every branch below still keeps a list and returns
        // only its first element, so an empty result gives null.
        val query = QueryBuilder()
            .table(table)
            .key(key)
            .columns(*columns)
            .limit("1")
        val sql = query.query()

        L.d("DbSQLiteDataBase", "get: $sql")

        // An exception thrown outside the inner row loops, for example by rawQuery or by a cast of
        // the result, ends up in the catch below, is logged, and makes the method return null.
        try {
            // Class.interfaces lists only the interfaces the class itself declares, so a type that
            // inherits Map through a superclass, or the Map interface itself, does not take this
            // branch and goes to the reflection path instead.
            if (T::class.java.interfaces.contains(Map::class.java)) {

                // The cursor is closed on every path, either in the finally block or in the else
                // branch for an empty result.
                val cursor = manager.getSQLiteDataBase().rawQuery(sql, null)

                val maps: MutableList<T?> = mutableListOf()
                // With zero rows the cursor is closed at once and maps stays empty, which makes
                // the method return null.
                if (cursor.count != 0) {
                    val names = cursor.columnNames
                    // Both caches are keyed by column name and filled once, from the first row,
                    // then reused for every later row.
                    val columnsIndexMapType: ArrayMap<String, Int> = ArrayMap(names.size)//字段和返回值的类型
                    val columnsIndexMapIndex: ArrayMap<String, Int> = ArrayMap(names.size)//字段和下标的映射
                    try {
                        while (cursor.moveToNext()) {
                            // The type map is empty only before the first row, so this runs once;
                            // the getter for each column is picked from the first row's storage
                            // type and reused for every later row, even if a later value in that
                            // column has a different storage type.
                            if (columnsIndexMapType.size == 0 && names != null) {

                                run {
                                    names.forEach {
                                        val index = Util.getColumnIndex(cursor, it)
                                        columnsIndexMapIndex[it] = index
                                        columnsIndexMapType[it] = cursor.getType(index)
                                    }
                                }

                            }

                            val item: ArrayMap<String, Any> = ArrayMap()
                            columnsIndexMapType.forEach {

                                val name = it.key//字段名称
                                val index = columnsIndexMapIndex[name]!!
                                // Example: an INTEGER value 3 is stored as Long 3L, a REAL 1.5 as
                                // Double 1.5, a BLOB as ByteArray, and NULL and TEXT are both read
                                // with getString, so a NULL column becomes a null entry under its
                                // name.
                                val value = when (it.value) {
                                    Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(index)
                                    Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(index)
                                    Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(index)
                                    Cursor.FIELD_TYPE_NULL -> cursor.getString(index)
                                    else -> cursor.getString(index)
                                }
                                item[name] = value
                            }
                            // With T reified this cast is checked at run time, so this path yields
                            // a value only when an ArrayMap is an instance of T; otherwise the
                            // ClassCastException is caught below and the result is null.
                            maps.add(item as T?)
                        }
                    } catch (e: Exception) {
                        // Only the stack trace is printed; rows added before the failure stay in
                        // maps, so the first row can still be returned.
                        e.printStackTrace()
                    } finally {
                        cursor.close()
                    }
                } else {
                    cursor.close()
                }
                return if (maps.isEmpty()) null else maps.first()
            }

            // Taken for a non-Map T with exactly one requested column: the row is read as a map
            // and the value under that column name is returned. Example: get<String>(db, table,
            // key, "content") returns the text in content, or null when there is no row or the
            // column is NULL.
            if (columns.size == 1) {
                // The single requested column name, used later to pick the value out of the row
                // map.
                val subTableKey = columns.first()

                val cursor = manager.getSQLiteDataBase().rawQuery(sql, null)

                val maps: MutableList<ArrayMap<String, Any>?> = mutableListOf()
                if (cursor.count != 0) {
                    val names = cursor.columnNames
                    val columnsIndexMapType: ArrayMap<String, Int> = ArrayMap(names.size)//字段和返回值的类型
                    val columnsIndexMapIndex: ArrayMap<String, Int> = ArrayMap(names.size)//字段和下标的映射
                    try {
                        while (cursor.moveToNext()) {
                            // The same one-time cache as in the Map branch, built from the first
                            // row's column types.
                            if (columnsIndexMapType.size == 0 && names != null) {

                                run {
                                    names.forEach {
                                        val index = Util.getColumnIndex(cursor, it)
                                        columnsIndexMapIndex[it] = index
                                        columnsIndexMapType[it] = cursor.getType(index)
                                    }
                                }

                            }

                            val item: ArrayMap<String, Any> = ArrayMap()
                            columnsIndexMapType.forEach {

                                val name = it.key//字段名称
                                val index = columnsIndexMapIndex[name]!!
                                // The same storage-type mapping as the Map branch: INTEGER gives
                                // Long, REAL gives Double, BLOB gives ByteArray, anything else a
                                // String or null.
                                val value = when (it.value) {
                                    Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(index)
                                    Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(index)
                                    Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(index)
                                    Cursor.FIELD_TYPE_NULL -> cursor.getString(index)
                                    else -> cursor.getString(index)
                                }
                                item[name] = value
                            }
                            maps.add(item)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        cursor.close()
                    }
                } else {
                    cursor.close()
                }
                val databaseObject = if (maps.isEmpty()) null else maps.first()
                // The cast to the reified T is checked: an INTEGER column arrives as Long, so T
                // must be Long (not Int) for that column, or the ClassCastException reaches the
                // outer catch and null is returned.
                return databaseObject?.get(subTableKey) as T?
            }

            // Reflection path: T needs a no-argument constructor that newInstance can call, and
            // values are copied only for declared fields whose names equal column names in the
            // result.
            val datas = mutableListOf<T>()
            val cursor = manager.getSQLiteDataBase().rawQuery(sql, null)
            // A null or empty cursor skips the loop, leaving datas empty so the method returns
            // null.
            if (null != cursor && cursor.count != 0) {
                // Field and type maps are keyed by field name; a field is filled only when a
                // result column has exactly that name.
                val declaredFields = Util.getClassDeclaredFieldsMap(T::class.java)
                val declaredFieldsType = Util.getFieldsTypeMap(declaredFields)//字段和返回值的类型
                val columnsIndexMap = ArrayMap<String, Int>(declaredFields.size)//字段和下标的映射

                try {
                    while (cursor.moveToNext()) {
                        // Column indexes are taken once from the first row with
                        // Cursor.getColumnIndex and reused for all rows.
                        if (columnsIndexMap.size == 0) {
                            val names = cursor.columnNames
                            if (names != null) {
                                names.forEach { columnsIndexMap[it] = cursor.getColumnIndex(it) }
                            }
                        }
                        // Each row gets a fresh instance; a failing constructor or field set goes
                        // to the inner catch, which logs and keeps the rows already built.
                        val databaseObject = T::class.java.newInstance()
                        declaredFields.forEach {
                            val name = it.key//字段名称
                            val field = it.value
                            // A field with no column in the result keeps its default.
                            if (!columnsIndexMap.containsKey(name)) return@forEach
                            // 0:String 1:Int 2:Double 3:Long 4:Float 5:Boolean; set() fills a primitive or a boxed field
                            when (declaredFieldsType[name]) {
                                // A field whose type code is not 0 to 5, or that has no entry in
                                // the type map, matches no branch and keeps its default value.
                                0 -> field.set(databaseObject, cursor.getString(columnsIndexMap[name]!!))
                                1 -> field.set(databaseObject, cursor.getInt(columnsIndexMap[name]!!))
                                2 -> field.set(databaseObject, cursor.getDouble(columnsIndexMap[name]!!))
                                3 -> field.set(databaseObject, cursor.getLong(columnsIndexMap[name]!!))
                                4 -> field.set(databaseObject, cursor.getFloat(columnsIndexMap[name]!!))
                                // Example: a stored 1, or any non-zero integer, sets true; a
                                // stored 0 sets false.
                                5 -> field.set(databaseObject, cursor.getInt(columnsIndexMap[name]!!) != 0)
                            }
                        }
                        datas.add(databaseObject)
                    }
                } catch (e: Exception) {
                    // The error is logged with its stack trace, and the rows built before it are
                    // kept.
                    L.e("DbSQLiteDataBase", "数据解析错误", e)
                } finally {
                    cursor.close()
                }
            } else {
                cursor?.close()
            }
            // Only the first object built is returned, or null when no row was read.
            return if (datas.isEmpty()) null else datas.first()
        } catch (e: Exception) {
            L.e("DbSQLiteDataBase", "数据解析错误", e)
        }
        // Reached only after the outer catch has logged an exception.
        return null
    }

    /**
     * 查询单条数据
     */
    @JvmStatic
    @JvmOverloads
    fun getMap(dbName: String, table: String, key: String, vararg columns: String): ArrayMap<String, Any>? {

        // Reads the first row for key as an ArrayMap from each returned column name to its value,
        // with the same storage-type mapping as the Map path of the reified get. Returns null when
        // there is no row or the read fails.
        val manager = getDatabaseManager(dbName)
        val query = QueryBuilder()
            .table(table)
            .key(key)
            .columns(*columns)
            .limit("1")
        // limit("1") asks for at most one row, and only the first one collected is returned.
        val sql = query.query()

        L.d("DbSQLiteDataBase", "get: $sql")

        // A failure outside the row loop, such as from rawQuery, is logged by the outer catch and
        // gives null.
        try {
            if (!ArrayMap::class.java.interfaces.contains(Map::class.java)) {

                val cursor = manager.getSQLiteDataBase().rawQuery(sql, null)
                if (columns.size == 1) {
                    val subTableKey = columns.first()

                    val maps: MutableList<ArrayMap<String, Any>?> = mutableListOf()
                    if (cursor.count != 0) {
                        val names = cursor.columnNames
                        val columnsIndexMapType: ArrayMap<String, Int> = ArrayMap(names.size)//字段和返回值的类型
                        val columnsIndexMapIndex: ArrayMap<String, Int> = ArrayMap(names.size)//字段和下标的映射
                        try {
                            while (cursor.moveToNext()) {
                                if (columnsIndexMapType.size == 0 && names != null) {

                                    run {
                                        names.forEach {
                                            val index = Util.getColumnIndex(cursor, it)
                                            columnsIndexMapIndex[it] = index
                                            columnsIndexMapType[it] = cursor.getType(index)
                                        }
                                    }

                                }

                                val item: ArrayMap<String, Any> = ArrayMap()
                                columnsIndexMapType.forEach {

                                    val name = it.key//字段名称
                                    val index = columnsIndexMapIndex[name]!!
                                    val value = when (it.value) {
                                        Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(index)
                                        Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(index)
                                        Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(index)
                                        Cursor.FIELD_TYPE_NULL -> cursor.getString(index)
                                        else -> cursor.getString(index)
                                    }
                                    item[name] = value
                                }
                                maps.add(item)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            cursor.close()
                        }
                    } else {
                        cursor.close()
                    }
                    val databaseObject = if (maps.isEmpty()) null else maps.first()
                    return if (null != databaseObject) {
                        databaseObject[subTableKey] as ArrayMap<String, Any>?
                    } else {
                        null
                    }
                }

                val datas = mutableListOf<Any?>()
                if (null != cursor && cursor.count != 0) {
                    val declaredFields = Util.getClassDeclaredFieldsMap(ArrayMap::class.java)
                    val declaredFieldsType = Util.getFieldsTypeMap(declaredFields)//字段和返回值的类型
                    val columnsIndexMap = ArrayMap<String, Int>(declaredFields.size)//字段和下标的映射

                    try {
                        while (cursor.moveToNext()) {
                            if (columnsIndexMap.size == 0) {
                                val names = cursor.columnNames
                                if (names != null) {
                                    names.forEach { columnsIndexMap[it] = cursor.getColumnIndex(it) }
                                }
                            }
                            val databaseObject = ArrayMap::class.java.newInstance()
                            declaredFields.forEach {
                                val name = it.key//字段名称
                                val field = it.value
                                // 0:String 1:Int 2:Double 3:Long 4:Float
                                when (declaredFieldsType[name]) {
                                    0 -> field.set(databaseObject, cursor.getString(columnsIndexMap[name]!!))
                                    1 -> field.setInt(databaseObject, cursor.getInt(columnsIndexMap[name]!!))
                                    2 -> field.setDouble(databaseObject, cursor.getDouble(columnsIndexMap[name]!!))
                                    3 -> field.setLong(databaseObject, cursor.getLong(columnsIndexMap[name]!!))
                                    4 -> field.setFloat(databaseObject, cursor.getFloat(columnsIndexMap[name]!!))
                                }
                            }
                            datas.add(databaseObject)
                        }
                    } catch (e: Exception) {
                    } finally {
                        cursor.close()
                    }
                } else {
                    cursor?.close()
                }
                val databaseObject = if (datas.isEmpty()) null else datas.first()

                return databaseObject as ArrayMap<String, Any>?
            }


            // Rows are read into maps here, each column getting a Long, Double, ByteArray, String
            // or null according to its storage type in the first row.
            val cursor = manager.getSQLiteDataBase().rawQuery(sql, null)


            val maps: MutableList<ArrayMap<String, Any>?> = mutableListOf()
            // An empty result closes the cursor and leaves maps empty, so null is returned.
            if (cursor.count != 0) {
                val names = cursor.columnNames
                val columnsIndexMapType: ArrayMap<String, Int> = ArrayMap(names.size)//字段和返回值的类型
                val columnsIndexMapIndex: ArrayMap<String, Int> = ArrayMap(names.size)//字段和下标的映射
                try {
                    while (cursor.moveToNext()) {
                        // Filled on the first row only; later rows reuse the same indexes and
                        // getters.
                        if (columnsIndexMapType.size == 0 && names != null) {

                            run {
                                names.forEach {
                                    val index = Util.getColumnIndex(cursor, it)
                                    columnsIndexMapIndex[it] = index
                                    columnsIndexMapType[it] = cursor.getType(index)
                                }
                            }

                        }

                        val item: ArrayMap<String, Any> = ArrayMap()
                        columnsIndexMapType.forEach {

                            val name = it.key//字段名称
                            val index = columnsIndexMapIndex[name]!!
                            // Example: an INTEGER value 7 becomes Long 7L and a REAL 0.25 becomes
                            // Double 0.25 in the returned map.
                            val value = when (it.value) {
                                Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(index)
                                Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(index)
                                Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(index)
                                Cursor.FIELD_TYPE_NULL -> cursor.getString(index)
                                else -> cursor.getString(index)
                            }
                            item[name] = value
                        }
                        maps.add(item)
                    }
                } catch (e: Exception) {
                    // Only the stack trace is printed; the row read before the error, if any, is
                    // still returned.
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }
            } else {
                cursor.close()
            }
            // The first row's map, or null when no row was read.
            val databaseObject = if (maps.isEmpty()) null else maps.first()

            return databaseObject
        } catch (e: Exception) {
            L.e("DbSQLiteDataBase", "数据解析错误", e)
        }
        return null
    }

    /**
     * 通过泛型获取单条数据体
     */
    inline fun <reified T> get(key: String): T? {
        // checkNotNull throws IllegalStateException when T has no BindDatabase annotation, so no
        // query runs for an unannotated type.
        val bind = checkNotNull(T::class.java.getAnnotation(BindDatabase::class.java))

        val dbName = bind.dbName
        val table = bind.table

        // No columns are passed, so the single-column branch of the full get is never taken: the
        // row comes back as a map or as a reflectively filled T.
        val columns = emptyArray<String>()

        return get<T>(dbName, table, key, *columns)
    }


    /**
     * 查询单条数据
     */
    @JvmStatic
    @JvmOverloads
    fun <T> get(dbName: String, table: String, key: String, mClass: Class<T>, vararg columns: String): T? {

        // Always reads through getMap and never by reflection: the row map is serialized to JSON
        // and parsed into mClass, so Long and Double column values are converted by Gson into
        // whatever numeric types mClass declares. A null map serializes to JSON null and parses
        // back to null.
        val map = getMap(dbName, table, key, *columns)
        return Pdu.gson.fromJson(Pdu.gson.toJson(map), mClass)
    }

    /**
     * 查询单条数据
     */
    @JvmStatic
    fun <T> get(key: String, clazz: Class<T>) : T?{
        // checkNotNull throws IllegalStateException when clazz has no BindDatabase annotation; the
        // query then asks for no specific columns.
        val bind = checkNotNull(clazz.getAnnotation(BindDatabase::class.java))
        return get(bind.dbName, bind.table, key, clazz)
    }


    /**
     * 查询数据数组
     */
    inline fun <reified T> getArray(dbName: String, table: String, where: String? = null, order: String? = null): List<T>? {

        // Unlike get, there is no key and no limit: every row matching where is returned, in the
        // order given by order, and where and order are handed to QueryBuilder unchanged.
        val manager = getDatabaseManager(dbName)
        val query = QueryBuilder()
            .table(table)
            .where(where)
            .order(order)
        val sql = query.query()

        // The result is never null: rows read so far when an exception is thrown inside a row
        // loop, and an empty list when one escapes to the outer catch.
        return try {
            // Chooses the path as get does: map rows for a T that directly declares Map, otherwise
            // reflectively filled instances of T.
            if (T::class.java.interfaces.contains(Map::class.java)) {

                val cursor = manager.getSQLiteDataBase().rawQuery(sql, null)
                val maps = mutableListOf<T>()
                if (cursor.count != 0) {
                    val names = cursor.columnNames
                    val columnsIndexMapType: ArrayMap<String, Int> = ArrayMap(names.size)//字段和返回值的类型
                    val columnsIndexMapIndex: ArrayMap<String, Int> = ArrayMap(names.size)//字段和下标的映射
                    try {
                        while (cursor.moveToNext()) {
                            // Indexes and storage types are recorded once, from the first row, and
                            // reused for every later row.
                            if (columnsIndexMapType.size == 0 && names != null) {
                                names.forEach {
                                    val index = Util.getColumnIndex(cursor, it)
                                    columnsIndexMapIndex[it] = index
                                    columnsIndexMapType[it] = cursor.getType(index)
                                }
                            }

                            val item: ArrayMap<String, Any> = ArrayMap()
                            columnsIndexMapType.forEach {

                                val name = it.key//字段名称
                                val index = columnsIndexMapIndex[name]!!
                                // Example: an INTEGER value 5 becomes Long 5L and a TEXT value
                                // becomes a String; a NULL becomes a null entry.
                                val value = when (it.value) {
                                    Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(index)
                                    Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(index)
                                    Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(index)
                                    Cursor.FIELD_TYPE_NULL -> cursor.getString(index)
                                    else -> cursor.getString(index)
                                }
                                item[name] = value
                            }
                            // The cast to the reified T is checked, so each row is added only when
                            // an ArrayMap is an instance of T; otherwise the inner catch stops the
                            // loop and the list stays empty.
                            maps.add(item as T)
                        }
                    } catch (e: Exception) {
                        // The stack trace is printed and the rows collected before the error are
                        // returned.
                        e.printStackTrace()
                    } finally {
                        cursor.close()
                    }
                } else {
                    cursor.close()
                }
                maps
            } else {

                val datas = mutableListOf<T>()
                // A null or empty cursor skips the loop and yields an empty list.
                val cursor = manager.getSQLiteDataBase().rawQuery(sql, null)
                if (null != cursor && cursor.count != 0) {
                    val declaredFields = Util.getClassDeclaredFieldsMap(T::class.java)
                    val declaredFieldsType = Util.getFieldsTypeMap(declaredFields)//字段和返回值的类型
                    val columnsIndexMap = ArrayMap<String, Int>(declaredFields.size)//字段和下标的映射

                    try {
                        while (cursor.moveToNext()) {
                            if (columnsIndexMap.size == 0) {
                                val names = cursor.columnNames
                                if (names != null) {
                                    names.forEach { columnsIndexMap[it] = cursor.getColumnIndex(it) }
                                }
                            }
                            // T needs a no-argument constructor; one new instance is built per
                            // row, and only fields named like result columns are set.
                            val databaseObject = T::class.java.newInstance()
                            declaredFields.forEach {
                                val name = it.key//字段名称
                                val field = it.value
                                // A field with no column in the result keeps its default.
                                if (!columnsIndexMap.containsKey(name)) return@forEach
                                // 0:String 1:Int 2:Double 3:Long 4:Float 5:Boolean; set() fills a primitive or a boxed field
                                when (declaredFieldsType[name]) {
                                    0 -> field.set(databaseObject, cursor.getString(columnsIndexMap[name]!!))
                                    1 -> field.set(databaseObject, cursor.getInt(columnsIndexMap[name]!!))
                                    2 -> field.set(databaseObject, cursor.getDouble(columnsIndexMap[name]!!))
                                    3 -> field.set(databaseObject, cursor.getLong(columnsIndexMap[name]!!))
                                    4 -> field.set(databaseObject, cursor.getFloat(columnsIndexMap[name]!!))
                                    // Boolean fields are true for any non-zero stored integer and
                                    // false for 0.
                                    5 -> field.set(databaseObject, cursor.getInt(columnsIndexMap[name]!!) != 0)
                                }
                            }
                            datas.add(databaseObject)
                        }
                    } catch (e: Exception) {
                        // The error is logged, the loop stops, and the objects built so far are
                        // returned.
                        L.e("DbSQLiteDataBase", "数据解析错误", e)
                    } finally {
                        cursor.close()
                    }
                } else {
                    cursor?.close()
                }
                datas
            }
        } catch (e: Exception) {
            // An exception outside the row loop gives an empty list, not null.
            emptyList()
        }
    }

    /**
     * 查询数据数组
     */
    inline fun <reified T> getArray(where: String? = null, order: String? = null): List<T>? {
        // checkNotNull throws IllegalStateException when T lacks BindDatabase; the annotation
        // supplies dbName and table.
        val bind = checkNotNull((T::class.java).getAnnotation(BindDatabase::class.java))
        val dbName = bind.dbName
        val table = bind.table

        return getArray<T>(dbName, table, where, order)
    }

    /**
     * 查询数据数组
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getArray(dbName: String, table: String, modelClass: Class<T>, where: String? = null, order: String? = null):List<T>? {
        // Rows are always read as maps first, so mapping to modelClass follows Gson's rules, not
        // the reflection type codes of the reified getArray.
        val arrayMaps = getArrayMap(dbName, table, where, order)

        // The Type built from modelClass tells Gson which element class to create for each JSON
        // object in the array.
        val type: Type = GsonParameterizedType(modelClass)
        // Each row map becomes one JSON object, and Gson converts the numbers in it to the field
        // types declared by modelClass; a conversion error is thrown from here, since nothing here
        // catches it.
        return Pdu.gson.fromJson(Pdu.gson.toJson(arrayMaps), type)
    }

    /**
     * 查询数据数组
     */
    @JvmStatic
    @JvmOverloads
    fun <T> getArray(mClass: Class<T>, where: String? = null, order: String? = null):List<T>? {
        // checkNotNull throws IllegalStateException when mClass has no BindDatabase annotation,
        // before any query runs.
        val bind = checkNotNull((mClass).getAnnotation(BindDatabase::class.java))
        val dbName = bind.dbName
        val table = bind.table

        return getArray(dbName, table, mClass, where, order)
    }

    /**
     * 查询数据数组
     */
    @JvmStatic
    @JvmOverloads
    fun getArrayMap(dbName: String, table: String, where: String? = null, order: String? = null):List<ArrayMap<String, Any>>? {

        // Reads every row matching where, in the order given by order, as a list of ArrayMaps from
        // column name to value.
        val manager = getDatabaseManager(dbName)
        val query = QueryBuilder()
            .table(table)
            .where(where)
            .order(order)
        val sql = query.query()

        // Collects one map per row; this list, possibly only partly filled, is what the method
        // returns.
        val arrayMaps = mutableListOf<ArrayMap<String, Any>>()
        try {
            var databaseObject: Any?
            if (!ArrayMap::class.java.interfaces.contains(Map::class.java)) {

                val cursor = manager.getSQLiteDataBase().rawQuery(sql, null)
                val datas = mutableListOf<ArrayMap<String, Any>>()
                if (null != cursor && cursor.count != 0) {
                    val declaredFields = Util.getClassDeclaredFieldsMap(ArrayMap::class.java)
                    val declaredFieldsType = Util.getFieldsTypeMap(declaredFields)//字段和返回值的类型
                    val columnsIndexMap = ArrayMap<String, Int>(declaredFields.size)//字段和下标的映射

                    try {
                        while (cursor.moveToNext()) {
                            if (columnsIndexMap.size == 0) {
                                val names = cursor.columnNames
                                if (names != null) {
                                    names.forEach { columnsIndexMap[it] = cursor.getColumnIndex(it) }
                                }
                            }
                            databaseObject = ArrayMap::class.java.newInstance()
                            declaredFields.forEach {
                                val name = it.key//字段名称
                                val field = it.value
                                // 0:String 1:Int 2:Double 3:Long 4:Float
                                when (declaredFieldsType[name]) {
                                    0 -> field.set(databaseObject, cursor.getString(columnsIndexMap[name]!!))
                                    1 -> field.setInt(databaseObject, cursor.getInt(columnsIndexMap[name]!!))
                                    2 -> field.setDouble(databaseObject, cursor.getDouble(columnsIndexMap[name]!!))
                                    3 -> field.setLong(databaseObject, cursor.getLong(columnsIndexMap[name]!!))
                                    4 -> field.setFloat(databaseObject, cursor.getFloat(columnsIndexMap[name]!!))
                                }
                            }
                            datas.add(databaseObject as ArrayMap<String, Any>)
                        }
                    } catch (e: Exception) {
                    } finally {
                        cursor.close()
                    }
                } else {
                    cursor?.close()
                }
                return datas
            }

            // An empty result closes the cursor and returns the still-empty list.
            val cursor = manager.getSQLiteDataBase().rawQuery(sql, null)
            if (cursor.count != 0) {
                val names = cursor.columnNames
                val columnsIndexMapType: ArrayMap<String, Int> = ArrayMap(names.size)//字段和返回值的类型
                val columnsIndexMapIndex: ArrayMap<String, Int> = ArrayMap(names.size)//字段和下标的映射
                try {
                    while (cursor.moveToNext()) {
                        // The first row fixes each column's index and getter for all later rows.
                        if (columnsIndexMapType.size == 0 && names != null) {
                            run {
                                names.forEach {
                                    val index = Util.getColumnIndex(cursor, it)
                                    columnsIndexMapIndex[it] = index
                                    columnsIndexMapType[it] = cursor.getType(index)
                                }
                            }
                        }

                        val item: ArrayMap<String, Any> = ArrayMap()
                        columnsIndexMapType.forEach {

                            val name = it.key//字段名称
                            val index = columnsIndexMapIndex[name]!!
                            // Example: a REAL value 2.5 is stored as Double 2.5, a BLOB as
                            // ByteArray, and a NULL as a null entry.
                            val value = when (it.value) {
                                Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(index)
                                Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(index)
                                Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(index)
                                Cursor.FIELD_TYPE_NULL -> cursor.getString(index)
                                else -> cursor.getString(index)
                            }
                            item[name] = value
                        }
                        arrayMaps.add(item)
                    }
                } catch (e: Exception) {
                    // The stack trace is printed and the rows added before the error are returned.
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }
            } else {
                cursor.close()
            }

            return arrayMaps
        } catch (e: Exception) {
            // Any exception outside the row loop, such as from rawQuery, gives an empty list.
            return emptyList()
        }
    }


    /**
     * 添加或才更新单条数据
     */
    @JvmStatic
    @JvmOverloads
    fun set(dbName: String, table: String, key: String, data: ArrayMap<String, Any>? = null) {
        // A null data, which is also what the Java overload without data passes, deletes the row
        // for key instead of writing one.
        if (data == null) {
            getDatabaseManager(dbName).delete(table, key)
        } else {
            getDatabaseManager(dbName).set(table, key, data)
        }
    }


}
