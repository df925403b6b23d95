/*
 * Drives the notice list and reminder exam list units through Robolectric against a StubServer
 * that start() launches and stop() shuts down for each test. The server's startup JSON goes into
 * Pdu.dp before any unit opens. Each test opens its unit with the openUnit command and finds the
 * page's RecyclerView by walking the decor view with list(). It then waits on paging with
 * TestPdu.await. failOnPageTwo wraps the server's get_list action so the first page comes from the
 * usual handler and later pages from whatever failure a test passes in.
 */
package cn.net.eldatia.dratelix.futures.units.js_noticelist;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.TestPdu;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import server.StubServer;

import static cn.net.eldatia.dratelix.futures.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notice list, an exam's page with its follow dialog, and the reminder exam list. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * A fresh server per test, so handlers swapped into its actions map last only for that test.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = startServer();
        // The server must be started before its startup data is read, and Pdu.dp must hold that
        // data before a unit opens.
        Pdu.dp.update(server.startup().toJSONString());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The bare host activity only gives the openUnit command a context. The started page comes
     * back from follow(), cast to whatever T the caller expects.
     */
    public static <T extends Activity> T openUnit(String unitKey, String constructParam) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // constructParam is spliced in unquoted, so callers pass a JSON object literal such as
        // {"exam_type":"gwy"}, while unitKey is spliced inside quotes.
        Pdu.cmd.run(host, "openUnit", "{\"unitKey\":\"" + unitKey + "\",\"options\":{\"constructParam\":" + constructParam + "}}");
        return follow();
    }

    /**
     * Depth-first, pre-order search that returns the first RecyclerView under the view, or null if
     * there is none.
     */
    public static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The instanceof test sits in the loop condition, so a leaf view that is not a ViewGroup
        // ends the loop at once and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View root(Activity page) {
        return page.getWindow().getDecorView();
    }

    @Test
    public void noticesPageThroughTheServerToTheEndAndATapPerVisitOpensTheExamWhoseFollowDialogOpensAndCloses() throws Exception {
        Activity page = openUnit("js_noticelist", "{\"exam_type\":\"gwy\"}");
        // Waits for both the list and its adapter, since either can still be missing right after
        // the page starts.
        TestPdu.await(() -> list(root(page)) != null && list(root(page)).getAdapter() != null);
        RecyclerView list = list(root(page));
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        // Each scroll to the last item loads one more page, so the count goes 10, 20, then 23 when
        // the third page holds the last 3 notices.
        for (int count : new int[] {10, 20, 23}) {
            TestPdu.await(() -> adapter.getCount() == count);
            // getItemCount also counts the adapter's header and footer rows, unlike getCount, so
            // this position reaches the load-more footer.
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
        TestPdu.await(() -> texts(root(page)).contains("没有更多了"));
        list.scrollToPosition(0);
        // The total line is checked after scrolling back to the top, where it sits above the rows.
        TestPdu.await(() -> texts(root(page)).contains("共 23 条公告"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // follow() takes the exam page started by the first tap.
        Activity exam = follow();
        // One tap per visit: back on the list (onRestart) it takes a tap again.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(nextStarted());
        // Simulates coming back to the list page, which arms the tap again.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(page);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The unit travels as a BaseUnit parcelable whose constructParam is a JSON string naming
        // the notice.
        assertEquals("1002", JSON.parseObject(nextStarted().<BaseUnit>getParcelableExtra("unit").constructParam).getString("notice_id"));
        TestPdu.await(() -> texts(root(exam)).contains("北京2026年考试录用公务员公告（第1批）"));
        click(root(exam), "关注考试");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs the dialog's pending layout work so its texts can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("关注考试动态", "报名提醒")));
        click(dialog.getWindow().getDecorView(), "知道了");
        assertFalse(dialog.isShowing());
    }

    /** The gwy notices' first page, the server answering the second with the failure given. */
    private RecyclerView failOnPageTwo(StubServer.Action failure) throws Exception {
        // The original handler is fetched before being replaced, because the new lambda delegates
        // to it. Reading it after put would make the handler call itself.
        StubServer.Action list = server.actions.get("js_noticelist/get_list");
        // page 1 goes to the usual handler; page 2 and beyond go to the given failure.
        server.actions.put("js_noticelist/get_list", call -> call.p.getIntValue("page") < 2 ? list.handle(call) : failure.handle(call));
        Activity page = openUnit("js_noticelist", "{\"exam_type\":\"gwy\"}");
        TestPdu.await(() -> list(root(page)) != null && list(root(page)).getAdapter() != null);
        RecyclerView rows = list(root(page));
        TestPdu.await(() -> ((RecyclerArrayAdapter<?>) rows.getAdapter()).getCount() == 10);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // The toast marks that the second page's request has ended. The idle afterwards lets the
        // list settle before the caller checks it.
        TestPdu.await(() -> ShadowToast.getLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    @Test
    public void aFailedNextPageKeepsTheRowsShownWithoutTheEmptyView() throws Exception {
        // The reply carries a failure whose message must surface as the toast.
        RecyclerView rows = failOnPageTwo(call -> StubServer.reply(new JSONArray(), StubServer.fail("请稍后再试")));
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(rows.isShown());
        assertFalse(texts(rows.getRootView()).contains("暂无公告"));
    }

    @Test
    public void aNextPageWithoutAnAnswerKeepsTheRowsAndEndsTheLoadingFooter() throws Exception {
        RecyclerView rows = failOnPageTwo(call -> {
            // A throwing handler leaves the page's request without an answer.
            throw new IllegalStateException("down");
        });
        assertTrue(rows.isShown());
        assertFalse(texts(rows.getRootView()).contains("暂无公告"));
        // Scrolls back to the footer and idles, so a load-more footer would show here if it were
        // still pending.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(rows.getRootView()).contains("加载更多…"));
    }

    @Test
    public void anExamTypeWithoutNoticesShowsTheEmptyView() throws Exception {
        // An exam type with no notices comes back as an empty list.
        Activity page = openUnit("js_noticelist", "{\"exam_type\":\"none\"}");
        TestPdu.await(() -> texts(root(page)).contains("暂无公告"));
    }

    @Test
    public void reminderExamsShowTheServerDataWithTheDayRowAboveEachDaysFirstExam() throws Exception {
        Activity page = openUnit("js_reminderexamlist", "{}");
        // Read without awaiting, so the reminder list must already show its server data when
        // openUnit returns.
        List<String> texts = texts(root(page));
        assertTrue(texts.containsAll(Arrays.asList("考试提醒", "湖北省2026年度考试录用公务员公告", "正在报名", "即将报名", "结束报名", "没有适合的职位")));
        // Each date appears once even though a day can hold several exams, so the day row heads
        // only that day's first exam.
        assertEquals(1, Collections.frequency(texts, "2026-12-20"));
        assertEquals(1, Collections.frequency(texts, "2026-12-18"));
    }
}
