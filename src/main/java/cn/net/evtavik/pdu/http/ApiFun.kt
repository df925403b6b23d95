/*
 * Post-processes each parsed reply: ResponseData saves its dp to SQLite and throws ApiException on
 * error; other types pass through unchanged.
 */
package cn.net.evtavik.pdu.http

import cn.net.evtavik.pdu.db.DbApiExt
import cn.net.evtavik.pdu.http.result.ResponseData

import io.reactivex.rxjava3.functions.Function

class ApiFun<T> : Function<T, T> {
    override fun apply(t: T): T {
        if (t is ResponseData) {
            if (!t.dp.isEmpty()) {
                DbApiExt.saveSQLite(t.dp)
            }
            val error = t.error
            if (error != null) {
                // A missing message or code falls back to the default text and 0.
                throw ApiException(error.message ?: "遇到点问题！", error.code ?: 0, t)
            }
        }
        return t
    }
}
