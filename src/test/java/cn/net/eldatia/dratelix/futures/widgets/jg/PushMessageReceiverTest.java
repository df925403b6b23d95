/*
 * Drives PushMessageReceiver directly with JPush message objects, then checks what it leaves in
 * Config, in SkbApp's retry counters and in JPushInterface's recorded tags and alias, and which
 * activity it starts. All of these are statics, so start() clears them before each test; otherwise
 * one test's command or retry count would carry into the next. The tap helpers build a
 * notification whose extras JSON holds an appkey and a cmd_click command, hand it to the receiver,
 * and return the Intent that nextStarted() gives back.
 */
package cn.net.eldatia.dratelix.futures.widgets.jg;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.LaunchActivity;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.units.js_noticelist.page.JsNoticelistActivity;
import server.StubServer;

import static cn.net.eldatia.dratelix.futures.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push taps (their command run by the home after the restart), tag and alias retries, log out. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
    private final PushMessageReceiver receiver = new PushMessageReceiver();

    @Before
    public void start() {
        TestPdu.init(app());
        Config.push_or_uri_cmdtype = null;
        Config.push_or_uri_param = null;
        SkbApp.tagcount = 0;
        SkbApp.aliascount = 0;
        JPushInterface.tags.clear();
        JPushInterface.alias = null;
    }

    private Intent tap(String appkey) {
        return tap(appkey, ",\"param\":{\"unitKey\":\"js_noticelist\"}");
    }

    private Intent tap(String appkey, String param) {
        NotificationMessage message = new NotificationMessage();
        // With the default param the extras read
        // {"appkey":"jbcgk.syn","cmd_click":{"cmdType":"openUnit","param":{"unitKey":"js_noticelist"}}},
        // while an empty param leaves cmd_click with cmdType alone.
        message.notificationExtras = "{\"appkey\":\"" + appkey + "\",\"cmd_click\":{\"cmdType\":\"openUnit\"" + param + "}}";
        receiver.onNotifyMessageOpened(app(), message);
        return nextStarted();
    }

    @Test
    public void aTapWithThisAppsKeyKeepsItsCommandAndAnotherAppsOnlyRestarts() {
        Intent other = tap("other.app");
        assertNull(Config.push_or_uri_cmdtype);
        assertEquals(LaunchActivity.class.getName(), other.getComponent().getClassName());
        Intent launch = tap("jbcgk.syn");
        // The param is kept as the JSON text of the param object, so the home can run the command
        // after the restart.
        assertEquals("openUnit|{\"unitKey\":\"js_noticelist\"}", Config.push_or_uri_cmdtype + "|" + Config.push_or_uri_param);
        // CLEAR_TOP makes the relaunch clear the activities above LaunchActivity instead of
        // stacking a new copy on top of them.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aTapWhoseCommandHasNoParamStillOpensTheLaunchScreen() {
        assertEquals(LaunchActivity.class.getName(), tap("jbcgk.syn", "").getComponent().getClassName());
    }

    @Test
    public void aTappedPushRunsItsCommandOnTheHomeAfterTheRestart() throws Exception {
        StubServer server = startServer();
        // The server is stopped in finally so that a failed wait or assertion does not leave it
        // running into the next test.
        try {
            consent();
            launch(tap("jbcgk.syn"));
            follow();
            // Each wait lasts until another activity has been queued, so the command runs only
            // after the launch screen has handed on to the home and the home has started the unit.
            TestPdu.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
            follow();
            TestPdu.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
            assertEquals(JsNoticelistActivity.class.getName(), nextStarted().getComponent().getClassName());
            // Once the command has run, the field holds an empty string rather than null.
            assertEquals("", Config.push_or_uri_cmdtype);
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedTagsAndAliasAreRetriedFourTimesAndLogOutClearsThem() throws Exception {
        // A push account and the tester flag should yield the alias acc1 and the two tags
        // jbcgk.syn and tester.
        Pdu.dp.set("p.user.profile.push_account", "acc1");
        Pdu.dp.set("p.user.profile.tester", "1");
        // Four tag results and one alias result fail with code 6002, and each failure should make
        // the receiver set the tags and alias again.
        for (int i = 0; i < 4; i++) {
            receiver.onTagOperatorResult(app(), new JPushMessage(6002));
        }
        receiver.onAliasOperatorResult(app(), new JPushMessage(6002));
        TestPdu.await(() -> JPushInterface.tags.size() == 2 && "acc1".equals(JPushInterface.alias));
        assertEquals(new HashSet<>(Arrays.asList("jbcgk.syn", "tester")), new HashSet<>(JPushInterface.tags));
        // The sleeps let any pending retry land before the tags are cleared; a fifth 6002 failure
        // then sets nothing, which shows that four retries is the limit.
        Thread.sleep(200);
        JPushInterface.tags.clear();
        receiver.onTagOperatorResult(app(), new JPushMessage(6002));
        Thread.sleep(200);
        assertTrue(JPushInterface.tags.isEmpty());
        // A successful result (code 0) puts the tag retry count back to zero.
        receiver.onTagOperatorResult(app(), new JPushMessage(0));
        assertEquals(0, SkbApp.tagcount);

        // The tags are put back by hand so that the log-out call has something to delete.
        JPushInterface.tags.addAll(Arrays.asList("jbcgk.syn", "tester"));
        SkbApp.getInstance().JgExittagandalias();
        assertTrue(JPushInterface.tags.isEmpty());
        assertNull(JPushInterface.alias);
    }
}
