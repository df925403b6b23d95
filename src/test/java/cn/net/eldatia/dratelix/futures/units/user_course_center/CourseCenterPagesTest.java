package cn.net.eldatia.dratelix.futures.units.user_course_center;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.units.user_course_center.page.CourseGroupListActivity;
import cn.net.eldatia.dratelix.futures.units.user_course_center.page.MyCourseActivity;
import cn.net.eldatia.dratelix.futures.units.user_course_center.page.UserCourseSearchActivity;
import cn.net.eldatia.dratelix.futures.units.user_course_center.page.UserCourseTeacherInfoActivity;
import cn.net.eldatia.dratelix.futures.units.user_subject.page.UserScreeningActivity;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course center's own screens, on the data of the server stand-in's startup reply. */
@RunWith(RobolectricTestRunner.class)
public class CourseCenterPagesTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        TestPdu.init(RuntimeEnvironment.getApplication(), server);
        final boolean[] done = {false};
        new Api("startup", "", "", new ApiCallBack() {
            @Override
            public void onResponse(String body, boolean merged) {
                done[0] = true;
            }

            @Override
            public void onError(String message) {
            }
        }).request();
        TestPdu.await(() -> done[0]);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        TestPdu.await(() -> !rows(activity).isEmpty());
        return activity;
    }

    /** The courses the screen's list holds. */
    @SuppressWarnings("unchecked")
    static List<CourseBean> rows(Activity activity) {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        return list == null || list.getAdapter() == null ? new ArrayList<CourseBean>()
                : ((RecyclerArrayAdapter<CourseBean>) list.getAdapter()).getAllData();
    }

    static String names(Activity activity) {
        StringBuilder names = new StringBuilder();
        for (CourseBean bean : rows(activity)) {
            names.append(bean.name).append(bean.isLive ? "(live)" : "").append(' ');
        }
        return names.toString().trim();
    }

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

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_topbar_title)).getText().toString();
    }

    /** A course page opens the teacher page with "teacherid", as the course shop does. */
    @Test
    public void teacherPageShowsTheTeacherAndTheCoursesTheTeacherGives() throws Exception {
        UserCourseTeacherInfoActivity page = open(UserCourseTeacherInfoActivity.class, new Intent()
                .putExtra("unit", new User_course_center()).putExtra("teacherid", "t1").putExtra("courseteachertitle", "x"));
        assertEquals("老师介绍|张老师|行测主讲|十年公考辅导经验", title(page) + "|" + text(page, R.id.uc_teacher_name)
                + "|" + text(page, R.id.uc_teacher_info) + "|" + text(page, R.id.uc_teacher_text));
        assertEquals("行测精讲班 笔试全程合辑", names(page));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** "My courses" of family A: the owned courses, those live in get_in_live_info's rt.d marked. */
    @Test
    public void myCoursesShowsTheOwnedCoursesWithTheLiveOnesMarked() throws Exception {
        Pdu.dp.set("p.user.virtual_goods.course", JSON.parseArray("[\"c102\",\"c103\"]"));
        MyCourseActivity page = open(MyCourseActivity.class, new Intent().putExtra("unit", new User_course_center())
                .putExtra("listdata", "{\"live\":[\"c103\"],\"participants\":{}}")
                .putExtra("mycourse", Pdu.dp.get("u.user_course_center.data.pages.mycourse")));
        assertEquals("我的课程|申论冲刺课 面试直播营(live)", title(page) + "|" + names(page));
        assertEquals("去学习", rows(page).get(0).statusText);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** A bundle lists its courses under its name; search finds courses by name. */
    @Test
    public void bundleListsItsCoursesAndSearchFindsCoursesByName() throws Exception {
        Activity bundle = open(CourseGroupListActivity.class, new Intent().putExtra("unit", new User_course_center()).putExtra("courseno", "c104"));
        assertEquals("笔试全程合辑|行测精讲班 申论冲刺课", title(bundle) + "|" + names(bundle));
        Activity search = open(UserCourseSearchActivity.class, new Intent().putExtra("unit", new User_course_center())
                .putExtra("listdata", "{\"live\":[\"c103\"]}"));
        assertEquals("笔试全程合辑 行测精讲班 申论冲刺课 面试直播营(live) 事业单位公基课", names(search));
        ((EditText) search.findViewById(R.id.et_course_search)).setText("面试");
        assertEquals("面试直播营(live)", names(search));
    }

    /** Screening offers "全部" and the subjects of the user's group (children for their parent). */
    @Test
    public void screeningReturnsTheChosenSubject() throws Exception {
        Pdu.dp.set("p.user.setting.subjectgroup", "gk");
        Pdu.dp.set("p.subject.gk", JSON.parseArray("[{\"key\":\"xc\",\"name\":\"行测\",\"child\":[]},"
                + "{\"key\":\"sl\",\"name\":\"申论\",\"child\":[{\"key\":\"sl1\",\"name\":\"申论A\",\"child\":[]}]}]"));
        UserScreeningActivity page = Robolectric.buildActivity(UserScreeningActivity.class,
                new Intent().putExtra("unit", new User_course_center())).setup().get();
        ListView list = page.findViewById(R.id.lv_screening);
        assertEquals(3, list.getCount());
        assertEquals("全部|申论A", list.getItemAtPosition(0) + "|" + list.getItemAtPosition(2));
        list.performItemClick(null, 2, 2);
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK + "|申论A|sl1", shadowOf(page).getResultCode() + "|"
                + result.getStringExtra("subject") + "|" + result.getStringExtra("key"));
    }
}
