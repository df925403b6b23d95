/*
 * Turns a list of IntroBean into the pages of a fragment pager. Webview beans that carry wv data
 * become web fragments, "视频" and "直播" beans become video and live list fragments, and any other
 * bean adds no page. Titles come from a second list of beans kept the same length as the fragment
 * list. setNewData rebuilds both lists, and because getItemPosition returns POSITION_NONE, the
 * following notify recreates every page. The last video and live fragments created are kept so
 * callers can reach them directly.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.net.eldatia.dratelix.futures.model.IntroBean;
import cn.net.eldatia.dratelix.futures.ui.fragment.ShoppingGuideWebviewFragment;
import cn.net.eldatia.dratelix.futures.units.user_course.page.UserCourseLvListFragment;
import cn.net.eldatia.dratelix.futures.units.user_course.page.UserCourseVideoListFragment;

import java.util.ArrayList;
import java.util.List;

public class ShoppingGuideListPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Each holds the last fragment of its kind created by the constructor or setNewData, and stays
     * null if no bean of that type was seen.
     */
    private UserCourseLvListFragment liveListFragment;
    private UserCourseVideoListFragment videoListFragment;

    public UserCourseVideoListFragment getVideoListFragment() {
        return videoListFragment;
    }

    public UserCourseLvListFragment getLiveListFragment() {
        return liveListFragment;
    }

    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    private List<Fragment> mFragmentList;
    /** The beans that made a page, in page order. */
    private List<IntroBean> introBeanList;
    String unitKey;
    String no;
    String area_list;

    public ShoppingGuideListPagerAdapter(FragmentManager fm, List<IntroBean> list, String unitKey, String no, String area_list, String videoParam) {
        super(fm);
        this.introBeanList = new ArrayList<>();
        this.unitKey = unitKey;
        this.no = no;
        this.area_list = area_list;
        this.mFragmentList = new ArrayList<>();

        for (IntroBean bean : list) {
            // The switch on getType throws NullPointerException for a bean whose type is null.
            switch (bean.getType()) {
                case "webview":
                    if (bean.getWv() != null) {
                        mFragmentList.add(ShoppingGuideWebviewFragment.newInstance(bean.getWv().getHtml(), bean.getWv().getUrl(), bean.getWv().getModel()));
                    }
                    break;
                case "视频":
                    videoListFragment = UserCourseVideoListFragment.newInstance(unitKey, no, area_list,videoParam);
                    mFragmentList.add(videoListFragment);
                    break;
                case "直播":
                    liveListFragment = UserCourseLvListFragment.newInstance(unitKey, no, area_list);
                    mFragmentList.add(liveListFragment);
                    break;
            }
            // Each bean adds at most one fragment, so adding the bean only when the fragment list
            // has outgrown the bean list keeps index i of both lists on the same page. For
            // example, [webview without wv, 视频] gives one fragment, and introBeanList holds only
            // the 视频 bean.
            if (mFragmentList.size() > introBeanList.size()) introBeanList.add(bean);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end returns null instead of throwing.
        return getCount() > position ? mFragmentList.get(position) : null;
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    /**
     * The video and live fragment fields are overwritten only when the new list has beans of those
     * types. If it has none, the getters keep returning the fragments from the earlier data.
     */
    public void setNewData(List<IntroBean> list, String unitKey, String no, String areaList, String videoParam) {
        this.introBeanList.clear();
        this.mFragmentList.clear();
        for (IntroBean bean : list) {
            switch (bean.getType()) {
                case "webview":
                    if (bean.getWv() != null) {
                        mFragmentList.add(ShoppingGuideWebviewFragment.newInstance(bean.getWv().getHtml(), bean.getWv().getUrl(), bean.getWv().getModel()));
                    }
                    break;
                case "视频":
                    videoListFragment = UserCourseVideoListFragment.newInstance(unitKey, no, areaList,videoParam);
                    mFragmentList.add(videoListFragment);
                    break;
                case "直播":
                    liveListFragment = UserCourseLvListFragment.newInstance(unitKey, no, areaList);
                    mFragmentList.add(liveListFragment);
                    break;
            }
            if (mFragmentList.size() > introBeanList.size()) introBeanList.add(bean);
        }
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This relies on introBeanList matching mFragmentList in length and order, as kept by the
        // add rule in both build loops.
        return introBeanList.get(position).getTitle();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the framework's finishUpdate is caught and printed to
        // standard output instead of propagating.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // 返回POSITION_NONE，notifyDataSetChanged时重建所有页面
        return POSITION_NONE;
    }


}
