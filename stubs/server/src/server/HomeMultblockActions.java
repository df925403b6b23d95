package server;

import com.alibaba.fastjson.JSONArray;

/**
 * The block home's actions (unit home__multblock_1).
 */
public class HomeMultblockActions {
    public static void register(final StubServer s) {
        // The study suggestion for the user who is logged in, or one that asks a guest to log in.
        s.actions.put("home__multblock_1/get_suggest", call -> {
            String who = s.user == null ? "guest" : "user";
            JSONArray dp = new JSONArray();
            dp.add(StubServer.row("p.user.suggest", s.file("units/home__multblock_1/get_suggest.json").getJSONObject(who)));
            return StubServer.reply(dp, StubServer.ok(null));
        });
    }
}
