/*
 * Turns a command name plus a JSON parameter string into one call on the shared UnitRouter. run
 * reads unitKey, options, action, function and widget from the JSON, then picks the router method
 * by cmdType; each command passes on only the fields it needs. Callers such as LaunchActivity
 * reach it through getInstance, while the router itself is a static field set when the class
 * loads.
 */
package cn.net.dratelix.pdu.cmd;

import android.content.Context;
import android.text.TextUtils;

import cn.net.dratelix.pdu.UnitRouter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class Cmd {

    private static UnitRouter router = UnitRouter.getInstance();

    private static Cmd instance = null;

    private Cmd() {
    }

    /**
     * 将json字符串转成json jsonobject
     */
    private static JSONObject parseJson(String jsonData) {
        JSONObject parseObject = null;
        try {
            parseObject = JSON.parseObject(jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseObject;
    }

    public static Cmd getInstance() {
        if (null == instance) {
            synchronized (Cmd.class) {
                if (null == instance) {
                    instance = new Cmd();
                }
            }
        }
        return instance;
    }

    /**
     * @param context
     * @param cmdType       命令指令
     * @param jsonParam     命令参数 json (unitKey, options, action, function, widget)
     */
    public void run(Context context, String cmdType, String jsonParam) {
        // A null or empty command name stops here, so nothing is parsed or routed.
        if (TextUtils.isEmpty(cmdType)) {
            return;
        }
        String unitKey = null;
        String action = null;
        String function = null;
        String widget = null;
        String options = null;

        // An empty parameter string is allowed: every field stays null and the command is still
        // dispatched, so openUnit, for example, then receives a null unitKey.
        if (!TextUtils.isEmpty(jsonParam)) {
            JSONObject jsonObject = parseJson(jsonParam);
            // Malformed JSON is dropped here, because parseJson prints the exception and returns
            // null rather than throwing.
            if (null == jsonObject) {
                return;
            }
            // common params
            unitKey = jsonObject.getString("unitKey");
            JSONObject optionsJSONObject = jsonObject.getJSONObject("options");
            if (null != optionsJSONObject) {
                // Options travel to the router as a re-serialized JSON string, not as the parsed
                // object; when "options" is absent the value stays null.
                options = optionsJSONObject.toJSONString();
            }
            // BACK_CODE、CLOSE_UNIT_CODE param
            action = jsonObject.getString("action");
            // DO_FUNCTION_CODE
            function = jsonObject.getString("function");

            // OPEN_WIDGET_CODE
            widget = jsonObject.getString("widget");
        }
        //"openUnit"、"back"、"openWidget"、"closeUnit"、"doFunction"
        switch (cmdType) {
            // 打开一个UNIT
            case "openUnit":
                // Example: run(ctx, "openUnit", "{\"unitKey\":\"startup\"}") reaches this call
                // with unitKey "startup" and options null.
                router.openUnit(context, unitKey, options);
                break;

            // 关闭当前页
            case "back":
                router.goBack(context, action, options);
                break;

            // 打开一个Widget
            case "openWidget":
                router.openWidget(context, widget, options);
                break;

            // 关闭当前unit
            case "closeUnit":
                router.closeUnit(context, action, options);
                break;

            // 直接调用
            case "doFunction":
                router.callContextMethod(context, function);
                break;

            // Any other command name is ignored without error.
            default:
                break;
        }
    }

}
