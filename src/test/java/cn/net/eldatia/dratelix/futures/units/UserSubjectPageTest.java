/*
 * Drives the area-subject pick page through UserLoginPagesTest.openUnit under Robolectric, with a
 * StubServer started before and stopped after every test. Each test shapes the page through the
 * Pdu data store and the unit's JSON construct parameter. It then checks the listed items, the top
 * bar's left button, the subject kept in the store and the activity that the server's next command
 * starts.
 */
package cn.net.eldatia.dratelix.futures.units;

import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.user_areasubject.model.UserSubMenulistBean;
import cn.net.eldatia.dratelix.futures.units.user_areasubject.page.UserFirstSubjectActivity;
import cn.net.eldatia.dratelix.futures.units.user_login.page.SynUserLoginActivity;
import server.StubServer;

import static cn.net.eldatia.dratelix.futures.AppTestSupport.*;
import static cn.net.eldatia.dratelix.futures.units.UserLoginPagesTest.openUnit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserSubjectPageTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = startServer();
        startup(); // the user's group, whose subjects the page lists
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Reads the adapter's model object rather than the row view, so names and check state can be
     * asserted without any layout.
     */
    private static UserSubMenulistBean item(ListView list, int position) {
        return (UserSubMenulistBean) list.getAdapter().getItem(position);
    }

    @Test
    public void afterTheSyncThePickIsSentKeptAndItsNextCommandRuns() throws Exception {
        // Only "again" is set in the construct parameter, and the title text passed alongside it
        // is what the page is expected to show.
        UserFirstSubjectActivity page = openUnit("user_areasubject", "{\"again\":\"1\"}", "选择科目");
        ListView list = page.findViewById(R.id.fragarea_mylist);
        // A subject with children is listed as its children.
        assertEquals(Arrays.asList("行测", "申论A", "申论B", "公基"), Arrays.asList(item(list, 0).getName(),
                item(list, 1).getName(), item(list, 2).getName(), item(list, 3).getName()));
        assertEquals(View.VISIBLE, page.findViewById(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left).getVisibility());

        // Position and id are both 2, the third listed child "申论B"; a null view is accepted
        // because AdapterView routes the click by position.
        list.performItemClick(null, 2, 2);
        assertTrue(item(list, 2).ischeck());
        // The pick lands in Pdu under p.user.setting.subject; await polls until it holds "sl2"
        // before the next-command check runs.
        TestPdu.await(() -> "sl2".equals(Pdu.dp.get("p.user.setting.subject")));
        // Nobody logged in and the page asks for login next: the server's next command opens it.
        TestPdu.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(SynUserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A second click on the same item clears its check, so a pick toggles rather than only
        // setting.
        list.performItemClick(null, 2, 2);
        assertFalse(item(list, 2).ischeck());
    }

    @Test
    public void withoutSyncTheLocalDataIsUsedLoginNextHidesBackAndNoSubjectsShowTheEmptyState() throws Exception {
        // A subject group of "none" matches no subjects, so the page is expected to open with its
        // empty-state title.
        Pdu.dp.set("p.user.setting.subjectgroup", "none");
        UserFirstSubjectActivity page = openUnit("user_areasubject", "{\"nextaction\":\"login\"}", "暂无科目");
        // The "login" next action hides the left button; INVISIBLE, not GONE, so the bar keeps its
        // layout.
        assertEquals(View.INVISIBLE, page.findViewById(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left).getVisibility());
    }

    @Test
    public void subjectsThereOnAReloadAfterAnEmptyBuildAreListed() throws Exception {
        Pdu.dp.set("p.user.setting.subjectgroup", "none");
        UserFirstSubjectActivity page = openUnit("user_areasubject", "{\"nextaction\":\"login\"}", "暂无科目");
        // Only the stored group changes here; reload("") makes the page rebuild from the store,
        // and the empty text must then be gone.
        Pdu.dp.set("p.user.setting.subjectgroup", "gwy");
        page.reload("");
        TestPdu.await(() -> texts(page.getWindow().getDecorView()).contains("行测"));
        assertFalse(texts(page.getWindow().getDecorView()).contains("暂无科目"));
    }
}
