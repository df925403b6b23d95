/*
 * Keeps exercise session data (runtime data, questions, UI data, parse list and unit data) in
 * Pdu.dp through a lazily created singleton. Every accessor runs check() first, which seeds an
 * exer object with five empty-string entries if none is found. Setters write one dotted key under
 * exerPath. Getters reread the whole "l."+appkey object, step into "exer" and return the child,
 * falling back to null or "" on any failure. clear empties only rtData.
 */
package cn.net.eldatia.dratelix.futures.units.exer_doexercise.model;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 考试、练习、模考、智能考试保存本地数据类
 */
public class ExerDataUtil {
    public static String TAG = "ExerDataUtil";
    private static ExerDataUtil exer;
    private String exerPath;
    /**
     * Holds only the most recent read, replaced on every check and get, so nothing is cached
     * between calls.
     */
    private JSONObject lJsonObj;

    private ExerDataUtil() {
        exerPath = "l." + Pdu.app.getAppkey() + ".exer";
        check();
    }

    /**
     * Created once, lazily, and the appkey is read at that moment. exerPath then keeps that key for
     * the life of the process.
     */
    public static ExerDataUtil getInstance() {
        if (exer == null) {
            synchronized (ExerDataUtil.class) {
                if (exer == null) {
                    exer = new ExerDataUtil();
                }
            }
        }
        return exer;
    }

    private JSONObject getLocalObj() {
        lJsonObj = Pdu.dp.getJsonObject("l." + Pdu.app.getAppkey());
        return lJsonObj;
    }

    public JSONObject getRtData() {
        check();
        // This second read follows check(), so it already sees an exer object that check has just
        // seeded.
        lJsonObj = getLocalObj();
        try {
            // A missing exer, or an rtData that cannot be read as an object, ends in the catch and
            // returns null.
            return lJsonObj.getJSONObject("exer").getJSONObject("rtData");
        } catch (Exception e) {
            return null;
        }
    }

    public String getQuestionData() {
        check();
        lJsonObj = getLocalObj();
        try {
            // A missing or unreadable array falls into the catch and yields "", the same as the
            // fallback below.
            return lJsonObj.getJSONObject("exer").getJSONArray("questionsData").toJSONString();
        } catch (Exception e) {
        }
        return "";
    }

    public String getUiData() {
        check();
        lJsonObj = getLocalObj();
        try {
            return lJsonObj.getJSONObject("exer").getJSONArray("uiData").toJSONString();
        } catch (Exception e) {
        }
        return "";
    }

    public String getparseList() {
        check();
        lJsonObj = getLocalObj();
        try {
            return lJsonObj.getJSONObject("exer").getJSONObject("parseList").toJSONString();
        } catch (Exception e) {
        }
        return "";
    }

    public JSONObject getpb_unitData() {
        check();
        lJsonObj = getLocalObj();
        try {
            return lJsonObj.getJSONObject("exer").getJSONObject("pb_unitData");
        } catch (Exception e) {
            return null;
        }
    }

    public void setRtData(String data) {
        check();
        // The string is stored as given. Getters later read it back as JSON, so it should be JSON
        // object or array text.
        Pdu.dp.set(exerPath + ".rtData", data);
    }

    public void setUiData(String uiData) {
        check();
        Pdu.dp.set(exerPath + ".uiData", uiData);
    }

    public void setQuestionData(String questionDataList) {
        check();
        Pdu.dp.set(exerPath + ".questionsData", questionDataList);
    }

    public void setparseList(String parseList) {
        check();
        Pdu.dp.set(exerPath + ".parseList", parseList);
    }

    public void setpb_unitData(String pb_unitData) {
        check();
        Pdu.dp.set(exerPath + ".pb_unitData", pb_unitData);
    }

    public void clear() {
        // Only rtData is reset. Questions, UI data, parse list and unit data are left as they
        // were.
        Pdu.dp.set(exerPath + ".rtData", "");
    }

    public void check() {
        lJsonObj = Pdu.dp.getJsonObject("l." + Pdu.app.getAppkey());
        // When getJsonData yields "" for exer, the whole exer entry is replaced by five
        // empty-string keys. Any value already stored under exerPath is overwritten.
        if (JsonUtil.getJsonData(lJsonObj, "exer").equals("")) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rtData", "");
            map.put("questionsData", "");
            map.put("uiData", "");
            map.put("parseList", "");
            map.put("pb_unitData", "");
            Pdu.dp.set(exerPath, new JSONObject(map));
        }
    }
}
