package cn.net.evtavik.pdu.http.result

/**
 * @property url String
 * @property table String
 * @property method String
 * @property action String
 */
internal data class RequestUrlData(var action:String, var url: String, var method: String, var table: String)
