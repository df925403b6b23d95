/*
 * Adapts the course center's extras for MulMyCourseActivity before that screen reads them.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.page;

import android.os.Bundle;

import cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.page.MulMyCourseActivity;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * "My courses" of the course center: the same screen as MulMyCourseActivity. The course center
 * hands it "listdata", the whole rt.d of get_in_live_info, whose "live" course numbers become the
 * "liveArr" that the screen reads.
 */
public class MyCourseActivity extends MulMyCourseActivity {

    @Override
    public void initData(Bundle bundle) {
        JSONObject listdata = JsonUtil.toJSONObject(bundle.getString("listdata"));
        JSONArray live = listdata == null ? null : listdata.getJSONArray("live");
        // Without listdata or its live array, no liveArr is put, and the parent sees the extras
        // unchanged.
        if (live != null) {
            bundle.putStringArray("liveArr", live.toJavaList(String.class).toArray(new String[0]));
        }
        // Called last so the parent reads a bundle that already holds liveArr; for example, live
        // ["a","b"] becomes liveArr {"a","b"}.
        super.initData(bundle);
    }
}
