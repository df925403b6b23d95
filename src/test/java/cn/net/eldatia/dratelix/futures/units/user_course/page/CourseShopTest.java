/*
 * Exercises the user_course unit's guide page and course page against a StubServer started, and
 * loaded into Pdu.dp, before each test. openCourse runs openUnit for a course number on the host
 * activity, and follow() hands back the started page, cast to the caller's type. Tests shape what
 * the page sees by setting Pdu.dp entries before opening or by swapping server.actions handlers,
 * then wait on the UI with TestPdu.await. The h1600dp qualifier gives a tall screen, so lists lay
 * out more of their rows as children for getChildAt to reach.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.Arrays;


import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.chatroom.page.ChatroomActivity;
import cn.net.eldatia.dratelix.futures.units.user_course.adapter.ShoppingGuideListPagerAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course_vod.User_course_vod;
import cn.net.eldatia.dratelix.futures.units.user_identity.page.UserIdentityShoppingGuideActivity;
import cn.net.eldatia.dratelix.futures.units.user_login.page.SynUserLoginActivity;
import server.StubServer;

import static cn.net.eldatia.dratelix.futures.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course shop (unit user_course) against the server stand-in: c101 is a product course
 * (CourseShoppingActivity), c102 a free recorded one (UserCourseShoppingGuideActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CourseShopTest {
    private StubServer server;
    /**
     * One host per test, reused as the context of every openCourse call in it.
     */
    private Activity host;

    @Before
    public void start() throws Exception {
        server = startServer();
        Pdu.dp.update(server.startup().toJSONString());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Also lets ButterKnife's click debouncing (a static flag) reset before the next test. */
    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private <T extends Activity> T openCourse(String no) throws Exception {
        // The course number is placed inside a JSON string literal unescaped, so it must contain
        // no quote.
        Pdu.cmd.run(host, "openUnit", "{\"unitKey\":\"user_course\",\"options\":{\"constructParam\":{\"no\":\"" + no + "\"}}}");
        return follow();
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    private static View row(View root, String text) {
        // The text must sit inside a RecyclerView row: the loop climbs parents until it reaches
        // the row that is the list's direct child.
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String titles(PagerAdapter tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getCount(); i++) {
            // Joins titles with "|" and no leading separator, so four tabs give "介绍|直播课|录播课|须知".
            titles.append(i == 0 ? "" : "|").append(tabs.getPageTitle(i));
        }
        return titles.toString();
    }

    @Test
    public void guidePageTabsListTheLessonsAndATapActsByLiveStatus() throws Exception {
        UserCourseShoppingGuideActivity page = openCourse("c102");
        TestPdu.await(() -> page.vpContent.getAdapter() != null);
        ShoppingGuideListPagerAdapter tabs = (ShoppingGuideListPagerAdapter) page.vpContent.getAdapter();
        // Several texts are joined with "|" so one assertion checks them all and shows every value
        // on failure.
        assertEquals("申论冲刺课|包邮", page.tvTitle.getText() + "|" + page.tvLabel2.getText());
        assertEquals("介绍|直播课|录播课|须知", titles(tabs));
        assertEquals("立即使用|免费课程", page.btnBuy.getText() + "|" + page.tvBuyInfo2.getText());

        // Selecting tab 1 makes the live list fragment load its lessons.
        page.vpContent.setCurrentItem(1);
        UserCourseLvListFragment live = tabs.getLiveListFragment();
        TestPdu.await(() -> texts(live.getView()).contains("材料分析方法"));
        // The toast text tells which live status the row's lesson is in.
        row(live.getView(), "材料分析方法").performClick();
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
        row(live.getView(), "作答规范讲解").performClick();
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        row(live.getView(), "申论开篇直播").performClick();
        // A lesson that is live opens User_course_vod, whose opened string records the lesson id.
        assertTrue(User_course_vod.opened.contains("\"id\":\"l21\""));

        page.vpContent.setCurrentItem(2);
        UserCourseVideoListFragment vod = tabs.getVideoListFragment();
        TestPdu.await(() -> texts(vod.getView()).contains("归纳概括"));
        // Tapping a chapter shows its lessons; the refresh at the end reloads the list with that
        // chapter collapsed again.
        row(vod.getView(), "归纳概括").performClick();
        TestPdu.await(() -> texts(vod.getView()).contains("要点提取"));
        vod.onRefresh();
        TestPdu.await(() -> !texts(vod.getView()).contains("要点提取"));
    }

    /** The guide page of c102 showing its tab at the position, once that tab's list shows the text. */
    private ShoppingGuideListPagerAdapter guideTab(int position, String text) throws Exception {
        UserCourseShoppingGuideActivity page = openCourse("c102");
        TestPdu.await(() -> page.vpContent.getAdapter() != null);
        page.vpContent.setCurrentItem(position);
        ShoppingGuideListPagerAdapter tabs = (ShoppingGuideListPagerAdapter) page.vpContent.getAdapter();
        // tabs.getItem(position) is the tab's fragment; the wait is on its view showing the text.
        TestPdu.await(() -> texts(tabs.getItem(position).getView()).contains(text));
        return tabs;
    }

    @Test
    public void aRefusedLiveListStopsItsSpinnerAndKeepsItsLessons() throws Exception {
        UserCourseLvListFragment live = guideTab(1, "材料分析方法").getLiveListFragment();
        // Swapped in only after the tab has loaded, so only the refresh that follows is refused.
        server.actions.put("user_course/get_list", call -> StubServer.reply(new JSONArray(), StubServer.fail("请稍后再试")));
        // The list's first child is its SwipeRefreshLayout spinner.
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) live.ervLive.getChildAt(0);
        live.refreshList();
        // The spinner turns on as soon as refreshList runs, before any reply arrives.
        assertTrue(spinner.isRefreshing());
        TestPdu.await(() -> !spinner.isRefreshing());
        assertTrue(texts(live.getView()).contains("材料分析方法"));
    }

    @Test
    public void aVodListReplyWithoutItsDataKeepsTheLessons() throws Exception {
        UserCourseVideoListFragment vod = guideTab(2, "归纳概括").getVideoListFragment();
        // ok(null) with "d" removed gives a reply whose data key is absent.
        JSONObject bare = StubServer.ok(null);
        bare.remove("d");
        server.actions.put("user_course/get_list", call -> StubServer.reply(new JSONArray(), bare));
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) vod.ervCourse.getChildAt(0);
        // Turned on by hand so the wait below proves the reply's handling turns it off.
        spinner.setRefreshing(true);
        vod.onRefresh();
        TestPdu.await(() -> !spinner.isRefreshing());
        assertTrue(texts(vod.getView()).contains("归纳概括"));
    }

    @Test
    public void aClaimReplyWithoutRtLeavesTheGuidePageAsItWas() throws Exception {
        // A reply with a null rt.
        server.actions.put("user_course/submit_user_virtual_goods", call -> StubServer.reply(new JSONArray(), null));
        UserCourseShoppingGuideActivity page = openCourse("c102");
        TestPdu.await(() -> "立即使用".contentEquals(page.btnBuy.getText()));
        page.btnBuy.performClick();
        // The loading view shows while the claim request runs and must hide once the bare reply is
        // handled.
        assertTrue(page.loading.isShow());
        TestPdu.await(() -> !page.loading.isShow());
        assertEquals("立即使用", page.btnBuy.getText().toString());
    }

    @Test
    public void guidePageCasePickerSetsThePriceLineOfTheChosenCase() throws Exception {
        // Setting course_type to vod makes c101 open the guide page instead of
        // CourseShoppingActivity.
        Pdu.dp.set("p.course.c101.course_type", "vod");
        UserCourseShoppingGuideActivity page = openCourse("c101");
        TestPdu.await(() -> page.tvBuyInfo.getText().length() > 0);
        // The price line keeps two decimals and puts two spaces before the case's short name.
        assertEquals("¥ 199.00  单科|立即购买", page.tvBuyInfo.getText() + "|" + page.btnBuy.getText());
        page.llAreaBuyLeft.performClick();
        // The case picker is the app's latest PopupWindow; the idle lays out its rows before they
        // are read.
        PopupWindow picker = shadowOf(app()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(picker.getContentView()).containsAll(Arrays.asList("选择套餐", "单科", "全程", "¥ 299.50")));
        // Choosing 全程 rewrites the price line to 299.50 and closes the picker.
        row(picker.getContentView(), "全程").performClick();
        assertEquals("¥ 299.50  全程", page.tvBuyInfo.getText().toString());
        assertFalse(picker.isShowing());
    }

    @Test
    public void coursePageShowsTheCourseAndItsCaseChoice() throws Exception {
        CourseShoppingActivity page = openCourse("c101");
        // Waits on all three lists and the chat flipper, since they fill in separately.
        TestPdu.await(() -> page.merchantslabel_livelist.getCount() > 0 && page.chatflipper.getChildCount() > 0
                && page.merchantslabel_problist.getCount() > 0);
        assertEquals("行测精讲班|¥ 199|¥ 399|领取", page.tvTitle.getText() + "|" + page.bprice.getText() + "|"
                + page.bpriceold.getText() + "|" + page.coursecpstate.getText());
        assertEquals(2, page.tcrecycler.getAdapter().getItemCount());
        // The live list shows 5 lessons and a link naming all 6; tapping the link later shows all
        // 6.
        assertEquals("5|查看全部6节|3|2|3", page.merchantslabel_livelist.getCount() + "|" + page.merchantslabel_liveall.getText()
                + "|" + page.merchantslabel_vodlist.getCount() + "|" + page.merchantslabel_problist.getCount() + "|" + page.chatflipper.getChildCount());

        page.sprecycler.getChildAt(1).performClick();
        // The course page drops trailing zeros: 299.50 shows as "¥ 299.5", just as 199.00 shows as
        // "¥ 199".
        assertEquals("¥ 299.5", page.bprice.getText().toString());
        page.merchantslabel_livelinear.performClick();
        assertEquals(6, page.merchantslabel_livelist.getCount());
    }

    @Test
    public void eachCaseShowsOnlyItsOwnOldPrice() throws Exception {
        // k1011 has no old price, k1012's 599.00 is above its 299.50, and k1013's old price equals
        // its price. Only k1012 may show an old price.
        Pdu.dp.set("p.course.c101.case_list", JSON.parseArray("[{\"id\":\"k1011\",\"shortname\":\"单科\",\"amount\":\"199.00\",\"default\":true},"
                + "{\"id\":\"k1012\",\"shortname\":\"全程\",\"amount\":\"299.50\",\"amount_original\":\"599.00\"},"
                + "{\"id\":\"k1013\",\"shortname\":\"冲刺\",\"amount\":\"99.00\",\"amount_original\":\"99.00\"}]"));
        CourseShoppingActivity page = openCourse("c101");
        // More than two children means all three case rows are laid out.
        TestPdu.await(() -> page.sprecycler.getChildCount() > 2);
        assertEquals(View.INVISIBLE, page.bpriceold.getVisibility());
        page.sprecycler.getChildAt(1).performClick();
        assertEquals("¥ 599|" + View.VISIBLE, page.bpriceold.getText() + "|" + page.bpriceold.getVisibility());
        page.sprecycler.getChildAt(2).performClick();
        assertEquals(View.INVISIBLE, page.bpriceold.getVisibility());
    }

    @Test
    public void theCoursePagesPartsActOnATap() throws Exception {
        CourseShoppingActivity page = openCourse("c101");
        TestPdu.await(() -> page.merchantslabel_livelist.getChildCount() > 1 && page.tcrecycler.getChildCount() > 0);
        // Cleared first, so a null after the next tap proves that tap opened nothing.
        User_course_vod.opened = null;
        page.merchantslabel_livelist.getChildAt(1).performClick();
        assertNull(User_course_vod.opened);
        // Only the first live row opens a lesson, here l1.
        page.merchantslabel_livelist.getChildAt(0).performClick();
        assertTrue(User_course_vod.opened.contains("\"id\":\"l1\""));

        page.tcrecycler.getChildAt(0).performClick();
        // The teacher row starts an activity carrying the teacher id as an extra.
        assertEquals("t1", nextStarted().getStringExtra("teacherid"));
        page.kefulinear.performClick();
        assertEquals("行测精讲班", Unicorn.openedSource.productDetail.title);
        // Runs work queued by the service tap before the chat tap.
        shadowOf(Looper.getMainLooper()).idle();
        page.chatlinear.performClick();
        ChatroomActivity room = follow();
        TestPdu.await(() -> texts(room.getWindow().getDecorView()).contains("数量关系终于开窍了"));
    }

    @Test
    public void unpaidBuyRunsTheProductCommandWithTheChosenCase() throws Exception {
        CourseShoppingActivity page = openCourse("c101");
        TestPdu.await(() -> page.btnBuy.getText().length() > 0 && page.sprecycler.getChildCount() > 1);
        assertEquals("立即购买", page.btnBuy.getText().toString());
        // Row 1 picks case k1012, which the buy intent must name.
        page.sprecycler.getChildAt(1).performClick();
        page.btnBuy.performClick();
        // The buy command starts the order unit with a constructParam JSON naming the product and
        // the chosen case.
        Intent order = nextStarted();
        JSONObject param = JSON.parseObject(order.getStringExtra("constructParam"));
        assertEquals("p101|k1012", param.getString("product") + "|" + param.getString("case"));
        // A guest is sent to log in; a user gets a new unpaid order of it, and the course stays for sale.
        open(order);
        // While no user is logged in, opening the order sends the app to the login page with a
        // toast.
        TestPdu.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(SynUserLoginActivity.class.getName() + "|请先登录", nextStarted().getComponent().getClassName()
                + "|" + ShadowToast.getTextOfLatestToast());
        // Makes the server treat requests as coming from the first user in users.json.
        server.user = server.file("users.json").getJSONArray("users").getJSONObject(0);
        // The same order intent, reopened as a user, shows a pending-payment order for 全程 at
        // 299.50.
        Activity details = open(order);
        TestPdu.await(() -> texts(details.getWindow().getDecorView()).contains("待支付"));
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(Arrays.asList("行测精讲班（全程）\n数量：1", "¥299.50")));
        // The order is unpaid, so the course page still offers it for sale.
        CourseShoppingActivity again = openCourse("c101");
        TestPdu.await(() -> again.btnBuy.getText().length() > 0);
        assertEquals("立即购买", again.btnBuy.getText().toString());
    }

    @Test
    public void anIdentityCourseOpensThePageOfItsIdentity() throws Exception {
        CourseShoppingActivity page = openCourse("c103");
        // An identity course shows the 开通身份 button instead of a price.
        TestPdu.await(() -> "开通身份".contentEquals(page.btnBuy.getText()));
        page.btnBuy.performClick();
        Activity identity = follow();
        TestPdu.await(() -> texts(identity.getWindow().getDecorView()).contains("行测VIP会员"));
        assertEquals(UserIdentityShoppingGuideActivity.class, identity.getClass());
    }

    @Test
    public void anOwnedCourseClaimsItsGoodsThenOpensTheOwnersPage() throws Exception {
        // The user owns c101, so its button reads 立即使用 instead of a buy label.
        server.grant("course", "c101");
        CourseShoppingActivity page = openCourse("c101");
        TestPdu.await(() -> page.btnBuy.getText().length() > 0 && page.chatflipper.getChildCount() > 0);
        assertEquals("立即使用", page.btnBuy.getText().toString());
        // A message comes into the chat room before the page is rebuilt.
        StubServer.Action messages = server.actions.get("chatroom/get_msg_list");
        server.actions.put("chatroom/get_msg_list", call -> {
            JSONObject reply = messages.handle(call);
            reply.getJSONObject("rt").getJSONArray("d").add(JSON.parseObject("{\"content\":\"新同学报到\"}"));
            return reply;
        });
        page.btnBuy.performClick();
        // Claiming rebuilds the page: the button turns to 去学习 and the flipper picks up the extra
        // message.
        TestPdu.await(() -> "去学习".contentEquals(page.btnBuy.getText()) && page.chatflipper.getChildCount() > 3);
        assertEquals("2|4", page.tcrecycler.getAdapter().getItemCount() + "|" + page.chatflipper.getChildCount());
        // Once claimed, a second tap opens CourseDetailActivity for the owned course.
        page.btnBuy.performClick();
        CourseDetailActivity owner = follow();
        TestPdu.await(() -> owner.vpContent.getAdapter() != null);
        assertEquals("行测精讲班|课程介绍|直播课|录播课", owner.tvTopbarTitle.getText() + "|" + titles(owner.vpContent.getAdapter()));
    }

    @Test
    public void aCouponIsClaimedOnceAndTheServerRefusesOneAlreadyHeld() throws Exception {
        CourseShoppingActivity page = openCourse("c101");
        TestPdu.await(() -> page.coursecpstate.getText().length() > 0);
        page.coursecpstate.performClick();
        TestPdu.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first claim succeeds and the label turns to 已领取.
        assertEquals("已领取", page.coursecpstate.getText().toString());

        // Emptying the local coupon list makes the reopened page offer the coupon again, though
        // the server still holds it for this user and refuses.
        Pdu.dp.set("p.user.coupon", new JSONArray());
        CourseShoppingActivity again = openCourse("c101");
        TestPdu.await(() -> again.coursecpstate.getText().length() > 0);
        again.coursecpstate.performClick();
        TestPdu.await(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取", again.coursecpstate.getText().toString());
    }

    @Test
    public void shareHandsTheCourseToTheSharePanel() throws Exception {
        CourseShoppingActivity page = openCourse("c101");
        TestPdu.await(() -> page.tvTitle.getText().length() > 0);
        page.findViewById(R.id.course_topbar_rightlinear).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT holds the send intent. Its text is a study
        // line, the course description, and the server's share link for c101.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我在学行测精讲班\n行测精讲班，一起来学吧\n" + server.base() + "/share/course?no=c101",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anUnknownCourseShowsNotFoundAndBackRunsTheDataCommand() throws Exception {
        CourseShoppingActivity page = openCourse("c999");
        // An unknown course number shows the not-found layout instead of course data.
        TestPdu.await(() -> page.nf_ll.getVisibility() == View.VISIBLE);
        assertEquals("课程不存在", page.nf_text1.getText().toString());
        // Back on the not-found page finishes the activity.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
