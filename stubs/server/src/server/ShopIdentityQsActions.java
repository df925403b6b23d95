package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * The identity and question-set shops' actions (units user_identity, user_question_set and
 * user_question_set_list). The identities and sets are those the startup reply sends (its
 * p.identity and p.question_set rows); each unit's page data is in data/units/<unit>/init.json.
 * What the user may use follows the goods the user owns (only a test's grant makes a user own
 * any): an identity owned; a set that is free, owned, or open to an owned identity or course.
 * The sets the user has claimed are kept here, one set per server.
 */
public class ShopIdentityQsActions {
    private final StubServer server;
    private final Set<String> claimed = new LinkedHashSet<>();

    private ShopIdentityQsActions(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer s) {
        ShopIdentityQsActions a = new ShopIdentityQsActions(s);
        s.actions.put("user_identity/init", a::identity);
        s.actions.put("user_question_set/init", a::questionSet);
        s.actions.put("user_question_set/submit_user_virtual_goods", a::claim);
        s.actions.put("user_question_set_list/init", a::list);
        // The user's coupons are one store, the course shop's, which finds the record by unit.
        s.actions.put("user_identity/submit_buy_coupon", s.actions.get("user_course/submit_buy_coupon"));
        s.actions.put("user_question_set/submit_buy_coupon", s.actions.get("user_course/submit_buy_coupon"));
        // The startup reply tells the app what the user may use here, as every reply here does.
        StubServer.Action startup = s.actions.get("startup/init");
        s.actions.put("startup/init", call -> a.userRows(startup.handle(call)));
    }

    /**
     * The page data and the identities the user has; for the identity p.no, rt.s tells whether
     * the user has it and rt.d.expiry until when.
     */
    JSONObject identity(StubServer.Call call) throws IOException {
        JSONObject reply = server.file("units/user_identity/init.json");
        JSONObject expiry = (JSONObject) reply.remove("expiry");
        String no = call.p.getString("no");
        boolean has = server.owned.contains("identity." + no);
        JSONObject d = new JSONObject();
        d.put("expiry", expiry.getString(no));
        JSONObject rt = StubServer.ok(has ? d : null);
        rt.put("s", has);
        reply.put("rt", rt);
        return userRows(reply);
    }

    /** The page data and which sets the user may use and has claimed. */
    JSONObject questionSet(StubServer.Call call) throws IOException {
        JSONObject reply = server.file("units/user_question_set/init.json");
        reply.put("rt", StubServer.ok(null));
        return userRows(reply);
    }

    /** Claims the set p.no for the user, who must be allowed to use it. */
    JSONObject claim(StubServer.Call call) throws IOException {
        String no = call.p.getString("no");
        JSONObject sets = CourseActions.records(server, "question_set");
        if (!CourseActions.qualified(server, "question_set").contains(no)) {
            return StubServer.reply(new JSONArray(), CourseActions.fail(sets.containsKey(no) ? "您还没有获得该题集" : "题集不存在"));
        }
        claimed.add(no);
        return userRows(StubServer.reply(new JSONArray(), StubServer.ok(CourseActions.msg("已添加到我的题集"))));
    }

    /**
     * The page data and rt.d.list: every set but a course's, in the order of their numbers, with
     * its sales state: 4 usable (text2), else 2 free to claim (text1), 3 for an identity (its
     * name and text3), 1 for sale (the default case's price).
     */
    JSONObject list(StubServer.Call call) throws IOException {
        JSONObject reply = server.file("units/user_question_set_list/init.json");
        JSONObject sets = CourseActions.records(server, "question_set");
        JSONObject identities = CourseActions.records(server, "identity");
        JSONArray may = CourseActions.qualified(server, "question_set");
        JSONObject area = reply.getJSONArray("dp").getJSONObject(0).getJSONObject("v").getJSONObject("data").getJSONObject("area_list");
        JSONObject text = area.getJSONObject("status_text");
        JSONObject tags = area.getJSONObject("tags");
        JSONArray list = new JSONArray();
        for (String no : new TreeSet<>(sets.keySet())) {
            JSONObject set = sets.getJSONObject(no);
            String usability = set.getString("usability");
            if ("course".equals(usability)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("no", no);
            row.put("name", set.getString("name"));
            row.put("summary", set.getString("summary"));
            row.put("coupon", set.getBooleanValue("coupon"));
            row.put("couponIcon", tags.getJSONObject("coupon").getString("icon"));
            row.put("couponLabel", tags.getJSONObject("coupon").getString("label"));
            row.put("express", set.getBooleanValue("express"));
            row.put("expressIcon", tags.getJSONObject("express").getString("icon"));
            row.put("expressLabel", tags.getJSONObject("express").getString("label"));
            if (may.contains(no) && (claimed.contains(no) || "product".equals(usability))) {
                state(row, 4, text.getString("text2"));
            } else if ("free".equals(usability)) {
                state(row, 2, text.getString("text1"));
            } else if ("identity".equals(usability)) {
                JSONObject identity = identities.getJSONObject(set.getString("associated_no"));
                state(row, 3, (identity == null ? "" : identity.getString("name")) + text.getString("text3"));
            } else {
                state(row, 1, price(set.getJSONArray("case_list")));
            }
            list.add(row);
        }
        JSONObject d = new JSONObject();
        d.put("list", list);
        reply.put("rt", StubServer.ok(d));
        return userRows(reply);
    }

    /** Adds to the reply's dp what the user may use here: identities and sets, and the claimed sets. */
    private JSONObject userRows(JSONObject reply) throws IOException {
        JSONArray dp = reply.getJSONArray("dp");
        dp.add(StubServer.row("p.user.qualification.identity", CourseActions.qualified(server, "identity")));
        dp.add(StubServer.row("p.user.qualification.question_set", CourseActions.qualified(server, "question_set")));
        dp.add(StubServer.row("p.user.virtual_goods.question_set", new JSONArray(new ArrayList<Object>(claimed))));
        return reply;
    }

    /** "¥ " and the amount of the default case; "" without one. */
    private static String price(JSONArray cases) {
        for (int i = 0; cases != null && i < cases.size(); i++) {
            if (cases.getJSONObject(i).getBooleanValue("default")) {
                return "¥ " + cases.getJSONObject(i).getString("amount");
            }
        }
        return "";
    }

    private static void state(JSONObject row, int status, String text) {
        row.put("status", status);
        row.put("statusText", text);
    }
}
