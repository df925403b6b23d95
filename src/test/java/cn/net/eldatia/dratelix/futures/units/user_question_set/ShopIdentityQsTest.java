/*
 * Drives the identity and question-set shop pages under Robolectric against a server started for
 * each test, opening each unit through the openUnit command from a blank host activity. Setup maps
 * the order unit to probe__shop, so a buy click starts a page whose constructParam can be read
 * back as JSON holding product and case. Tests wait with TestPdu.await for texts in the window,
 * then click views, deliver activity results by hand, and check toasts, started intents and the
 * static fields the Unicorn class records. Helpers remove a field from a Dp record, click and then
 * drain the looper so debounced listeners take the next click, and find a list row by its text.
 */
package cn.net.eldatia.dratelix.futures.units.user_question_set;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.AppTestSupport;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.user_identity.page.UserIdentityShoppingGuideActivity;
import cn.net.eldatia.dratelix.futures.units.user_question_set.page.UserQuestionSetDetailActivity;
import cn.net.eldatia.dratelix.futures.units.user_question_set.page.UserQuestionSetShoppingGuideActivity;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The identity and question-set shops (units user_identity, user_question_set, user_question_set_list). */
@RunWith(RobolectricTestRunner.class)
public class ShopIdentityQsTest {
    /**
     * Stopped in tearDown; grant changes the ownership the server reports on the next startup.
     */
    private StubServer server;
    /**
     * Built once per test in setUp; it only issues openUnit commands.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.startup();
        // The buy commands name the order unit; here a probe stands for it.
        Pdu.dp.set("c.unitmapping.user_order_details", JSON.parseObject("{\"unit\":\"probe__shop\"}"));
        // Created after the mapping, so every open in the test sees it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounced clicks take clicks again
        server.stop();
    }

    @Test
    public void anIdentityUnpaidShowsItsBuyPageAndOrdersTheChosenCase() throws Exception {
        // Opens the identity V1 shop and returns the page the command started.
        UserIdentityShoppingGuideActivity page = open("user_identity", "V1");
        TestPdu.await(() -> texts(page).contains("行测VIP会员"));
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("开通会员", "VIP题集全部免费，专属解析",
                "可用券", "会员立减10元", "领取", "开通即时生效\n有效期内可随时续费", "会员权益", "开通须知", "¥ 30.00  月卡", "立即开通", "客服")));
        // Opening the left area and choosing item 1 switches the case shown in tv_buy_info.
        click(page, R.id.ll_area_buy_left);
        page.onItemClick(1);
        assertEquals("¥ 198.50  年卡", text(page, R.id.tv_buy_info));

        click(page, R.id.btn_buy);
        // The buy click started the order unit; its constructParam names the product and the
        // chosen case, kv12 for item 1.
        JSONObject order = JSON.parseObject(AppTestSupport.nextStarted().getStringExtra("constructParam"));
        assertEquals("pv1", order.getString("product"));
        assertEquals("kv12", order.getString("case"));

        // The coupon is claimed asynchronously, so the test waits for the toast before reading the
        // button's new text.
        click(page, R.id.tv_get_coupon);
        TestPdu.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已领取", text(page, R.id.tv_get_coupon));

        // The customer service chat carries the product title and the price note of the case
        // chosen above.
        click(page, R.id.idtshopping_imagekefurelat);
        assertEquals("行测VIP会员", Unicorn.openedSource.productDetail.title);
        assertEquals("¥ 198.50  年卡", Unicorn.openedSource.productDetail.note);

        // The left top bar finishes the page.
        click(page, R.id.ll_topbar_Left);
        assertTrue(page.isFinishing());
    }

    @Test
    public void anIdentityBoughtShowsUntilWhenOnceTheOrderReturns() throws Exception {
        UserIdentityShoppingGuideActivity page = open("user_identity", "V1");
        TestPdu.await(() -> texts(page).contains("立即开通"));
        click(page, R.id.btn_buy);
        // The order is paid, and the app hears of it (here from the startup reply).
        server.grant("identity", "V1");
        AppTestSupport.startup();
        // nextStarted is the order page that the buy click started; returning BACK_CODE with an
        // empty action lets the shop reload and show the bought state.
        shadowOf(page).receiveResult(AppTestSupport.nextStarted(), Config.BACK_CODE, new Intent().putExtra("action", ""));
        TestPdu.await(() -> texts(page).contains("有效期至：2027-12-31"));
        assertTrue(texts(page).containsAll(Arrays.asList("我的会员", "已开通", "续费")));
    }

    @Test
    public void anIdentityWithoutIntroPagesShowsItsBuyPage() throws Exception {
        // V1 loses its intro before the page opens, so the page builds from a record without one.
        without("p.identity.V1", "intro");
        UserIdentityShoppingGuideActivity page = open("user_identity", "V1");
        TestPdu.await(() -> texts(page).contains("立即开通"));
        assertTrue(texts(page).containsAll(Arrays.asList("行测VIP会员", "¥ 30.00  月卡")));
    }

    @Test
    public void aQuestionSetWithoutPromptOrIntroPagesShowsItsBuyPage() throws Exception {
        without("p.question_set.Q2", "prompt");
        UserQuestionSetShoppingGuideActivity page = open("user_question_set", "Q2");
        TestPdu.await(() -> texts(page).contains("立即购买"));
        // isShown is false if the view or any ancestor is hidden.
        assertFalse(page.findViewById(R.id.ll_prompt).isShown());

        // without removes from the stored record, so Q2 now lacks both prompt and intro.
        without("p.question_set.Q2", "intro");
        UserQuestionSetShoppingGuideActivity bare = open("user_question_set", "Q2");
        ViewPager tabs = bare.findViewById(R.id.vp_content);
        TestPdu.await(() -> tabs.getAdapter() != null);
        // The pager still gets an adapter, but one with no pages.
        assertEquals(0, tabs.getAdapter().getCount());
        assertTrue(texts(bare).containsAll(Arrays.asList("行测冲刺模考卷", "立即购买")));
    }

    @Test
    public void aQuestionSetUnpaidShowsItsTabsSharesAndOrdersTheCase() throws Exception {
        UserQuestionSetShoppingGuideActivity page = open("user_question_set", "Q2");
        TestPdu.await(() -> texts(page).contains("试卷目录")); // the tabs come after the title, from the io thread
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("题集详情", "考前冲刺，全真模拟", "可用券", "包邮",
                "满30减5", "购买后可在我的题集中练习", "介绍", "须知", "试卷目录", "¥ 30  电子版", "立即购买")));
        ((ViewPager) page.findViewById(R.id.vp_content)).setCurrentItem(2);
        assertTrue(texts(page).containsAll(Arrays.asList("01.", "冲刺模考卷（一）", "真题  |  含解析", "冲刺模考卷（三）")));

        click(page, R.id.ll_topbar_right);
        // The share action starts a chooser, and the share intent itself sits in the chooser under
        // EXTRA_INTENT.
        Intent share = AppTestSupport.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我在练行测冲刺模考卷", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the path and query are checked, not the host.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/question_set?no=Q2"));

        click(page, R.id.btn_buy);
        JSONObject order = JSON.parseObject(AppTestSupport.nextStarted().getStringExtra("constructParam"));
        assertEquals("pq2", order.getString("product"));
        assertEquals("kq21", order.getString("case"));
        // Claiming the set as its owner is refused: it is not paid for.
        Pdu.cmd.run(page, "doFunction", "{\"function\":\"submit_user_virtual_goods\"}");
        TestPdu.await(() -> "您还没有获得该题集".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSetForAnIdentityOpensTheIdentity() throws Exception {
        // Q4 belongs to an identity, so the buy button opens the identity and the page shows 开通会员.
        UserQuestionSetShoppingGuideActivity page = open("user_question_set", "Q4");
        TestPdu.await(() -> texts(page).contains("开通会员"));
        assertTrue(texts(page).contains("行测VIP会员专享"));
        click(page, R.id.btn_buy);
        // follow opens whatever the buy click started, typed as the identity page.
        UserIdentityShoppingGuideActivity identity = AppTestSupport.follow();
        TestPdu.await(() -> texts(identity).contains("行测VIP会员"));
    }

    @Test
    public void anOwnedSetIsClaimedAndThenOpensItsOwnersPage() throws Exception {
        server.grant("question_set", "Q2");
        // Startup runs after the grant, so the page's first load already sees Q2 as owned.
        AppTestSupport.startup();
        UserQuestionSetShoppingGuideActivity page = open("user_question_set", "Q2");
        TestPdu.await(() -> texts(page).contains("立即使用"));
        // An owned set offers no choice of case.
        assertFalse(page.findViewById(R.id.ll_area_buy_left).isShown());
        // The first click claims the set and the button turns to practice; the second starts the
        // owner's page.
        click(page, R.id.btn_buy);
        TestPdu.await(() -> texts(page).contains("去练习"));
        assertEquals("已拥有", text(page, R.id.tv_buy_info2));

        click(page, R.id.btn_buy);
        Intent started = AppTestSupport.nextStarted();
        UserQuestionSetDetailActivity detail = AppTestSupport.open(started);
        assertTrue(texts(detail).containsAll(Arrays.asList("我的题集", "冲刺模考卷（一）", "冲刺模考卷（二）")));
        // Back from the owner's page: still owned, so it opens again.
        shadowOf(page).receiveResult(started, Config.BACK_CODE, new Intent().putExtra("action", ""));
        // Taken from the queue left after the result, so it is the page started again.
        assertEquals(UserQuestionSetDetailActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    /**
     * A taller screen, so the list can lay out rows for all three sets before their texts are
     * read.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h900dp")
    public void theListShowsEachSetsStateAndARowOpensItsSet() throws Exception {
        server.grant("question_set", "Q2");
        Activity list = open("user_question_set_list", "");
        TestPdu.await(() -> texts(list).contains("行测历年真题精选"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("全部题集", "行测历年真题精选", "免费领取",
                "行测冲刺模考卷", "已拥有", "VIP专享真题库", "行测VIP会员专享", "开通行测VIP会员即可练习")));
        // Q2 is granted, so its row reads 已拥有 and checkQualification agrees.
        assertTrue(CommonUtil.checkQualification("question_set", "Q2"));
        // Searches the whole window for the row that shows the set's name.
        clickRow(list.getWindow().getDecorView(), "行测冲刺模考卷");
        UserQuestionSetShoppingGuideActivity set = AppTestSupport.follow();
        TestPdu.await(() -> texts(set).contains("立即使用"));
    }

    /** Opens the unit as a command does, with constructParam.no, and the page it starts. */
    private <T extends Activity> T open(String unitKey, String no) throws Exception {
        // no is inserted without escaping, so it must not contain quotes.
        Pdu.cmd.run(host, "openUnit", "{\"unitKey\":\"" + unitKey + "\",\"options\":{\"constructParam\":{\"no\":\"" + no + "\"}}}");
        // Returns the page the command started, cast to whatever T the caller declares.
        return AppTestSupport.follow();
    }

    /** Takes the field off the record kept in Dp, as a record that never had it. */
    private static void without(String record, String field) {
        // Writing the record back with set keeps the change whether or not getJsonObject returned
        // the stored object.
        JSONObject value = Pdu.dp.getJsonObject(record);
        value.remove(field);
        Pdu.dp.set(record, value);
    }

    /** Clicks the view, and lets ButterKnife's debounced listeners take the next click. */
    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * All texts in the window as AppTestSupport.texts collects them; the tests use contains and
     * containsAll, so order does not matter.
     */
    private static List<String> texts(Activity page) {
        return AppTestSupport.texts(page.getWindow().getDecorView());
    }

    /** Clicks the row of a list that shows the text. */
    private static boolean clickRow(View view, String text) {
        // A row is a direct child of a RecyclerView whose texts include the text. The first such
        // row in depth-first order is clicked and the looper drained; the method returns false
        // when none matches.
        if (view.getParent() instanceof RecyclerView && AppTestSupport.texts(view).contains(text)) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickRow(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
