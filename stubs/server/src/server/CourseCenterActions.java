package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

/**
 * The course center's actions (units user_course_center and user_course_center__allsub_teacher_1):
 * get_in_live_info works out which courses are live now and each course's counts from the
 * courses the startup reply sends (data/startup/coursecenter.json) and their sales
 * (data/units/user_course_center/sales.json).
 */
public class CourseCenterActions {

    public static void register(StubServer s) {
        StubServer.Action live = call -> StubServer.reply(new JSONArray(), StubServer.ok(liveInfo(s, LocalDateTime.now())));
        s.actions.put("user_course_center/get_in_live_info", live);
        s.actions.put("user_course_center__allsub_teacher_1/get_in_live_info", live);
    }

    /**
     * live: the courses with a lesson of p.recent_course running at now; participants: each
     * course's learners; seats: the places left of a course with a limit (seats_total above 0);
     * halt_sales: the days until a course's sale_end, while it is today or later. All as text.
     */
    static JSONObject liveInfo(StubServer s, LocalDateTime now) throws IOException {
        JSONObject courses = new JSONObject();
        JSONArray recent = new JSONArray();
        for (Object row : s.file("startup/coursecenter.json").getJSONArray("dp")) {
            JSONObject r = (JSONObject) row;
            if ("p.course".equals(r.getString("k"))) {
                courses = r.getJSONObject("v");
            } else if ("p.recent_course".equals(r.getString("k"))) {
                recent = r.getJSONArray("v");
            }
        }
        JSONObject sales = s.file("units/user_course_center/sales.json");
        JSONArray live = new JSONArray();
        for (int i = 0; i < recent.size(); i++) {
            JSONObject lesson = recent.getJSONObject(i);
            if (!now.isBefore(time(lesson.getString("live_start_time"))) && now.isBefore(time(lesson.getString("live_end_time")))
                    && !live.contains(lesson.getString("no"))) {
                live.add(lesson.getString("no"));
            }
        }
        JSONObject participants = new JSONObject(true);
        JSONObject seats = new JSONObject(true);
        JSONObject haltSales = new JSONObject(true);
        for (String no : courses.keySet()) {
            JSONObject sale = sales.getJSONObject(no);
            if (sale == null) {
                continue;
            }
            int learners = sale.getIntValue("learners");
            participants.put(no, String.valueOf(learners));
            if (sale.getIntValue("seats_total") > 0) {
                seats.put(no, String.valueOf(Math.max(sale.getIntValue("seats_total") - learners, 0)));
            }
            String end = sale.getString("sale_end");
            if (end != null && !end.isEmpty()) {
                long days = ChronoUnit.DAYS.between(now.toLocalDate(), LocalDate.parse(end));
                if (days >= 0) {
                    haltSales.put(no, String.valueOf(days));
                }
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("live", live);
        d.put("participants", participants);
        d.put("seats", seats);
        d.put("halt_sales", haltSales);
        return d;
    }

    private static LocalDateTime time(String text) {
        return LocalDateTime.parse(text.replace(' ', 'T'));
    }
}
