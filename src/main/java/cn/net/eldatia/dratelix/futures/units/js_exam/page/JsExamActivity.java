/*
 * bindLayout supplies the layout, and initView finds and styles the title, time and follow views
 * and makes the activity their click listener. doBusiness requests the unit data, whose result
 * arrives in onConstructUnitData. That callback fills the texts from the server reply and the unit
 * data, and keeps the follow JSON in followJson for the click handler.
 */
package cn.net.eldatia.dratelix.futures.units.js_exam.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.widgets.dialog.JsExamDialog;

import com.alibaba.fastjson.JSONObject;

/**
 * An exam's page: the exam the server answered for the constructParam's notice_id (rt.d title and
 * time); its follow button opens the follow dialog of data.pages.main.follow.
 */
public class JsExamActivity extends BaseActivity implements View.OnClickListener {
    private TextView title, time, follow;
    /**
     * Raw JSON of data.pages.main.follow, stored on a successful load and handed unparsed to
     * JsExamDialog; it is null until then.
     */
    private String followJson;

    @Override
    public int bindLayout() {
        return R.layout.activity_js_exam;
    }

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        title = contentView.findViewById(R.id.jsexam_title);
        time = contentView.findViewById(R.id.jsexam_time);
        follow = contentView.findViewById(R.id.jsexam_follow);
        title.setTextColor(Style.black1);
        title.setTextSize(SkbApp.style.fontsize(34, false));
        time.setTextColor(Style.gray13);
        time.setTextSize(SkbApp.style.fontsize(24, false));
        follow.setTextColor(Style.white1);
        follow.setTextSize(SkbApp.style.fontsize(30, false));
        follow.setBackgroundColor(Style.themeA1);
        follow.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        // On failure the views keep whatever they held, and followJson stays as it was.
        if (!ok) {
            return;
        }
        JSONObject reply = JsonUtil.toJSONObject(serverReply);
        title.setText(JsonUtil.getJsonData(reply, "rt.d.title"));
        time.setText(JsonUtil.getJsonData(reply, "rt.d.time"));
        // The unit data is parsed separately from the reply: the reply gives the exam's title and
        // time, and the unit data gives the button text and the follow list.
        JSONObject main = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(unitData), "data.pages.main"));
        follow.setText(JsonUtil.getJsonData(main, "btn_follow.text"));
        followJson = JsonUtil.getJsonData(main, "follow");
    }

    @Override
    public void onClick(View view) {
        new JsExamDialog(this, R.style.AlertDialogStyle, followJson).show();
    }

    @Override
    public void reload(String action) {
    }
}
