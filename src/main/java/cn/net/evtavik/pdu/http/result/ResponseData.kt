package cn.net.evtavik.pdu.http.result

/**服务器返回的数据表格式*/
internal open class ResponseData {
    /**数据库*/
    var dp: List<DbData> = ArrayList()

    /**错误信息*/
    var error:ErrorData? = null
}
