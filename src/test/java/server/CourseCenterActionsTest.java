/*
 * Calls CourseCenterActions.liveInfo with the running server and a chosen clock time, then checks
 * the live list, learner counts, seat counts and sale countdown it builds from the server's data.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import static org.junit.Assert.assertEquals;

public class CourseCenterActionsTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Live: a lesson of today's p.recent_course runs now; seats: a limit less learners; days left of a sale. */
    @Test
    public void liveInfoFollowsTheClockTheSeatLimitsAndTheSaleEnds() throws Exception {
        // The expected countdown is counted from the real today, so the assertion follows whatever
        // day the test runs on.
        LocalDate today = LocalDate.now();
        JSONObject noon = CourseCenterActions.liveInfo(server, today.atTime(12, 0));
        JSONObject evening = CourseCenterActions.liveInfo(server, today.atTime(20, 30));
        // At noon only c103 is live; by 20:30 c101 has begun too, and it is listed after c103.
        assertEquals("[\"c103\"]|[\"c103\",\"c101\"]", noon.getString("live") + "|" + evening.getString("live"));
        assertEquals("1280|12|" + ChronoUnit.DAYS.between(today, LocalDate.parse("2027-03-31")),
                noon.getJSONObject("participants").getString("c101") + "|" + noon.getJSONObject("seats").getString("c103")
                        + "|" + noon.getJSONObject("halt_sales").getString("c104"));
        // c103 is the only course given a seats entry.
        assertEquals("[c103]", noon.getJSONObject("seats").keySet().toString());
        // On the day after the sale ends halt_sales is empty, so an ended sale is dropped rather
        // than shown with zero or negative days.
        assertEquals(0, CourseCenterActions.liveInfo(server, LocalDate.parse("2027-04-01").atTime(12, 0)).getJSONObject("halt_sales").size());
    }
}
