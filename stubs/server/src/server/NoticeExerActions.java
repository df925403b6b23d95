package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Notices and exams: the job-search server's notice list by exam type and page, and an exam's
 * page answered for the notice it was opened from.
 */
public class NoticeExerActions {
    static final int PAGE_SIZE = 10;

    public static void register(final StubServer s) {
        s.actions.put("js_noticelist/get_list", call -> {
            JSONArray all = notices(s, call.p.getString("exam_type"));
            int from = (Math.max(call.p.getIntValue("page"), 1) - 1) * PAGE_SIZE;
            JSONObject d = new JSONObject(true);
            d.put("list", new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()))));
            d.put("total_num", String.valueOf(all.size()));
            return StubServer.reply(new JSONArray(), StubServer.ok(d));
        });
        s.actions.put("js_exam/init", call -> {
            JSONObject reply = s.file("units/js_exam/init.json");
            for (Object notice : notices(s, null)) {
                if (((JSONObject) notice).getString("id").equals(call.p.getString("notice_id"))) {
                    reply.put("rt", StubServer.ok(notice));
                }
            }
            return reply;
        });
    }

    /** The notices of data/notices.json of the exam type (all when it's empty). */
    static JSONArray notices(StubServer s, String examType) throws Exception {
        JSONArray list = new JSONArray();
        for (Object notice : s.file("notices.json").getJSONArray("notices")) {
            if (examType == null || examType.isEmpty() || examType.equals(((JSONObject) notice).getString("exam_type"))) {
                list.add(notice);
            }
        }
        return list;
    }
}
