/*
 * Central HTTP entry point: setApiClient must run first, because it stores the client and the
 * Retrofit instance that every other method reads. The request overloads send a params map as a
 * JSON body to an action path through BaseApi. They then parse the reply into the wanted type and
 * pass it through ApiFun, which may save data or throw ApiException. The get and post helpers
 * bypass Retrofit and call OkHttp directly, emitting the raw body text as a single item.
 */
package cn.net.evtavik.pdu.http

import androidx.collection.ArrayMap

import cn.net.evtavik.pdu.http.request.RequestJsonBody
import cn.net.evtavik.pdu.utils.JsonUtil
import cn.net.evtavik.pdu.utils.RxUtil

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody

import retrofit2.Retrofit

object Api {
    const val HOST = "http://www.exam-service.example/"
    private var client: ApiHttpClient? = null
    var retrofit: Retrofit? = null

    @JvmStatic
    internal fun setApiClient(apiHttpClient: ApiHttpClient) {
        client = apiHttpClient
        retrofit = apiHttpClient.getPduRetrofit()
    }

    @JvmStatic
    fun <T> request(cl: Class<T>): T {
        // Throws IllegalStateException instead of returning null when setApiClient has not run
        // yet.
        return retrofit?.create(cl) ?: throw IllegalStateException("Http未初始化")
    }

    // Posts params as a JSON body and parses the response into the reified type
    @JvmStatic
    @JvmOverloads
    inline fun <reified T> request(action: String, params: ArrayMap<String, Any> = ArrayMap(), headers: ArrayMap<String, String> = ArrayMap()): Flowable<T> =
            if (retrofit == null) throw IllegalStateException("Http未初始化") else {
                Flowable.just(action).flatMap {
                    val body: RequestBody = RequestJsonBody.create(JsonUtil.toJson(params))
                    retrofit!!.create(BaseApi::class.java).post(action, body, headers)
                }.map {
                    // Re-parses the response's string form into T with JsonUtil.
                    JsonUtil.fromJson(it.toString(), T::class.java)
                }.map(ApiFun<T>())
            }

    @JvmOverloads
    @JvmStatic
    fun <T> request(action: String, params: ArrayMap<String, Any> = ArrayMap(), headers: ArrayMap<String, String> = ArrayMap(), tClass: Class<T>): Flowable<T> {
        if (retrofit == null) throw IllegalStateException("Http未初始化")
        return Flowable.just(action).flatMap {
            val body: RequestBody = RequestJsonBody.create(JsonUtil.toJson(params))
            retrofit!!.create(BaseApi::class.java).post(action, body, headers)
        }.map {
            // Same chain as the reified overload, for Java callers that pass the Class.
            JsonUtil.fromJson(it.toString(), tClass)
        }.map(ApiFun())
    }

    @JvmStatic
    @JvmOverloads
    fun get(url: String, headers: Map<String, String> = ArrayMap()): Flowable<String> {
        return Flowable.create<String>({ emitter ->
            val builder = Request.Builder().get().url(url)
            for ((key, value) in headers.entries) {
                builder.addHeader(key, value)
            }
            val request = builder.build()
            // client is set only by setApiClient, so calling before it fails with a
            // NullPointerException inside the emitter block.
            val call = client!!.getOkHttpClient()!!.newCall(request)
            // Blocking call outside the try; an IOException here still reaches subscribers as
            // onError through Flowable.create.
            val response = call.execute()
            try {
                emitter.onNext(response.body!!.string())
            } catch (e: Exception) {
                emitter.onError(e)
            }

            emitter.onComplete()
        }, BackpressureStrategy.DROP).compose(RxUtil.io())
    }

    @JvmOverloads
    @JvmStatic
    fun post(url: String, params: Map<String, Any> = ArrayMap(), headers: Map<String, String> = ArrayMap()): Flowable<String> {
        return Flowable.create<String>({ emitter ->
            val builder = FormBody.Builder()
            for ((key, value) in params.entries) {
                // Each value is sent as its toString() text, so 3 becomes the field "3".
                builder.add(key, value.toString())
            }
            val bodyBuilder = Request.Builder().post(builder.build()).url(url)
            for ((key, value) in headers.entries) {
                bodyBuilder.addHeader(key, value)
            }
            val request = bodyBuilder.build()
            val call = client!!.getOkHttpClient()!!.newCall(request)
            val response = call.execute()
            try {
                emitter.onNext(response.body!!.string())
            } catch (e: Exception) {
                emitter.onError(e)
            }

            emitter.onComplete()
        }, BackpressureStrategy.DROP).compose(RxUtil.io())
    }
}
