/*
 * Builds one OkHttp client and a Retrofit on top of it, with Gson taken from Pdu.gson and RxJava 3
 * call adapters.
 */
package cn.net.evtavik.pdu.http

import cn.net.evtavik.pdu.Pdu
import cn.net.evtavik.pdu.http.`fun`.RequestConfig

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**HTTP客户端，创建后交给Api使用*/
class ApiHttpClient(baseUrl: String, config: RequestConfig) {
    private val okHttpClient = OkHttpClient.Builder().build()

    /**
     * Retrofit's builder rejects a base URL whose path doesn't end in '/'.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(config.baseUrl(baseUrl))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(Pdu.gson))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    /**
     * Runs after the property initializers above, so Api gets a fully built client.
     */
    init {
        Api.setApiClient(this)
    }

    fun getPduRetrofit(): Retrofit? = retrofit

    fun getOkHttpClient(): OkHttpClient? = okHttpClient
}
