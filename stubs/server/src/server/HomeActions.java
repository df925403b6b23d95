package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

/**
 * The subject-tab home's actions: the home videos of a subject group (data/units/home/videos.json)
 * and the change of subject, kept in the logged-in user's setting (or, with no one logged in, the
 * visitor's, which starts as data/startup/home.json's).
 */
public class HomeActions {
    private final StubServer server;
    private final JSONObject visitor = new JSONObject(true);

    private HomeActions(StubServer server) throws IOException {
        this.server = server;
        JSONArray rows = server.file("startup/home.json").getJSONArray("dp");
        for (int i = 0; i < rows.size(); i++) {
            String k = rows.getJSONObject(i).getString("k");
            if (k.startsWith("p.user.setting.")) {
                visitor.put(k.substring("p.user.setting.".length()), rows.getJSONObject(i).get("v"));
            }
        }
    }

    public static void register(StubServer s) throws IOException {
        HomeActions a = new HomeActions(s);
        s.actions.put("home/home_video_list", a::videoList);
        s.actions.put("home/change_subject", a::changeSubject);
    }

    /** The videos for every group ("all") or for p.sg_key, in rt.d. */
    private JSONObject videoList(StubServer.Call call) throws IOException {
        String group = call.p.getString("sg_key");
        JSONArray videos = server.file("units/home/videos.json").getJSONArray("videos");
        JSONArray d = new JSONArray();
        for (int i = 0; i < videos.size(); i++) {
            String sg = videos.getJSONObject(i).getString("sg_key");
            if ("all".equals(sg) || sg.equals(group)) {
                d.add(videos.getJSONObject(i));
            }
        }
        return StubServer.reply(new JSONArray(), StubServer.ok(d));
    }

    /** Takes p.subject when it is one of the user's subjects, and answers with it. */
    private JSONObject changeSubject(StubServer.Call call) {
        JSONObject setting = server.user != null ? server.user.getJSONObject("setting") : visitor;
        String key = call.p.getString("subject");
        JSONArray list = setting.getJSONArray("subject_list");
        if (key == null || list == null || !list.contains(key)) {
            return StubServer.reply(new JSONArray(), StubServer.fail("不在你的科目里"));
        }
        setting.put("subject", key);
        JSONArray dp = new JSONArray();
        dp.add(StubServer.row("p.user.setting.subject", key));
        return StubServer.reply(dp, StubServer.ok(null));
    }
}
