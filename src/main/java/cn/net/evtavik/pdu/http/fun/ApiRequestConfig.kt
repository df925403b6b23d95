package cn.net.evtavik.pdu.http.`fun`

/**默认请求配置*/
open class ApiRequestConfig : RequestConfig
