/*
 * build filters the beans and keeps two lists in step: fragment i belongs to bean i, whose title
 * getPageTitle returns. Both the constructor and setNewData rebuild through build, and
 * getItemPosition returning POSITION_NONE makes the pager drop its old pages after every change.
 */
package cn.net.eldatia.dratelix.futures.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.net.eldatia.dratelix.futures.model.IntroBean;
import cn.net.eldatia.dratelix.futures.ui.fragment.ShoppingGuideWebviewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One web page per "webview" IntroBean that has a wv, titled by the bean; the shape of
 * ShoppingGuideListPagerAdapter with the webview case only.
 */
public class ShoppingGuidePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Index-aligned with introBeanList; both are cleared and filled together in build.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<IntroBean> introBeanList = new ArrayList<>();

    public ShoppingGuidePagerAdapter(FragmentManager fm, List<IntroBean> list) {
        super(fm);
        build(list);
    }

    /**
     * Returns the live list, so later rebuilds show through it.
     */
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public void setNewData(List<IntroBean> list) {
        build(list);
        // POSITION_NONE below makes the pager throw away every old fragment and ask getItem again.
        notifyDataSetChanged();
    }

    private void build(List<IntroBean> list) {
        mFragmentList.clear();
        introBeanList.clear();
        for (IntroBean bean : list) {
            // Beans of other types, or without wv, get no page. Example: [webview a, image,
            // webview b] gives two pages titled a and b, so positions count only the kept beans.
            if ("webview".equals(bean.getType()) && bean.getWv() != null) {
                introBeanList.add(bean);
                mFragmentList.add(ShoppingGuideWebviewFragment.newInstance(bean.getWv().getHtml(), bean.getWv().getUrl(), bean.getWv().getModel()));
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return introBeanList.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
