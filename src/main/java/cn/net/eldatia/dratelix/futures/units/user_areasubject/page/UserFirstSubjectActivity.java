/*
 * Shows the subjects a user can choose from and sends the chosen one to the server. doBusiness
 * either syncs first through synsubject or calls constructUnitData(LOCAL) at once.
 * onConstructUnitData reads the top-bar setup and the subject-group and subject JSON from Pdu.dp.
 * It flattens the subjects into alllist and binds them to the list view. A row tap checks that row
 * and sends its key through submitSubject, and a successful reply names the next command to run
 * through Pdu.cmd.run. Both the back key and the left top-bar button run the command kept in
 * btnLeftCmdType and btnLeftParam, which onConstructUnitData fills in.
 */
package cn.net.eldatia.dratelix.futures.units.user_areasubject.page;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.dratelix.pdu.api.Syn_Api;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.user_areasubject.adapter.UserMySubListAdapter;
import cn.net.eldatia.dratelix.futures.units.user_areasubject.model.AreaSubjectGroupModel;
import cn.net.eldatia.dratelix.futures.units.user_areasubject.model.UserSubMenulistBean;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFirstSubjectActivity extends BaseActivity {


    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.fragarea_mylist)
    public ListView mclist;
    @BindView(R.id.sublist_nodatas)
    public LinearLayout nodata;
    @BindView(R.id.iv_icon)
    public   ImageView    iv_icon;
    @BindView(R.id.tv_empty)
    public  TextView    tv_empty;
    /**
     * 返回按钮的命令
     */
    private String btnLeftCmdType;
    /**
     * This is paired with btnLeftCmdType. Both stay null until onConstructUnitData reads them, so
     * a back press before that hands nulls to Pdu.cmd.run.
     */
    private String btnLeftParam;


    /**
     * Holds the flattened rows shown in the list. onConstructUnitData replaces it on every call,
     * together with the adapter. The click listener reads this field, not a captured copy, so it
     * always indexes the rows currently shown.
     */
    List<UserSubMenulistBean> alllist = new ArrayList<>();
    UserMySubListAdapter adapter;

    private AreaSubjectGroupModel subjectGroupModel;
    /**
     * Serves as the lookup path into the subject JSON. It starts as the saved setting and is
     * overridden when exactly one group exists.
     */
    private String subjectgroupKey;
    /**
     * Comes from the launching bundle. When that value is empty, it is filled from data.nextaction
     * in the unit data, and the value "login" hides the left top-bar button.
     */
    private String nextaction;
    private String sub;
    private String again;

    @Override
    public void initData(Bundle bundle) {
        // Any of these may be null. doBusiness checks only sub and again, and only for emptiness.
        nextaction = bundle.getString("nextaction");
        sub = bundle.getString("sub");
        again = bundle.getString("again");

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        tvTopbarTitle.setTextColor(Style.black2);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(34, false));
    }

    @Override
    public void doBusiness() {
        // A sync happens when sub is non-empty, or when sub is empty but again is not. Local data
        // is built directly only when both are empty. For example, sub=null and again="1" leads to
        // synsubject.
        if (TextUtils.isEmpty(sub)) {
            if (!TextUtils.isEmpty(again)) {
                synsubject();
            } else {
                constructUnitData(LOCAL);
            }
        } else {
            synsubject();
        }
    }

    private void synsubject() {
        JSONObject nextAction = new JSONObject();
        nextAction.put("nextaction", nextaction);
        Syn_Api api = new Syn_Api("user_areasubject", "", nextAction.toString(), new ApiCallBack() {
            @Override
            public void onResponse(String success_result, boolean updated) {
                // If closing the loading indicator fails, the failure is only logged and the reply
                // is still handled.
                try {
                    loading.finish();
                } catch (Exception e) {
                    LogUtil.e("loading finish 失败");
                }
                JSONObject jsonObject = JsonUtil.toJSONObject(success_result);
                // When the reply does not yield a JSON object, the user sees an alert. Any object
                // that does parse, whatever its content, leads on to building the local data.
                if (jsonObject == null) {
                    Alert.open("服务器忙");

                } else {
                    constructUnitData(LOCAL);
                }
            }

            @Override
            public void onError(String failed_result) {
                try {
                    loading.finish();
                } catch (Exception e) {
                    LogUtil.e("loading finish 失败");
                }
                Alert.open(failed_result);
            }
        }, this);
        // The indicator is started before the request is sent, so either callback has one to
        // close.
        loading.start();
        api.request();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        // The top-bar setup comes from the syn.u.user_areasubject value under
        // data.pages.user_subject2, not from the unitData argument.
        JSONObject unitJSON = JsonUtil.toJSONObject(Pdu.dp.get("syn.u.user_areasubject"));
        LogUtil.e(" user_subject " + JsonUtil.getJsonData(unitJSON, "data.pages.user_subject2"));

        btnLeftCmdType = JsonUtil.getJsonData(unitJSON, "data.pages.user_subject2.topbar.btn_left.cmd_click.cmdType");
        btnLeftParam = JsonUtil.getJsonData(unitJSON, "data.pages.user_subject2.topbar.btn_left.cmd_click.param");

        String title = JsonUtil.getJsonData(unitJSON, "data.pages.user_subject2.topbar.title");
        String btnLeftjson = JsonUtil.getJsonData(unitJSON, "data.pages.user_subject2.topbar.btn_left");
        tvTopbarTitle.setText(title);
        tvTopbarTitle.getPaint().setFakeBoldText(true);
        // With no btn_left configured, the left button is hidden. Otherwise its icon is loaded as
        // a bitmap and tinted with Style.black2 before it is shown.
        if (TextUtils.isEmpty(btnLeftjson)) {
            llTopbarLeft.setVisibility(View.INVISIBLE);
        } else {
            llTopbarLeft.setVisibility(View.VISIBLE);
            String icon = JsonUtil.getJsonData(unitJSON, "data.pages.user_subject2.topbar.btn_left.icon");

            final String iconStr = SkbApp.style.iconStr(icon);
            Glide.with(SkbApp.getmContext()).load(iconStr).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                    drawable = DrawableUtil.tintDrawable(drawable, Style.black2);
                    ivTopbarLeft.setImageDrawable(drawable);
                }
            });
        }

        JSONObject jsonObject = JsonUtil.toJSONObject(unitData);
        if (TextUtils.isEmpty(nextaction)) {

            nextaction = JsonUtil.getJsonData(jsonObject, "data.nextaction");
        }
        // This check runs after the btn_left check and overrides its visibility. The value "login"
        // hides the left button, and any other value shows it even when no btn_left was
        // configured.
        if (nextaction.equals("login")) {
            llTopbarLeft.setVisibility(View.INVISIBLE);
        } else {
            llTopbarLeft.setVisibility(View.VISIBLE);
        }

        String setting = Pdu.dp.get("p.user.setting.subjectgroup");
        String groupjson = Pdu.dp.get("p.subjectgroup");
        // The saved group setting is the default key. It stays in effect unless the group list has
        // exactly one entry.
        subjectgroupKey = setting;
        subjectGroupModel = JsonUtil.toJSONObject(groupjson, AreaSubjectGroupModel.class);


        //<editor-fold desc="科目分组">
        if (subjectGroupModel != null) {
            if (subjectGroupModel.subjectgroup != null) {
                // A single group always wins over the saved setting. For example, one group "g1"
                // with a setting of "g2" gives the key "g1".
                if (subjectGroupModel.subjectgroup.size() == 1) {
                    subjectgroupKey = subjectGroupModel.subjectgroup.get(0).key;
                }

                // Only groups whose key equals subjectgroupKey end up marked selected, and every
                // other group is cleared.
                for (int i = 0; i < subjectGroupModel.subjectgroup.size(); i++) {
                    AreaSubjectGroupModel.SubjectgroupBean sg = subjectGroupModel.subjectgroup.get(i);
                    if (subjectgroupKey.equals(sg.key)) {
                        sg.isSelected = true;
                    } else {
                        sg.isSelected = false;
                    }

                }
            }

            if (TextUtils.isEmpty(subjectgroupKey)) {
                if (subjectGroupModel.subjectgroup != null) {
                    int size = subjectGroupModel.subjectgroup.size();
                }
            } else {
                if (subjectGroupModel != null) {
                    for (AreaSubjectGroupModel.SubjectgroupBean group : subjectGroupModel.subjectgroup) {
                        if (subjectgroupKey.equals(group.key)) {

                        }
                    }
                }
            }
        }
        //</editor-fold>

        String subjectjson = Pdu.dp.get("p.subject");

        JSONObject jsonSubject = JsonUtil.toJSONObject(subjectjson);
        // The group key is used as a path into the subject JSON. The group's array of subject
        // entries therefore becomes groupSubjects.
        String groupSubjects = JsonUtil.getJsonData(jsonSubject, subjectgroupKey);

        /**
         * 科目
         */
        List<UserSubMenulistBean> subMenulist = JsonUtil.toJSONArray(groupSubjects, UserSubMenulistBean.class);
        alllist = new ArrayList<>();
        // The empty-state icon and text come from this fixed JSON. SkbApp.style.iconStr resolves
        // the icon placeholder before Glide loads it.
        JSONObject jsontv = JsonUtil.toJSONObject("{\"icon\":\"{icon.noitem}\",\"text\":\"暂无科目\"}");
        String   icon=JsonUtil.getJsonData(jsontv,"icon");
        String   iconStr = SkbApp.style.iconStr(icon);
        Glide.with(SkbApp.getmContext()).load(iconStr).into(iv_icon);
        /*
        显示文字
         */
        String   text=JsonUtil.getJsonData(jsontv,"text");
        tv_empty.setText(text);
         // 需要展示的列表

         if (subMenulist != null) {
            // An entry with children adds only its children, and an entry without children adds
            // itself. Null entries are skipped. For example, [A(a1, a2), B()] becomes [a1, a2, B].
            for (int i = 0; i < subMenulist.size(); i++) {
                if (subMenulist.get(i) != null) {
                    if (subMenulist.get(i).getChild().size() > 0) {
                        for (int j = 0; j < subMenulist.get(i).getChild().size(); j++) {
                            alllist.add(subMenulist.get(i).getChild().get(j));
                        }
                    } else {
                        alllist.add(subMenulist.get(i));
                    }
                }
            }
        }

        adapter = new UserMySubListAdapter(UserFirstSubjectActivity.this, alllist, "");
        mclist.setAdapter(adapter);
        // With nothing to list, the list is hidden and the empty view is shown; else the reverse.
        if (alllist.size() == 0){
            mclist.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        } else {
            mclist.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        }

        // Tapping a checked row unchecks it. Tapping any other row clears every row and checks
        // that one. In both cases submitSubject is called with the tapped row's key, so even an
        // uncheck sends a change request.
        mclist.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (alllist.get(position).ischeck()) {
                    alllist.get(position).setIscheck(false);
                } else {
                    for (int i = 0; i < alllist.size(); i++) {
                        alllist.get(i).setIscheck(false);
                    }
                    alllist.get(position).setIscheck(true);
                }
                submitSubject(alllist.get(position).getKey());
                adapter.notifyDataSetChanged();

            }
        });


    }

    private void submitSubject(String key) {
        // The body is {"subject": key, "nextaction": "login"}. It is sent as the change_subject
        // action on the current unit key.
        Map<String, Object> map = new HashMap<>();
        map.put("subject", key);
        map.put("nextaction", "login");
        JSONObject json = new JSONObject(map);
        loading.start();

        Api api = new Api(unit.unitKey, "change_subject", json.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String success_result, boolean updated) {
                try {
                    if (loading.isShow()) {
                        loading.finish();
                    }

                } catch (Exception e) {
                    LogUtil.e("user Subject loading.finish error");
                }

                JSONObject result = JsonUtil.toJSONObject(success_result);
                // The next command runs only when rt.s is the string "true". Any other reply is
                // only logged, and the user gets no alert.
                if ("true".equals(JsonUtil.getJsonData(result, "rt.s"))) {
                    String cmdType = JsonUtil.getJsonData(result, "rt.d.cmd_next.cmdType");
                    String param = JsonUtil.getJsonData(result, "rt.d.cmd_next.param");
                    Pdu.cmd.run(UserFirstSubjectActivity.this, cmdType, param);
                } else {
                    LogUtil.e("选择科目失败,success_result=" + success_result);
                }
            }

            @Override
            public void onError(String failed_result) {
                // Unlike onResponse, this callback closes the indicator without a guard.
                loading.finish();
                LogUtil.e("选择科目失败,failed_result=" + failed_result);

            }
        }, this);
        api.request();
    }

    @OnClick({cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left})
    public void onClick(View view) {
        switch (view.getId()) {
            case cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left:
                Pdu.cmd.run(this, btnLeftCmdType, btnLeftParam);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_firstsubject;
    }


    /**
     * Rebuilds the screen through constructUnitData with no argument.
     */
    @Override
    public void reload(String tag) {
        constructUnitData();
    }

    @Override
    public void onBackPressed() {
        Pdu.cmd.run(this, btnLeftCmdType, btnLeftParam);
    }
}
