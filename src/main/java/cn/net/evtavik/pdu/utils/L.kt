/*
 * Pdu.Debug is read on every call, so switching it takes effect at once.
 */
package cn.net.evtavik.pdu.utils

import android.util.Log

import cn.net.evtavik.pdu.Pdu

/**日志，仅在Pdu.Debug时输出*/
object L {
    @JvmStatic
    fun d(tag: String, msg: String) {
        if (Pdu.Debug) Log.d(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String, e: Throwable) {
        if (Pdu.Debug) Log.e(tag, msg, e)
    }
}
