/*
 * Robolectric tests of how the openUnit, back, closeUnit and openWidget commands move between
 * pages. start points the API url format at a port with no listener and maps home to
 * home__multblock_1, so pages route without any data. home runs openUnit for home from a bare host
 * activity and opens the MainPage it starts; openStartup opens the startup unit for a result from
 * a given page. Tests pass results down by hand with receiveResult, then call passivecmd so the
 * page below acts on them.
 */
package cn.net.eldatia.dratelix.futures;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.container.MainPage;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.startup.page.StartupActivity;

import static cn.net.eldatia.dratelix.futures.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
    /**
     * Options whose cmd_next opens the startup unit again. They are spliced into the back and
     * closeUnit arguments so the page below has a command to run.
     */
    private static final String NEXT = "\"options\":{\"cmd_next\":{\"cmdType\":\"openUnit\",\"param\":{\"unitKey\":\"startup\"}}}";

    /** No server: the startup pages opened here only route (their own call fails at once). */
    @Before
    public void start() {
        TestPdu.init(app());
        Pdu.dp.set("c.api", JSON.parseObject("{\"urlformat\":\"http://127.0.0.1:1/[unitkey]/[action]\"}"));
        Pdu.dp.set("c.unitmapping.home", JSON.parseObject("{\"unit\":\"home__multblock_1\"}"));
    }

    private MainPage home() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The unitKey "home" is resolved through c.unitmapping.home, which is why the MainPage
        // later reports home__multblock_1 with the constructParam passed here.
        Pdu.cmd.run(host, "openUnit", "{\"unitKey\":\"home\",\"options\":{\"constructParam\":{\"type\":\"my\"}}}");
        return open(nextStarted());
    }

    /** A page unit opened from the page, which waits for its result. */
    private ShadowActivity.IntentForResult openStartup(Activity from) {
        Pdu.cmd.run(from, "openUnit", "{\"unitKey\":\"startup\",\"options\":{\"constructParam\":{\"no\":\"c1\"},\"sub\":\"k\"}}");
        // Takes the started intent off the queue so a later nextStarted sees only newer starts.
        // The request code is then read from the for-result record.
        nextStarted();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    @Test
    public void aPageUnitGetsItsOwnActivityAndAMainUnitShowsInTheContainer() throws Exception {
        MainPage main = home();
        assertEquals("home__multblock_1|{\"type\":\"my\"}", main.baseUnit.unitKey + "|" + main.baseUnit.constructParam);
        ShadowActivity.IntentForResult page = openStartup(main);
        assertEquals(StartupActivity.class.getName(), page.intent.getComponent().getClassName());
        // A page unit is started for a result with UNIT_REQUEST_CODE, which is how its back or
        // close result reaches this page.
        assertEquals(Config.UNIT_REQUEST_CODE, page.requestCode);
        BaseUnit unit = page.intent.getParcelableExtra("unit");
        // The unit travels as a parcelable BaseUnit under "unit", while the "sub" option arrives
        // as a separate string extra.
        assertEquals("startup|{\"no\":\"c1\"}|k", unit.unitKey + "|" + unit.constructParam + "|" + page.intent.getStringExtra("sub"));
        Pdu.cmd.run(main, "openUnit", "{\"unitKey\":\"home\"}");
        Intent again = nextStarted();
        // Reopening the unit the container already shows sets FLAG_ACTIVITY_CLEAR_TOP, so the
        // running MainPage is brought back rather than a new one stacked.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void backWithAnActionHandsItsOptionsToThePageBelowWhichRunsTheirCommandOnce() throws Exception {
        MainPage main = home();
        ShadowActivity.IntentForResult opened = openStartup(main);
        StartupActivity page = open(opened.intent);
        Pdu.cmd.run(page, "back", "{\"action\":\"paid\"," + NEXT + "}");
        assertTrue(page.isFinishing());
        assertEquals(Config.BACK_CODE, shadowOf(page).getResultCode());
        // Robolectric does not deliver results by itself, so the page's result code and intent are
        // handed to main as the system would.
        shadowOf(main).receiveResult(opened.intent, Config.BACK_CODE, shadowOf(page).getResultIntent());
        main.passivecmd();
        assertEquals(StartupActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A second passivecmd starts nothing, because the received options were used up by the
        // first run.
        main.passivecmd();
        assertNull(nextStarted());
    }

    @Test
    public void theSharePageWidgetHandsTheLinkToTheShareSheet() throws Exception {
        MainPage main = home();
        Pdu.cmd.run(main, "openWidget", "{\"widget\":\"share_page\",\"options\":{\"title\":\"T\",\"description\":\"D\","
                + "\"thumbUrl\":\"http://h/t.png\",\"shareUrl\":\"http://h/s\"}}");
        // The share sheet is a chooser whose EXTRA_INTENT is the send intent. Its text joins
        // title, description and shareUrl with newlines; thumbUrl does not appear in it.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("T\nD\nhttp://h/s", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void closeUnitClosesTheUnitsPagesDownToThePageOfAnotherUnit() throws Exception {
        MainPage main = home();
        ShadowActivity.IntentForResult first = openStartup(main);
        StartupActivity page1 = open(first.intent);
        ShadowActivity.IntentForResult second = openStartup(page1);
        StartupActivity page2 = open(second.intent);
        Pdu.cmd.run(page2, "closeUnit", "{" + NEXT + "}");
        // closeUnit finishes page2 with a result. Handed to page1, which belongs to the same unit,
        // that result makes page1 finish too and pass the result on to main, the nearest page of a
        // different unit.
        shadowOf(page1).receiveResult(second.intent, shadowOf(page2).getResultCode(), shadowOf(page2).getResultIntent());
        assertTrue(page1.isFinishing());
        shadowOf(main).receiveResult(first.intent, shadowOf(page1).getResultCode(), shadowOf(page1).getResultIntent());
        main.passivecmd();
        assertEquals(StartupActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
