/*
 * Launches the app as a user would, follows the startup unit into MainPage and checks the
 * subject-tab home. It covers the header texts, one pager tab per subject, blocks filtered by
 * group, area and exam, and the command that each tap, push or deep link runs. The fields main and
 * page hold the MainPage controller and activity that land and restart set. The helpers reach each
 * tab's list-page view through the HomeFragment's ViewPager. Many tests map unit keys to
 * probe__home through c.unitmapping, so opening a unit only records its construct parameter in
 * Probe__home.opened, which setup clears.
 */
package cn.net.eldatia.dratelix.futures.units.home;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.liteav.demo.play.SuperPlayerConst;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;
import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.container.MainPage;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home.page.HomeFragment;
import cn.net.eldatia.dratelix.futures.units.home.page.HomeListFragment2;
import cn.net.eldatia.dratelix.futures.units.js_reminderexamlist.page.JsReminderExamlistActivity;
import cn.net.eldatia.dratelix.futures.units.probe__.probe__home.Probe__home;
import cn.net.eldatia.dratelix.futures.units.user_areasubject.page.UserFirstSubjectActivity;
import cn.net.eldatia.dratelix.futures.units.user_login.page.SynUserLoginActivity;
import cn.net.eldatia.dratelix.futures.units.user_order_details.page.UserOrderDetailsActivity;
import cn.net.eldatia.dratelix.futures.units.user_question_set.page.UserQuestionSetShoppingGuideActivity;
import cn.net.eldatia.dratelix.futures.widgets.jg.PushMessageReceiver;
import server.StubServer;

