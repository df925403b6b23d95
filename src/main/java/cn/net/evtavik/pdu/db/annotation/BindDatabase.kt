/*
 * Runtime-visible class annotation naming a database and a table; @Inherited lets subclasses
 * report it through reflection too.
 */
package cn.net.evtavik.pdu.db.annotation

import java.lang.annotation.Inherited

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Inherited
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
public annotation class BindDatabase(
    val dbName: String,
    val table: String
)
