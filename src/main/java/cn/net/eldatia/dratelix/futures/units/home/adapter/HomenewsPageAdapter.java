package cn.net.eldatia.dratelix.futures.units.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.net.eldatia.dratelix.futures.units.home.page.HomeListFragment;
import cn.net.eldatia.dratelix.futures.units.user_areasubject.model.UserSubMenulistBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One HomeListFragment per subject, titled with the subject's name. The pages are made once, so
 * getItem hands back the same page each time; each page's id is its own, so a new adapter over the
 * same FragmentManager shows its own pages rather than those of the one before.
 */
public class HomenewsPageAdapter extends FragmentPagerAdapter {
    private List<UserSubMenulistBean> subjects;
    private List<Fragment> pages = new ArrayList<>();

    public HomenewsPageAdapter(FragmentManager fm, List<UserSubMenulistBean> subjects, String unitKey, String unitData, String vodData) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.subjects = subjects;
        for (UserSubMenulistBean subject : subjects) {
            pages.add(HomeListFragment.newInstance(subject.getKey(), unitKey, unitData, vodData));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        return pages.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subjects.get(position).getName();
    }
}
