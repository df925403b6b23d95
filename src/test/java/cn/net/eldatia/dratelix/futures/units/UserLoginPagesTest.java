/*
 * Robolectric tests of login and registration against the stub server, whose user field holds
 * whoever last logged in or registered. openUnit, which the other unit tests share, runs an
 * openUnit command from a bare host activity, opens the page it starts, and waits for a given text
 * to show that the page's data arrived. submit fills the account, password and nickname fields in
 * that order, clears toasts, and waits for either a toast or a server user, the two ways a submit
 * can end.
 */
package cn.net.eldatia.dratelix.futures.units;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.container.MainPage;
import cn.net.eldatia.dratelix.futures.units.user_login.page.SynUserLoginActivity;
import cn.net.eldatia.dratelix.futures.units.user_reg.page.SynUserRegActivity;
import server.StubServer;

import static cn.net.eldatia.dratelix.futures.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserLoginPagesTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = startServer();
        Pdu.dp.set("c.unitmapping.home", JSON.parseObject("{\"unit\":\"home__multblock_1\"}"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens a unit as a server command does and shows its page once its data is there. */
    static <T extends Activity> T openUnit(String unitKey, String options, String shown) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Pdu.cmd.run(host, "openUnit", "{\"unitKey\":\"" + unitKey + "\",\"options\":" + options + "}");
        final T page = follow();
        // Waiting on a visible text rather than a delay means the page returns only once its reply
        // has been rendered.
        TestPdu.await(() -> texts(page.getWindow().getDecorView()).contains(shown));
        return page;
    }

    private void submit(Activity page, String... fields) throws Exception {
        // Fields map by position to account, password and nickname. Passing two values leaves the
        // nickname untouched, which suits the login page.
        int[] ids = {R.id.et_account, R.id.et_password, R.id.et_nickname};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) page.findViewById(ids[i])).setText(fields[i]);
        }
        // Reset so that the wait below does not stop on an earlier toast.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced button take the next click
        page.findViewById(R.id.btn_login).performClick();
        // A successful submit may show no toast, so the wait also ends when the server records a
        // user.
        TestPdu.await(() -> ShadowToast.getLatestToast() != null || server.user != null);
    }

    @Test
    public void loginIsCheckedAgainstTheServersUsersAndRunsTheNextCommand() throws Exception {
        SynUserLoginActivity page = openUnit("user_login", "{}", "没有账号？立即注册");
        submit(page, "13800000000", "");
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        submit(page, "13800000000", "654321");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // Failed logins leave no server user, and the nickname in dp stays empty.
        assertNull(server.user);
        assertEquals("", Pdu.dp.get("p.user.profile.nickname"));

        submit(page, "13800000000", "123456");
        TestPdu.await(() -> "小明".equals(Pdu.dp.get("p.user.profile.nickname")));
        assertEquals("xc", Pdu.dp.get("p.user.setting.subject"));
        // The reply's dp lands on the request thread; its next command runs on the main looper.
        TestPdu.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MainPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theRegisterLinkOpensRegisterWhichAddsAUserWhoCanLogIn() throws Exception {
        SynUserLoginActivity login = openUnit("user_login", "{}", "没有账号？立即注册");
        click(login.getWindow().getDecorView(), "没有账号？立即注册");
        SynUserRegActivity reg = follow();
        TestPdu.await(() -> texts(reg.getWindow().getDecorView()).contains("已有账号？去登录"));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.et_nickname).getVisibility());
        submit(reg, "13800000000", "1", "重名");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        submit(reg, "13900000001", "pw1", "新人");
        TestPdu.await(() -> "新人".equals(Pdu.dp.get("p.user.profile.nickname")));
        assertEquals("13900000001", Pdu.dp.get("p.user.profile.mobile"));
        // Cleared so that the login below must set it again, this time for the newly registered
        // account.
        server.user = null;
        submit(login, "13900000001", "pw1");
        assertEquals("13900000001", server.user.getString("account"));
    }
}
