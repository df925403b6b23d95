/*
 * Lays out a titled screen whose body is a JsNoticelistFragment placed in jsnotice_container.
 * doBusiness requests the unit data. The first time a load succeeds, onConstructUnitData sets the
 * title and creates the fragment from the unit data, the unit key and the exam_type taken from
 * constructParam. onRestart then asks that fragment to reload.
 */
package cn.net.eldatia.dratelix.futures.units.js_noticelist.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

/**
 * The notice list's page: its title from the unit data and one JsNoticelistFragment for the
 * constructParam's exam_type.
 */
public class JsNoticelistActivity extends BaseActivity {
    private TextView title;
    /**
     * Null until the first successful load; after that it keeps later callbacks from adding a
     * second fragment.
     */
    private JsNoticelistFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_js_noticelist;
    }

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        title = contentView.findViewById(R.id.jsnotice_title);
        title.setTextColor(Style.black1);
        title.setTextSize(SkbApp.style.fontsize(34, false));
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        // A failed load changes nothing, and callbacks after the fragment exists are ignored, so
        // the title is set only once.
        if (!ok || fragment != null) {
            return;
        }
        title.setText(JsonUtil.getJsonData(JsonUtil.toJSONObject(unitData), "data.pages.main.title"));
        String examType = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "exam_type");
        // A non-empty second argument makes the fragment load its first page at once.
        fragment = JsNoticelistFragment.newInstance(unitData, unit.unitKey, examType);
        // replace swaps out anything already in the container, and commit schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.jsnotice_container, fragment).commit();
    }

    /** Back from a notice: the list keeps its rows and takes a tap again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (fragment != null) {
            fragment.ReloadData();
        }
    }

    @Override
    public void reload(String action) {
    }
}
