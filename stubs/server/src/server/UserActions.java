package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The user pages' actions: login and register checked against data/users.json (kept in memory,
 * so a new account lasts as long as the server), logout, the subject page's sync and change of
 * subject, an order by its id from data/orders.json or a buy's new unpaid order, and the learning
 * record of who logged in.
 */
public class UserActions {
    private final StubServer server;
    private final JSONArray users;

    private UserActions(StubServer server) throws IOException {
        this.server = server;
        users = server.file("users.json").getJSONArray("users");
    }

    public static void register(StubServer s) throws IOException {
        UserActions a = new UserActions(s);
        s.actions.put("user_login/login", a::login);
        s.actions.put("user_reg/reg", a::reg);
        s.actions.put("user_center/logout", a::logout);
        s.actions.put("user_areasubject/init", a::areasubject);
        s.actions.put("user_areasubject/change_subject", a::changeSubject);
        s.actions.put("user_order_details/init", a::order);
        s.actions.put("user_portfolio/init", a::portfolio);
        s.actions.put("user_portfolio/clear_progress", a::clearProgress);
    }

    private JSONObject login(StubServer.Call call) {
        String account = call.p.getString("account");
        String password = call.p.getString("password");
        if (empty(account) || empty(password)) {
            return fail("请填写手机号和密码");
        }
        JSONObject user = find(account);
        if (user == null || !password.equals(user.getString("password"))) {
            return fail("手机号或密码错误");
        }
        return signIn(user);
    }

    private JSONObject reg(StubServer.Call call) {
        String account = call.p.getString("account");
        String password = call.p.getString("password");
        String nickname = call.p.getString("nickname");
        if (empty(account) || empty(password) || empty(nickname)) {
            return fail("请填写手机号、密码和昵称");
        }
        if (find(account) != null) {
            return fail("该手机号已注册");
        }
        JSONObject user = new JSONObject(true);
        user.put("account", account);
        user.put("password", password);
        JSONObject profile = new JSONObject(true);
        profile.put("nickname", nickname);
        profile.put("mobile", account);
        profile.put("icon", "");
        user.put("profile", profile);
        JSONObject setting = new JSONObject(true);
        setting.put("subjectgroup", "gwy");
        setting.put("subject", "xc");
        setting.put("subject_list", JSONArray.parseArray("[\"xc\"]"));
        setting.put("area", "");
        user.put("setting", setting);
        users.add(user);
        return signIn(user);
    }

    private JSONObject signIn(JSONObject user) {
        server.user = user;
        JSONArray dp = new JSONArray();
        dp.add(StubServer.row("p.user.profile", user.getJSONObject("profile")));
        dp.add(StubServer.row("p.user.setting", user.getJSONObject("setting")));
        return StubServer.reply(dp, StubServer.ok(next("openUnit", "{\"unitKey\":\"home\",\"options\":{}}")));
    }

    private JSONObject logout(StubServer.Call call) {
        server.user = null;
        JSONArray dp = new JSONArray();
        dp.add(StubServer.row("p.user.profile", new JSONObject()));
        return StubServer.reply(dp, StubServer.ok(next("openUnit", "{\"unitKey\":\"user_login\",\"options\":{}}")));
    }

    /**
     * The subject page's config (also in the startup reply) and the subjects, with the nextaction
     * the page asked for.
     */
    private JSONObject areasubject(StubServer.Call call) throws IOException {
        JSONArray dp = new JSONArray();
        for (String key : new String[]{"u.user_areasubject", "syn.u.user_areasubject", "p.subjectgroup", "p.subject"}) {
            dp.add(StubServer.row(key, startupValue(key)));
        }
        String nextaction = call.p.getString("nextaction");
        dp.getJSONObject(0).getJSONObject("v").getJSONObject("data").put("nextaction", nextaction == null ? "" : nextaction);
        return StubServer.reply(dp, StubServer.ok(null));
    }

    private JSONObject changeSubject(StubServer.Call call) throws IOException {
        String key = call.p.getString("subject");
        JSONObject setting = server.user != null ? server.user.getJSONObject("setting") : null;
        String group = setting != null ? setting.getString("subjectgroup") : "gwy";
        JSONArray subjects = ((JSONObject) startupValue("p.subject")).getJSONArray(group);
        if (key == null || !hasSubject(subjects, key)) {
            return fail("没有这个科目");
        }
        JSONArray dp = new JSONArray();
        dp.add(StubServer.row("p.user.setting.subject", key));
        if (setting != null) {
            setting.put("subject", key);
            JSONArray list = setting.getJSONArray("subject_list");
            if (!list.contains(key)) {
                list.add(key);
            }
            dp.add(StubServer.row("p.user.setting.subject_list", list));
        }
        boolean toLogin = server.user == null && "login".equals(call.p.getString("nextaction"));
        return StubServer.reply(dp, StubServer.ok(toLogin
                ? next("openUnit", "{\"unitKey\":\"user_login\",\"options\":{}}")
                : next("back", "{\"action\":\"back\"}")));
    }

