/*
 * Shared names for the central version database, its table and the drop marker.
 */
package cn.net.evtavik.pdu.db

object DbConfig {
    const val DROP = "DROP"
    const val DATABASE_NAME = "tiku_pdu"
    const val TABLE_VERSION = "table_version"
}
