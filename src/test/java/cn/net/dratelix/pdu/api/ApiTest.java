/*
 * Runs Api and Syn_Api requests against a StubServer started for each test. It checks what the
 * server receives, how replies merge into dp and which callback runs. Each test waits on result[1]
 * through the main looper, so a value left there by an earlier request must be cleared first.
 */
package cn.net.dratelix.pdu.api;

import android.app.Activity;
import android.app.Application;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * result[0] holds the reply body, and result[1] holds either the updated flag as text or the
     * error message.
     */
    private final String[] result = new String[2];
    /**
     * The last call that reached echo/put, kept so its form and queued submits can be checked.
     */
    private StubServer.Call seen;

    private final ApiCallBack callBack = new ApiCallBack() {
        @Override
        public void onResponse(String body, boolean updated) {
            result[0] = body;
            result[1] = String.valueOf(updated);
        }

        @Override
        public void onError(String message) {
            result[1] = message;
        }
    };

    /** Activities that a doFunction command reaches. */
    public static class Host extends Activity {
        /**
         * Static, so the test can read it without keeping the instance the command reached.
         */
        static boolean marked;

        public void mark(Activity activity) {
            marked = true;
        }
    }

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        TestPdu.init(app, server);
        // Echoes the page's parameter and the first queued submit back as dp rows.
        server.actions.put("echo/put", call -> {
            seen = call;
            JSONArray dp = new JSONArray();
            // The row's value is the number of queued submits that came with the call.
            dp.add(StubServer.row("p.echo." + call.p.getString("name"), call.s.size()));
            return StubServer.reply(dp, StubServer.ok(null));
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    private void await() throws InterruptedException {
        TestPdu.await(() -> result[1] != null);
    }

    @Test
    public void requestSendsTheFormAndMergesTheReplyIntoDp() throws Exception {
        // One queued submit under this unit, which should be sent as s.jbcgk.syn.echo.q1 and make
        // the echo row 1.
        Pdu.dp.set("s.jbcgk.syn.echo", JSON.parseObject("{\"q1\":{\"action\":\"add\"}}"));
        new Api("echo", "put", "{\"name\":\"n1\"}", callBack).request();
        await();
        // The reply carried dp rows, so it counts as an update.
        assertEquals("true", result[1]);
        assertEquals("1", Pdu.dp.get("p.echo.n1"));
        assertEquals("jbcgk.syn", seen.form.get("appkey"));
        assertEquals("syn", seen.form.get("apptype"));
        assertEquals("a_2.1.1.7", seen.form.get("ver"));
        assertEquals("s.jbcgk.syn.echo.q1", seen.s.getJSONObject(0).getString("k"));
    }

    @Test
    public void theOkHttpRequestsAndSynApiDoTheSame() throws Exception {
        // No submit is queued here, so each of the three paths should echo 0.
        new Api("echo", "put", "{\"name\":\"n2\"}", callBack).request2();
        await();
        assertEquals("0", Pdu.dp.get("p.echo.n2"));
        result[1] = null;
        new Syn_Api("echo", "put", "{\"name\":\"n3\"}", callBack).request();
        await();
        assertEquals("0", Pdu.dp.get("p.echo.n3"));
        result[1] = null;
        new Syn_Api("echo", "put", "{\"name\":\"n4\"}", callBack).request2();
        await();
        assertEquals("0", Pdu.dp.get("p.echo.n4"));
    }

    @Test
    public void startupCountsAndAReplyWithoutDpIsNotAnUpdate() throws Exception {
        // A reply with only rt: the body comes back as sent, updated is false, and the startup
        // action raises getAppdataUpdata to 1.
        server.actions.put("startup/init", call -> JSON.parseObject("{\"rt\":{\"e\":\"0\"}}"));
        new Api("startup", "", "", callBack).request();
        await();
        assertEquals("false", result[1]);
        assertEquals("{\"rt\":{\"e\":\"0\"}}", result[0]);
        assertEquals(1, Pdu.app.getAppdataUpdata());
    }

    @Test
    public void serverErrorsAndNoServerReachOnError() throws Exception {
        // A handler that throws is expected to reach onError as the busy message, and a stopped
        // server as the network message.
        server.actions.put("echo/fail", call -> {
            throw new IllegalStateException("down");
        });
        new Api("echo", "fail", "", callBack).request();
        await();
        assertEquals("服务器忙", result[1]);
        server.stop();
        result[1] = null;
        new Api("echo", "put", "", callBack).request();
        await();
        assertEquals("网络异常", result[1]);
    }

    @Test
    public void code10000RunsTheNextCommandInsteadOfTheCallback() throws Exception {
        // Code 10000 with cmd_next: the message is toasted, doFunction calls mark on the activity
        // passed in, and no callback runs.
        server.actions.put("echo/next", call -> JSON.parseObject("{\"dp\":[{\"k\":\"p.x\",\"v\":1}],"
                + "\"rt\":{\"e\":\"10000\",\"d\":{\"msg\":\"请登录\",\"cmd_next\":{\"cmdType\":\"doFunction\",\"param\":{\"function\":\"mark\"}}}}}"));
        Host host = Robolectric.buildActivity(Host.class).create().get();
        Host.marked = false;
        new Api("echo", "next", "", callBack, host).request();
        TestPdu.await(() -> Host.marked);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        // Neither onResponse nor onError has set anything.
        assertNull(result[1]);
    }
}