import static cn.net.eldatia.dratelix.futures.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The subject-tab home (unit home) from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeTest {
    private StubServer server;
    /**
     * Controller of the landed MainPage, used for lifecycle steps (pause, resume, destroy) and for
     * delivering later intents with newIntent.
     */
    private ActivityController<MainPage> main;
    private MainPage page;

    @Before
    public void start() throws Exception {
        server = startServer();
        // opened is static, so records would carry from one test to the next without this clear.
        Probe__home.opened.clear();
        consent();
    }

    @After
    public void stop() {
        server.stop();
        // Config.Open_intent_uri is static app state that the deep-link tests leave behind;
        // resetting it keeps the next test from seeing a kept link.
        cn.net.eldatia.dratelix.futures.Config.Open_intent_uri = null;
    }

    @Test
    public void theStartLandsOnTheHeaderAndOneTabPerSubjectEachWithItsBlocks() throws Exception {
        land(new Intent(Intent.ACTION_MAIN));
        // The first eight texts of the window are the header, followed by the subject tab titles
        // in order.
        assertEquals(Arrays.asList("基础公考", "公务员", "•", "全国", "全部科目", "行测", "申论A", "公基"), texts(root()).subList(0, 8));
        assertEquals(View.VISIBLE, page.findViewById(R.id.home_image2).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.home_imagekefu).getVisibility());
        assertEquals(0, pager().getCurrentItem());
        // list(0) is the first tab, 行测; its texts include every bound block.
        List<String> xc = texts(list(0));
        assertTrue(xc.toString(), xc.containsAll(Arrays.asList("课程", "考试提醒", "国考冲刺", "资料分析速算", "行测直播：资料分析速算",
                "考点练习", "言语理解", "做 26 · 错 5 · 巩固 1", "推荐题集", "行测冲刺卷", "¥ 30", "每日一练", "免费", "会员专享卷", "VIP可用")));
        // Another group's project and video, a course's set, and points of another area or exam are left out.
        assertFalse(xc.contains("事业单位专题") || xc.contains("事业单位直播：职测") || xc.contains("课程配套卷")
                || xc.contains("广东特色题") || xc.contains("数量关系"));
        List<String> gj = texts(list(2));
        assertTrue(gj.containsAll(Arrays.asList("每日一练", "公基直播：法律常识")));
        assertFalse(gj.contains("资料分析速算") || gj.contains("考点练习") || gj.contains("考试提醒"));
        // Banner page counts differ by subject: two pages on the first tab and one on the third.
        assertEquals(2, bannerPages(list(0)));
        assertEquals(1, bannerPages(list(2)));

        // After this mapping, taps on courses, sets and exercises record their construct
        // parameters instead of opening real pages.
        for (String key : new String[]{"user_course", "user_question_set", "exer_doexercise"}) {
            Pdu.dp.set("c.unitmapping." + key, JSON.parseObject("{\"unit\":\"probe__home\"}"));
        }
        tap(list(0), "资料分析速算");
        tap(list(0), "行测冲刺卷");
        ExpandableListView points = list(0).findViewById(R.id.expand_list_blocksview);
        // Clicking the first point group records nothing by itself, since only three entries are
        // expected; the idle lets its child "片段阅读" show before it is tapped.
        points.performItemClick(points.getChildAt(0), 0, 0);
        idle();
        tap(list(0), "片段阅读");
        // The order of the records follows the taps: course C1, set hq2, then the point's
        // exercise.
        assertEquals(Arrays.asList("{\"constructParam\":{\"no\":\"C1\"}}", "{\"constructParam\":{\"no\":\"hq2\"}}",
                "{\"constructParam\":{\"type\":\"point\",\"point\":\"xc_yy_pd\"}}"), Probe__home.opened);
    }

    @Test
    public void theBlocksKeepTheSubjectGroupAreaAndExamKeyAndAnEmptySubjectSaysSo() throws Exception {
        // A hand-built store: group g1 has subjects s1 and s2, menus exist for g1, g2 and "all",
        // and s1 has four points that differ by area group and exam key. s2 has no points, so its
        // tab should show only the empty text. The exam keys are JSON strings that themselves hold
        // escaped arrays.
        Pdu.dp.update("{\"dp\":[{\"k\":\"p.subject\",\"v\":{\"g1\":[{\"key\":\"s1\",\"name\":\"科目一\",\"child\":[]},"
                + "{\"key\":\"s2\",\"name\":\"科目二\",\"child\":[]}]}},{\"k\":\"p.user.setting\",\"v\":{\"subjectgroup\":\"g1\","
                + "\"subject\":\"s1\",\"subject_list\":[\"s1\",\"s2\"],\"area\":\"a1\"}},{\"k\":\"syn.p.applist\",\"v\":[]},"
                + "{\"k\":\"p.areagroup\",\"v\":[{\"key\":\"ag1\",\"area\":[\"a1\"]},{\"key\":\"ag2\",\"area\":[\"a2\"]}]},"
                + "{\"k\":\"p.menu\",\"v\":[" + menu("一组", "g1") + "," + menu("二组", "g2") + "," + menu("全部", "all") + "]},"
                + "{\"k\":\"p.point.s1\",\"v\":[" + point("本区", "ag1", "[]") + "," + point("外区", "ag2", "[]") + ","
                + point("本组考试", "ag1", "[\\\"g1\\\"]") + "," + point("别组考试", "ag1", "[\\\"g2\\\"]") + "]}]}");
        // Opens MainPage directly with a Home unit, skipping the launch path, so only the store
        // set above is read.
        page = open(new Intent(app(), MainPage.class).putExtra("unit", new Home()));
        TestPdu.await(() -> pager() != null && pager().getAdapter() != null);
        idle();
        List<String> s1 = texts(list(0));
        // Kept are g1's and "all"'s menus, the point in the user's area group and the point for
        // g1's exam; dropped are g2's menu, the other area and the other group's exam.
        assertTrue(s1.toString(), s1.containsAll(Arrays.asList("一组", "全部", "本区", "本组考试")));
        assertFalse(s1.contains("二组") || s1.contains("外区") || s1.contains("别组考试") || s1.contains("这个科目还没有内容"));
        assertEquals(Arrays.asList("这个科目还没有内容"), texts(list(1)));
    }

    @Test
    public void aTabChangesTheSubjectOnTheServerAndAPullRebuildsTheBlocks() throws Exception {
        // A server-side user with three subjects, so landing shows tabs for xc, sl1 and gj.
        server.user = JSON.parseObject("{\"setting\":{\"subject\":\"xc\",\"subject_list\":[\"xc\",\"sl1\",\"gj\"]}}");
        land(new Intent(Intent.ACTION_MAIN));
        ((SmartTabLayout) page.findViewById(R.id.home_tab)).getTabAt(2).performClick();
        idle();
        assertEquals(2, pager().getCurrentItem());
        assertEquals("gj", Pdu.dp.get("p.user.setting.subject"));
        // Runs tasks posted up to two seconds ahead; the test then waits until the server's user
        // record holds gj.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestPdu.await(() -> "gj".equals(server.user.getJSONObject("setting").getString("subject")));

        // This name change is made only in the local store, so it can only show after the blocks
        // are rebuilt.
        Pdu.dp.set("p.question_set.hq1.name", "每日一练(新)");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list(2);
        // SwipeRefreshLayout keeps its listener in the private mListener field; reading it by
        // reflection and calling onRefresh acts like a pull without a touch gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestPdu.await(() -> texts(list(2)).contains("每日一练(新)"));
        // The spinner must be stopped once the rebuild has finished.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void theHeaderButtonsRunTheirCommandsOncePerTapAndAgainAfterBackAndTheServiceOpensWithTheUser() throws Exception {
        for (String key : new String[]{"js_reminderexamlist", "js_noticelist", "user_areasubject"}) {
            Pdu.dp.set("c.unitmapping." + key, JSON.parseObject("{\"unit\":\"probe__home\"}"));
        }
        land(new Intent(Intent.ACTION_MAIN));
        // The profile is set after landing, so the service's open reads it at tap time.
        Pdu.dp.set("p.user.profile", JSON.parseObject("{\"nickname\":\"小王\",\"mobile\":\"13800000000\",\"icon\":\"\"}"));
        // Until the page it opened is left, a second tap does nothing.
        header(R.id.home_tabtitle);
        header(R.id.home_tabmenu);
        // Only one record: the menu tap while the title's page is still open runs nothing.
        assertEquals(1, Probe__home.opened.size());
        // Pausing and resuming acts as coming back, which lets the header run commands again.
        back();
        header(R.id.home_imagekefurelat);
        // The assertions read what Unicorn kept from the open: the title, a user id taken from the
        // profile's nickname, and the theme colour for the title background.
        assertEquals("示例学堂客服", Unicorn.openedTitle);
        assertEquals("小王", Unicorn.userInfo.userId);
        assertEquals(Style.themeA1, Unicorn.options.uiCustomization.titleBackgroundColor);
        back();
        header(R.id.home_tabmenu);
        back();
        header(R.id.home_image1);
        header(R.id.home_image2);
        // Four empty construct parameters: title, menu after back, then both images.
        assertEquals(Arrays.asList("{}", "{}", "{}", "{}"), Probe__home.opened);
    }

    @Test
    public void aGuestsSubjectChangeThroughLoginShowsTheUsersTabs() throws Exception {
        land(new Intent(Intent.ACTION_MAIN));
        header(R.id.home_tabtitle);
        UserFirstSubjectActivity subjects = follow();
        // The picker is followed as the activity the title tap started, and the test waits until
        // its list shows "申论B".
        TestPdu.await(() -> texts(subjects.getWindow().getDecorView()).contains("申论B"));
        ((ListView) subjects.findViewById(R.id.fragarea_mylist)).performItemClick(null, 2, 2);
        // No user is logged in, so picking a subject leads to the login page.
        TestPdu.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        SynUserLoginActivity login = follow();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        idle();
        login.findViewById(R.id.btn_login).performClick();
        TestPdu.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The activity started after login is delivered to the running MainPage as a new intent,
        // not as a new page.
        main.newIntent(nextStarted());
        // The tabs now come from the logged-in user's subjects, two of them.
        TestPdu.await(() -> pager().getAdapter().getCount() == 2);
        idle();
        assertEquals(Arrays.asList("行测", "申论A"), texts(page.findViewById(R.id.home_tab)));
    }

    @Test
    public void aPushAndADeepLinkThatArriveWhileTheAppRunsOpenWhatTheyName() throws Exception {
        land(new Intent(Intent.ACTION_MAIN));
        // The extras name this app's key and an openUnit click command; opening the notification
        // starts an activity, which restart then follows.
        NotificationMessage push = new NotificationMessage();
        push.notificationExtras = "{\"appkey\":\"jbcgk.syn\",\"cmd_click\":{\"cmdType\":\"openUnit\",\"param\":{\"unitKey\":\"js_reminderexamlist\"}}}";
        new PushMessageReceiver().onNotifyMessageOpened(app(), push);
        restart(nextStarted());
        assertEquals(JsReminderExamlistActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A deep link whose target is the command JSON; restart delivers it while MainPage runs.
        restart(new Intent(Intent.ACTION_VIEW, Uri.parse("jbcgk://cmd_click/target={\"appkey\":\"jbcgk.syn\",\"cmdType\":"
                + "\"openUnit\",\"param\":{\"unitKey\":\"user_order_details\",\"options\":{\"constructParam\":{\"id\":\"201908010001\"}}}}")));
        assertEquals(UserOrderDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Once the link has run, Open_intent_uri is left empty so it cannot run again.
        assertEquals("", cn.net.eldatia.dratelix.futures.Config.Open_intent_uri);
    }

    @Test
    public void aKeptDeepLinkAndAPushRunOnceAndOnlyForThisAppKey() throws Exception {
        Pdu.dp.set("c.unitmapping.user_question_set", JSON.parseObject("{\"unit\":\"probe__home\"}"));
        Pdu.dp.set("c.unitmapping.user_course_center", JSON.parseObject("{\"unit\":\"probe__home\"}"));
        // A deep link at launch is kept until the home lands and then runs once, recording hq1.
        land(new Intent(Intent.ACTION_VIEW, Uri.parse("jbcgk://cmd_click/target={\"appkey\":\"jbcgk.syn\",\"cmdType\":"
                + "\"openUnit\",\"param\":{\"unitKey\":\"user_question_set\",\"options\":{\"constructParam\":{\"no\":\"hq1\"}}}}")));
        TestPdu.await(() -> Probe__home.opened.size() == 1);
        assertEquals("{\"constructParam\":{\"no\":\"hq1\"}}", Probe__home.opened.get(0));
        assertFalse(Pdu.dp.get("js.u.js_home").isEmpty());
        // A kept link for another app key plus a push command and parameter are set straight in
        // Config; showing the home again handles both.
        cn.net.eldatia.dratelix.futures.Config.Open_intent_uri = "{\"appkey\":\"jbcgk.other\",\"cmdType\":\"openUnit\","
                + "\"param\":{\"unitKey\":\"user_question_set\",\"options\":{}}}";
        cn.net.eldatia.dratelix.futures.Config.push_or_uri_cmdtype = "openUnit";
        cn.net.eldatia.dratelix.futures.Config.push_or_uri_param = "{\"unitKey\":\"user_course_center\",\"options\":{}}";
        showAgain();
        TestPdu.await(() -> Probe__home.opened.size() == 2);
        // A second showAgain must run nothing more, so the record list keeps two entries.
        showAgain();
        // The other key's link was skipped, and only the push for user_course_center ran, with a
        // "main" type.
        assertEquals(Arrays.asList("{\"constructParam\":{\"no\":\"hq1\"}}", "{\"constructParam\":{\"type\":\"main\"}}"), Probe__home.opened);
        assertEquals("", cn.net.eldatia.dratelix.futures.Config.Open_intent_uri);
    }

    @Test
    public void theVideoPlaysInTheStandInAndFullScreenVolumeAndPauseReachIt() throws Exception {
        app().getSharedPreferences("config", android.content.Context.MODE_PRIVATE).edit().putBoolean("isPlayer", false).apply();
        land(new Intent(Intent.ACTION_MAIN));
        SuperPlayerView player = list(0).findViewById(R.id.vod_player);
        // The player stays ended until its cover is tapped.
        assertEquals(SuperPlayerConst.PLAYSTATE_END, player.getPlayState());
        list(0).findViewById(R.id.iv_cover).performClick();
        assertEquals(SuperPlayerConst.PLAYSTATE_PLAYING, player.getPlayState());

        click(player, "全屏");
        idle();
        assertTrue(page.isfull);
        assertEquals(View.GONE, page.findViewById(R.id.home_toprl).getVisibility());
        // In full screen the home list's recycler holds a single item.
        assertEquals(1, ((RecyclerView) list(0).findViewById(R.id.homelist_recyc)).getAdapter().getItemCount());
        page.onBackPressed();
        idle();
        assertFalse(page.isfull);
        // Back leaves full screen and the header row shows again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.home_topll).getVisibility());
        assertTrue(texts(list(0)).contains("考点练习"));

        AudioManager audio = (AudioManager) app().getSystemService(android.content.Context.AUDIO_SERVICE);
        // Sets the music stream to half its maximum. The key-up handler then reports the player
        // volume as a percentage with integer division: a maximum of 15 gives 7, then 7 * 100 / 15
        // = 46.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        page.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2 * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), player.volume);
        // Pausing the activity ends playback.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        assertEquals(SuperPlayerConst.PLAYSTATE_END, player.getPlayState());
    }

    @Test
    public void theQuestionSetsTheHomeOffersOpenTheirShopPages() throws Exception {
        land(new Intent(Intent.ACTION_MAIN));
        // Each pair is a set's name on the home and a text its shop page must show.
        for (String[] set : new String[][]{{"每日一练", "每天一套，十分钟练完"}, {"行测冲刺卷", "行测考前冲刺"}, {"会员专享卷", "会员专享，逐题精解"}}) {
            tap(list(0), set[0]);
            UserQuestionSetShoppingGuideActivity shop = follow();
            TestPdu.await(() -> texts(shop.getWindow().getDecorView()).contains(set[1]));
            assertTrue(texts(shop.getWindow().getDecorView()).contains(set[0]));
        }
    }

    @Test
    public void theMenuReachesTheAllSubjectCourseCenterAndTheUserCenter() throws Exception {
        land(new Intent(Intent.ACTION_MAIN));
        // Each pair is a menu text and the unit key of the page it opens.
        for (String[] item : new String[][]{{"全科课程", "user_course_center__allsub_teacher_1"}, {"我的", "user_center"}}) {
            tap(list(0), item[0]);
            BaseUnit unit = nextStarted().getParcelableExtra("unit");
            assertEquals(item[1], unit.unitKey);
        }
    }

    @Test
    public void aProjectWithoutASubjectListIsLeftOutAlone() throws Exception {
        Pdu.dp.update(server.startup().toJSONString());
        com.alibaba.fastjson.JSONArray projects = Pdu.dp.getJsonArray("p.special_subject");
        // The added project names its subject with a plain string, not a list, and uses group
        // "all".
        projects.add(JSON.parseObject("{\"name\":\"申论专题\",\"subject_key\":\"sl1\",\"sg_key\":\"all\"}"));
        Pdu.dp.set("p.special_subject", projects);
        page = open(new Intent(app(), MainPage.class).putExtra("unit", new Home()));
        TestPdu.await(() -> pager() != null && pager().getAdapter() != null);
        idle();
        assertTrue(texts(list(0)).containsAll(Arrays.asList("国考冲刺", "资料分析速算")));
        // Only the added project is dropped; the others still show on the first tab.
        assertFalse(texts(list(0)).contains("申论专题"));
    }

    @Test
    public void theServiceUnreadListenerGoesWithTheHomeView() throws Exception {
        int listeners = Unicorn.unreadCountListeners.size();
        land(new Intent(Intent.ACTION_MAIN));
        main.pause().stop().destroy();
        assertEquals(listeners, Unicorn.unreadCountListeners.size());
    }

    @Test
    public void theListPageFillsItsMenuProjectsAndBannerAgainWhenItsViewIsMadeAnew() throws Exception {
        Pdu.dp.update(server.startup().toJSONString());
        // A bare FragmentActivity hosts the list page on its own, outside MainPage.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        HomeListFragment2 list = HomeListFragment2.newInstance("xc", "", "", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // Detach and attach destroy and recreate the fragment's view while keeping the instance,
        // so the assertions cover the view's rebuild.
        host.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        idle();
        RecyclerView menu = list.getView().findViewById(R.id.rvhome_menu);
        RecyclerView projects = list.getView().findViewById(R.id.rvhome_project);
        // A missing adapter counts as zero, so the assertion reports a count rather than a
        // NullPointerException.
        assertEquals(6, menu.getAdapter() == null ? 0 : menu.getAdapter().getItemCount());
        assertEquals(2, projects.getAdapter() == null ? 0 : projects.getAdapter().getItemCount());
        assertEquals(2, findPager(list.getView().findViewById(R.id.mzhome_banner)).getAdapter().getCount());
    }

    /** Launches the app as a user does; the start lands on the home page. */
    private void land(Intent launch) throws Exception {
        // Starts the launch intent and follows the startup page. The test waits until it starts
        // its next activity, builds MainPage from that intent, and waits for the home's pager
        // adapter before idling.
        launch(launch);
        follow();
        TestPdu.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        main = Robolectric.buildActivity(MainPage.class, nextStarted()).setup();
        page = main.get();
        TestPdu.await(() -> pager() != null && pager().getAdapter() != null);
        idle();
    }

    /** The app started again while it runs: its start reopens the home, which rebuilds. */
    private void restart(Intent launch) throws Exception {
        launch(launch);
        follow();
        TestPdu.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The next activity's intent goes to the running MainPage through newIntent; the test then
        // waits for the page that its command starts.
        main.newIntent(nextStarted());
        TestPdu.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
    }

    /** Back from the page a tap opened: the home resumes. */
    private void back() {
        // Pause then resume is what MainPage sees when the user comes back from a page opened on
        // top of it.
        main.pause().resume();
        idle();
    }

    private void header(int id) {
        page.findViewById(id).performClick();
        idle();
    }

    /** MainPage shows another unit's page, then the home again: the home reads its data anew. */
    private void showAgain() throws Exception {
        // Hiding and showing the "home" fragment with commitNow triggers its show handling at
        // once. The sleep and the idle let the work started by the show finish before asserting.
        HomeFragment home = (HomeFragment) page.getSupportFragmentManager().findFragmentByTag("home");
        page.getSupportFragmentManager().beginTransaction().hide(home).commitNow();
        page.getSupportFragmentManager().beginTransaction().show(home).commitNow();
        Thread.sleep(300);
        idle();
    }

    private View root() {
        return page.getWindow().getDecorView();
    }

    private ViewPager pager() {
        HomeFragment home = (HomeFragment) page.getSupportFragmentManager().findFragmentByTag("home");
        // Returns null until the home fragment and its view exist, so await conditions can poll it
        // safely.
        return home == null || home.getView() == null ? null : (ViewPager) home.getView().findViewById(R.id.home_viewpager);
    }

    /** The view of the list page of the i-th subject tab. */
    private View list(int i) {
        // Takes the view of the fragment that the pager adapter returns for tab i.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager().getAdapter()).getItem(i).getView();
    }

    /**
     * Counts banner pages through the adapter of the first ViewPager found under the banner view.
     */
    private static int bannerPages(View list) {
        return findPager(list.findViewById(R.id.banner)).getAdapter().getCount();
    }

    /**
     * Depth-first search returning the view itself or the first ViewPager among its descendants;
     * null when none exists.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds a menu entry for subject s1 in the given group, with an openUnit click that has empty
     * parameters.
     */
    private static String menu(String name, String group) {
        return "{\"name\":\"" + name + "\",\"subject_key\":[\"s1\"],\"sg_key\":\"" + group + "\",\"click\":{\"cmdType\":\"openUnit\",\"param\":{}}}";
    }

    /**
     * Builds a point of s1 whose key equals its name, with the given area group and exam key
     * string and no children.
     */
    private static String point(String name, String area, String examKey) {
        return "{\"key\":\"" + name + "\",\"name\":\"" + name + "\",\"area\":\"" + area + "\",\"exam_key\":\"" + examKey + "\",\"child\":[]}";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
