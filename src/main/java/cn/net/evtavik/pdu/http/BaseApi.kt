/*
 * A single POST call serves every endpoint; encoded = true keeps slashes in action literal, so
 * "echo/put" posts to that path under the base URL.
 */
package cn.net.evtavik.pdu.http

import com.google.gson.JsonElement

import io.reactivex.rxjava3.core.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**通用接口：以JSON请求体调用action*/
interface BaseApi {
    @POST("{action}")
    fun post(@Path(value = "action", encoded = true) action: String, @Body body: RequestBody,
             @HeaderMap headers: Map<String, String>): Flowable<JsonElement>
}
