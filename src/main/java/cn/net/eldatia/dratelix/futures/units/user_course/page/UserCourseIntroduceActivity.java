/*
 * Shows a course to its owner: initView styles the bar, doBusiness asks for the unit data locally,
 * and onConstructUnitData fills the title and the pager once that data arrives. The course comes
 * from the shared data at p.course.<no>, where no is taken from the unit's constructParam. The buy
 * page's area_list in the unit data supplies the labels of the live and recorded tabs. The pager's
 * pages are the course's intro entries followed by one live page and one recorded page, and the
 * tab strip follows the pager.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.IntroBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.user_course.adapter.ShoppingGuideListPagerAdapter;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.widgets.ScrollableLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The course's introduction for its owner: the course name, then tabs of its intro pages and its
 * live and recorded lessons. The course detail pages that the shop pages open for owners are this
 * screen.
 */
public class UserCourseIntroduceActivity extends BaseActivity {
    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.introduce_stl_label)
    SmartTabLayout stlLabel;
    @BindView(R.id.introduce_vp_content)
    ViewPager vpContent;
    @BindView(R.id.course_introduce_sl_root)
    ScrollableLayout slRoot;
    @BindView(R.id.activity_user_course_shopping_introduce)
    RelativeLayout activityUserCourseShoppingGuide;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_course_shopping_introduce;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Fields must be bound before any of the styling below, or each of these calls meets a
        // null view.
        ButterKnife.bind(this, contentView);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserCourseShoppingGuide.setBackgroundColor(Style.white1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.black1);
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.gray2, ivTopbarLeft);
        stlLabel.setSelectedIndicatorColors(Style.themeA1);
        // Tab text takes the theme colour when selected and gray1 otherwise.
        stlLabel.setDefaultTabTextColor(DrawableUtil.createColorStateListSelected(Style.gray1, Style.themeA1));
    }

    @Override
    public void doBusiness() {
        constructUnitData(LOCAL);
    }

    @Override
    public void onConstructUnitData(String data, boolean ok, String response) {
        // The course number comes from the unit's constructParam, not from the loaded data, and it
        // keys both the course lookup and the adapter.
        String no = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "no");
        JSONObject course = Pdu.dp.getJsonObject("p.course." + no);
        JSONObject areaList = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(data), "data.pages.buy.area_list"));
        tvTopbarTitle.setText(JsonUtil.getJsonData(course, "name"));

        List<IntroBean> pages = new ArrayList<>();
        // A course missing from p.course, or one with no intro array, still gets the two lesson
        // tabs.
        JSONArray intro = course == null ? null : course.getJSONArray("intro");
        if (intro != null) {
            pages.addAll(intro.toJavaList(IntroBean.class));
        }
        // The live and recorded pages are always added after the intro pages: with three intro
        // entries there are five tabs, live at index 3 and recorded at index 4.
        IntroBean live = new IntroBean();
        live.setType("直播");
        live.setTitle(JsonUtil.getJsonData(areaList, "live.label"));
        pages.add(live);
        IntroBean vod = new IntroBean();
        vod.setType("视频");
        vod.setTitle(JsonUtil.getJsonData(areaList, "vod.label"));
        pages.add(vod);
        // The adapter gets area_list as a JSON string, which is empty when area_list is missing,
        // plus the recorded area's text1.
        vpContent.setAdapter(new ShoppingGuideListPagerAdapter(getSupportFragmentManager(), pages, unit.unitKey, no,
                areaList == null ? "" : areaList.toJSONString(), JsonUtil.getJsonData(areaList, "vod.text1")));
        // Bound after setAdapter so the strip builds its tabs from these pages.
        stlLabel.setViewPager(vpContent);
    }

    @Override
    public void reload(String hash) {
    }

    @OnClick(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    public void onClick(View view) {
        finish();
    }
}
