package cn.net.evtavik.pdu.http.`fun`

/**请求配置*/
interface RequestConfig {
    /**接口地址，默认用库自带的地址*/
    fun baseUrl(baseUrl: String): String = baseUrl
}
