/*
 * Wraps JSON text as an OkHttp request body; the JSON media type is parsed once and shared.
 */
package cn.net.evtavik.pdu.http.request

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**JSON请求体*/
object RequestJsonBody {
    private val JSON = "application/json; charset=utf-8".toMediaType()

    @JvmStatic
    fun create(json: String): RequestBody = json.toRequestBody(JSON)
}
