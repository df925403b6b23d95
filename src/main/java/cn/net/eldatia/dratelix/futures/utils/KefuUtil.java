/*
 * Reads the logged-in user's id, nickname and area from the Pdu.dp data store, which the web
 * customer-service page is given. It also opens a fully built page URL through an ACTION_VIEW
 * intent.
 */
package cn.net.eldatia.dratelix.futures.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.net.dratelix.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The user's values that the web customer service ("yzf") is given, and the opening of its page.
 */
public class KefuUtil {

    /**
     * The user's id, p.user.profile.ucid; "" when not logged in.
     */
    public static String GetUcid() {
        return Pdu.dp.get("p.user.profile.ucid");
    }

    public static String GetNickName() {
        return Pdu.dp.get("p.user.profile.nickname");
    }

    /**
     * The area name of the user's app in syn.p.applist (the place shown on the home page); "" when
     * it is not listed.
     */
    public static String GetCity() {
        String appkey = Pdu.dp.get("syn.p.user.appkey");
        JSONArray apps = Pdu.dp.getJsonArray("syn.p.applist");
        if (apps != null) {
            for (int i = 0; i < apps.size(); i++) {
                JSONObject app = apps.getJSONObject(i);
                // The first entry whose "appkey" equals the user's appkey wins, and null entries
                // are skipped; with no match, or no list at all, control falls through to "".
                if (app != null && appkey.equals(app.getString("appkey"))) {
                    return Pdu.dp.getJsonData(app, "area_name");
                }
            }
        }
        return "";
    }

    /**
     * Opens the customer-service page at url (with its query already built) in the browser.
     */
    public static void openUrl(Activity activity, String url) {
        // ACTION_VIEW leaves it to the system to pick an app for the URL's scheme; if no app can
        // handle it, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
