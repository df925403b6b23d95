/*
 * Opens the exercise, exam-cover and chapter units through NoticeTest.openUnit and checks what
 * they render and which unit or activity each tap starts. Before every test a StubServer starts
 * and its startup reply is merged into Pdu.dp, so the units read the data the app holds after
 * launch; the server stops afterwards. Tests wait with TestPdu.await for asynchronous loads before
 * asserting, and idle the main looper where a click posts work.
 */
package cn.net.eldatia.dratelix.futures.units.exer_doexercise;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.exer_doexercise.model.ExerDataUtil;
import cn.net.eldatia.dratelix.futures.units.exer_doexercise.page.ExerDoexerciseActivity;
import server.StubServer;

import static cn.net.eldatia.dratelix.futures.AppTestSupport.*;
import static cn.net.eldatia.dratelix.futures.units.js_noticelist.NoticeTest.list;
import static cn.net.eldatia.dratelix.futures.units.js_noticelist.NoticeTest.openUnit;
import static cn.net.eldatia.dratelix.futures.units.js_noticelist.NoticeTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chapter page, the exercise page with its session store and QQ group popup, the exam cover. */
@RunWith(RobolectricTestRunner.class)
public class ExerTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = startServer();
        Pdu.dp.update(server.startup().toJSONString());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Clicks the popup's trigger text and takes the newest PopupWindow from the shadow
     * application, then idles the main looper so the popup's content is bound before the caller
     * reads or clicks it.
     */
    private PopupWindow openGroups(Activity page) {
        click(root(page), "加入学习交流群");
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    @Test
    public void theExerciseKeepsItsSessionAndItsQQPopupJoinsAGroupOrSaysQQIsMissing() throws Exception {
        Activity page = openUnit("exer_doexercise", "{\"point\":\"xc_yy\"}");
        TestPdu.await(() -> texts(root(page)).contains("加入学习交流群"));
        // ExerDataUtil is a singleton, so the session the page loaded can be read straight from
        // the test.
        ExerDataUtil exer = ExerDataUtil.getInstance();
        // The raw reply keeps its question order: the second question's id is "q2", and the
        // question data parses to two entries.
        assertEquals("q2", exer.getRtData().getJSONArray("questions").getJSONObject(1).getString("id"));
        assertEquals(2, JSON.parseArray(exer.getQuestionData()).size());

        PopupWindow popup = openGroups(page);
        View groups = popup.getContentView();
        assertTrue(texts(groups).containsAll(Arrays.asList("加入学习交流群", "行测学习交流1群", "申论学习交流1群")));
        // With checkActivities(true), Robolectric throws when no activity resolves an intent,
        // which sends the join into its QQ-missing toast branch.
        shadowOf(app()).checkActivities(true);
        click(groups, "加入");
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());
        // Even the failed join closes the popup, so a fresh one is opened for the second attempt.
        assertFalse(popup.isShowing());

        // With the check off, the start is only recorded, so the second join's intent can be read
        // back.
        shadowOf(app()).checkActivities(false);
        click(openGroups(page).getContentView(), "加入");
        // The intent's data ends with the group's key in percent-encoded form.
        assertTrue(nextStarted().getDataString().endsWith("k%3Dk1a2b3"));
    }

    @Test
    public void theExamCoverShowsItsScoreCardsAndACardRunsTheCoversCommand() throws Exception {
        Activity page = openUnit("practiceexam_doexam", "{}");
        TestPdu.await(() -> texts(root(page)).contains("练习进度"));
        // The cover's list holds two score cards.
        assertEquals(2, list(root(page)).getAdapter().getItemCount());
        assertTrue(texts(root(page)).containsAll(Arrays.asList("模拟考试", "答题进度", "24 / 80")));
        // The click goes to the card's area view inside the first holder, which runs the cover's
        // command and starts the exercise activity.
        list(root(page)).findViewHolderForAdapterPosition(0).itemView.findViewById(
                R.id.ll_item_exam_cover_area).performClick();
        Intent next = nextStarted();
        assertEquals(ExerDoexerciseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theChapterPageShowsTheSubjectsTreeOfTheUsersAreaAPointWithoutChildrenStartsItsExerciseAndTheBarTheSubjectChoice() throws Exception {
        Activity page = openUnit("exer_chapter", "{}");
        TestPdu.await(() -> texts(root(page)).contains("数量关系"));
        assertTrue(texts(root(page)).containsAll(Arrays.asList("章节练习", "当前科目", "行测", "言语理解", "做 26 · 错 5 · 巩固 1")));
        // Points of another area are filtered out of the subject tree.
        assertFalse(texts(root(page)).contains("广东特色题"));
        ExpandableListView tree = page.findViewById(R.id.expand_list_view);
        // Flat position 1 is a point without children, so the click starts its exercise rather
        // than expanding anything.
        tree.performItemClick(tree.getChildAt(1), 1, 1);
        BaseUnit unit = nextStarted().getParcelableExtra("unit");
        // Joining the unit key and the point with "|" lets one assertion check both; the point
        // comes from the parsed construct parameter.
        assertEquals("exer_doexercise|xc_sl", unit.unitKey + "|" + JSON.parseObject(unit.constructParam).getString("point"));
        page.findViewById(R.id.ll_header_container).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounced clicks take clicks again
        // The header bar opens the area-subject picker unit.
        assertEquals("user_areasubject", nextStarted().<BaseUnit>getParcelableExtra("unit").unitKey);
    }
}
