/*
 * Binds views from the home fragment's layout to that fragment's fields and sends clicks on five
 * of those views to its single onViewClicked method; unbind undoes all of this. The constructor
 * looks up each view in the source view by resource id and stores it on the fragment, checking its
 * type where one is given. For each clickable view it attaches a debouncing listener and keeps the
 * view in a field of this class. unbind clears the fragment's fields and those listeners, and may
 * run only once per binding.
 */
package cn.net.eldatia.dratelix.futures.units.home.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.widgets.CustomViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * These five fields each hold a view that received a click listener, kept only so unbind can
   * detach it; home_tabmenu and home_imagekefurelat are stored here but in no fragment field.
   */
  private View view7f0902aa;

  private View view7f0902ab;

  private View view7f0902b6;

  private View view7f0902b5;

  private View view7f0902ad;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.hometitle = Utils.findRequiredViewAsType(source, R.id.home_labeltitle, "field 'hometitle'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.home_locationtext, "field 'address'", TextView.class);
    // The same view serves as a field and as a click source, so it is looked up once and then
    // cast; the description names both so a failed lookup can report which binding needed it.
    view = Utils.findRequiredView(source, R.id.home_image1, "field 'homeimage1' and method 'onViewClicked'");
    target.homeimage1 = Utils.castView(view, R.id.home_image1, "field 'homeimage1'", ImageView.class);
    view7f0902aa = view;
    // Every listener calls the same onViewClicked, so the fragment must tell clicks apart by the
    // view it is passed; the debouncing base filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_image2, "field 'homeimage2' and method 'onViewClicked'");
    target.homeimage2 = Utils.castView(view, R.id.home_image2, "field 'homeimage2'", ImageView.class);
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener goes on this image; clicks for it are taken from home_imagekefurelat below.
    target.homeimagekefu = Utils.findRequiredViewAsType(source, R.id.home_imagekefu, "field 'homeimagekefu'", ImageView.class);
    target.hometab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'hometab'", SmartTabLayout.class);
    target.homepager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homepager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.home_tabtitle, "field 'tabtitle' and method 'onViewClicked'");
    target.tabtitle = Utils.castView(view, R.id.home_tabtitle, "field 'tabtitle'", TextView.class);
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.markline = Utils.findRequiredViewAsType(source, R.id.home_tabmarkline, "field 'markline'", TextView.class);
    // Bound as a plain View with no type check, unlike the typed lookups around it.
    target.tabbottomline = Utils.findRequiredView(source, R.id.home_tabline, "field 'tabbottomline'");
    target.kefupoint = Utils.findRequiredView(source, R.id.home_kefupoint, "field 'kefupoint'");
    target.homecoord = Utils.findRequiredViewAsType(source, R.id.home_coord, "field 'homecoord'", AppBarLayout.class);
    target.toprl = Utils.findRequiredViewAsType(source, R.id.home_toprl, "field 'toprl'", RelativeLayout.class);
    target.topll = Utils.findRequiredViewAsType(source, R.id.home_topll, "field 'topll'", LinearLayout.class);
    // Looked up only to attach a click listener; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.home_tabmenu, "method 'onViewClicked'");
    view7f0902b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_imagekefurelat, "method 'onViewClicked'");
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled so the fragment's fields can still be cleared.
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hometitle = null;
    target.address = null;
    target.homeimage1 = null;
    target.homeimage2 = null;
    target.homeimagekefu = null;
    target.hometab = null;
    target.homepager = null;
    target.tabtitle = null;
    target.markline = null;
    target.tabbottomline = null;
    target.kefupoint = null;
    target.homecoord = null;
    target.toprl = null;
    target.topll = null;

    // Each anonymous listener captures the fragment, so removing it stops these views from keeping
    // the fragment reachable.
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
  }
}
