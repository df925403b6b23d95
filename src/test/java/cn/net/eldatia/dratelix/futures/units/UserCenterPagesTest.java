/*
 * Robolectric tests of the user centre and its settings page against the stub server. start makes
 * the first users.json user the server's logged-in user, copies its profile and setting into dp,
 * and adds one subject tree, so the pages render as that user. settings opens the centre, clicks
 * its settings row, checks that the start intent carries the page layout in "pages_setting", and
 * opens that page; most tests begin there. stop also sets the default night mode back to off,
 * because that process-wide setting would otherwise outlive the test.
 */
package cn.net.eldatia.dratelix.futures.units;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;
import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.user_center.page.UserCenterActivity;
import cn.net.eldatia.dratelix.futures.units.user_center.page.UserCenterSettingActivity;
import cn.net.eldatia.dratelix.futures.units.user_login.page.SynUserLoginActivity;
import cn.net.eldatia.dratelix.futures.utils.QiyuPreferences;
import server.StubServer;

import static cn.net.eldatia.dratelix.futures.AppTestSupport.*;
import static cn.net.eldatia.dratelix.futures.units.UserLoginPagesTest.openUnit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that the settings list shows all its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class UserCenterPagesTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = startServer();
        server.user = server.file("users.json").getJSONArray("users").getJSONObject(0);
        Pdu.dp.set("p.user.profile", server.user.getJSONObject("profile"));
        Pdu.dp.set("p.user.setting", server.user.getJSONObject("setting"));
        Pdu.dp.set("p.subject", JSON.parseObject("{\"gwy\":[{\"key\":\"xc\",\"name\":\"行测\",\"child\":[]}]}"));
    }

    @After
    public void stop() {
        server.stop();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** The list row that shows the text. */
    private static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws if no view shows the text; when several do, the first match is used.
        View view = found.get(0);
        // Walks up until the parent is the RecyclerView, so a click lands on the whole list row.
        // Only texts inside the list are supported.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean shown(View row, int id) {
        // A row that lacks the widget counts as not shown, the same as one whose widget is hidden
        // or gone.
        return row.findViewById(id) != null && row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private UserCenterSettingActivity settings() throws Exception {
        UserCenterActivity center = openUnit("user_center", "{}", "学习档案");
        assertTrue(texts(center.getWindow().getDecorView()).contains("今日有课"));
        row(center.getWindow().getDecorView(), "设置").performClick();
        Intent intent = nextStarted();
        assertTrue(intent.getStringExtra("pages_setting").contains("退出登录"));
        return open(intent);
    }

    @Test
    public void aCenterRowRunsItsCommand() throws Exception {
        UserCenterActivity center = openUnit("user_center", "{}", "学习档案");
        row(center.getWindow().getDecorView(), "我的订单").performClick();
        BaseUnit unit = nextStarted().getParcelableExtra("unit");
        // The order row opens the order details unit with a fixed order id in its construct param.
        assertEquals("user_order_details {\"id\":\"201908010001\"}", unit.unitKey + " " + unit.constructParam);
    }

    @Test
    public void settingsShowTheUsersRowsAndKeepBothSwitchesInConfig() throws Exception {
        UserCenterSettingActivity page = settings();
        View root = page.getWindow().getDecorView();
        // The failure message prints every text, so the missing one is easy to spot.
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("设置", "小明", "13800000000", "行测", "退出登录")));
        SharedPreferences config = page.getSharedPreferences("config", 0);
        row(root, "后台播放").findViewById(R.id.switch_btn).performClick();
        // With a default of true, only a stored false passes: the assertion fails whether the tap
        // wrote nothing or wrote true.
        assertFalse(config.getBoolean("isPlayer", true));
        row(root, "护眼模式").performClick();
        // Tapping the 护眼模式 row itself, not its switch, is enough to store the flag. The default of
        // false means only a stored true passes.
        assertTrue(config.getBoolean("isDark", false));
    }

    /** A short screen, so that rows scrolled away lend their views to the rows that come. */
    @Test
    @Config(qualifiers = "w360dp-h300dp")
    public void rowsScrolledIntoReusedViewsShowOnlyTheirOwnWidgetsAndLeaveBothSwitchesAlone() throws Exception {
        UserCenterSettingActivity page = settings();
        View root = page.getWindow().getDecorView();
        RecyclerView list = (RecyclerView) row(root, "头像").getParent();
        // Positions 11, 0, 6 and 11 scroll to the bottom, the top, the middle and the bottom
        // again. On the 300 dp screen, views made for one row are thus rebound to others several
        // times.
        for (int position : new int[] {11, 0, 6, 11}) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            // A switch shows on the two switch rows alone, an avatar on the portrait row alone.
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView title = child.findViewById(R.id.tv_title);
                // Children without a title view count as an empty title, and for those neither
                // widget may show.
                String text = title == null ? "" : title.getText().toString();
                assertEquals(text, text.equals("护眼模式") || text.equals("后台播放"), shown(child, R.id.switch_btn));
                assertEquals(text, text.equals("头像"), shown(child, R.id.iv_sub_icon));
            }
        }
        SharedPreferences config = page.getSharedPreferences("config", 0);
        // Scrolling alone must write neither key. A rebound switch that fired its listener would
        // store one of them.
        assertFalse(config.contains("isPlayer") || config.contains("isDark"));
    }

    @Test
    public void theSubjectRowOpensTheAreaSubjectPage() throws Exception {
        row(settings().getWindow().getDecorView(), "科目").performClick();
        Intent intent = nextStarted();
        // The subject row opens user_areasubject with the "again" extra set to "1".
        assertEquals("user_areasubject 1", ((BaseUnit) intent.getParcelableExtra("unit")).unitKey + " " + intent.getStringExtra("again"));
    }

    @Test
    public void logoutForgetsTheUserHereAndOnTheServerAndOpensLogin() throws Exception {
        // Sets a push alias and a service user id so that logout has something to clear.
        JPushInterface.setAlias(app(), 0, "13800000000");
        QiyuPreferences.saveYsfUserId("小明");
        UserCenterSettingActivity page = settings();
        row(page.getWindow().getDecorView(), "退出登录").performClick();
        // Logout completes on another thread. The test waits until the server forgets its user and
        // the nickname in dp becomes empty.
        TestPdu.await(() -> server.user == null && "".equals(Pdu.dp.get("p.user.profile.nickname")));
        TestPdu.await(() -> JPushInterface.alias == null);
        assertNull(QiyuPreferences.getYsfUserId());
        assertEquals(SynUserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
