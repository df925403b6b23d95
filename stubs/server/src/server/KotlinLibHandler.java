package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The server side of the Kotlin library cn.net.evtavik.pdu, under /kt/: a request to /kt/[action]
 * carries its parameters as a JSON body, a form or a query, and gets plain JSON back:
 * {"dp":[{"db","table","time","s","d"}]} or {"error":{"code","message"}}. The tables it serves
 * are in data/kt/tables.json; an entry with s "DROP" is a table the server has given up.
 * Actions: sync (versions = the client's DbApiExt.getTableVersion: each table it lacks or holds
 * older than the entry's time, and each dropped table it still holds) and table (db, table: one
 * table's entry).
 */
class KotlinLibHandler implements HttpHandler {
    private final Path dataDir;

    KotlinLibHandler(Path dataDir) {
        this.dataDir = dataDir;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            String action = exchange.getRequestURI().getPath().substring("/kt/".length());
            JSONObject params = params(exchange);
            JSONArray tables = JSON.parseObject(new String(Files.readAllBytes(dataDir.resolve("tables.json")),
                    StandardCharsets.UTF_8)).getJSONArray("dp");
            if (action.equals("sync")) {
                reply = sync(tables, params.get("versions"));
            } else if (action.equals("table")) {
                reply = table(tables, params.getString("db"), params.getString("table"));
            } else {
                reply = error(404, "no such action: " + action);
            }
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject sync(JSONArray tables, Object versions) {
        // {db:[{table:[s_ver,d_ver]}]}, as an object or as its JSON text
        JSONObject held = versions == null ? new JSONObject()
                : versions instanceof JSONObject ? (JSONObject) versions : JSON.parseObject(versions.toString());
        JSONArray dp = new JSONArray();
        for (int i = 0; i < tables.size(); i++) {
            JSONObject entry = tables.getJSONObject(i);
            JSONArray version = version(held, entry.getString("db"), entry.getString("table"));
            boolean dropped = "DROP".equals(entry.getString("s"));
            if (dropped ? version != null : version == null || version.getLongValue(1) < entry.getLongValue("time")) {
                dp.add(entry);
            }
        }
        return dp(dp);
    }

    private static JSONArray version(JSONObject held, String db, String table) {
        JSONArray list = held.getJSONArray(db);
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONArray version = list.getJSONObject(i).getJSONArray(table);
            if (version != null) {
                return version;
            }
        }
        return null;
    }

    private static JSONObject table(JSONArray tables, String db, String table) {
        for (int i = 0; i < tables.size(); i++) {
            JSONObject entry = tables.getJSONObject(i);
            if (entry.getString("db").equals(db) && entry.getString("table").equals(table)
                    && !"DROP".equals(entry.getString("s"))) {
                JSONArray dp = new JSONArray();
                dp.add(entry);
                return dp(dp);
            }
        }
        return error(404, "no such table: " + db + "." + table);
    }

    private static JSONObject dp(JSONArray dp) {
        JSONObject reply = new JSONObject(true);
        reply.put("dp", dp);
        return reply;
    }

    private static JSONObject error(int code, String message) {
        JSONObject error = new JSONObject(true);
        error.put("code", code);
        error.put("message", message);
        JSONObject reply = new JSONObject(true);
        reply.put("error", error);
        return reply;
    }

    /** The query's parameters, then the body's: a JSON object or a form. */
    private static JSONObject params(HttpExchange exchange) throws IOException {
        JSONObject params = new JSONObject(true);
        String query = exchange.getRequestURI().getRawQuery();
        params.putAll(StubServer.parseForm(query == null ? "" : query));
        String body = StubServer.readAll(exchange.getRequestBody()).trim();
        params.putAll(body.startsWith("{") ? JSON.parseObject(body) : StubServer.parseForm(body));
        return params;
    }
}
