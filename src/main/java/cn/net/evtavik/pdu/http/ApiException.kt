package cn.net.evtavik.pdu.http

/**服务器返回的错误*/
class ApiException(message: String, val code: Int, val data: Any?) : RuntimeException(message)
