/*
 * Binds the course center fragment's header, tab, pager, support and list views from a root view
 * into the fragment's fields, and routes clicks on three views to the fragment's onClick(View).
 * Each click passes the clicked view, and that argument is how the fragment tells the three views
 * apart. The clickable views are also held in this binding's own fields. unbind() nulls the
 * fragment's fields and then removes those listeners, and it may run only once.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserCourseCenterFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the already-cleared check relies on that.
   */
  private UserCourseCenterFragment target;

  /**
   * These three views carry the listeners set in the constructor, and unbind() reaches them here
   * after the fragment's fields have been cleared.
   */
  private View mycouselinearView;

  private View kefurelatView;

  /**
   * The search view has no field in the fragment, so this is the only reference through which its
   * listener can be removed.
   */
  private View searchrlView;

  @UiThread
  public UserCourseCenterFragment_ViewBinding(final UserCourseCenterFragment target, View source) {
    this.target = target;

    target.hometitle = Utils.findRequiredViewAsType(source, R.id.cousecenter_label, "field 'hometitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cousecenter_mycouseliner, "field 'mycouselinear' and method 'onClick'");
    target.mycouselinear = Utils.castView(view, R.id.cousecenter_mycouseliner, "field 'mycouselinear'", LinearLayout.class);
    mycouselinearView = view;
    // Passes the clicked view on, which is what lets a single onClick handle the course link, the
    // support view and the search view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchicon = Utils.findRequiredViewAsType(source, R.id.cousecenter_searchicon, "field 'searchicon'", ImageView.class);
    target.mycouse = Utils.findRequiredViewAsType(source, R.id.cousecenter_mycouse, "field 'mycouse'", TextView.class);
    target.mycousemark = Utils.findRequiredViewAsType(source, R.id.cousecenter_mycousemark, "field 'mycousemark'", ImageView.class);
    target.hometab = Utils.findRequiredViewAsType(source, R.id.cousecenter_tab, "field 'hometab'", SmartTabLayout.class);
    target.homepager = Utils.findRequiredViewAsType(source, R.id.cousecenter_viewpager, "field 'homepager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.cousecenter_imagekefurelat, "field 'kefurelat' and method 'onClick'");
    target.kefurelat = Utils.castView(view, R.id.cousecenter_imagekefurelat, "field 'kefurelat'", RelativeLayout.class);
    kefurelatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.kefuline = Utils.findRequiredViewAsType(source, R.id.coursecenter_kefuline, "field 'kefuline'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.cousecenter_appbar, "field 'appBar'", AppBarLayout.class);
    target.tabbottomline = Utils.findRequiredView(source, R.id.cousecenter_tabline, "field 'tabbottomline'");
    target.homeimagekefu = Utils.findRequiredViewAsType(source, R.id.cousecenter_imagekefu, "field 'homeimagekefu'", ImageView.class);
    target.kefupoint = Utils.findRequiredView(source, R.id.cousecenter_kefupoint, "field 'kefupoint'");
    target.liverv = Utils.findRequiredViewAsType(source, R.id.cousecenter_recyc, "field 'liverv'", RecyclerView.class);
    // A click binding only: the view is found and given a listener but is not stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.cousecenter_searchrl, "method 'onClick'");
    searchrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseCenterFragment target = this.target;
    // Calling unbind() twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hometitle = null;
    target.mycouselinear = null;
    target.searchicon = null;
    target.mycouse = null;
    target.mycousemark = null;
    target.hometab = null;
    target.homepager = null;
    target.kefurelat = null;
    target.kefuline = null;
    target.appBar = null;
    target.tabbottomline = null;
    target.homeimagekefu = null;
    target.kefupoint = null;
    target.liverv = null;

    // Listeners are removed through the views held here, after the fragment's fields are nulled;
    // each listener had captured the fragment as target.
    mycouselinearView.setOnClickListener(null);
    mycouselinearView = null;
    kefurelatView.setOnClickListener(null);
    kefurelatView = null;
    searchrlView.setOnClickListener(null);
    searchrlView = null;
  }
}
