/*
 * Runs the Kotlin pdu library end to end. Pdu.init points its Retrofit client at this test's
 * server under /kt/, Api requests fetch table rows, and Db and DbApiExt store those rows in SQLite
 * and read them back, mostly in database tiku. Subject and Flag are row models bound to tables
 * through @BindDatabase, which lets Db.get<Subject>(key) work without a database or table name.
 * The tests expect response() to save a reply's rows into their table, and the await extension
 * turns an asynchronous Flowable into either its first value or its error. Every test gets a fresh
 * server and a fresh init, and the databases are closed after it.
 */
package cn.net.evtavik.pdu

import androidx.collection.ArrayMap

import cn.net.dratelix.pdu.TestPdu
import cn.net.evtavik.pdu.db.Db
import cn.net.evtavik.pdu.db.DbApiExt
import cn.net.evtavik.pdu.db.DbConfig
import cn.net.evtavik.pdu.db.annotation.BindDatabase
import cn.net.evtavik.pdu.http.Api
import cn.net.evtavik.pdu.http.ApiException
import cn.net.evtavik.pdu.http.`fun`.ApiRequestConfig
import cn.net.evtavik.pdu.http.result.ResponseData
import cn.net.evtavik.pdu.utils.JsonUtil
import cn.net.evtavik.pdu.utils.response

import io.reactivex.rxjava3.core.Flowable

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import retrofit2.http.GET
import retrofit2.http.Query

import server.StubServer

/** The Kotlin library cn.net.evtavik.pdu against the server stand-in's /kt/ part. */
@RunWith(RobolectricTestRunner::class)
class KotlinPduTest {
    private lateinit var server: StubServer

    /**
     * Properties are filled from columns of the same name, as the reads in
     * readsByKeyBindingAndWhere expect.
     */
    @BindDatabase(dbName = "tiku", table = "subject")
    class Subject {
        var key: String? = null
        var name: String? = null
        var sort = 0
        var note: String? = null // no such column: stays null
    }

    /**
     * Boxed and Boolean properties check that INTEGER and REAL columns convert into Int?, Long?,
     * Double? and Boolean?.
     */
    @BindDatabase(dbName = "tiku", table = "flag")
    class Flag {
        var key: String? = null
        var n: Int? = null
        var t: Long? = null
        var r: Double? = null
        var done: Boolean? = null
    }

    internal interface TableApi {
        @GET("table")
        fun table(@Query("db") db: String, @Query("table") table: String): Flowable<ResponseData>
    }

    @Before
    fun start() {
        server = StubServer.start()
        // Overriding baseUrl sends every request to this test's server under /kt/, whatever base
        // the library would otherwise use.
        Pdu.init(RuntimeEnvironment.getApplication(), object : ApiRequestConfig() {
            override fun baseUrl(baseUrl: String) = server.base() + "/kt/"
        })
    }

    /** The databases stay open in statics past a test's application: closed, they reopen in the next one's. */
    @After
    fun stop() {
        server.stop()
        listOf("tiku", DbConfig.DATABASE_NAME).forEach { Db.getDatabaseManager(it).getSQLiteDataBase().close() }
    }

    /** Subscribes and runs the main looper until the value or the error arrives. */
    private fun <T : Any> Flowable<T>.await(): Any {
        var result: Any? = null
        // Both callbacks write to the same slot, so the result is either the first item or the
        // Throwable, and callers cast it to whichever they expect.
        subscribe({ result = it }, { result = it })
        TestPdu.await { result != null }
        return result!!
    }

    /**
     * Builds a {key, v} row map of the kind DbApiExt.update takes.
     */
    private fun row(key: String, v: String) = ArrayMap<String, Any>().apply { put("key", key); put("v", v) }

    /**
     * Counts sqlite_master entries with that name in tiku, giving 1 when the table exists and 0
     * when it does not.
     */
    private fun tables(name: String) = Db.getArrayMap("tiku", "sqlite_master", "name='$name'")!!.size

