package cn.net.evtavik.pdu.http

import cn.net.evtavik.pdu.db.DbApiExt
import cn.net.evtavik.pdu.http.result.ResponseData

import io.reactivex.rxjava3.functions.Function

class ApiFun<T> : Function<T, T> {
    override fun apply(t: T): T {
        if (t is ResponseData) {
            val data = t as ResponseData
            if (!data.dp.isEmpty()) {
                DbApiExt.saveSQLite(data.dp)
            }
            if (data.error != null) {
                val error = data.error
                throw ApiException(error?.message ?: "遇到点问题！", error?.code ?: 0, t)
            }
        }
        return t
    }
}
