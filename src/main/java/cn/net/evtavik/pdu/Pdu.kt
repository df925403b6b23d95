/*
 * Process-wide holder of the Android context, HTTP client and Gson instance; init fills cxt and
 * client, which are lateinit and throw if read before it runs.
 */
package cn.net.evtavik.pdu

import android.content.Context

import cn.net.evtavik.pdu.db.Db
import cn.net.evtavik.pdu.http.ApiHttpClient
import cn.net.evtavik.pdu.http.`fun`.ApiRequestConfig
import cn.net.evtavik.pdu.http.`fun`.RequestConfig

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import kotlin.jvm.JvmName
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object Pdu {
    /**
     * 默认开启
     */
    var Debug = true

    lateinit var cxt: Context

    /**
     * Java callers reach it as a static getPduClient(), and only init assigns it.
     */
    @JvmStatic
    @get:JvmName("getPduClient")
    lateinit var client: ApiHttpClient
        private set

    val gson: Gson by lazy {
        GsonBuilder().create()
    }

    @JvmOverloads
    @JvmStatic
    fun init(cxt: Context, requestConfig: RequestConfig = ApiRequestConfig()) {
        this.cxt = cxt
        client = ApiHttpClient("http://s.test.example/testcase/", requestConfig)
        // Runs after cxt is assigned, since database files are resolved through Pdu.cxt.
        Db.initPduDatabase()
    }
}
