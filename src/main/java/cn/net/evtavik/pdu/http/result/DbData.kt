package cn.net.evtavik.pdu.http.result

import androidx.collection.ArrayMap
import com.google.gson.annotations.SerializedName

/**数据库数据*/
class DbData {
    /**数据库名*/
    @SerializedName("db")
    var dbName = ""

    /**表名*/
    @SerializedName("table")
    var tableName = ""

    /**更新时间*/
    @SerializedName("time")
    var updateTime = 0L

    /**建表语句*/
    @SerializedName("s")
    var createSql: String? = null

    /**数据列表*/
    @SerializedName("d")
    var dataList: List<ArrayMap<String, Any?>> = ArrayList()
}
