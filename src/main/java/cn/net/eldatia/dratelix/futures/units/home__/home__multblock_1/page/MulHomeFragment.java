/*
 * Hosts the multi-block home page. The view is inflated and bound, the block list is read from
 * c.other.block_list, and the first unit-data load fills the top bar and creates a HomeAdapter
 * over those blocks in a vertical RecyclerView. Later loads, triggered by showing the fragment
 * again or by reload, update the subject title and notify the existing adapter instead of
 * rebuilding it. A scroll listener fades the top bar in over the height of fl and makes rlReplace
 * clickable past half opacity. isFirst blocks reload while the first load is pending, and the
 * shared Adavertis banner is paused or released as the fragment hides, pauses or is destroyed.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.SubjectBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseMainFragment;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter.HomeAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.Adavertis;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.utils.SharedPreferencesHelper;
import cn.net.eldatia.dratelix.futures.widgets.ObservableScrollView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class MulHomeFragment extends BaseMainFragment {
    /**
     * Height of fl, measured once after its first layout, and 0 until then. It is the scroll
     * distance over which the top bar fades in.
     */
    int height = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl)
    RelativeLayout fl;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.iv_replace)
    ImageView ivReplace;
    @BindView(R.id.rl_replace)
    FrameLayout rlReplace;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_replace)
    TextView tvReplace;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays null until the first onConstructUnitData, and onActivityCreated uses that null to
     * start the first load.
     */
    SubjectBean subjectBean = null;
    private View view;
    private JSONArray blockArray;
    private String rightTopCmdType;
    private String rightTopCmdParam;
    /**
     * Path prefix for the right top-bar button, joined with "label", "icon" and the cmd_click
     * keys, e.g. "data.topbar.right.btn.label".
     */
    private String rightJson = "data.topbar.right.btn.";
    /**
     * Created on the first load only; every later load just notifies it.
     */
    private HomeAdapter adapter;
    /**
     * True while the first load started in onActivityCreated is pending, and reload does nothing
     * during that time. Completing the load, hiding the fragment and pausing it all clear the
     * flag.
     */
    boolean isFirst = false;
    private SharedPreferencesHelper sp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home,null);
        ButterKnife.bind(this,view);
        sp=new SharedPreferencesHelper(getActivity(), "common");
        // The "homerefresh" key in the "common" preferences is cleared on each creation, and
        // reload sets it again.
        sp.remove("homerefresh");
        // initData must run first, because the adapter built later in onConstructUnitData is given
        // blockArray.
        initData();
        initView();
        return view;
    }


    private void initData() {
        // Read once per view creation; later loads reuse this array and do not read it again.
        blockArray = Pdu.dp.getJsonArray("c.other.block_list");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            // Showing the fragment again reloads from LOCAL. Hiding it pauses the shared banner
            // and clears isFirst so reload is no longer blocked.
            constructUnitData(LOCAL);
        }else {
            if (Adavertis.banner != null){
                Adavertis.banner.pause();
            }
            isFirst = false;
        }
    }

    private void initView() {
        // The top bar starts fully transparent and unclickable; the scroll listener below changes
        // both as the page scrolls.
        rl.setAlpha(0);
        rlReplace.setClickable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        tvLabel.setTextColor(Style.black1);
        tvReplace.setTextColor(Style.themeA1);
        tvCourseName.setTextColor(Style.gray2);
        tvTitle.setTextColor(Style.gray2);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 之所以不在onCreateView中获取高度，是因为在这个回调之前，控件的高度还没有测量完，因此获取到的高度是0。
        fl.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so height is taken once,
                        // after fl has been measured.
                        fl.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        height = fl.getHeight();
                    }
                });
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // With height 200: y = 50 gives alpha 0.25 and the button is not clickable. y =
                // 100 gives exactly 0.5 and is still not clickable. y = 150 gives 0.75 and is
                // clickable. Any y past 200 pins alpha at 1.
                if (y <= height) {
                    float scale = (float) y / height;
                    rl.setAlpha(scale);
                    if (scale > 0.5)
                        rlReplace.setClickable(true);
                    else
                        rlReplace.setClickable(false);
                } else if (y > height) {
                    rl.setAlpha(1);
                    rlReplace.setClickable(true);
                }
            }
        });
        // Only a fresh fragment with no subject yet starts a load here; isFirst is raised first so
        // reload waits for it.
        if (subjectBean == null){
            isFirst = true;
            constructUnitData();
        }


    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        // The subject is read again on every load, so both title views follow the current subject.
        subjectBean = CommonUtil.getSubject();
        if(subjectBean != null) {
            tvTitle.setText(subjectBean.name);
            tvCourseName.setText(subjectBean.name);
        }
        // Top-bar text, icon and right-button command are read only while the adapter does not
        // exist yet. Later loads leave them as they were.
        if (adapter == null){
            JSONObject jsonObject = JsonUtil.toJSONObject(unitData);
            tvLabel.setText(JsonUtil.getJsonData(jsonObject,"data.topbar.title"));
            tvReplace.setText(JsonUtil.getJsonData(jsonObject,rightJson+"label"));
            String rightIcon = JsonUtil.getJsonData(jsonObject,rightJson+"icon");
            CommonUtil.bindImgWithColor(SkbApp.style.iconStr(rightIcon),Style.gray2,ivReplace);
            rightTopCmdType = JsonUtil.getJsonData(jsonObject,rightJson+"cmd_click.cmdType");
            rightTopCmdParam = JsonUtil.getJsonData(jsonObject,rightJson+"cmd_click.param");
            String block_config = JsonUtil.getJsonData(jsonObject,"data.blocks_config");
            // The static Adavertis.oldBanner is reset before a new adapter is built over the
            // blocks.
            Adavertis.oldBanner = null;
            adapter = new HomeAdapter(activity,blockArray);
            adapter.setKey(activity.baseUnit.unitKey,block_config,recyclerView);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

        // From here on, reload is allowed to rebuild the page.
        isFirst = false;
        // Runs after every load, whether or not ok is true.
        activity.passivecmd();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause also clears isFirst, and it pauses the shared banner if one exists.
        isFirst = false;
        if (Adavertis.banner != null){
            Adavertis.banner.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is paused and then dropped from the static field, so the null checks
        // elsewhere skip it after destruction.
        if (Adavertis.banner != null){
            Adavertis.banner.pause();
            Adavertis.banner = null;
        }
    }

    @Override
    public void reload(String unitKey) {//刷新模块
        // Ignored while the first load is pending. Otherwise it marks "homerefresh" in the
        // "common" preferences and rebuilds from LOCAL.
        if (!isFirst){
            sp=new SharedPreferencesHelper(getActivity(), "common");
            sp.put("homerefresh","homerefresh");
            constructUnitData(LOCAL);
        }
    }

    @OnClick({R.id.rl_replace, R.id.tv_replace})
    public void onViewClicked(View view) {
        // For app key "jbcgk.syn", "user_subject" is rewritten to "user_areasubject" and stored
        // back in the field. A later click finds no "user_subject" left, so the rewrite happens
        // once.
        if(Pdu.app.getRealAppkey().equals("jbcgk.syn")) {
            rightTopCmdParam = rightTopCmdParam.replace("user_subject",
                    "user_areasubject");
        }
        // Both views run the same command; the tv_replace case only adds a log line.
        switch (view.getId()) {
            case R.id.rl_replace:
                Pdu.cmd.run(getActivity(),rightTopCmdType,rightTopCmdParam);
                break;
            case R.id.tv_replace:
                LogUtil.e(" update " + rightTopCmdParam);
                Pdu.cmd.run(getActivity(),rightTopCmdType,rightTopCmdParam);
                break;
        }
    }
}
