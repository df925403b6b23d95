/*
 * Reuses the bundle list's loading but lists every course under root. It keeps the full result in
 * courses and filters it on each edit of the search box. show receives the loaded list once and
 * marks the live courses; search then narrows the list and hands the matches to the parent's show.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Course search: the courses of the course center (p.course_order_grouped.root) whose name holds
 * the typed text, those in "listdata".live marked live. A course opens as in a bundle.
 */
public class UserCourseSearchActivity extends CourseGroupListActivity {
    private JSONArray live;
    private EditText etSearch;
    private List<CourseBean> courses = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_user_course_search;
    }

    @Override
    public void initData(Bundle bundle) {
        JSONObject listdata = JsonUtil.toJSONObject(bundle.getString("listdata"));
        live = listdata == null ? null : listdata.getJSONArray("live");
        // super.initData is not called, so courseno stays null; a non-empty title here also skips
        // the parent's name lookup.
        title = getString(R.string.coursecenter_search_hint);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        etSearch = view.findViewById(R.id.et_course_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit; before the data loads, courses is empty, so nothing is
                // listed.
                search(s.toString());
            }
        });
    }

    @Override
    JSONArray nos() {
        return Pdu.dp.getJsonArray("p.course_order_grouped.root");
    }

    @Override
    void show(List<CourseBean> found) {
        courses = found;
        for (CourseBean bean : courses) {
            bean.isLive = live != null && live.contains(bean.no);
            // Every bean gets the same label from the area list's live entry, whether it is live
            // or not.
            bean.liveLabel = JsonUtil.getJsonData(listobj, "live.label");
        }
        // Applies whatever text is already typed, so text entered before loading still filters the
        // list.
        search(etSearch.getText().toString());
    }

    private void search(String text) {
        List<CourseBean> found = new ArrayList<>();
        for (CourseBean bean : courses) {
            // A case-sensitive substring match on the trimmed text: empty text matches every named
            // course, and courses with no name never show.
            if (bean.name != null && bean.name.contains(text.trim())) {
                found.add(bean);
            }
        }
        super.show(found);
    }
}