    @Test
    fun initMakesTheClientAndTheVersionTable() {
        assertEquals(server.base() + "/kt/", Api.retrofit!!.baseUrl().toString())
        assertEquals(1, Db.getArrayMap(DbConfig.DATABASE_NAME, "sqlite_master", "name='table_version'")!!.size)
        // Calling init without a config puts the client back on the library's own base URL.
        Pdu.init(RuntimeEnvironment.getApplication())
        assertEquals("http://s.test.example/testcase/", Pdu.client.getPduRetrofit()!!.baseUrl().toString())
    }

    @Test
    fun syncStoresNewTablesDropsGivenUpOnesThenHasNothingNew() {
        // old_notice exists only locally, at version 1, so the sync has a table that it should
        // drop.
        DbApiExt.update("tiku", "old_notice", listOf(row("n", "x")), "create table old_notice(key TEXT, v TEXT)", 1)
        val sync = {
            Api.request<ResponseData>("sync", ArrayMap<String, Any>().apply {
                put("versions", DbApiExt.getTableVersion("tiku.*"))
            }).blockingFirst()
        }
        assertEquals(2, sync().dp.size)
        assertEquals("数量关系", Db.get<ArrayMap<String, Any>>("tiku", "subject", "s2")!!["name"])
        assertEquals(0, tables("old_notice"))
        // Only subject remains listed under tiku, since old_notice's entry went with its table.
        assertEquals("{\"tiku\":[{\"subject\":[1765800000,1765800000]}]}", DbApiExt.getTableVersion("tiku.*"))
        // The versions just stored are sent back this time, so nothing is new and dp comes back
        // empty.
        assertTrue(sync().dp.isEmpty())
    }

    @Test
    fun errorReplyReachesTheSubscriberAsApiException() {
        // An error body reaches onError as an ApiException carrying the server's code and message,
        // and await returns that Throwable, which is why the result is cast.
        val error = Api.request("nosuch", tClass = ResponseData::class.java).response().await() as ApiException
        assertEquals(404, error.code)
        assertEquals("no such action: nosuch", error.message)
    }

    @Test
    fun serviceReplyIsSavedThroughResponse() {
        // After response() the rows are in SQLite, and reading them back ordered by sort desc
        // gives s3, s2, s1.
        val reply = Api.request(TableApi::class.java).table("tiku", "subject").response().await() as ResponseData
        assertEquals(3, reply.dp[0].dataList.size)
        assertEquals(listOf("s3", "s2", "s1"), Db.getArray(Subject::class.java, null, "sort desc")!!.map { it.key })
    }

    @Test
    fun getAndPostGiveTheBodyAsText() {
        // get and post return the raw body text even for an error: the 404 for an unknown table
        // arrives as an ordinary String, not as an ApiException.
        val got = Api.get(server.base() + "/kt/table?db=tiku&table=subject").await() as String
        assertEquals("判断推理", JsonUtil.fromJson(got, ResponseData::class.java).dp[0].dataList[2]["name"])
        val posted = Api.post(server.base() + "/kt/table", mapOf("db" to "tiku", "table" to "none")).await()
        assertEquals("{\"error\":{\"code\":404,\"message\":\"no such table: tiku.none\"}}", posted)
    }

