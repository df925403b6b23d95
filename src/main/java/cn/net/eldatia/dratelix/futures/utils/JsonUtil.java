/*
 * Wraps fastjson so that parse errors come back as null instead of exceptions, and routes
 * dotted-path lookups to Pdu.dp. Objects and lists each have an untyped form (JSONObject,
 * JSONArray) and a typed form that binds to a Class.
 */
package cn.net.eldatia.dratelix.futures.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import cn.net.dratelix.pdu.Pdu;

/**
 * fastjson helpers: each parse answers null for text that is empty or not JSON of that shape.
 */
public class JsonUtil {
    /** The value at a dotted path ("data.topbar.title") as text; "" when it's missing. */
    public static String getJsonData(JSONObject object, String route) {
        return Pdu.dp.getJsonData(object, route);
    }

    public static JSONObject toJSONObject(String json) {
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            // Any exception thrown while parsing is swallowed here, so callers must check for null
            // rather than catch.
            return null;
        }
    }

    public static <T> T toJSONObject(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T toJSONObject(JSONObject object, Class<T> cls) {
        // Only a null object is turned into null here; unlike the String overloads, errors thrown
        // by toJavaObject are not caught.
        return object == null ? null : object.toJavaObject(cls);
    }

    public static JSONArray toJSONArray(String json) {
        try {
            return JSON.parseArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> toJSONArray(String json, Class<T> cls) {
        try {
            return JSON.parseArray(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
