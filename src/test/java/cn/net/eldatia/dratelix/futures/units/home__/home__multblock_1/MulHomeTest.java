/*
 * Maps the app's home unit to home__multblock_1 and checks the block home. It covers which blocks
 * show from server data, how subject and area filters drop others, the commands taps run, the shop
 * and web pages they open, and rebuilds on show and reload. There are two ways in: landOnHome runs
 * the startup command as at launch, while openWithout opens MainPage directly over the startup
 * data with chosen keys removed. Units mapped to probe__home record their construct parameters in
 * Probe__home.opened, which setup clears.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.AppTestSupport;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.container.MainPage;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter.HomeAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.page.MulHomeFragment;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.units.probe__.probe__home.Probe__home;
import cn.net.eldatia.dratelix.futures.units.shop_product.page.ShopProductActivity;
import cn.net.eldatia.dratelix.futures.units.user_login.page.SynUserLoginActivity;
import cn.net.eldatia.dratelix.futures.units.user_webview.page.UserWebviewActivity;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MulHomeTest {
    private StubServer server;
    private MainPage page;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        Probe__home.opened.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLandingUnitIsMappedHereAndShowsEveryBlockFromTheServer() throws Exception {
        landOnHome();
        // The mapping took effect: the fragment under the unit's tag is the block home.
        assertTrue(home() instanceof MulHomeFragment);
        View root = page.getWindow().getDecorView();
        // Waits until the chapter points and the guest's login prompt are bound, then asserts on a
        // single snapshot of the texts.
        TestPdu.await(() -> texts().containsAll(Arrays.asList("数量关系", "登录后保存学习进度")));
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("首页", "行测", "切换科目", "课程", "考试提醒",
                "错题", "18题", "收藏", "7题", "笔记", "3条", "题集", "1套", "去登录",
                "错题巩固", "已巩固\t", "3", "待巩固\t", "9",
                "言语理解", "逻辑填空", "实词辨析", "2026-12-14 20:30", "继续练习", "全部章节 >",
                "考点练习", "当前科目", "数量关系", "做 26 · 错 5 · 巩固 1",
                "推荐题集", "行测精讲班", "面试直播营", "行测VIP月卡", "¥30",
                "行测冲刺专栏", "真题精选：言语理解", "考试资讯", "湖北省考报名入口与时间")));
        // Filtered by subject (a menu for 申论A only) and by area (news and points of another area).
        assertFalse(texts.contains("范文"));
        assertFalse(texts.contains("广东省考报名入口与时间"));
        assertFalse(texts.contains("广东特色题"));
        // (50 done in the free set + 30 in chapters) of the set's 200 questions
        assertEquals("40%", root.findViewById(R.id.dash_view).getContentDescription());
        RecyclerView menu = (RecyclerView) rowOf("课程").findViewById(R.id.recyclerView);
        // In this data the course menu rolls, so it lays out horizontally instead of in a grid.
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) menu.getLayoutManager()).getOrientation());
    }

    @Test
    public void aTapRunsTheCommandItsDataNames() throws Exception {
        landOnHome();
        for (String key : new String[]{"user_course_center", "user_question_set", "shop_product", "exer_doexercise", "user_webview"}) {
            Pdu.dp.set("c.unitmapping." + key, JSON.parseObject("{\"unit\":\"probe__home\"}"));
        }
        View root = page.getWindow().getDecorView();
        TestPdu.await(() -> texts().contains("数量关系"));
        tap("课程");
        GridView sets = rowOf("推荐题集").findViewById(R.id.grid_view);
        // Clicks the first set in the recommended-set grid, which records Q1.
        sets.performItemClick(sets.getChildAt(0), 0, 0);
        tap("行测VIP月卡");
        tap("真题精选：言语理解");
        tap("湖北省考报名入口与时间");
        ExpandableListView points = root.findViewById(R.id.expand_list_blocksview);
        points.performItemClick(points.getChildAt(1), 1, 1);
        // The point click opens a popup of options. Its content is measured at 480 px wide and
        // laid out by hand so its views have sizes before texts are read and tapped.
        PopupWindow popup = shadowOf(AppTestSupport.app()).getLatestPopupWindow();
        View options = popup.getContentView();
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        options.layout(0, 0, 480, options.getMeasuredHeight());
        assertEquals(Arrays.asList("数量关系", "开始做题"), AppTestSupport.texts(options));
        AppTestSupport.tap(options, "开始做题");
        // The news link as opened: the item's URL plus the app key, the device's client code and
        // the version.
        String url = "https://example.invalid/news?id=2&appkey=jbcgk.syn&clientcode="
                + cn.net.eldatia.dratelix.futures.utils.CommonUtil.getclientcode(page) + "&ver=a_2.1.1.7";
        // One record per tap, in order: course menu, set Q1, product P1, the column's set Q1, the
        // web page, then the point's exercise.
        List<String> expected = Arrays.asList("{}",
                "{\"constructParam\":{\"no\":\"Q1\"}}", "{\"constructParam\":{\"no\":\"P1\"}}",
                "{\"constructParam\":{\"no\":\"Q1\"}}", "{\"constructParam\":{\"wv\":{\"url\":\"" + url + "\"}}}",
                "{\"constructParam\":{\"type\":\"point\",\"point\":\"xc_sl\"}}");
        assertEquals(expected.size(), Probe__home.opened.size());
        for (int i = 0; i < expected.size(); i++) {
            // Parsed objects are compared, so key order in the recorded JSON does not matter.
            assertEquals(JSON.parseObject(expected.get(i)), JSON.parseObject(Probe__home.opened.get(i)));
        }
        // Starting the exercise closes the options popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void theTopRightButtonAndTheCurrentSubjectBarOpenTheAreaSubjectPickerForThisApp() throws Exception {
        landOnHome();
        Pdu.dp.set("c.unitmapping.user_areasubject", JSON.parseObject("{\"unit\":\"probe__home\"}"));
        tap("切换科目");
        TestPdu.await(() -> texts().contains("当前科目"));
        tap("当前科目");
        // Both the button and the bar open the picker with empty construct parameters.
        assertEquals(Arrays.asList("{}", "{}"), Probe__home.opened);
    }

    @Test
    public void storeProductsAndWebItemsOpenTheirOwnPages() throws Exception {
        landOnHome();
        TestPdu.await(() -> texts().contains("数量关系"));
        // Each pair is a product name and the price its shop page must show.
        for (String[] product : new String[][]{{"行测VIP月卡", "¥30"}, {"全科VIP年卡", "¥198"}}) {
            tap(product[0]);
            ShopProductActivity shop = AppTestSupport.follow();
            View root = shop.getWindow().getDecorView();
            TestPdu.await(() -> AppTestSupport.texts(root).contains("立即购买"));
            assertTrue(AppTestSupport.texts(root).containsAll(Arrays.asList("商品详情", product[0], product[1])));
            AppTestSupport.tap(root, "立即购买");
            // A guest's buy opens login; a user's, a new unpaid order of the product.
            Activity order = AppTestSupport.follow();
            // The first product is bought as a guest, which leads to login. Setting server.user
            // from users.json makes the second purchase a user's, so the order of the products
            // matters.
            if (server.user == null) {
                TestPdu.await(() -> shadowOf(AppTestSupport.app()).peekNextStartedActivity() != null);
                assertEquals(SynUserLoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
                server.user = server.file("users.json").getJSONArray("users").getJSONObject(0);
            } else {
                TestPdu.await(() -> AppTestSupport.texts(order.getWindow().getDecorView()).contains("待支付"));
                assertTrue(AppTestSupport.texts(order.getWindow().getDecorView()).containsAll(Arrays.asList(product[0] + "\n数量：1", product[1])));
            }
            // The left top-bar button finishes the shop page before the next product is tried.
            shop.findViewById(R.id.ll_topbar_Left).performClick();
            assertTrue(shop.isFinishing());
        }
        // Query that is appended to every web item's URL.
        String query = "&appkey=jbcgk.syn&clientcode=" + CommonUtil.getclientcode(page) + "&ver=a_2.1.1.7";
        for (String[] item : new String[][]{{"湖北省考报名入口与时间", "https://example.invalid/news?id=2"},
                {"冲刺 30 天学习计划", "https://example.invalid/special/plan?id=7"}}) {
            tap(item[0]);
            UserWebviewActivity web = AppTestSupport.follow();
            // The web page loads exactly the item's URL plus that query.
            assertEquals(item[1] + query, shadowOf((WebView) web.findViewById(R.id.user_webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void showingAgainAndReloadReadTheDataAnew() throws Exception {
        landOnHome();
        MulHomeFragment home = (MulHomeFragment) home();
        // The store changes while the fragment is hidden, so the new name can only appear if
        // showing it again reads the data anew.
        page.getSupportFragmentManager().beginTransaction().hide(home).commitNow();
        Pdu.dp.set("p.store.products.P1.name", "行测VIP季卡");
        page.getSupportFragmentManager().beginTransaction().show(home).commitNow();
        idle();
        assertTrue(texts().contains("行测VIP季卡"));
        // A logged-in user gets the server's suggestion for users once the page asks again.
        server.user = new JSONObject();
        Pdu.dp.set("p.user.suggest", "");
        page.reload("");
        TestPdu.await(() -> texts().contains("今日建议：巩固错题"));
    }

    @Test
    public void blocksWithoutDataHideWithTheLineAfterThemAndTheMenuIsAGridUnlessItRolls() throws Exception {
        Pdu.dp.update(server.startup().toJSONString());
        // An empty note map, together with this block list, sets which blocks have data.
        Pdu.dp.set("p.user.note_chapter", new JSONObject());
        // Six blocks: wrongs, line, a menu without options, two lines, and a menu with overflow
        // "roll".
        Pdu.dp.set("c.other.block_list", JSON.parseArray("[{\"blockID\":\"blocks_wrongs\"},{\"blockID\":\"blocks_line\"},"
                + "{\"blockID\":\"blocks_menu\",\"options\":{}},{\"blockID\":\"blocks_line\"},{\"blockID\":\"blocks_line\"},"
                + "{\"blockID\":\"blocks_menu\",\"options\":{\"overflow\":\"roll\"}}]"));
        page = AppTestSupport.open(new Intent(AppTestSupport.app(), MainPage.class).putExtra("unit", new Home__multblock_1()));
        idle();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        int[] visibility = new int[6];
        for (int i = 0; i < 6; i++) {
            visibility[i] = list.findViewHolderForAdapterPosition(i).itemView.getVisibility();
        }
        // 8 is GONE and 0 is VISIBLE: wrongs and the line after it are hidden, the plain menu and
        // the next line show, the fourth row is hidden and the rolling menu shows.
        assertEquals("[8, 8, 0, 0, 8, 0]", Arrays.toString(visibility));
        RecyclerView grid = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerView);
        RecyclerView row = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.recyclerView);
        // Without an overflow option the menu is a five-span grid; with "roll" it is not a grid.
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertFalse(row.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void theProgressCountsTheDoneQuestionSetsWhenTheSubjectHasNoChapterData() throws Exception {
        // With no chapter progress for xc, the dash counts only the done question sets.
        openWithout("p.user.process.exercise.chapter.subject.xc");
        // 50 done in the free set of the set's 200 questions
        assertEquals("25%", page.findViewById(R.id.dash_view).getContentDescription());
    }

    @Test
    public void theChapterBlockWithARecordButNoPointListStillOffersToContinue() throws Exception {
        // Without a point list the chapter block still has a record, so it offers to continue at
        // the recorded time.
        openWithout("p.point.xc");
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("继续练习", "2026-12-14 20:30")));
    }

    @Test
    public void beginWithNoRecordAndNoPointListOpensNothing() throws Exception {
        // With neither record nor point list, "开始练习" has nothing to start and no record is made.
        openWithout("p.point.xc", "p.user.record.exercise.chapter.xc");
        Pdu.dp.set("c.unitmapping.exer_doexercise", JSON.parseObject("{\"unit\":\"probe__home\"}"));
        tap("开始练习");
        assertTrue(Probe__home.opened.isEmpty());
    }

    @Test
    public void thePointBlockBindsAnEmptyListWhenNoPointsAreStored() throws Exception {
        // With p.point removed entirely, the block still binds an adapter, and it has no groups.
        openWithout("p.point");
        ExpandableListView points = page.findViewById(R.id.expand_list_blocksview);
        TestPdu.await(() -> points.getExpandableListAdapter() != null);
        assertEquals(0, points.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void theBlocksListChapterPopupOffersItsButtonsAndStartsTheTappedPoint() throws Exception {
        openWithout();
        Pdu.dp.set("c.unitmapping.exer_doexercise", JSON.parseObject("{\"unit\":\"probe__home\"}"));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        // Builds a row of the EXER_CHPTERBLOCKSLIST view type by hand through the page's adapter
        // and binds it to position 0. The row is then added to the activity's content so it is
        // attached and lays out its points.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, new MulHomeHolder(page).EXER_CHPTERBLOCKSLIST);
        adapter.onBindViewHolder(row, 0);
        page.addContentView(row.itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ExpandableListView points = row.itemView.findViewById(R.id.expand_list_blocksview);
        // Waits until at least two point rows exist, since the click targets flat position 1.
        TestPdu.await(() -> points.getChildCount() > 1);
        points.performItemClick(points.getChildAt(1), 1, 1);
        View options = shadowOf(AppTestSupport.app()).getLatestPopupWindow().getContentView();
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        options.layout(0, 0, 480, options.getMeasuredHeight());
        // This block's popup also offers resetting the point's record.
        assertEquals(Arrays.asList("数量关系", "开始做题", "重置做题记录"), AppTestSupport.texts(options));
        AppTestSupport.tap(options, "重置做题记录");
        // Reset first asks for confirmation in a dialog, and the popup stays usable for the start
        // tap after it.
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("重置该考点的做题记录？"));
        AppTestSupport.tap(options, "开始做题");
        assertEquals(JSON.parseObject("{\"constructParam\":{\"type\":\"point\",\"point\":\"xc_sl\"}}"), JSON.parseObject(Probe__home.opened.get(0)));
    }

    /** The block home over the start's data without the keys given. */
    private void openWithout(String... keys) throws Exception {
        // Loads the startup data, then nulls each given key so a test can remove data its block
        // relies on.
        Pdu.dp.update(server.startup().toJSONString());
        for (String key : keys) {
            Pdu.dp.set(key, null);
        }
        page = AppTestSupport.open(new Intent(AppTestSupport.app(), MainPage.class).putExtra("unit", new Home__multblock_1()));
        idle();
    }

    /**
     * The app's start: the startup reply lands on "home", which this config maps to this unit
     * (the server's own config keeps the subject-tab home there).
     */
    private void landOnHome() throws Exception {
        // Maps "home" to this unit, runs the startup openUnit from a plain Activity and follows
        // the startup page. It then waits for the activity the page starts and follows into
        // MainPage.
        Pdu.dp.set("c.unitmapping.home", JSON.parseObject("{\"unit\":\"home__multblock_1\"}"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Pdu.cmd.run(caller, "openUnit", "{\"unitKey\":\"startup\"}");
        AppTestSupport.follow();
        TestPdu.await(() -> shadowOf(AppTestSupport.app()).peekNextStartedActivity() != null);
        page = AppTestSupport.follow();
        idle();
    }

    private Object home() {
        // The fragment's tag is the unit key.
        return page.getSupportFragmentManager().findFragmentByTag("home__multblock_1");
    }

    private List<String> texts() {
        return AppTestSupport.texts(page.getWindow().getDecorView());
    }

    private void tap(String text) {
        AppTestSupport.tap(page.getWindow().getDecorView(), text);
    }

    /** The block (row of the page's list) that shows the text. */
    private View rowOf(String text) {
        View list = page.findViewById(R.id.recyclerView);
        View view = AppTestSupport.find(list, text);
        // Climbs the parents until the view's parent is the list itself, giving the row that holds
        // the text.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
