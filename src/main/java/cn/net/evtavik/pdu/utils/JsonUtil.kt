/*
 * Wraps the shared Pdu.gson instance to parse JSON into an object or a typed list and to write
 * objects as JSON.
 */
package cn.net.evtavik.pdu.utils

import cn.net.evtavik.pdu.Pdu

/**JSON转换*/
object JsonUtil{
    /**JSON转换对象*/
    @JvmStatic
    fun <T> fromJson(json: String, classOfT: Class<T>):T{
        return Pdu.gson.fromJson(json,classOfT)
    }

    /**对象转换JSON*/
    @JvmStatic
    fun toJson(any: Any):String{
        return Pdu.gson.toJson(any)
    }

    /**JSON转换List*/
    @JvmStatic
    fun <T> fromJsonList(json: String, clazz: Class<T>):List<T>{
        // The target type is List of clazz, built by GsonParameterizedType.
        return Pdu.gson.fromJson(json,GsonParameterizedType(clazz))
    }
}
