/*
 * Static, stateless helpers shared by the pages: they read values Pdu.dp returns for dotted keys,
 * query the package and activity managers, and shape views. The qualification checks share owns,
 * the question-set filters build on getEnableQuestionSetList and checkQualification, and the
 * subject helpers walk the same nested tree under p.subject.<group>. Missing values fall back to
 * empty lists, zero or null throughout.
 */
package cn.net.eldatia.dratelix.futures.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.NoteChapterBean;
import cn.net.eldatia.dratelix.futures.model.QVArrangeBean;
import cn.net.eldatia.dratelix.futures.model.QuestionSetBean;
import cn.net.eldatia.dratelix.futures.model.SubjectBean;

/**
 * Helpers the pages share; those at the end serve particular units, under a comment naming the
 * unit.
 */
public class CommonUtil {
    /** The channel code, from the manifest's meta-data "clientcode". */
    public static String getclientcode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle gives "". A missing "clientcode" entry inside an existing
            // bundle passes null to String.valueOf and becomes the text "null".
            return info.metaData == null ? "" : String.valueOf(info.metaData.get("clientcode"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getLaunchclientcode(Activity activity) {
        // Same result as getclientcode, read for the activity's own package.
        return getclientcode(activity);
    }

    /** True when one of the permissions is not granted yet. */
    public static boolean getcheckSelfPermission(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted; an empty array returns false.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** The command parameter {"unitKey","options","action"} that Cmd.run reads. */
    public static String genClickEventJson(String unitKey, Object options, String action) {
        // new JSONObject(true) keeps insertion order, so the output always lists unitKey, options,
        // action in that order. A JSONObject given as options nests as an object, while a String
        // is written as a quoted string.
        JSONObject json = new JSONObject(true);
        json.put("unitKey", unitKey);
        json.put("options", options);
        json.put("action", action);
        return json.toJSONString();
    }

    /** Shows or hides a list item, taking its space away when hidden. */
    public static void setRvVisibility(boolean isVisible, View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The view collapses to zero width and height as well as going GONE; when
        // getLayoutParams() is null only the visibility changes.
        if (params != null) {
            params.width = isVisible ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            params.height = isVisible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(params);
        }
        itemView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /** Loads an icon into the view, drawn in the colour. */
    public static void bindImgWithColor(String url, int color, ImageView imageView) {
        // The colour filter belongs to the view, so it stays when Glide later sets the drawable.
        // The load uses the application context, so it is not tied to an activity's lifecycle.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        Glide.with(SkbApp.getmContext()).load(url).into(imageView);
    }

    /** The empty-list view of a config's noitem {"icon","text"}. */
    public static View getEmptyView(String noitem) {
        // Inflated with the application context, unlike getJsEmptyView, which uses the given
        // activity.
        return emptyView(noitem, SkbApp.getmContext());
    }

    public static View getJsEmptyView(String noitem, Activity activity) {
        return emptyView(noitem, activity);
    }

    private static View emptyView(String noitem, Context context) {
        // Inflated without a parent, so the layout's root params are dropped and the caller must
        // add the view to a container.
        View view = LayoutInflater.from(context).inflate(R.layout.shell_empty, null);
        JSONObject json = JsonUtil.toJSONObject(noitem);
        ((TextView) view.findViewById(R.id.empty_text)).setText(JsonUtil.getJsonData(json, "text"));
        String icon = SkbApp.style.iconStr(JsonUtil.getJsonData(json, "icon"));
        Glide.with(context).load(icon).into((ImageView) view.findViewById(R.id.empty_icon));
        return view;
    }

    public static void removeSelfFromParent(View view) {
        // A null view or one without a parent is left alone, so calling this again does nothing.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** "package/class" of the activity on top of the app's task (the package alone if none). */
    public static String getRunningActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is asked for; with no tasks or no top activity the package name is
        // returned instead.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        ComponentName top = tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
        return top == null ? context.getPackageName() : top.flattenToString();
    }

    /** A share link: the config's url with [no], [appkey] and [clientcode] filled in. */
    public static String spellShareUrl(Activity activity, String url, String no) {
        // Each placeholder is replaced wherever it appears. With no "42",
        // "x?id=[no]&c=[clientcode]" becomes "x?id=42&c=" followed by the channel code.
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
        // Membership uses the elements' equals, so the held numbers must be stored as strings
        // equal to no; a missing array or a null no gives false.
        JSONArray nos = Pdu.dp.getJsonArray(key);
        return nos != null && no != null && nos.contains(no);
    }

    // ---- The block home (unit home__multblock_1); getSubject also serves other units ----

    /**
     * The user's subject (p.user.setting.subject) with its name from the subject group's tree in
     * p.subject; null when no subject is set.
     */
    public static SubjectBean getSubject() {
        String key = Pdu.dp.get("p.user.setting.subject");
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        SubjectBean subject = new SubjectBean();
        subject.key = key;
        String name = subjectName(Pdu.dp.getJsonArray("p.subject." + Pdu.dp.get("p.user.setting.subjectgroup")), key);
        // A key found nowhere in the tree still gives a bean, with an empty name.
        subject.name = name == null ? "" : name;
        return subject;
    }

    /**
     * Searches depth-first: a node whose key matches returns its name at once, otherwise its
     * "child" array is searched before the next sibling. For example, key "b2" in [{a},{b,
     * child:[{b1},{b2}]}] returns b2's name. A null array ends that branch with null.
     */
    private static String subjectName(JSONArray subjects, String key) {
        for (int i = 0; subjects != null && i < subjects.size(); i++) {
            JSONObject subject = subjects.getJSONObject(i);
            String name = key.equals(subject.getString("key")) ? subject.getString("name")
                    : subjectName(subject.getJSONArray("child"), key);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /**
     * The question sets of the subject that the user may use (free ones and those held), each
     * with the user's counts from p.user.process.exercise.question_set.<no>.
     */
    public static List<QuestionSetBean> getEnableQuestionSetList(String subject) {
        List<QuestionSetBean> list = new ArrayList<>();
        JSONObject sets = Pdu.dp.getJsonObject("p.question_set");
        // Without p.question_set the result is an empty list, never null.
        if (sets == null) {
            return list;
        }
        for (String key : sets.keySet()) {
            JSONObject set = sets.getJSONObject(key);
            JSONArray subjects = set.getJSONArray("subject_key");
            String no = set.getString("no");
            // A set qualifies when its subject_key array holds the subject and it is either marked
            // "free" or its no is listed under p.user.qualification.question_set.
            if (subjects != null && subjects.contains(subject)
                    && ("free".equals(set.getString("usability")) || checkQualification("question_set", no))) {
                // The clone leaves the object that Pdu.dp returned untouched while the user's
                // counts are merged in; a count with the same name as a set field overwrites it.
                JSONObject counted = (JSONObject) set.clone();
                JSONObject counts = Pdu.dp.getJsonObject("p.user.process.exercise.question_set." + no);
                if (counts != null) {
                    counted.putAll(counts);
                }
                list.add(counted.toJavaObject(QuestionSetBean.class));
            }
        }
        return list;
    }

    /**
     * The usable question sets of the current subject that hold the user's notes ("mynote"),
     * favourites ("favorited") or wrong questions ("wrong").
     */
    public static List<QuestionSetBean> get_NWFdata(String kind) {
        List<QuestionSetBean> list = new ArrayList<>();
        for (QuestionSetBean bean : getEnableQuestionSetList(Pdu.dp.get("p.user.setting.subject"))) {
            // Any kind other than "mynote" or "favorited" counts wrong questions. A set with noted
            // 0, favorited 3, wrong 5 appears for "favorited" and "wrong" but not for "mynote".
            int count = "mynote".equals(kind) ? bean.noted : "favorited".equals(kind) ? bean.favorited : bean.wrong;
            if (count > 0) {
                list.add(bean);
            }
        }
        return list;
    }

    /** The favourites of the subject's chapter exercises. */
    public static int get_SCdata(String subject) {
        return chapterCount(subject, "favorited");
    }

    /** The notes of the subject's chapter exercises. */
    public static int get_SCnote(String subject) {
        return chapterCount(subject, "noted");
    }

    private static int chapterCount(String subject, String name) {
        JSONObject counts = Pdu.dp.getJsonObject("p.user.process.exercise.chapter.subject." + subject);
        // getIntValue gives 0 for a missing field, so a subject without records and a field
        // without a value both count as 0.
        return counts == null ? 0 : counts.getIntValue(name);
    }

    /**
     * The current subject's chapter questions of the kind (e.g. "wrong") and how many of them are
     * consolidated, from p.user.note_chapter.<kind>.<subject>; null when there are none.
     */
    public static NoteChapterBean getNoteChapterBean(String kind) {
        // For kind "wrong" and subject "s1" the key read is p.user.note_chapter.wrong.s1.
        JSONObject note = Pdu.dp.getJsonObject("p.user.note_chapter." + kind + "." + Pdu.dp.get("p.user.setting.subject"));
        return note == null ? null : note.toJavaObject(NoteChapterBean.class);
    }

    // The course shop (user_course)

    /** The volumes of a question set: p.question_set.<no>.qv_arrange. */
    public static List<QVArrangeBean> getQVArrangeList(String questionSetNo) {
        JSONArray arrange = Pdu.dp.getJsonArray("p.question_set." + questionSetNo + ".qv_arrange");
        // For set no "12" this reads p.question_set.12.qv_arrange; a missing arrangement gives a
        // new empty list.
        return arrange == null ? new ArrayList<QVArrangeBean>() : arrange.toJavaList(QVArrangeBean.class);
    }
}
