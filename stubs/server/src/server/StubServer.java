package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's API server, which can't be had: an HTTP server on 127.0.0.1 that speaks
 * the app's protocol (a form with appkey, apptype, ver, clientcode, updated and the encoded p and s;
 * an encoded {"dp":[{"k","v"}],"rt":{...}} reply) and keeps its content in stubs/server/data.
 * A request to [unitkey]/[action] runs the action registered under "unitkey/action", or else
 * answers with the data file data/units/unitkey/action.json.
 */
public class StubServer {
    /** One request, decoded. */
    public static class Call {
        public String unitKey;
        public String action;
        public Map<String, String> form;
        /** The decoded p: the page's parameters (an empty object when none were sent). */
        public JSONObject p;
        /** The decoded s: the submit queue (empty when none was sent). */
        public JSONArray s;
    }

    public interface Action {
        JSONObject handle(Call call) throws Exception;
    }

    private final HttpServer http;
    private final Path dataDir;
    public final Map<String, Action> actions = new HashMap<>();
    /** The account that logged in last; null until one does. */
    public JSONObject user;
    /** Goods the user owns, as "type.no". Only a test's own call (grant) adds to it. */
    public final Set<String> owned = new HashSet<>();

    private StubServer() throws IOException {
        dataDir = Paths.get(System.getProperty("stubs.data", "stubs/server/data"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/v1/api/", this::serve);
        actions.put("startup/init", call -> startup());
        NoticeExerActions.register(this);
        http.createContext("/kt/", new KotlinLibHandler(dataDir.resolve("kt")));
        HomeActions.register(this);
        CourseCenterActions.register(this);
        UserActions.register(this);
        HomeMultblockActions.register(this);
        CourseActions.register(this);
        ShopIdentityQsActions.register(this);
    }

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The value of Dp key c.api that points the app at this server. */
    public String apiConfig() {
        JSONObject api = new JSONObject(true);
        api.put("baseurl", base() + "/v1/api/");
        api.put("urlformat", "{dp.c.api.baseurl}[unitkey]/[action]");
        return api.toJSONString();
    }

    public void grant(String type, String no) {
        owned.add(type + "." + no);
    }

    /** A data file with ${base} and ${today} (yyyy-MM-dd) filled in, or null when there is none. */
    public JSONObject file(String name) throws IOException {
        Path path = dataDir.resolve(name);
        if (!Files.exists(path)) {
            return null;
        }
        String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        return JSON.parseObject(text.replace("${base}", base()).replace("${today}", java.time.LocalDate.now().toString()));
    }

    /**
     * The startup reply: data/startup.json, with the dp rows of each file in data/startup/ (one
     * a part of the app) added.
     */
    public JSONObject startup() throws IOException {
        JSONObject reply = file("startup.json");
        Path dir = dataDir.resolve("startup");
        if (Files.isDirectory(dir)) {
            try (java.util.stream.Stream<Path> parts = Files.list(dir)) {
                for (Path part : (Iterable<Path>) parts.sorted()::iterator) {
                    reply.getJSONArray("dp").addAll(file("startup/" + part.getFileName()).getJSONArray("dp"));
                }
            }
        }
        // The logged-in user's own profile and settings come after the guest's defaults.
        for (String part : new String[]{"profile", "setting"}) {
            JSONObject values = user == null ? null : user.getJSONObject(part);
            for (String key : values == null ? new HashSet<String>() : values.keySet()) {
                reply.getJSONArray("dp").add(row("p.user." + part + "." + key, values.get(key)));
            }
        }
        return reply;
    }

    /** A reply of dp rows and an rt. */
    public static JSONObject reply(JSONArray dp, JSONObject rt) {
        JSONObject reply = new JSONObject(true);
        reply.put("dp", dp);
        reply.put("rt", rt);
        return reply;
    }

    public static JSONObject row(String k, Object v) {
        JSONObject row = new JSONObject(true);
        row.put("k", k);
        row.put("v", v);
        return row;
    }

    /** rt with s true, e "0" and d. */
    public static JSONObject ok(Object d) {
        JSONObject rt = new JSONObject(true);
        rt.put("s", true);
        rt.put("e", "0");
        rt.put("d", d == null ? new JSONObject() : d);
        return rt;
    }

    /** rt with s false, e "1" and the message in d.msg. */
    public static JSONObject fail(String msg) {
        JSONObject d = new JSONObject(true);
        d.put("msg", msg);
        JSONObject rt = ok(d);
        rt.put("s", false);
        rt.put("e", "1");
        return rt;
    }

    public static String encode(String text) {
        return Base64.getUrlEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return new String(Base64.getUrlDecoder().decode(text), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String path = exchange.getRequestURI().getPath().substring("/v1/api/".length());
            int slash = path.lastIndexOf('/');
            Call call = new Call();
            call.unitKey = path.substring(0, slash).replace("__/", "__");
            call.action = path.substring(slash + 1);
            call.form = parseForm(readAll(exchange.getRequestBody()));
            String p = decode(call.form.get("p"));
            call.p = p.isEmpty() ? new JSONObject() : JSON.parseObject(p);
            String s = decode(call.form.get("s"));
            call.s = s.isEmpty() ? new JSONArray() : JSON.parseArray(s);
            Action action = actions.get(call.unitKey + "/" + call.action);
            JSONObject reply = action != null ? action.handle(call)
                    : file("units/" + call.unitKey + "/" + call.action + ".json");
            if (reply == null) {
                status = 404;
                body = "no such action";
            } else {
                body = encode(reply.toJSONString());
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
