/*
 * Describes List<clazz> as a reflective type, so Gson can parse a JSON array into a list of an
 * element class known only at runtime.
 */
package cn.net.evtavik.pdu.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**Gson转换模拟类型实现*/
internal class GsonParameterizedType(private val clazz: Class<*>) : ParameterizedType {

    /**
     * 返回实际类型变量（如：List<String> 中的 String）类型
     */
    override fun getActualTypeArguments(): Array<Type> {
        // The single type argument is the element class given to the constructor.
        return arrayOf(clazz)
    }

    /**
     * 返回原始类型（如：List<String> 中的 List）类型
     */
    override fun getRawType(): Type {
        return List::class.java
    }

    /**
     * 返回所有者类型
     */
    override fun getOwnerType(): Type {
        return List::class.java
    }

}
