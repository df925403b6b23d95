/*
 * Checks how Pdu.init settles authorization from the context's package name, how the appkey comes
 * from dp, and how openUnit turns a unit key into a class under the base package.
 */
package cn.net.dratelix.pdu;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import cn.net.dratelix.pdu.testunits.probe.Probe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PduTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAppsIdentityOpensTheGateAndTheAppkeyFollowsTheUsersChoice() {
        TestPdu.init(app);
        assertTrue(PduConfig.authorized);
        assertNotNull(Pdu.cmd);
        assertEquals("jbcgk.syn", Pdu.app.getAppkey());
        // A dp override changes getAppkey, while getRealAppkey keeps the value given to init.
        Pdu.dp.set("syn.p.user.appkey", "shikaobang.hubei");
        assertEquals("shikaobang.hubei", Pdu.app.getAppkey());
        assertEquals("jbcgk.syn", Pdu.app.getRealAppkey());
        assertEquals(0, Pdu.app.getAppdataUpdata());
    }

    @Test
    public void anotherPackageKeepsTheGateShut() {
        // Cleared here by hand because this test calls Pdu.init itself, with its own context.
        TestPdu.forget();
        Pdu.init(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "cn.net.sylera.jbcgk.other";
            }
        }, "jbcgk.syn", "a_2.1.1.7", TestPdu.BASE_PACKAGE, "test");
        // A foreign package name leaves the gate shut, and dp then drops writes and reads back
        // empty.
        assertFalse(PduConfig.authorized);
        Pdu.dp.set("p.user.name", "n");
        assertEquals("", Pdu.dp.get("p.user.name"));
    }

    @Test
    public void openUnitFindsTheUnitClassDirectlyOrThroughTheMapping() {
        TestPdu.init(app, "cn.net.dratelix.pdu.testunits");
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Pdu.cmd.run(activity, "openUnit", "{\"unitKey\":\"probe\",\"options\":{\"a\":1}}");
        assertEquals("Probe:{\"a\":1}", Probe.opened);
        // With this mapping, "probe__deep" is expected to resolve to the class Probe__deep in the
        // package probe__.probe__deep.
        Pdu.dp.set("c.unitmapping.probe", com.alibaba.fastjson.JSON.parseObject("{\"unit\":\"probe__deep\"}"));
        Pdu.cmd.run(activity, "openUnit", "{\"unitKey\":\"probe\"}");
        // Without options the unit receives null.
        assertEquals("Probe__deep:null", Probe.opened);
    }
}
