package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The course shop's actions (unit user_course) and the chat room's message list. The courses are
 * those the startup reply sends (its p.course rows); lessons are in data/units/user_course/
 * lessons.json, chat messages in data/units/chatroom/messages.json. The coupons and the courses'
 * virtual goods the user has claimed are kept here, one set per server.
 */
public class CourseActions {
    private final StubServer server;
    private final JSONArray coupons = new JSONArray();
    private final Set<String> goods = new LinkedHashSet<>();

    private CourseActions(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer s) {
        CourseActions a = new CourseActions(s);
        s.actions.put("user_course/init", a::init);
        s.actions.put("user_course/get_list", a::getList);
        s.actions.put("user_course/submit_buy_coupon", a::buyCoupon);
        s.actions.put("user_course/submit_user_virtual_goods", a::virtualGoods);
        s.actions.put("chatroom/get_msg_list", a::messages);
        // The startup reply tells the app which courses the user has put in my courses (none at
        // first), as the claim's reply does.
        StubServer.Action startup = s.actions.get("startup/init");
        s.actions.put("startup/init", call -> {
            JSONObject reply = startup.handle(call);
            reply.getJSONArray("dp").add(a.goodsRow());
            return reply;
        });
    }

    /** The page data (data/units/user_course/init.json) with the courses the user may use. */
    JSONObject init(StubServer.Call call) throws IOException {
        JSONObject reply = server.file("units/user_course/init.json");
        reply.getJSONArray("dp").add(StubServer.row("p.user.qualification.course", qualified(server, "course")));
        return reply;
    }

    /** The numbers of the goods p.<type> the user may use. */
    static JSONArray qualified(StubServer server, String type) throws IOException {
        JSONObject all = records(server, type);
        JSONArray nos = new JSONArray();
        for (String no : all.keySet()) {
            if (qualified(server, type, no, all.getJSONObject(no))) {
                nos.add(no);
            }
        }
        return nos;
    }

    /**
     * Whether the user may use the goods no of the type (course, identity, question_set): a free
     * one, an owned one or one of an owned identity or course (only a test's grant makes a user
     * own anything).
     */
    static boolean qualified(StubServer server, String type, String no, JSONObject goods) {
        String usability = goods.getString("usability");
        return "free".equals(usability) || server.owned.contains(type + "." + no)
                || ("identity".equals(usability) || "course".equals(usability))
                && server.owned.contains(usability + "." + goods.getString("associated_no"));
    }

    /** The course's live and recorded lessons; a course without lessons has empty lists. */
    JSONObject getList(StubServer.Call call) throws IOException {
        JSONObject d = server.file("units/user_course/lessons.json").getJSONObject(call.p.getString("no"));
        if (d == null) {
            d = new JSONObject();
            d.put("has_material", "0");
            d.put("live_data", new JSONArray());
            d.put("vod_data", new JSONArray());
        }
        return StubServer.reply(new JSONArray(), StubServer.ok(d));
    }

    /**
     * Claims the coupon of the goods p.no of the unit user_<type> (a course, identity or question
     * set; p.code must be its coupon_got.c_no) up to the coupon's limit; the reply's p.user.coupon
     * is every coupon held.
     */
    JSONObject buyCoupon(StubServer.Call call) throws IOException {
        JSONObject record = records(server, call.unitKey.substring("user_".length())).getJSONObject(call.p.getString("no"));
        JSONObject coupon = record == null ? null : record.getJSONObject("coupon_got");
        String code = call.p.getString("code");
        if (coupon == null || code == null || !code.equals(coupon.getString("c_no"))) {
            return StubServer.reply(new JSONArray(), fail("优惠券不存在"));
        }
        int held = 0;
        for (int i = 0; i < coupons.size(); i++) {
            held += code.equals(coupons.getJSONObject(i).getString("code")) ? 1 : 0;
        }
        if (held >= coupon.getIntValue("limit")) {
            return StubServer.reply(new JSONArray(), fail("您已领取过该优惠券"));
        }
        JSONObject got = new JSONObject(true);
        got.put("code", code);
        got.put("text", coupon.getString("text"));
        coupons.add(got);
        JSONArray dp = new JSONArray();
        dp.add(StubServer.row("p.user.coupon", coupons));
        return StubServer.reply(dp, StubServer.ok(msg("领取成功")));
    }

    /** Puts the course into the user's virtual goods when the user may use it. */
    JSONObject virtualGoods(StubServer.Call call) throws IOException {
        String no = call.p.getString("no");
        JSONObject course = course(no);
        if (course == null) {
            return StubServer.reply(new JSONArray(), fail("课程不存在"));
        }
        if (!qualified(server, "course", no, course)) {
            return StubServer.reply(new JSONArray(), fail("您还没有获得该课程"));
        }
        goods.add(no);
        JSONArray dp = new JSONArray();
        dp.add(goodsRow());
        return StubServer.reply(dp, StubServer.ok(msg("已添加到我的课程")));
    }

    /** The courses the user has put in my courses, as the row p.user.virtual_goods.course. */
    private JSONObject goodsRow() {
        return StubServer.row("p.user.virtual_goods.course", new JSONArray(new ArrayList<Object>(goods)));
    }

    /** The chat room's messages, newest last. */
    JSONObject messages(StubServer.Call call) throws IOException {
        JSONArray list = server.file("units/chatroom/messages.json").getJSONArray(call.p.getString("chatroom_id"));
        JSONObject rt = StubServer.ok(null);
        rt.put("d", list == null ? new JSONArray() : list);
        return StubServer.reply(new JSONArray(), rt);
    }

    JSONObject course(String no) throws IOException {
        return no == null ? null : courses().getJSONObject(no);
    }

    JSONObject courses() throws IOException {
        return records(server, "course");
    }

    /**
     * p.<type> (course, identity, question_set) as the startup reply builds it: its p.<type> rows
     * applied in order.
     */
    static JSONObject records(StubServer server, String type) throws IOException {
        JSONObject root = new JSONObject();
        for (Object o : server.startup().getJSONArray("dp")) {
            JSONObject row = (JSONObject) o;
            String[] keys = row.getString("k").split("\\.");
            if (keys.length < 2 || !"p".equals(keys[0]) || !type.equals(keys[1])) {
                continue;
            }
            JSONObject node = root;
            for (int i = 0; i < keys.length - 1; i++) {
                if (!(node.get(keys[i]) instanceof JSONObject)) {
                    node.put(keys[i], new JSONObject());
                }
                node = node.getJSONObject(keys[i]);
            }
            node.put(keys[keys.length - 1], row.get("v"));
        }
        return root.containsKey("p") ? root.getJSONObject("p").getJSONObject(type) : new JSONObject();
    }

    static JSONObject msg(String text) {
        JSONObject d = new JSONObject();
        d.put("msg", text);
        return d;
    }

    static JSONObject fail(String text) {
        JSONObject rt = StubServer.ok(msg(text));
        rt.put("s", false);
        return rt;
    }
}
