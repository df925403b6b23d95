/*
 * Builds one list fragment per tab up front and hands the fragments to the pager by position. Each
 * tab's name is its title, and every fragment gets the unit data.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.net.eldatia.dratelix.futures.units.user_course_center.bean.UserCourseTaglistBean;
import cn.net.eldatia.dratelix.futures.units.user_course_center.page.UserCourseCenterlistFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One UserCourseCenterlistFragment per course-center tab, titled with the tab's name.
 */
public class UserCouseViewPagerAdapter extends FragmentPagerAdapter {
    private List<UserCourseTaglistBean> list;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /** Adapters made so far; each numbers its pages apart from those of the others. */
    private static long made;
    /**
     * The prefix increment runs before the shift: the first adapter gets 1 << 32, that is
     * 4294967296, so its page 2 has id 4294967298, and the second adapter's ids start at
     * 8589934592.
     */
    private final long ids = ++made << 32;

    public UserCouseViewPagerAdapter(FragmentManager fm, List<UserCourseTaglistBean> list, String unitData) {
        super(fm);
        this.list = list;
        // Pages are created here, not lazily in getItem, so getItem hands back the page the pager
        // shows and the course center can reload it.
        for (UserCourseTaglistBean bean : list) {
            // Fragment order and title order both follow the list, so the positions line up.
            mFragmentList.add(UserCourseCenterlistFragment.newInstance(bean.getKey(), unitData));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * Ids of this adapter's own, so that an adapter made anew (after a change of group) shows its
     * own pages, not those that the fragment manager holds from the last one at the same positions.
     */
    @Override
    public long getItemId(int position) {
        return ids + position;
    }

    @Override
    public int getCount() {
        // The count comes from the fragments, which are built once, so later changes to the list
        // add no pages.
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }
}
