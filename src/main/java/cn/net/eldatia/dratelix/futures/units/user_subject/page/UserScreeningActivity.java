/*
 * Builds a flat subject picker. doBusiness puts the fixed first row, with key "sall", into two
 * parallel lists, then walks the subject tree of the user's group and adds only leaves. The names
 * are shown in a plain ListView. A tapped row returns its name and key with RESULT_OK and closes
 * the page, so the caller reads them from its activity result.
 */
package cn.net.eldatia.dratelix.futures.units.user_subject.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.user_course_center.page.CourseGroupListActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the subject a course list shows: "全部" (key "sall") or a subject of the user's subject
 * group, p.subject.<p.user.setting.subjectgroup>, where a subject with children stands for its
 * children. The choice goes back as extras "subject" (its name) and "key".
 */
public class UserScreeningActivity extends BaseActivity {
    /**
     * names and keys are parallel: index i of one belongs to index i of the other and to row i of
     * the list view, because add always appends to both together.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> keys = new ArrayList<>();
    private ListView lvScreening;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_screening;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        CourseGroupListActivity.topbar(this, view).setText("选择科目");
        lvScreening = view.findViewById(R.id.lv_screening);
        lvScreening.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes names and keys directly because the adapter was built from
                // names in the same order.
                setResult(RESULT_OK, new Intent().putExtra("subject", names.get(position)).putExtra("key", keys.get(position)));
                finish();
            }
        });
    }

    @Override
    public void doBusiness() {
        // The lists are never cleared, so this must run only once per instance, or every row would
        // appear twice.
        names.add("全部");
        keys.add("sall");
        add(Pdu.dp.getJsonArray("p.subject." + Pdu.dp.get("p.user.setting.subjectgroup")));
        lvScreening.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * Walks the tree depth-first in array order, replacing a subject with a non-empty "child"
     * array by its descendants so only leaves become rows. For example, [{A,
     * child:[{A1},{A2}]},{B}] gives rows A1, A2, B after the first row. A null array adds nothing,
     * which covers a missing group.
     */
    private void add(JSONArray subjects) {
        for (int i = 0; subjects != null && i < subjects.size(); i++) {
            JSONObject subject = subjects.getJSONObject(i);
            JSONArray child = subject.getJSONArray("child");
            if (child != null && child.size() > 0) {
                add(child);
            } else {
                names.add(subject.getString("name"));
                keys.add(subject.getString("key"));
            }
        }
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
    }

    @Override
    public void reload(String action) {
    }
}
