/*
 * Shows the user center as a list of button rows. initView binds the views through ButterKnife,
 * styles them and attaches an adapter whose rows come from UserCenterBtnViewHolder. doBusiness
 * then requests the unit data, and onConstructUnitData fills the top bar, stores the left button's
 * command and the settings page text, and refills the list. Row clicks and the left button act on
 * what that callback stored, so they depend on it having run.
 */
package cn.net.eldatia.dratelix.futures.units.user_center.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.user_center.model.UserCenterBtnBean;
import cn.net.eldatia.dratelix.futures.units.user_center.viewholder.UserCenterBtnViewHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * User center: the rows of data.pages.main.btnlist. A row runs its cmd_click; the "setting" row
 * opens the settings page with data.pages.setting as its "pages_setting".
 */
public class UserCenterActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {
    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.erv_btn)
    EasyRecyclerView ervBtn;
    private RecyclerArrayAdapter<UserCenterBtnBean> btnAdapter;
    /**
     * The raw JSON text of data.pages.setting, handed unparsed to the settings page.
     */
    private String pages_setting;
    /**
     * Both are null until the first data callback; the top-bar click runs whatever is stored at
     * that moment.
     */
    private String btnLeftCmdType;
    private String btnLeftParam;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_center;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Must come first: the styling lines below use the bound fields, which are null before
        // this call.
        ButterKnife.bind(this, view);
        view.setBackgroundColor(Style.gray6);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextColor(Style.black2);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(34, false));
        ervBtn.setLayoutManager(new LinearLayoutManager(this));
        btnAdapter = new RecyclerArrayAdapter<UserCenterBtnBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserCenterBtnViewHolder(parent, UserCenterActivity.this);
            }
        };
        ervBtn.setAdapter(btnAdapter);
        btnAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {
        JSONObject jsonObject = JsonUtil.toJSONObject(unitData);
        tvTopbarTitle.setText(JsonUtil.getJsonData(jsonObject, "data.pages.main.topbar.title"));
        String icon = JsonUtil.getJsonData(jsonObject, "data.pages.main.topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon), Style.black2, ivTopbarLeft);
        btnLeftCmdType = JsonUtil.getJsonData(jsonObject, "data.pages.main.topbar.btn_left.cmd_click.cmdType");
        btnLeftParam = JsonUtil.getJsonData(jsonObject, "data.pages.main.topbar.btn_left.cmd_click.param");
        pages_setting = JsonUtil.getJsonData(jsonObject, "data.pages.setting");

        List<UserCenterBtnBean> list = JsonUtil.toJSONArray(JsonUtil.getJsonData(jsonObject, "data.pages.main.btnlist"), UserCenterBtnBean.class);
        // Cleared first so that a reload replaces the rows instead of appending to them; an empty
        // or missing btnlist leaves the list empty.
        btnAdapter.clear();
        if (list != null && list.size() > 0) {
            // Flags the last row before the rows are added; with three rows, item 2 gets isEnd.
            list.get(list.size() - 1).isEnd = true;
            btnAdapter.addAll(list);
        }
    }

    @Override
    public void reload(String tag) {
        // Reloads with LOCAL instead of the plain call that doBusiness makes.
        constructUnitData(LOCAL);
    }

    @Override
    public void onItemClick(int position) {
        UserCenterBtnBean bean = btnAdapter.getItem(position);
        // A "setting" row always opens the settings page, even when it also carries a cmd_click;
        // other rows without a cmd_click do nothing.
        if ("setting".equals(bean.type)) {
            Intent intent = new Intent(this, UserCenterSettingActivity.class);
            // The settings page gets this unit and the stored settings text, which is null if the
            // data never arrived.
            intent.putExtra("unit", unit);
            intent.putExtra("pages_setting", pages_setting);
            startActivityForResult(intent, Config.UNIT_REQUEST_CODE);
        } else if (bean.cmd_click != null) {
            // A missing param becomes an empty string; otherwise the JSONObject is turned back
            // into JSON text.
            Pdu.cmd.run(this, bean.cmd_click.cmdType, bean.cmd_click.param == null ? "" : bean.cmd_click.param.toString());
        }
    }

    @OnClick(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    public void onClick() {
        Pdu.cmd.run(this, btnLeftCmdType, btnLeftParam);
    }
}