    @Test
    fun readsByKeyBindingAndWhere() {
        // blockingFirst waits for the reply, which fills tiku.subject for the reads below.
        Api.request<ResponseData>("table", ArrayMap<String, Any>().apply { put("db", "tiku"); put("table", "subject") })
            .blockingFirst()
        assertEquals("言语理解", Db.get<Subject>("s1")!!.name)
        assertEquals(2, Db.get<Subject>("s2")!!.sort)
        assertEquals("判断推理", Db.get<String>("tiku", "subject", "s3", "name"))
        // getMap returns an INTEGER column as Long, so sort reads 3L here, while Subject.sort
        // receives an Int.
        assertEquals(3L, Db.getMap("tiku", "subject", "s3")!!["sort"])
        assertEquals("数量关系", Db.get("s2", Subject::class.java)!!.name)
        // where and order are passed as SQL fragments, so sort<3 ordered by sort gives s1, s2.
        assertEquals(listOf("s1", "s2"), Db.getArray<Subject>(where = "sort<3", order = "sort")!!.map { it.key })
        assertEquals(listOf("s3", "s2"), Db.getArrayMap("tiku", "subject", "sort>1", "sort desc")!!.map { it["key"] })
        // Round-trips the maps through JSON to show that they convert into a list of Subject.
        val list = JsonUtil.fromJsonList(JsonUtil.toJson(Db.getArrayMap("tiku", "subject")!!), Subject::class.java)
        assertEquals("s1", list[0].key)
    }

    @Test
    fun writesUpsertInOneTransactionAndANullRowDeletes() {
        // The primary key on key lets a later row with the same key replace the earlier one.
        DbApiExt.update("tiku", "note", listOf(row("n1", "a")), "create table note(key TEXT PRIMARY KEY, v TEXT)", 10)
        DbApiExt.update("tiku", "note", listOf(row("n1", "b"), row("n2", "c")), null, 20)
        // The second row names a column that note lacks, so the batch throws; n2 still reads c
        // afterwards and the version stays [10,20], so the first row of that batch was rolled back
        // as well.
        assertThrows(Exception::class.java) {
            DbApiExt.update("tiku", "note", listOf(row("n2", "lost"), ArrayMap<String, Any>().apply { put("bad", 1) }), null, 30)
        }
        assertEquals("{\"tiku\":[{\"note\":[10,20]}]}", DbApiExt.getTableVersion("tiku.note"))
        assertEquals("c", Db.get<String>("tiku", "note", "n2", "v"))
        // Db.set writes a single row by key, and a null row deletes n1, which leaves n2 and n3.
        Db.set("tiku", "note", "n3", ArrayMap<String, Any>().apply { put("v", "d") })
        Db.set("tiku", "note", "n1", null)
        assertEquals(listOf("n2", "n3"), Db.getArrayMap("tiku", "note", null, "key")!!.map { it["key"] })
    }

    @Test
    fun longAndRealColumnsKeepTheirValues() {
        // 1765800000123 is beyond Int range and 0.1 read back as a Float would not equal it, so
        // the equality shows INTEGER returning as Long and REAL as Double.
        val row = ArrayMap<String, Any>().apply { put("key", "k"); put("t", 1765800000123L); put("r", 0.1) }
        DbApiExt.update("tiku", "stamp", listOf(row), "create table stamp(key TEXT PRIMARY KEY, t INTEGER, r REAL)", 1)
        // All four read paths must give a map equal to the written one, types included.
        assertEquals(row, Db.getMap("tiku", "stamp", "k"))
        assertEquals(row, Db.get<ArrayMap<String, Any>>("tiku", "stamp", "k"))
        assertEquals(listOf(row), Db.getArrayMap("tiku", "stamp"))
        assertEquals(listOf(row), Db.getArray<ArrayMap<String, Any>>("tiku", "stamp"))
    }

    @Test
    fun boxedAndBooleanModelFieldsAreFilled() {
        val row = ArrayMap<String, Any>().apply { put("key", "f"); put("n", 2); put("t", 1765800000123L); put("r", 0.5); put("done", true) }
        // done is stored in an INTEGER column and must come back as true in the Boolean? property.
        DbApiExt.update("tiku", "flag", listOf(row), "create table flag(key TEXT PRIMARY KEY, n INTEGER, t INTEGER, r REAL, done INTEGER)", 1)
        val flag = Db.get<Flag>("f")!!
        assertEquals(listOf(2, 1765800000123L, 0.5, true), listOf(flag.n, flag.t, flag.r, flag.done))
        // With no arguments, getArray reads the whole bound table.
        assertEquals(listOf("f"), Db.getArray<Flag>()!!.map { it.key })
    }
}
