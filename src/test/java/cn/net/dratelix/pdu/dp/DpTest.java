/*
 * Checks Dp through Pdu.dp: values under every key prefix survive a restart, dotted paths and
 * {dp.key} placeholders resolve, and queue names and clear give what the app expects.
 */
package cn.net.dratelix.pdu.dp;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DpTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        TestPdu.init(app);
    }

    @Test
    public void everyPoolSurvivesARestart() throws Exception {
        Pdu.dp.set("p.user.name", "n");
        Pdu.dp.set("l.k.x", 1);
        Pdu.dp.set("js.a", "j", false);
        // update returns true because the reply holds dp rows; a reply with only rt returns false
        // further down.
        assertTrue(Pdu.dp.update("{\"dp\":[{\"k\":\"c.api.baseurl\",\"v\":\"b\"},{\"k\":\"u.home\",\"v\":{\"data\":[1,2]}},"
                + "{\"k\":\"s.k.all\",\"v\":{}},{\"k\":\"o.n\",\"v\":\"o\"},{\"k\":\"syn.p.user.appkey\",\"v\":\"a\"}]}"));
        // Waits for the pending writes, then builds a new Dp from what they stored.
        TestPdu.restartDp(app);
        assertEquals("n", Pdu.dp.get("p.user.name"));
        assertEquals("1", Pdu.dp.get("l.k.x"));
        assertEquals("j", Pdu.dp.get("js.a"));
        assertEquals("b", Pdu.dp.get("c.api.baseurl"));
        // A path into a stored object reads the nested array.
        assertEquals(2, Pdu.dp.getJsonArray("u.home.data").size());
        assertEquals("{}", Pdu.dp.get("s.k.all"));
        assertEquals("o", Pdu.dp.get("o.n"));
        assertEquals("a", Pdu.dp.get("syn.p.user.appkey"));
        // The local pool's decrypted contents stay out of the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // l.k.x was set to 1, so that JSON text must appear in no log message.
            assertFalse(item.msg, item.msg.contains("\"x\":1"));
        }
    }

    @Test
    public void readsPathsAndPlaceholders() {
        Pdu.dp.set("c.api", JSON.parseObject("{\"baseurl\":\"http://h/\",\"urlformat\":\"{dp.c.api.baseurl}[unitkey]\"}"));
        // {dp.c.api.baseurl} is replaced by that key's value, while [unitkey] is left as it is.
        assertEquals("http://h/[unitkey]", Pdu.dp.str(Pdu.dp.get("c.api.urlformat")));
        JSONObject api = Pdu.dp.getJsonObject("c.api");
        assertEquals("http://h/", Pdu.dp.getJsonData(api, "baseurl"));
        // A missing path reads as an empty string, not null.
        assertEquals("", Pdu.dp.getJsonData(api, "missing.key"));
        assertEquals("{\"a\":{\"b\":2}}", Pdu.dp.updateNode("{\"a\":{\"b\":1}}", "a.b", 2));
        assertEquals("{\"a\":{}}", Pdu.dp.removeNode(JSON.parseObject("{\"a\":{\"b\":1}}"), "a.b").toJSONString());
        // encodeObj and decodeObj are expected to round-trip.
        assertEquals("n", Pdu.dp.decodeObj(Pdu.dp.encodeObj("n").getBytes()));
        assertFalse(Pdu.dp.update("{\"rt\":{}}"));
        Pdu.dp.set("p.a", "x");
        Pdu.dp.set("p.a.b", 1);
        // Writing a path under a string value still stores the deeper value.
        assertEquals("1", Pdu.dp.get("p.a.b"));
    }

    @Test
    public void queueNamesAndClear() {
        // Local queue names join l, the appkey, the unit and the given name with dots.
        assertEquals("l.jbcgk.syn.u1.e", Pdu.dp.newLocalQueue("u1", "e"));
        assertTrue(Pdu.dp.newSubmitQueue("q__x").startsWith("s.jbcgk.syn.q.s"));
        Pdu.dp.set("p.user.name", "n");
        Pdu.dp.set("u.home", "h");
        Pdu.dp.clear();
        assertEquals("", Pdu.dp.get("p.user.name"));
        assertEquals("", Pdu.dp.get("u.home"));
        // clear leaves the p pool as an empty object.
        assertEquals("{}", Pdu.dp.getP().getString("p"));
    }
}
