/*
 * Robolectric tests of the order details and portfolio pages. Each page is opened through
 * UserLoginPagesTest.openUnit and waited on until a known text shows. start makes the first
 * users.json user the server's user through a fastjson serialise-and-parse round trip, which
 * builds a separate object. Clearing the portfolio therefore edits that copy and not the object
 * server.file returned.
 */
package cn.net.eldatia.dratelix.futures.units;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.user_order_details.page.UserOrderDetailsActivity;
import cn.net.eldatia.dratelix.futures.units.user_portfolio.page.UserPortfolioActivity;
import server.StubServer;

import static cn.net.eldatia.dratelix.futures.AppTestSupport.*;
import static cn.net.eldatia.dratelix.futures.units.UserLoginPagesTest.openUnit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserOrderPortfolioTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = startServer();
        server.user = JSON.parseObject(JSON.toJSONString(server.file("users.json").getJSONArray("users").get(0)));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void anOrderShowsItsDetailsAndItsTrackingNumberIsCopied() throws Exception {
        UserOrderDetailsActivity page = openUnit("user_order_details", "{\"constructParam\":{\"id\":\"201908010001\"}}", "已发货");
        View root = page.getWindow().getDecorView();
        List<String> texts = texts(root);
        // Labels and values are separate texts, while the courier and the tracking number share
        // one text joined by a newline.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("订单编号：", "201908010001", "¥99.00",
                "收货地址：某市某路1号", "快递公司：顺丰速运\n快递单号：SF1234567890", "请在7天内确认收货")));
        click(root, "复制");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts only the tracking number on the clipboard, without its label.
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void thePortfolioShowsTheRecordAndClearEmptiesTheProgress() throws Exception {
        UserPortfolioActivity page = openUnit("user_portfolio", "{}", "行测精讲班");
        View root = page.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("12", "学习天数", "340", "行测", "45%")));
        GridView grid = page.findViewById(R.id.grid_progress);
        click(root, "清除");
        // Clearing goes through the server, so the grid empties only after the reply. The server's
        // own user record is then checked to be empty as well.
        TestPdu.await(() -> grid.getAdapter().getCount() == 0);
        assertEquals(0, server.user.getJSONObject("portfolio").getJSONArray("progress").size());
    }
}
