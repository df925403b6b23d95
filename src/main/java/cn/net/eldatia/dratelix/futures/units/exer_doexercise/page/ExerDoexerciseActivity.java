/*
 * Loads the exercise unit data, stores the session in the ExerDataUtil singleton, then fills the
 * title and add-group text from what was stored. The singleton is cleared and given the unit data
 * before rt.d and its questions are stored, and the texts are read back only after that. Tapping
 * the add-group text opens a QQPopWin at the bottom of the root view.
 */
package cn.net.eldatia.dratelix.futures.units.exer_doexercise.page;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.exer_doexercise.model.ExerDataUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.widgets.dialog.QQPopWin;

import com.alibaba.fastjson.JSONObject;

/**
 * The exercise page: keeps the session the server answered (its rt.d and questions, and the unit
 * data) in ExerDataUtil, shows the title, and its add-group button opens the QQ group popup.
 */
public class ExerDoexerciseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept only as the anchor for the popup.
     */
    private View root;
    private TextView title, addGroup;

    @Override
    public int bindLayout() {
        return R.layout.activity_exer_doexercise;
    }

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        root = contentView;
        title = contentView.findViewById(R.id.exerdo_title);
        addGroup = contentView.findViewById(R.id.exerdo_addgroup);
        title.setTextColor(Style.black1);
        title.setTextSize(SkbApp.style.fontsize(34, false));
        addGroup.setTextColor(Style.themeA7);
        addGroup.setTextSize(SkbApp.style.fontsize(30, false));
        addGroup.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        // Returning before clear() means a failed load leaves the singleton holding whatever an
        // earlier session stored.
        if (!ok) {
            return;
        }
        JSONObject d = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(serverReply), "rt.d"));
        ExerDataUtil exer = ExerDataUtil.getInstance();
        // Clearing first keeps the rt data and questions of a previous exercise from surviving
        // when this reply has no d.
        exer.clear();
        exer.setpb_unitData(unitData);
        if (d != null) {
            exer.setRtData(d.toJSONString());
            exer.setQuestionData(JsonUtil.getJsonData(d, "questions"));
        }
        // The texts come from the singleton's parsed unit data, the same unitData stored just
        // above.
        JSONObject page = exer.getpb_unitData();
        title.setText(JsonUtil.getJsonData(page, "data.pages.doexercise.title"));
        addGroup.setText(JsonUtil.getJsonData(page, "data.pages.doexercise.btn_add_group.text"));
    }

    @Override
    public void onClick(View view) {
        new QQPopWin(this).showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void reload(String action) {
    }
}
