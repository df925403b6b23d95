/*
 * Robolectric tests of the launch path. A first launch shows a consent dialog. Agreeing stores the
 * "authorization" flag and hands on to StartupActivity; refusing finishes the launch with nothing
 * started; a launch after consent skips the dialog. Each test gets a fresh stub server from
 * startServer in start, and stop shuts it down. Later tests call consent first so they begin past
 * the dialog, and the last one points "c.api.baseurl" at a port where nothing listens to reach the
 * network-error path.
 */
package cn.net.eldatia.dratelix.futures;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.PduConfig;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.container.MainPage;
import cn.net.eldatia.dratelix.futures.units.startup.page.StartupActivity;
import cn.net.eldatia.dratelix.futures.utils.SharedPreferencesHelper;
import server.StubServer;

import static cn.net.eldatia.dratelix.futures.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Reads the consent flag from the "common" preferences, defaulting to false when it was never
     * written, so a fresh install reads as not consented.
     */
    private boolean consented() {
        return (boolean) new SharedPreferencesHelper(app(), "common").getSharedPreference("authorization", false);
    }

    @Test
    public void theFirstLaunchAsksConsentAndAgreeingStartsTheFrameworkAndTheStartupUnit() {
        LaunchActivity launch = launch(new Intent(Intent.ACTION_MAIN));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Texts come in view order: the title is at index 0 and the two buttons at 2 and 3, refuse
        // before agree. The text at index 1 is not checked.
        List<String> texts = texts(dialog);
        assertEquals("服务协议和隐私政策", texts.get(0));
        assertEquals("[暂不使用, 同意]", texts.subList(2, 4).toString());
        click(dialog, "同意");
        assertTrue(consented());
        assertTrue(launch.isFinishing());
        assertEquals(StartupActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Agreeing also configures the framework; the four PduConfig values are joined with "|" so
        // one assertion checks them all at once.
        assertEquals("jbcgk.syn|a_2.1.1.7|Jbcgk|cn.net.eldatia.dratelix.futures.units", PduConfig.productCode + "|"
                + PduConfig.signKey + "|" + PduConfig.channelCode + "|" + PduConfig.basePackage);
    }

    @Test
    public void refusingClosesTheAppAndALaunchAfterConsentSkipsTheDialog() {
        LaunchActivity launch = launch(new Intent(Intent.ACTION_MAIN));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂不使用");
        assertTrue(launch.isFinishing());
        assertNull(nextStarted());
        assertFalse(consented());
        consent();
        launch(new Intent(Intent.ACTION_MAIN));
        // The count is still one, the dialog from the refused launch above, which proves the
        // consented launch showed no dialog of its own.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(StartupActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aDeepLinkKeepsItsTargetForTheHomePage() {
        consent();
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("jbcgk://cmd_click/target={\"cmdType\":\"openUnit\"}")));
        // The JSON after "target=" in the view URI is kept raw in Config.Open_intent_uri, where
        // the home page can read it later.
        assertEquals("{\"cmdType\":\"openUnit\"}", Config.Open_intent_uri);
    }

    @Test
    public void startupFillsDpFromTheServerAndOpensTheLandingUnitItsReplyNames() throws Exception {
        consent();
        Pdu.dp.set("c.unitmapping.home", JSON.parseObject("{\"unit\":\"home__multblock_1\"}"));
        launch(new Intent(Intent.ACTION_MAIN));
        final StartupActivity startup = follow();
        // The startup page finishes only after the server reply is handled, so the dp and counter
        // checks below wait on that rather than on a fixed delay.
        TestPdu.await(startup::isFinishing);
        assertEquals("20261215000000", Pdu.dp.get("c.dpstatus.updated"));
        assertEquals(1, PduConfig.counter);
        MainPage main = follow();
        assertEquals("home__multblock_1", main.baseUnit.unitKey);
    }

    @Test
    public void withoutTheServerTheStartStaysOnItsPageAndSaysSo() throws Exception {
        consent();
        // Nothing listens on port 1 of the loopback address, so the startup request fails quickly
        // instead of waiting for a timeout.
        Pdu.dp.set("c.api.baseurl", "http://127.0.0.1:1/v1/api/");
        launch(new Intent(Intent.ACTION_MAIN));
        StartupActivity startup = follow();
        TestPdu.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // On failure the startup page stays open and starts no other activity, leaving the user
        // there with the error toast.
        assertFalse(startup.isFinishing());
        assertNull(nextStarted());
    }
}
