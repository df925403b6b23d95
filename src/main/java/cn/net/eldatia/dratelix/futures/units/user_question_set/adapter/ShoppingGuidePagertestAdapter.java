/*
 * Builds one pager page per intro tab, making a webview fragment or a question-set list fragment
 * according to each tab's type. The constructor and setNewData run the same loop: look up the
 * tab's data by type in the dataList JSON, build a fragment, and keep the tab only when a fragment
 * was added, so titles and pages stay aligned. setNewData rebuilds both lists in place, and
 * getItemPosition returning POSITION_NONE makes the pager recreate every page afterwards.
 */
package cn.net.eldatia.dratelix.futures.units.user_question_set.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.net.eldatia.dratelix.futures.model.IntroBean;
import cn.net.eldatia.dratelix.futures.ui.fragment.ShoppingGuideWebviewFragment;
import cn.net.eldatia.dratelix.futures.units.user_question_set.page.UserQuestionExerListtestFragment;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that builds a webview or question-set page for each intro tab.
 */
public class ShoppingGuidePagertestAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds one fragment per usable tab, in tab order. A tab is skipped if its type is neither
     * "webview" nor "question_set", or if a webview tab has no wv. introBeanList holds the tabs
     * that made a page, so positions match it.
     */
    public List<Fragment> mFragmentList;
    /**
     * Tabs that produced a page, indexed like mFragmentList; getPageTitle reads titles from here.
     */
    private List<IntroBean> introBeanList;
    /**
     * Set only by the constructor, to the last webview page it built; stays null if no tab made
     * one.
     */
    private ShoppingGuideWebviewFragment webviewFragment;
    /**
     * Last question-set page built, replaced by both the constructor and setNewData.
     */
    private UserQuestionExerListtestFragment tiExerListFragment;

    public ShoppingGuideWebviewFragment getWebviewFragment() {
        return webviewFragment;
    }

    public UserQuestionExerListtestFragment gettiExerListFragment() {
        return tiExerListFragment;
    }

    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public ShoppingGuidePagertestAdapter(FragmentManager fm, List<IntroBean> introList, String unitKey, String no, String dataList, String tag) {
        super(fm);
        introBeanList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        for (IntroBean introBean : introList) {
            // Each tab gets the dataList entry keyed by its type. A null type throws
            // NullPointerException at the switch.
            String typeData = JsonUtil.getJsonData(JsonUtil.toJSONObject(dataList), introBean.getType());
            // Types other than the two cases fall through without adding a page.
            switch (introBean.getType()) {
                case "webview":
                    if(introBean.getWv() != null){
                        webviewFragment = ShoppingGuideWebviewFragment.newInstance(introBean.getWv().getHtml(), introBean.getWv().getUrl(), introBean.getWv().getModel());
                        mFragmentList.add(webviewFragment);
                    }
                    break;

                case "question_set":
                    tiExerListFragment = UserQuestionExerListtestFragment.newInstance(unitKey, no, typeData, tag);
                    mFragmentList.add(tiExerListFragment);
                    break;
            }
            // Each pass adds at most one fragment, so a longer fragment list means this tab made a
            // page. Example: tabs [webview without wv, question_set] give sizes 0/0 (skip) then
            // 1/0 (add), leaving introBeanList = [question_set].
            if (mFragmentList.size() > introBeanList.size()) introBeanList.add(introBean);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or beyond the page count return null instead of indexing the list.
        if (getCount() > position) {
            return mFragmentList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return null == mFragmentList ? 0 : mFragmentList.size();
    }

    /**
     * Both lists are cleared first and refilled with the same rules as the constructor, but
     * webviewFragment is not updated here.
     */
    public void setNewData(List<IntroBean> tabList, String unitKey, String no, String dataList, String tag) {
        introBeanList.clear();
        mFragmentList.clear();
        for (IntroBean introBean : tabList) {
            String typeData = JsonUtil.getJsonData(JsonUtil.toJSONObject(dataList), introBean.getType());
            switch (introBean.getType()) {
                case "webview":
                    if(introBean.getWv() != null){
                        mFragmentList.add(ShoppingGuideWebviewFragment.newInstance(introBean.getWv().getHtml(), introBean.getWv().getUrl(), introBean.getWv().getModel()));
                    }
                    break;

                case "question_set":
                    tiExerListFragment = UserQuestionExerListtestFragment.newInstance(unitKey, no, typeData, tag);
                    mFragmentList.add(tiExerListFragment);
                    break;
            }
            if (mFragmentList.size() > introBeanList.size()) introBeanList.add(introBean);
        }

        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop its
        // current pages and request the rebuilt ones.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Valid only for positions below getCount, since introBeanList has exactly one entry per
        // page.
        return introBeanList.get(position).getTitle();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the parent's finishUpdate is caught and printed, so the
        // pager update carries on instead of crashing.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page is reported as gone, so after notifyDataSetChanged the pager
        // re-requests all positions from getItem.
        return POSITION_NONE;
    }
}
