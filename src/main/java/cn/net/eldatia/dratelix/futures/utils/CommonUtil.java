package cn.net.eldatia.dratelix.futures.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.List;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;

/**
 * Helpers the pages share. Areas add the members that need their beans at the end, in one block
 * headed by a comment naming the area.
 */
public class CommonUtil {
    /** The channel code, from the manifest's meta-data "clientcode". */
    public static String getclientcode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : String.valueOf(info.metaData.get("clientcode"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getLaunchclientcode(Activity activity) {
        return getclientcode(activity);
    }

    /** True when one of the permissions is not granted yet. */
    public static Object getcheckSelfPermission(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** The command parameter {"unitKey","options","action"} that Cmd.run reads. */
    public static String genClickEventJson(String unitKey, Object options, String action) {
        JSONObject json = new JSONObject(true);
        json.put("unitKey", unitKey);
        json.put("options", options);
        json.put("action", action);
        return json.toJSONString();
    }

    /** Shows or hides a list item, taking its space away when hidden. */
    public static void setRvVisibility(boolean isVisible, View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.width = isVisible ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            params.height = isVisible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(params);
        }
        itemView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /** Loads an icon into the view, drawn in the colour. */
    public static void bindImgWithColor(String url, int color, ImageView imageView) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        Glide.with(SkbApp.getmContext()).load(url).into(imageView);
    }

    /** The empty-list view of a config's noitem {"icon","text"}. */
    public static View getEmptyView(String noitem) {
        return emptyView(noitem, SkbApp.getmContext());
    }

    public static View getJsEmptyView(String noitem, Activity activity) {
        return emptyView(noitem, activity);
    }

    private static View emptyView(String noitem, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.shell_empty, null);
        JSONObject json = JsonUtil.toJSONObject(noitem);
        ((TextView) view.findViewById(R.id.empty_text)).setText(JsonUtil.getJsonData(json, "text"));
        String icon = SkbApp.style.iconStr(JsonUtil.getJsonData(json, "icon"));
        Glide.with(context).load(icon).into((ImageView) view.findViewById(R.id.empty_icon));
        return view;
    }

    public static void removewSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** "package/class" of the activity on top of the app's task (the package alone if none). */
    public static String getRunningActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        ComponentName top = tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
        return top == null ? context.getPackageName() : top.flattenToString();
    }

    /** A share link: the config's url with [no], [appkey] and [clientcode] filled in. */
    public static String spellShareUrl(Activity activity, String url, String no) {
        return url.replace("[no]", no).replace("[appkey]", Pdu.app.getAppkey())
                .replace("[clientcode]", getclientcode(activity));
    }

    /** Whether the user may use the goods: p.user.qualification.<type> holds its no. */
    public static boolean checkQualification(String type, String no) {
        return owns("p.user.qualification." + type, no);
    }

    /** Whether the user holds the virtual goods: p.user.virtual_goods.<type> holds its no. */
    public static boolean checkVirtualGoods(String type, String no) {
        return owns("p.user.virtual_goods." + type, no);
    }

    private static boolean owns(String key, String no) {
        JSONArray nos = Pdu.dp.getJsonArray(key);
        return nos != null && no != null && nos.contains(no);
    }

    // The course shop (user_course)

    /** The volumes of a question set: p.question_set.<no>.qv_arrange. */
    public static List<cn.net.eldatia.dratelix.futures.model.QVArrangeBean> getQVArrangeList(String questionSetNo) {
        JSONArray arrange = Pdu.dp.getJsonArray("p.question_set." + questionSetNo + ".qv_arrange");
        return arrange == null ? new java.util.ArrayList<cn.net.eldatia.dratelix.futures.model.QVArrangeBean>()
                : arrange.toJavaList(cn.net.eldatia.dratelix.futures.model.QVArrangeBean.class);
    }
}
