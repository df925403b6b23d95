/*
 * Builds the learning-record page in one onConstructUnitData pass. Labels and the top bar's left
 * command come from the unit data. Then, only when the reply's rt.s is the string "true", the
 * three totals, the progress grid and the course list come from rt.d. initView must run before any
 * reply arrives, because it creates courseAdapter, which the reply handler clears and refills.
 * doBusiness, reload and a successful clear_progress request all call constructUnitData again, so
 * every refresh rebuilds the whole page from a fresh reply.
 */
package cn.net.eldatia.dratelix.futures.units.user_portfolio.page;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Learning record: study days, questions and hours, the practice progress per subject (which
 * "clear" empties on the server) and the courses. Labels come from the unit data, the user's
 * record from the construct reply's rt.d.
 */
public class UserPortfolioActivity extends BaseActivity {
    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.stl_middle)
    SmartTabLayout stlMiddle;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_days1)
    TextView tvDays1;
    @BindView(R.id.tv_days2)
    TextView tvDays2;
    @BindView(R.id.tv_questions1)
    TextView tvQuestions1;
    @BindView(R.id.tv_questions2)
    TextView tvQuestions2;
    @BindView(R.id.tv_times1)
    TextView tvTimes1;
    @BindView(R.id.tv_times2)
    TextView tvTimes2;
    @BindView(R.id.underline1)
    View underline1;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.grid_progress)
    GridView gridProgress;
    @BindView(R.id.port_clear)
    TextView tvclear;
    @BindView(R.id.underline2)
    View underline2;
    @BindView(R.id.iv_left3)
    ImageView ivLeft3;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.iv_right3)
    ImageView ivRight3;
    @BindView(R.id.erv_course)
    EasyRecyclerView ervCourse;
    @BindView(R.id.activity_user_portfolio)
    LinearLayout activityUserPortfolio;

    /**
     * Course list adapter; created once in initView and cleared before each refill, so course rows
     * never pile up across reloads.
     */
    private RecyclerArrayAdapter<JSONObject> courseAdapter;
    /**
     * Command type and parameter of the top bar's left button, read from the unit data on every
     * onConstructUnitData; both are null until the first one arrives and are handed to Pdu.cmd.run
     * as they are.
     */
    private String btnLeftCmdType;
    private String btnLeftParam;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_portfolio;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Binding must come first: every view styled below is a ButterKnife field that stays null
        // until this call.
        ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextColor(Style.black2);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(34, false));
        underline1.setBackgroundColor(Style.gray6);
        underline2.setBackgroundColor(Style.gray6);
        tvDays1.setTextColor(Style.themeA1);
        tvQuestions1.setTextColor(Style.themeA1);
        tvTimes1.setTextColor(Style.themeA1);
        tvclear.setTextColor(Style.themeA1);
        ervCourse.setLayoutManager(new LinearLayoutManager(this));
        // Each course row puts the course's "title" on the left and its "progress" string on the
        // right, in the same item_user_row layout that the progress grid uses.
        courseAdapter = new RecyclerArrayAdapter<JSONObject>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<JSONObject>(parent, R.layout.item_user_row) {
                    @Override
                    public void setData(JSONObject course) {
                        ((TextView) $(R.id.tv_row_text)).setText(course.getString("title"));
                        ((TextView) $(R.id.tv_row_side)).setText(course.getString("progress"));
                    }
                };
            }
        };
        ervCourse.setAdapter(courseAdapter);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {
        // Labels are set before the reply is checked, so a failed request still leaves the page
        // titled and the left button's command stored.
        JSONObject jsonObject = JsonUtil.toJSONObject(unitData);
        tvTopbarTitle.setText(JsonUtil.getJsonData(jsonObject, "data.topbar.title"));
        String icon = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon), Style.black2, ivTopbarLeft);
        btnLeftCmdType = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.cmd_click.cmdType");
        btnLeftParam = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.cmd_click.param");
        tvTitle1.setText(JsonUtil.getJsonData(jsonObject, "data.area_total.label"));
        tvDays2.setText(JsonUtil.getJsonData(jsonObject, "data.area_total.text_days"));
        tvQuestions2.setText(JsonUtil.getJsonData(jsonObject, "data.area_total.text_questions"));
        tvTimes2.setText(JsonUtil.getJsonData(jsonObject, "data.area_total.text_times"));
        tvTitle2.setText(JsonUtil.getJsonData(jsonObject, "data.area_progress.label"));
        tvclear.setText(JsonUtil.getJsonData(jsonObject, "data.area_progress.btn_clear"));
        tvTitle3.setText(JsonUtil.getJsonData(jsonObject, "data.area_course.label"));

        JSONObject result = JsonUtil.toJSONObject(reply);
        // Only the exact string "true" at rt.s counts as success; any other value shows rt.d.msg
        // and returns, leaving the totals, grid and courses from any earlier reply in place.
        if (!"true".equals(JsonUtil.getJsonData(result, "rt.s"))) {
            Alert.open(JsonUtil.getJsonData(result, "rt.d.msg"));
            return;
        }
        // On success rt.d must hold days, questions and times plus the arrays progress and
        // courses, since they are read here without null checks.
        JSONObject d = result.getJSONObject("rt").getJSONObject("d");
        tvDays1.setText(d.getString("days"));
        tvQuestions1.setText(d.getString("questions"));
        tvTimes1.setText(d.getString("times"));
        // A new SimpleAdapter is built for each reply, and each progress entry maps "label" to the
        // row text and "value" to the side text. For example, {label:"Math", value:"40%"} shows
        // Math on the left and 40% on the right.
        gridProgress.setAdapter(new SimpleAdapter(this, d.getJSONArray("progress").toJavaList(JSONObject.class),
                R.layout.item_user_row, new String[]{"label", "value"}, new int[]{R.id.tv_row_text, R.id.tv_row_side}));
        // Clearing before addAll makes the list mirror this reply exactly instead of appending to
        // the previous one.
        courseAdapter.clear();
        courseAdapter.addAll(d.getJSONArray("courses").toJavaList(JSONObject.class));
    }

    @Override
    public void reload(String tag) {
        constructUnitData();
    }

    @OnClick({cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left, R.id.fl_topbar_middle, R.id.port_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left:
                // Runs the unit data's left command; nothing here finishes the activity, so
                // leaving the page depends entirely on that command.
                Pdu.cmd.run(this, btnLeftCmdType, btnLeftParam);
                break;
            case R.id.port_clear:
                clearProgress();
                break;
        }
    }

    /**
     * Empties the practice progress on the server, then builds the page again from its answer.
     */
    private void clearProgress() {
        // Sends the unit's "clear_progress" action with an empty parameter. On rt.s "true" the
        // page is rebuilt through constructUnitData, so the grid shows the server's emptied
        // progress rather than being cleared locally. Any other answer shows rt.d.msg and changes
        // nothing.
        Api api = new Api(unit.unitKey, "clear_progress", "", new ApiCallBack() {
            @Override
            public void onResponse(String body, boolean success) {
                JSONObject result = JsonUtil.toJSONObject(body);
                if ("true".equals(JsonUtil.getJsonData(result, "rt.s"))) {
                    constructUnitData();
                } else {
                    Alert.open(JsonUtil.getJsonData(result, "rt.d.msg"));
                }
            }

            @Override
            public void onError(String error) {
                // A transport error shows the error text as it is, and the page keeps its current
                // figures.
                Alert.open(error);
            }
        }, this);
        api.request();
    }
}
