package cn.net.evtavik.pdu.http.result

/**错误信息*/
internal class ErrorData{
    /**错误码*/
    var code:Int? = null
    /**错误信息*/
    var message:String? = null
}
