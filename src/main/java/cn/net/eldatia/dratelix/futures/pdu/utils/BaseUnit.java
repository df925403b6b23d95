/*
 * A unit's page is reached in two steps: open starts the page with the unit parcelled into the
 * intent, and the page later calls construct to get its data. constructParam is the state the two
 * steps share. open writes it from the options before the intent is started, so the parcelled unit
 * carries it, and construct sends it to the server. Subclasses give the page class through
 * getMainPage and decide which fields survive the parcel.
 */
package cn.net.eldatia.dratelix.futures.pdu.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;

/**
 * A unit: a group of pages the server opens by key (UnitRouter makes it and calls open). Its
 * page is its own activity, or, when containerKey is "main", a fragment inside MainPage.
 * Subclasses set the fields in their constructors and write them to the parcel.
 */
public abstract class BaseUnit implements Parcelable {
    public String unitKey;
    /** null: the unit has its own activity; "main": it shows inside MainPage. */
    public String containerKey;
    /** Opening it clears the pages above its container. */
    public boolean rootstack;
    public boolean animat;
    /** "Server": the page asks the server for its data; "Local": it reads Dp u.<unit>. */
    public String construct;
    public String constructMode;
    /** The options' constructParam, as JSON text. */
    public String constructParam;
    public String unitDataUpdatdPack;

    public abstract Class<?> getMainPage();

    /**
     * Starts the unit's page with the unit as extra "unit" and each option as an extra of its
     * name (objects as JSON text). Option replace finishes the caller.
     */
    public void open(String options, Activity activity) {
        // A null options string gives an empty object, so only the unit extra is added.
        JSONObject opts = options == null ? new JSONObject() : JSON.parseObject(options);
        Object param = opts.get("constructParam");
        // Example: options {"constructParam":{"a":1},"replace":true} leave constructParam as the
        // text {"a":1}; a string value is kept as it is, not quoted again.
        constructParam = param == null ? null : param instanceof String ? (String) param : JSON.toJSONString(param);
        Intent intent = new Intent(activity, getMainPage());
        for (String key : opts.keySet()) {
            Object value = opts.get(key);
            // Every option becomes a String extra, so pages read them with getStringExtra even for
            // booleans and numbers: replace true arrives as "true".
            intent.putExtra(key, value instanceof String ? (String) value : JSON.toJSONString(value));
        }
        // Added after the option loop, so an option named "unit" is overwritten by the unit
        // itself.
        intent.putExtra("unit", this);
        // Main units are shown inside MainPage. With rootstack, CLEAR_TOP together with SINGLE_TOP
        // brings back the MainPage already in the stack and drops the pages above it, instead of
        // stacking a new one.
        if ("main".equals(containerKey)) {
            if (rootstack) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            activity.startActivity(intent);
        } else {
            // Own-activity units are started for a result, so BaseActivity.onActivityResult of the
            // caller receives the BACK_CODE and CLOSE_UNIT_CODE results.
            activity.startActivityForResult(intent, Config.UNIT_REQUEST_CODE);
        }
        if (opts.getBooleanValue("replace")) {
            // Done after the new page is started, so the caller is closed only once its
            // replacement is on the way.
            activity.finish();
        }
        if (!animat) {
            // Has to follow the startActivity and finish calls to take effect; 0, 0 turns off the
            // transition animation.
            activity.overridePendingTransition(0, 0);
        }
    }

    /** Where a unit's page data goes: the page (BaseActivity, BaseMainFragment). */
    public interface Constructed {
        void onConstructUnitData(String unitData, boolean ok, String serverReply);
    }

    /**
     * Hands the page its unit data, Dp u.<unit> (the key before "__"). With construct "Server"
     * it first asks the server (action init, the constructParam as p) and passes the reply on;
     * ok is false when the server can't be reached.
     */
    public void construct(String construct, Activity activity, final Constructed page) {
        // Only the text before the first "__" names the data: unitKey "abc__x1" reads Dp "u.abc",
        // and a key without "__" reads "u." plus the whole key.
        final String key = "u." + (unitKey.contains("__") ? unitKey.substring(0, unitKey.indexOf("__")) : unitKey);
        // Any value other than exactly "Server", null and "Local" included, reads Dp at once; ok
        // is true only when the stored text is non-empty, and serverReply is always "".
        if (!"Server".equals(construct)) {
            String data = Pdu.dp.get(key);
            page.onConstructUnitData(data, !TextUtils.isEmpty(data), "");
            return;
        }
        // The request uses the full unitKey, suffix included, and the constructParam that open
        // stored, which may be null.
        new Api(unitKey, "", constructParam, new ApiCallBack() {
            @Override
            public void onResponse(String body, boolean updated) {
                // Dp is read only when the reply arrives, not when the request starts; the updated
                // flag is not used.
                page.onConstructUnitData(Pdu.dp.get(key), true, body);
            }

            @Override
            public void onError(String message) {
                // After the toast the page still gets whatever Dp holds, so with ok false it can
                // fall back to earlier data.
                Alert.open(message);
                page.onConstructUnitData(Pdu.dp.get(key), false, message);
            }
        }, activity).request();
    }
}
