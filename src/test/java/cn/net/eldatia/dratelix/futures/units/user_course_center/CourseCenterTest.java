/*
 * Drives the course center screens under Robolectric against a server started fresh for each test,
 * and checks the courses, tabs, live strip and navigation they show. Each test seeds values in
 * Pdu.dp, opens an activity directly or through the openUnit command, and waits with TestPdu.await
 * until asynchronous loads fill the views. It then reads the RecyclerView adapters and TextViews
 * back, joined into strings, so one assertion compares several values at once. Shared helpers find
 * the first view of a class by depth-first search and read the CourseBean lists behind the
 * adapters. Teardown drains the main looper, resets the RxJava hooks and stops the server, so a
 * scheduler swapped in one test does not leak into the next.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.AppTestSupport;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.container.MainPage;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.user_course_center.adapter.LiveListAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course_center.bean.UserCourseCenterTeacherBean;
import cn.net.eldatia.dratelix.futures.units.user_course_center.page.CourseGroupListActivity;
import cn.net.eldatia.dratelix.futures.units.user_course_center.page.MyCourseActivity;
import cn.net.eldatia.dratelix.futures.units.user_course_center.page.UserCourseSearchActivity;
import cn.net.eldatia.dratelix.futures.units.user_course_center.page.UserCourseTeacherInfoActivity;
import cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.page.MulMyCourseActivity;
import cn.net.eldatia.dratelix.futures.units.user_subject.page.UserScreeningActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qiyukf.unicorn.api.Unicorn;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course center (units user_course_center and user_course_center__allsub_teacher_1), on the server stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class CourseCenterTest {
    /**
     * Created in start and stopped in stop, so every test runs against its own server.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        // The server is up before startup runs; tests then change Pdu.dp on top of the state
        // startup leaves.
        server = AppTestSupport.startServer();
        AppTestSupport.startup();
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounced clicks take clicks again
        // Undoes the RxJavaHooks.setOnIOScheduler call of
        // theLiveStripsListChangesOnlyWhenTheReloadHandsItOver; without it, later tests would
        // queue their io work on a TestScheduler that nothing triggers.
        RxJavaHooks.reset();
        server.stop();
    }

    /**
     * Forces the intent's component to cls and runs the activity through setup, then blocks until
     * its first RecyclerView holds rows. It therefore suits only screens whose list fills; a
     * screen that stays empty is built with buildActivity instead, as the guest case of
     * myCoursesOpensFromItsButtonOrByTypeMyAndABundleByTypeCourseAggregate does.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        // setClass changes the caller's intent itself, which does no harm when the intent already
        // names cls, as it does when a started intent is reopened.
        T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        TestPdu.await(() -> !rows(activity).isEmpty());
        return activity;
    }

    /** The courses the screen's list holds. */
    @SuppressWarnings("unchecked")
    static List<CourseBean> rows(Activity activity) {
        // Takes the first RecyclerView in depth-first order. With no list, or no adapter yet, it
        // returns an empty list, so await conditions can poll it without throwing; the cast
        // assumes a RecyclerArrayAdapter of CourseBean.
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        return list == null || list.getAdapter() == null ? new ArrayList<CourseBean>()
                : ((RecyclerArrayAdapter<CourseBean>) list.getAdapter()).getAllData();
    }

    /**
     * Joins the names in list order with single spaces and appends "(live)" directly to live rows.
     * Two rows, the second live, give "申论冲刺课 面试直播营(live)"; trim drops the trailing space, so an
     * empty list gives an empty string.
     */
    static String names(Activity activity) {
        StringBuilder names = new StringBuilder();
        for (CourseBean bean : rows(activity)) {
            names.append(bean.name).append(bean.isLive ? "(live)" : "").append(' ');
        }
        return names.toString().trim();
    }

    /**
     * Pre-order search: the view itself is tested before its children, and the first match in
     * child order wins; null when nothing matches. The instanceof test sits in the loop condition,
     * so a leaf view or a null view ends the loop at once.
     */
    @SuppressWarnings("unchecked")
    static <V extends View> V find(View view, Class<V> cls) {
        if (cls.isInstance(view)) {
            return (V) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Throws when the screen has no tv_topbar_title, because findViewById then returns null.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_topbar_title)).getText().toString();
    }

    /** A course page opens the teacher page with "teacherid", as the course shop does. */
    @Test
    public void teacherPageShowsTheTeacherAndTheCoursesTheTeacherGives() throws Exception {
        // The expected title is not the "x" passed as courseteachertitle, so the page sets its own
        // title; teacherid t1 selects the teacher whose fields and courses are compared.
        UserCourseTeacherInfoActivity page = open(UserCourseTeacherInfoActivity.class, new Intent()
                .putExtra("unit", new User_course_center()).putExtra("teacherid", "t1").putExtra("courseteachertitle", "x"));
        assertEquals("老师介绍|张老师|行测主讲|十年公考辅导经验", title(page) + "|" + text(page, R.id.uc_teacher_name)
                + "|" + text(page, R.id.uc_teacher_info) + "|" + text(page, R.id.uc_teacher_text));
        assertEquals("行测精讲班 笔试全程合辑", names(page));
    }

    /**
     * Searches from the decor view, so ids anywhere in the window are found.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Works on any view, such as a bound holder's itemView, and not only on an activity.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** "My courses" of family A: the owned courses, those live in get_in_live_info's rt.d marked. */
    @Test
    public void myCoursesShowsTheOwnedCoursesWithTheLiveOnesMarked() throws Exception {
        // Set before the page opens, so its first load already counts c102 and c103 as owned.
        Pdu.dp.set("p.user.virtual_goods.course", JSON.parseArray("[\"c102\",\"c103\"]"));
        // The live array of listdata names only c103, which is why that row alone carries
        // "(live)".
        MyCourseActivity page = open(MyCourseActivity.class, new Intent().putExtra("unit", new User_course_center())
                .putExtra("listdata", "{\"live\":[\"c103\"],\"participants\":{}}")
                .putExtra("mycourse", Pdu.dp.get("u.user_course_center.data.pages.mycourse")));
        assertEquals("我的课程|申论冲刺课 面试直播营(live)", title(page) + "|" + names(page));
        // An owned course's statusText is a study label and not a price.
        assertEquals("去学习", rows(page).get(0).statusText);
        // Back finishes the page rather than leaving it open.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** A bundle lists its courses under its name; search finds courses by name. */
    @Test
    public void bundleListsItsCoursesAndSearchFindsCoursesByName() throws Exception {
        // courseno c104 picks the bundle: the title is the bundle's name and the rows are its
        // member courses.
        Activity bundle = open(CourseGroupListActivity.class, new Intent().putExtra("unit", new User_course_center()).putExtra("courseno", "c104"));
        assertEquals("笔试全程合辑|行测精讲班 申论冲刺课", title(bundle) + "|" + names(bundle));
        // Without a query the search lists every course, and listdata marks c103 live here as
        // well.
        Activity search = open(UserCourseSearchActivity.class, new Intent().putExtra("unit", new User_course_center())
                .putExtra("listdata", "{\"live\":[\"c103\"]}"));
        assertEquals("笔试全程合辑 行测精讲班 申论冲刺课 面试直播营(live) 事业单位公基课", names(search));
        ((EditText) search.findViewById(R.id.et_course_search)).setText("面试");
        // No await comes before this check, so the test expects the filter to run as the text
        // changes.
        assertEquals("面试直播营(live)", names(search));
    }

    /** Screening offers "全部" and the subjects of the user's group (children for their parent). */
    @Test
    public void screeningReturnsTheChosenSubject() throws Exception {
        // The group key chooses which subject list the screen reads, here the one stored under
        // p.subject.gk.
        Pdu.dp.set("p.user.setting.subjectgroup", "gk");
        // Two subjects, one of which has a child. The rows come out as "全部", xc and sl1, three in
        // all, because a parent with children is listed by its children.
        Pdu.dp.set("p.subject.gk", JSON.parseArray("[{\"key\":\"xc\",\"name\":\"行测\",\"child\":[]},"
                + "{\"key\":\"sl\",\"name\":\"申论\",\"child\":[{\"key\":\"sl1\",\"name\":\"申论A\",\"child\":[]}]}]"));
        // Built without open because this screen has no RecyclerView for open to wait on.
        UserScreeningActivity page = Robolectric.buildActivity(UserScreeningActivity.class,
                new Intent().putExtra("unit", new User_course_center())).setup().get();
        ListView list = page.findViewById(R.id.lv_screening);
        assertEquals(3, list.getCount());
        assertEquals("全部|申论A", list.getItemAtPosition(0) + "|" + list.getItemAtPosition(2));
        // A null view at position 2 selects sl1; the result stays on the shadow, since no caller
        // receives it.
        list.performItemClick(null, 2, 2);
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK + "|申论A|sl1", shadowOf(page).getResultCode() + "|"
                + result.getStringExtra("subject") + "|" + result.getStringExtra("key"));
    }


    /** Opens a main unit as a command of the server's data does. */
    static MainPage openUnit(String unitKey, String constructParam) throws Exception {
        // Only the built page is returned; tests that need to drive its lifecycle use
        // unitController.
        return unitController(unitKey, constructParam).get();
    }

    static ActivityController<MainPage> unitController(String unitKey, String constructParam) throws Exception {
        // This blank activity only issues the command; the page under test is the one it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON is built by concatenation, so constructParam must itself be valid JSON, such as
        // "{}" or "{\"type\":\"my\"}".
        Pdu.cmd.run(host, "openUnit", "{\"unitKey\":\"" + unitKey + "\",\"options\":{\"constructParam\":" + constructParam + "}}");
        // getNextStartedActivity removes the intent that openUnit started, and MainPage is built
        // from it.
        return Robolectric.buildActivity(MainPage.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    static void layout() {
        // Advances the main looper clock by 100 ms and runs the work that falls due in that
        // window, such as layout and the main-thread half of a reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static ViewPager tabs(MainPage main) throws Exception {
        // The adapter appears only after the unit's asynchronous load, so the test waits for it,
        // then lets layout run so page() finds the fragment views.
        ViewPager pager = main.findViewById(R.id.cousecenter_viewpager);
        TestPdu.await(() -> pager.getAdapter() != null);
        layout();
        return pager;
    }

    /** The courses of a tab's page. */
    @SuppressWarnings("unchecked")
    private static List<CourseBean> page(ViewPager pager, int tab) {
        // The fragment's view is read, so that page must already be laid out; otherwise find gets
        // null, returns null, and getAdapter throws.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return ((RecyclerArrayAdapter<CourseBean>) find(page.getView(), RecyclerView.class).getAdapter()).getAllData();
    }

    /**
     * Reads a public field by reflection, so one helper serves name, statusText and
     * courselistprict. getField throws for a name that is not a public field of CourseBean, and a
     * null value appends "null".
     */
    private static String names(List<CourseBean> beans, String field) throws Exception {
        StringBuilder names = new StringBuilder();
        for (CourseBean bean : beans) {
            names.append(CourseBean.class.getField(field).get(bean)).append(' ');
        }
        return names.toString().trim();
    }

    /**
     * Joins the page titles in index order; four pages give, for example, "全部 行测 申论 面试".
     */
    private static String titles(ViewPager pager) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i)).append(' ');
        }
        return titles.toString().trim();
    }

    /**
     * Removes the intent from the shadow's queue, so two calls after one start return that intent
     * and then null.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The default group's courses; a bundle's courses are listed inside it, not beside it. */
    @Test
    public void courseCenterShowsTheLiveStripAndOneTabPerColumnOfTheGroupsCoursesWithTheirStatus() throws Exception {
        // An empty constructParam opens the center of the default group.
        MainPage main = openUnit("user_course_center", "{}");
        ViewPager pager = tabs(main);
        assertEquals("课程中心|我的课程", text(main, R.id.cousecenter_label) + "|" + text(main, R.id.cousecenter_mycouse));
        // One tab per column, after the leading "全部".
        assertEquals("全部 行测 申论 面试", titles(pager));
        List<CourseBean> all = page(pager, 0);
        assertEquals("笔试全程合辑 面试直播营", names(all, "name"));
        assertEquals("¥ 299 VIP专享|¥ 0起", names(all, "statusText") + "|" + all.get(0).courselistprict);
        // Tab 2 holds only the bundle, so each page filters by its own column.
        assertEquals("笔试全程合辑", names(page(pager, 2), "name"));
        // get_in_live_info: c103 is live all day; its seats, c104's learners and days of sale
        CourseBean c103 = all.get(1);
        // For halt_salesNum only presence is checked, not the value.
        assertEquals("true|12|642|true", c103.isLive + "|" + c103.seatsNum + "|" + all.get(0).particNum + "|" + (all.get(0).halt_salesNum != null));
        RecyclerView strip = main.findViewById(R.id.cousecenter_recyc);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip's holder is created and bound by hand, so its texts can be read without
        // depending on the strip's own layout.
        RecyclerView.ViewHolder live = strip.getAdapter().onCreateViewHolder(strip, 0);
        ((LiveListAdapter) strip.getAdapter()).onBindViewHolder((LiveListAdapter.ViewHolder) live, 0);
        assertEquals("今日直播|面试直播营|00:00-23:59|进入", text(live.itemView, R.id.tv_live_label) + "|" + text(live.itemView, R.id.tv_live_name)
                + "|" + text(live.itemView, R.id.tv_live_time) + "|" + text(live.itemView, R.id.tv_live_enter));
        // a bundle opens its list; another course runs the list command with its no
        find(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(), RecyclerView.class)
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first row, the bundle, started CourseGroupListActivity with its no and its name as
        // title.
        Intent bundle = started(main);
        assertEquals(CourseGroupListActivity.class.getName() + "|c104|笔试全程合辑", bundle.getComponent().getClassName() + "|"
                + bundle.getStringExtra("courseno") + "|" + bundle.getStringExtra("title"));
        find(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(), RecyclerView.class)
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second row starts a page that carries a BaseUnit: the course opens through the
        // user_course unit with its no as constructParam.
        BaseUnit course = started(main).getParcelableExtra("unit");
        assertEquals("user_course|{\"no\":\"c103\"}", course.unitKey + "|" + course.constructParam);
    }

    /** After a change of group the tabs are the other group's, each page its own column. */
    @Test
    public void aChangeOfGroupShowsTheOtherGroupsTabsEachWithItsColumn() throws Exception {
        MainPage main = openUnit("user_course_center", "{}");
        ViewPager pager = tabs(main);
        // Kept so the reload can be detected: the reload gives the pager a new adapter object
        // rather than updating the old one.
        PagerAdapter before = pager.getAdapter();
        Pdu.dp.set("p.user.setting.subjectgroup", "sydw");
        main.reload("");
        // Waits for the new adapter and then lays out, so the new fragments have views before
        // page() reads them.
        TestPdu.await(() -> pager.getAdapter() != before);
        layout();
        assertEquals("全部 行测 面试 公基", titles(pager));
        // Page 0 lists both courses, while pages 2 and 3 each list only their own column's course.
        assertEquals("面试直播营 事业单位公基课|面试直播营|事业单位公基课", names(page(pager, 0), "name") + "|"
                + names(page(pager, 2), "name") + "|" + names(page(pager, 3), "name"));
    }

    /** A guest's my courses (the startup reply's empty list) shows the empty view; a claimed course shows. */
    @Test
    public void myCoursesOpensFromItsButtonOrByTypeMyAndABundleByTypeCourseAggregate() throws Exception {
        MainPage main = openUnit("user_course_center", "{}");
        tabs(main);
        // A guest owns no courses, so the started page is built with buildActivity; open would
        // wait for rows that never come.
        main.findViewById(R.id.cousecenter_mycouseliner).performClick();
        Intent button = started(main);
        assertTrue(AppTestSupport.texts(Robolectric.buildActivity(MyCourseActivity.class, button).setup().get()
                .getWindow().getDecorView()).contains("还没有课程"));
        // After c102 is granted, reopening the same intent shows the claimed course.
        Pdu.dp.set("p.user.virtual_goods.course", JSON.parseArray("[\"c102\"]"));
        MyCourseActivity mine = open(MyCourseActivity.class, button);
        assertEquals("我的课程|申论冲刺课", title(mine) + "|" + names(mine));
        // With type "my" the center starts my courses by itself, without a click.
        MainPage my = openUnit("user_course_center", "{\"type\":\"my\"}");
        tabs(my);
        assertEquals(MyCourseActivity.class.getName(), started(my).getComponent().getClassName());
        // With type courseAggregate and no c104, the center starts the list of that bundle.
        MainPage aggregate = openUnit("user_course_center", "{\"type\":\"courseAggregate\",\"no\":\"c104\"}");
        tabs(aggregate);
        assertEquals("c104", started(aggregate).getStringExtra("courseno"));
    }

    /** Customer service: the yzf page when its status is "true", else the Qiyu chat; no unread dot. */
    @Test
    public void customerServiceOpensTheYzfPageOrTheQiyuChat() throws Exception {
        // Because yzf.status is "true", the yzf page opens: a VIEW intent whose url query carries
        // sign and, under c3, the client_name.
        Pdu.dp.set("c.other.custom_service", JSON.parseObject("{\"status\":\"true\",\"icon\":\"kefu\",\"groupid\":\"7\","
                + "\"yzf\":{\"status\":\"true\",\"url\":\"http://kefu.invalid/chat\",\"sign\":\"s1\",\"client_name\":\"app\"}}"));
        MainPage main = openUnit("user_course_center", "{}");
        tabs(main);
        main.findViewById(R.id.cousecenter_imagekefurelat).performClick();
        Intent yzf = started(main);
        assertEquals(Intent.ACTION_VIEW + "|s1|app", yzf.getAction() + "|" + yzf.getData().getQueryParameter("sign") + "|" + yzf.getData().getQueryParameter("c3"));
        // Only the nested status changes; reload, tabs and layout let the page rebuild before the
        // second click.
        Pdu.dp.set("c.other.custom_service.yzf.status", "false");
        main.reload("");
        tabs(main);
        layout();
        main.findViewById(R.id.cousecenter_imagekefurelat).performClick();
        // The Qiyu chat's title and groupid are read from the static fields the Unicorn class
        // keeps for the last open.
        assertEquals("学苑客服|7", Unicorn.openedTitle + "|" + Unicorn.openedSource.groupId);
        assertEquals(View.GONE, main.findViewById(R.id.cousecenter_kefupoint).getVisibility());
    }

    @SuppressWarnings("unchecked")
    private static List<CourseBean> courses(RecyclerView list) {
        // Like rows, but for a given list and without null checks: a list with no adapter yet
        // throws.
        return ((RecyclerArrayAdapter<CourseBean>) list.getAdapter()).getAllData();
    }


    /** A bundle whose courses give no price shows none of the bundle before it. */
    @Test
    public void aBundleWithoutPricedCoursesShowsNoPriceOfTheBundleBeforeIt() throws Exception {
        // c104 now holds only c101, c106 is a bundle with no courses, and root orders c104, c106,
        // c101.
        Pdu.dp.set("p.course_order_grouped.c104", JSON.parseArray("[\"c101\"]"));
        Pdu.dp.set("p.course_order_grouped.c106", new JSONArray());
        Pdu.dp.set("p.course_order_grouped.root", JSON.parseArray("[\"c104\",\"c106\",\"c101\"]"));
        Pdu.dp.set("p.course.c106", JSON.parseObject("{\"no\":\"c106\",\"name\":\"申论专题合辑\",\"usability\":\"free\","
                + "\"subject_key\":\"sl\",\"sg_key\":\"gwy\",\"column\":[\"col2\"],\"course_type\":\"list\",\"case_list\":[]}"));
        List<CourseBean> all = page(tabs(openUnit("user_course_center", "{}")), 0);
        // c101 is absent from the tab because it sits inside c104. The empty bundle c106 shows "¥
        // 0起" and not c104's "¥ 199起", so no price carries over from the row before it.
        assertEquals("笔试全程合辑 申论专题合辑|¥ 199起 ¥ 0起", names(all, "name") + "|" + names(all, "courselistprict"));
    }

    /** A reload's live courses reach the strip's list on the main thread, with the adapter told. */
    @Test
    public void theLiveStripsListChangesOnlyWhenTheReloadHandsItOver() throws Exception {
        MainPage main = openUnit("user_course_center", "{}");
        tabs(main);
        RecyclerView strip = main.findViewById(R.id.cousecenter_recyc);
        // Count before the reload; it must stay the same until the main thread takes the new list.
        int shown = strip.getAdapter().getItemCount();
        assertTrue(shown > 0);
        TestScheduler io = new TestScheduler();
        // The reload's io work now waits for triggerActions; stop resets this hook.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        // An empty recent_course list is what the strip should end up showing.
        Pdu.dp.set("p.recent_course", new JSONArray());
        main.reload("");
        io.triggerActions(); // the reload's io work, before the main thread takes its result
        // The io work has run but the looper has not, so the adapter still holds the old count:
        // the new list reaches the adapter only on the main thread.
        assertEquals(shown, strip.getAdapter().getItemCount());
        layout();
        // Once layout runs the main-thread step, the strip has no rows and is hidden.
        assertEquals(0 + "|" + View.GONE, strip.getAdapter().getItemCount() + "|" + strip.getVisibility());
    }

    /** The course center's unread count listener goes with its view. */
    @Test
    public void courseCenterRemovesItsUnreadCountListenerWhenItCloses() throws Exception {
        // Counted before the unit opens, so listeners left by earlier tests do not affect the
        // comparison.
        int before = Unicorn.unreadCountListeners.size();
        ActivityController<MainPage> main = unitController("user_course_center", "{}");
        tabs(main.get());
        // Runs the page through to destroy; the count returns to its old size only if every
        // listener the page added has been removed.
        main.pause().stop().destroy();
        assertEquals(before, Unicorn.unreadCountListeners.size());
    }

    /** The summary a row's holder shows once reused, as the list does, from one row for another. */
    @SuppressWarnings("unchecked")
    private static String introAfterReuse(RecyclerView list, int intro, int first, int second) {
        // Binding one holder first to one row and then to another mimics recycling. A bind that
        // sets the summary only when there is one would leave the first row's text showing.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is made for the first row's view type, so both positions must share that
        // type.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(row, first);
        adapter.bindViewHolder(row, second);
        TextView summary = row.itemView.findViewById(intro);
        // A hidden summary reads as empty, so a hidden view and an empty text count the same.
        return summary.getVisibility() == View.VISIBLE ? summary.getText().toString() : "";
    }

    /** A course tab's row reused for a course without a summary shows none. */
    @Test
    public void aReusedCourseRowShowsNoSummaryForACourseWithout() throws Exception {
        // c104, the bundle, gets an empty summary before the center loads.
        Pdu.dp.set("p.course.c104.summary", "");
        ViewPager pager = tabs(openUnit("user_course_center", "{}"));
        RecyclerView list = find(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(), RecyclerView.class);
        // Row 1 is bound first and row 0, c104, second, so the holder must end with no summary
        // showing.
        assertEquals("笔试全程合辑 面试直播营|", names(courses(list), "name") + "|" + introAfterReuse(list, R.id.tv_intro, 1, 0));
    }

    /** The teacher page's row reused for a course without a summary shows none. */
    @Test
    public void aReusedTeacherCourseRowShowsNoSummaryForACourseWithout() throws Exception {
        // The same empty summary for c104, here on the teacher page, where c104 is row 1.
        Pdu.dp.set("p.course.c104.summary", "");
        UserCourseTeacherInfoActivity page = open(UserCourseTeacherInfoActivity.class, new Intent()
                .putExtra("unit", new User_course_center()).putExtra("teacherid", "t1").putExtra("courseteachertitle", "x"));
        RecyclerView list = find(page.getWindow().getDecorView(), RecyclerView.class);
        assertEquals("行测精讲班 笔试全程合辑|", names(page) + "|" + introAfterReuse(list, R.id.teatv_intro, 0, 1));
    }

    /** Without teacher data the multi-subject center still lists its courses. */
    @Test
    public void multiSubjectCenterListsItsCoursesWithoutTeacherData() throws Exception {
        // All teacher data is removed before the unit opens.
        Pdu.dp.set("p.teacher", null);
        MainPage main = openUnit("user_course_center__allsub_teacher_1", "{}");
        // erv_course wraps the list, and find descends into it to reach the RecyclerView.
        RecyclerView list = find(main.findViewById(R.id.erv_course), RecyclerView.class);
        TestPdu.await(() -> !courses(list).isEmpty());
        assertEquals("行测精讲班 笔试全程合辑 申论冲刺课 面试直播营 事业单位公基课", names(courses(list), "name"));
    }

    /** Family B through c.unitmapping: banner of the group, "my courses" row, list by the chosen subject. */
    @Test
    public void multiSubjectCenterShowsBannerMyCoursesAndTheCoursesOfTheChosenSubject() throws Exception {
        Pdu.dp.set("p.user.virtual_goods.course", JSON.parseArray("[\"c102\"]"));
        MainPage main = openUnit("user_course_center__allsub_teacher_1", "{}");
        RecyclerView list = find(main.findViewById(R.id.erv_course), RecyclerView.class);
        // Waits for particNum as well as for the rows, so the data that fills the counts has also
        // arrived before the rows are read.
        TestPdu.await(() -> !courses(list).isEmpty() && courses(list).get(0).particNum != null);
        layout();
        assertEquals("行测精讲班 笔试全程合辑 申论冲刺课 面试直播营 事业单位公基课", names(courses(list), "name"));
        // The list's first child is the header and not a course, so course rows start at adapter
        // position 1.
        View header = list.getChildAt(0);
        assertEquals("全部|我的课程|已获得1个课程|1", text(main, R.id.tv_coursetopbar_title) + "|" + text(header, R.id.tv_headtitle) + "|"
                + text(header, R.id.tv_subtitle) + "|" + find(header.findViewById(R.id.center_banner_view_pager), ViewPager.class).getAdapter().getCount());
        // Data index 3 is 面试直播营, the live course.
        assertTrue(courses(list).get(3).isLive);
        assertFalse(find(main.findViewById(R.id.erv_course), SwipeRefreshLayout.class).isRefreshing());
        // the teacher grid of a course row: its first three referral teachers
        GridView grid = find(list.findViewHolderForAdapterPosition(1).itemView, GridView.class);
        assertEquals("2|张老师", grid.getAdapter().getCount() + "|" + ((UserCourseCenterTeacherBean) grid.getAdapter().getItem(0)).getName());
        // The header's course area starts MulMyCourseActivity; open then waits for its rows.
        header.findViewById(R.id.ll_course_area).performClick();
        MulMyCourseActivity mine = open(MulMyCourseActivity.class, started(main));
        assertEquals("我的课程|申论冲刺课", title(mine) + "|" + names(mine));
        // screening: the chosen subject comes back to the page, which lists that subject's courses
        main.findViewById(R.id.ll_coursetopbar_right).performClick();
        Intent screening = started(main);
        assertEquals(UserScreeningActivity.class.getName(), screening.getComponent().getClassName());
        // The screening page's result is delivered by hand; key xc selects the subject, and the
        // text becomes the top bar title.
        shadowOf(main).receiveResult(screening, Activity.RESULT_OK, new Intent().putExtra("subject", "行测").putExtra("key", "xc"));
        // Waits until the list is filtered down to three courses.
        TestPdu.await(() -> courses(list).size() == 3);
        assertEquals("行测|行测精讲班 笔试全程合辑 面试直播营", text(main, R.id.tv_coursetopbar_title) + "|" + names(courses(list), "name"));
    }

    /** constructParam type "my" opens "my courses" once the live info is in. */
    @Test
    public void multiSubjectCenterOpensMyCoursesByTypeMy() throws Exception {
        MainPage main = openUnit("user_course_center__allsub_teacher_1", "{\"type\":\"my\"}");
        // peek leaves the intent queued, so started() can take it on the next line.
        TestPdu.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent mine = started(main);
        // liveArr carries the numbers of the live courses, with c103 first.
        assertEquals(MulMyCourseActivity.class.getName() + "|c103", mine.getComponent().getClassName() + "|" + mine.getStringArrayExtra("liveArr")[0]);
    }
}
