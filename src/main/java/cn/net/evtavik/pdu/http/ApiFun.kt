package cn.net.evtavik.pdu.http

import cn.net.evtavik.pdu.db.DbApiExt
import cn.net.evtavik.pdu.http.result.ResponseData

import io.reactivex.rxjava3.functions.Function

class ApiFun<T> : Function<T, T> {
    override fun apply(t: T): T {
        if (t is ResponseData<*>) {
            val data = t as ResponseData<*>
            if (!data.getDp().isEmpty()) {
                DbApiExt.saveSQLite(data.getDp())
            }
            if (data.getError() != null) {
                val error = data.getError()
                throw ApiException(error?.getMessage() ?: "遇到点问题！", error?.getCode() ?: 0, t)
            }
        }
        return t
    }
}