    private static boolean hasSubject(JSONArray subjects, String key) {
        for (int i = 0; i < subjects.size(); i++) {
            JSONObject subject = subjects.getJSONObject(i);
            if (key.equals(subject.getString("key")) || hasSubject(subject.getJSONArray("child"), key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The page config with, in rt.d, the order whose id the page's constructParam names, or for a
     * buy (its product and case) a new unpaid order of them. A guest gets the framework's re-login
     * reply (rt.e "10000"), whose command opens login.
     */
    private JSONObject order(StubServer.Call call) throws IOException {
        JSONObject reply = server.file("units/user_order_details/init.json");
        if (server.user == null) {
            JSONObject rt = StubServer.ok(next("openUnit", "{\"unitKey\":\"user_login\",\"options\":{}}"));
            rt.put("e", "10000");
            rt.getJSONObject("d").put("msg", "请先登录");
            reply.put("rt", rt);
            return reply;
        }
        JSONObject order = call.p.containsKey("product") ? unpaid(call.p.getString("product"), call.p.getString("case")) : null;
        JSONArray orders = server.file("orders.json").getJSONArray("orders");
        for (int i = 0; i < orders.size(); i++) {
            if (orders.getJSONObject(i).getString("id").equals(call.p.getString("id"))) {
                order = orders.getJSONObject(i);
            }
        }
        reply.put("rt", order == null ? StubServer.fail("没有这个订单") : StubServer.ok(order));
        return reply;
    }

    /**
     * A new unpaid order of the goods (course, question set or identity) whose associated_no is
     * the product, in its case of that id, or of the store product of that no; null when there is
     * none. Nothing becomes owned.
     */
    private JSONObject unpaid(String product, String caseId) throws IOException {
        for (String type : new String[]{"course", "question_set", "identity"}) {
            JSONObject all = CourseActions.records(server, type);
            for (String no : all.keySet()) {
                JSONObject goods = all.getJSONObject(no);
                JSONArray cases = product.equals(goods.getString("associated_no")) ? goods.getJSONArray("case_list") : null;
                for (int i = 0; cases != null && i < cases.size(); i++) {
                    JSONObject chosen = cases.getJSONObject(i);
                    if (chosen.getString("id").equals(caseId)) {
                        return unpaidOrder(goods.getString("name") + "（" + chosen.getString("shortname") + "）", chosen.getString("amount"));
                    }
                }
            }
        }
        // A store product (p.store.products) has no cases: its own name and amount.
        JSONObject products = CourseActions.records(server, "store").getJSONObject("products");
        JSONObject goods = products == null ? null : products.getJSONObject(product);
        return goods == null ? null : unpaidOrder(goods.getString("name"), goods.getString("amount"));
    }

    private static JSONObject unpaidOrder(String title, String amount) {
        LocalDateTime now = LocalDateTime.now();
        JSONObject item = new JSONObject(true);
        item.put("title", title);
        item.put("price", amount);
        item.put("num", "1");
        JSONObject order = new JSONObject(true);
        order.put("id", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")));
        order.put("no", order.getString("id"));
        order.put("time", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        order.put("status", "待支付");
        order.put("amount", amount);
        order.put("products", new JSONArray());
        order.getJSONArray("products").add(item);
        return order;
    }

    /** The page config with, in rt.d, the learning record of who logged in (empty for a new one). */
    private JSONObject portfolio(StubServer.Call call) throws IOException {
        JSONObject reply = server.file("units/user_portfolio/init.json");
        if (server.user == null) {
            reply.put("rt", StubServer.fail("请先登录"));
            return reply;
        }
        JSONObject record = server.user.getJSONObject("portfolio");
        if (record == null) {
            record = JSONObject.parseObject("{\"days\":\"0\",\"questions\":\"0\",\"times\":\"0\",\"progress\":[],\"courses\":[]}");
            server.user.put("portfolio", record);
        }
        reply.put("rt", StubServer.ok(record));
        return reply;
    }

    private JSONObject clearProgress(StubServer.Call call) {
        if (server.user == null || server.user.getJSONObject("portfolio") == null) {
            return fail("请先登录");
        }
        server.user.getJSONObject("portfolio").put("progress", new JSONArray());
        return StubServer.reply(new JSONArray(), StubServer.ok(null));
    }

    /** The value the startup reply gives a Dp key (the subjects live there). */
    private Object startupValue(String key) throws IOException {
        JSONArray dp = server.startup().getJSONArray("dp");
        for (int i = 0; i < dp.size(); i++) {
            if (key.equals(dp.getJSONObject(i).getString("k"))) {
                return dp.getJSONObject(i).get("v");
            }
        }
        return null;
    }

    private JSONObject find(String account) {
        for (int i = 0; i < users.size(); i++) {
            if (account.equals(users.getJSONObject(i).getString("account"))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject next(String cmdType, String param) {
        JSONObject next = new JSONObject(true);
        next.put("cmdType", cmdType);
        next.put("param", JSONObject.parseObject(param));
        JSONObject d = new JSONObject(true);
        d.put("cmd_next", next);
        return d;
    }

    private static JSONObject fail(String msg) {
        return StubServer.reply(new JSONArray(), StubServer.fail(msg));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
