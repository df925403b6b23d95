/*
 * Connects CourseShoppingActivity to its layout. The constructor looks up each view by id, checks
 * its type and stores it in the activity's field. For twelve of those views it also installs a
 * debouncing listener that passes the clicked view to the activity's onClick, so one method serves
 * all twelve. Those twelve views are also kept in this object's own fields so unbind() can detach
 * their listeners. unbind() also nulls every activity field and refuses a second call. Bind once,
 * after the layout is set and before the fields are read, and unbind once, when the views are let
 * go.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.pdu.utils.URLActionWebView;
import cn.net.eldatia.dratelix.futures.utils.MyListView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the course page's views to its fields and sends twelve views' clicks to the activity's
 * single onClick. unbind() undoes both.
 */
public class CourseShoppingActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind() sets it to null, and that null is how a second
   * unbind() is detected.
   */
  private CourseShoppingActivity target;

  /**
   * Each ...ClickView field keeps one view that got a listener, so unbind() can reach it again to
   * remove that listener.
   */
  private View chatmenuLabellinearClickView;

  private View courseMerchantsLivelinearClickView;

  private View courseMerchantsProlinearClickView;

  private View courseMerchantsVodlinearClickView;

  /**
   * The top bar's left and right containers get a listener but no activity field, so these two
   * fields are the only references to them.
   */
  private View courseTopbarLeftlinearClickView;

  private View courseTopbarRightlinearClickView;

  private View coursebtnBuyClickView;

  private View coursedetailLabelClickView;

  private View coursedetailOutlineClickView;

  private View coursedetailDataClickView;

  private View coursecouponsStateClickView;

  private View courseKefuLinearClickView;

  /**
   * This overload searches the window's decor view, so the activity's content view must already be
   * set or the required lookups below throw.
   */
  @UiThread
  public CourseShoppingActivity_ViewBinding(CourseShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the view tree that is searched by id. target's fields are written directly from this
   * class, so they must not be private.
   */
  @UiThread
  public CourseShoppingActivity_ViewBinding(final CourseShoppingActivity target, View source) {
    this.target = target;

    // view is a scratch reference reused for each clickable view: it holds the found view while it
    // is cast into its field, kept for unbind() and given a listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts the view to the given class. A
    // missing id or a view of another class throws IllegalStateException, and the quoted text
    // names the field in that message.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.course_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.course_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.course_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    // This view is stored as a plain View, so any view class with this id is accepted.
    target.ivTopbarline = Utils.findRequiredView(source, R.id.course_topbar_underline, "field 'ivTopbarline'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'tvTitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.course_content, "field 'content'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'price'", TextView.class);
    target.pricetext = Utils.findRequiredViewAsType(source, R.id.course_pricetext, "field 'pricetext'", TextView.class);
    target.priceold = Utils.findRequiredViewAsType(source, R.id.course_priceold, "field 'priceold'", TextView.class);
    target.bprice = Utils.findRequiredViewAsType(source, R.id.course_bpricetext, "field 'bprice'", TextView.class);
    target.bpriceold = Utils.findRequiredViewAsType(source, R.id.course_bpriceold, "field 'bpriceold'", TextView.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.course_sp, "field 'sp'", TextView.class);
    target.splinear = Utils.findRequiredViewAsType(source, R.id.course_splinear, "field 'splinear'", LinearLayout.class);
    target.spline = Utils.findRequiredView(source, R.id.course_spline, "field 'spline'");
    // Binding order has no effect on the result, since every lookup is independent. A failure at
    // any line throws at once and leaves the fields bound before it set.
    target.noticelinear = Utils.findRequiredViewAsType(source, R.id.coursecoupons_noticelinear, "field 'noticelinear'", LinearLayout.class);
    target.noticelabel = Utils.findRequiredViewAsType(source, R.id.coursecoupons_noticelabel, "field 'noticelabel'", TextView.class);
    target.noticetext = Utils.findRequiredViewAsType(source, R.id.coursecoupons_notice, "field 'noticetext'", TextView.class);
    target.courseteacherlabel = Utils.findRequiredViewAsType(source, R.id.courseteacher_label, "field 'courseteacherlabel'", TextView.class);
    target.merchantslabel_proall = Utils.findRequiredViewAsType(source, R.id.course_merchants_proall, "field 'merchantslabel_proall'", TextView.class);
    target.merchantslabel_liveall = Utils.findRequiredViewAsType(source, R.id.course_merchants_liveall, "field 'merchantslabel_liveall'", TextView.class);
    target.merchantslabel_vodall = Utils.findRequiredViewAsType(source, R.id.course_merchants_vodall, "field 'merchantslabel_vodall'", TextView.class);
    target.merchantslabel_live = Utils.findRequiredViewAsType(source, R.id.course_merchants_live, "field 'merchantslabel_live'", TextView.class);
    target.merchantslabel_vod = Utils.findRequiredViewAsType(source, R.id.course_merchants_vod, "field 'merchantslabel_vod'", TextView.class);
    target.merchantslabel_prob = Utils.findRequiredViewAsType(source, R.id.course_merchants_prob, "field 'merchantslabel_prob'", TextView.class);
    target.merchantslabel_proallmark = Utils.findRequiredViewAsType(source, R.id.course_merchants_proallmark, "field 'merchantslabel_proallmark'", ImageView.class);
    target.merchantslabel_vodallmark = Utils.findRequiredViewAsType(source, R.id.course_merchants_vodallmark, "field 'merchantslabel_vodallmark'", ImageView.class);
    target.merchantslabel_liveallmark = Utils.findRequiredViewAsType(source, R.id.course_merchants_liveallmark, "field 'merchantslabel_liveallmark'", ImageView.class);
    // For a clickable view the lookup and the cast are split: findRequiredView gets the view once,
    // castView types it for the field, and the same untyped reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.coursebtn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.coursebtn_buy, "field 'btnBuy'", TextView.class);
    coursebtnBuyClickView = view;
    // The debouncing listener ignores further clicks, on this or any other debouncing listener,
    // until the main thread runs its re-enable step, so a fast double tap on buy reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view on, so the single onClick must tell the twelve
        // sources apart by that view.
        target.onClick(p0);
      }
    });
    target.courselinear = Utils.findRequiredViewAsType(source, R.id.course_courselinear, "field 'courselinear'", LinearLayout.class);
    target.bomline = Utils.findRequiredView(source, R.id.course_bomline, "field 'bomline'");
    target.datalabel = Utils.findRequiredViewAsType(source, R.id.course_datalabel, "field 'datalabel'", TextView.class);
    target.databomll = Utils.findRequiredViewAsType(source, R.id.course_databomll, "field 'databomll'", LinearLayout.class);
    // The chat area's flipper, labels, marks and line are bound as fields only. Of that area, only
    // the label row below also forwards clicks.
    target.chatflipper = Utils.findRequiredViewAsType(source, R.id.chatmenu_viewflipper, "field 'chatflipper'", ViewFlipper.class);
    target.chatlabel = Utils.findRequiredViewAsType(source, R.id.chatmenu_label, "field 'chatlabel'", TextView.class);
    target.labelmark = Utils.findRequiredViewAsType(source, R.id.chatmenu_labelmark, "field 'labelmark'", ImageView.class);
    target.chatline = Utils.findRequiredView(source, R.id.course_chatline, "field 'chatline'");
    target.chatinto = Utils.findRequiredViewAsType(source, R.id.chatmenu_intochat, "field 'chatinto'", TextView.class);
    // The chat label row is both a field and a click source, so it gets a field, a kept reference
    // and a listener.
    view = Utils.findRequiredView(source, R.id.chatmenu_labellinear, "field 'chatlinear' and method 'onClick'");
    target.chatlinear = Utils.castView(view, R.id.chatmenu_labellinear, "field 'chatlinear'", LinearLayout.class);
    chatmenuLabellinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chatmark = Utils.findRequiredViewAsType(source, R.id.chatmenu_chatmark, "field 'chatmark'", ImageView.class);
    // barLayout must be a RelativeLayout in the layout, or this cast throws.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.activity_course_shopping_guide, "field 'barLayout'", RelativeLayout.class);
    // The coursedetail_data, coursedetail_label and coursedetail_outline texts each forward their
    // clicks to the same onClick.
    view = Utils.findRequiredView(source, R.id.coursedetail_data, "field 'coursedata' and method 'onClick'");
    target.coursedata = Utils.castView(view, R.id.coursedetail_data, "field 'coursedata'", TextView.class);
    coursedetailDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coursedetail_label, "field 'detaillabel' and method 'onClick'");
    target.detaillabel = Utils.castView(view, R.id.coursedetail_label, "field 'detaillabel'", TextView.class);
    coursedetailLabelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.labelline = Utils.findRequiredView(source, R.id.coursedetail_line, "field 'labelline'");
    target.labelline2 = Utils.findRequiredView(source, R.id.coursedetail_line2, "field 'labelline2'");
    view = Utils.findRequiredView(source, R.id.coursedetail_outline, "field 'outline' and method 'onClick'");
    target.outline = Utils.castView(view, R.id.coursedetail_outline, "field 'outline'", TextView.class);
    coursedetailOutlineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.labelline3 = Utils.findRequiredView(source, R.id.coursedetail_line3, "field 'labelline3'");
    // The detail and outline containers below are bound without listeners, so the activity changes
    // them only through these fields.
    target.datall = Utils.findRequiredViewAsType(source, R.id.coursedetail_datall, "field 'datall'", LinearLayout.class);
    target.matll = Utils.findRequiredViewAsType(source, R.id.course_matlinear, "field 'matll'", LinearLayout.class);
    target.mattext = Utils.findRequiredViewAsType(source, R.id.course_mattext, "field 'mattext'", TextView.class);
    target.outll = Utils.findRequiredViewAsType(source, R.id.coursedetail_outlinell, "field 'outll'", LinearLayout.class);
    target.menull = Utils.findRequiredViewAsType(source, R.id.coursedetail_menull, "field 'menull'", LinearLayout.class);
    target.detaillinear = Utils.findRequiredViewAsType(source, R.id.course_detiallinear, "field 'detaillinear'", LinearLayout.class);
    target.coursecouponslinear = Utils.findRequiredViewAsType(source, R.id.coursecoupons_linear, "field 'coursecouponslinear'", LinearLayout.class);
    target.coursecplabel = Utils.findRequiredViewAsType(source, R.id.coursecoupons_label, "field 'coursecplabel'", TextView.class);
    target.coursecpmark = Utils.findRequiredViewAsType(source, R.id.coursecoupons_mark, "field 'coursecpmark'", ImageView.class);
    // The coupon state text is the one clickable view in the coupon area, while the label and mark
    // beside it take no clicks here.
    view = Utils.findRequiredView(source, R.id.coursecoupons_state, "field 'coursecpstate' and method 'onClick'");
    target.coursecpstate = Utils.castView(view, R.id.coursecoupons_state, "field 'coursecpstate'", TextView.class);
    coursecouponsStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three course_merchants_...linear rows (pro, vod and live) each forward clicks to onClick
    // and are kept for unbind().
    view = Utils.findRequiredView(source, R.id.course_merchants_prolinear, "field 'merchantslabel_proalllinear' and method 'onClick'");
    target.merchantslabel_proalllinear = Utils.castView(view, R.id.course_merchants_prolinear, "field 'merchantslabel_proalllinear'", LinearLayout.class);
    courseMerchantsProlinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_merchants_vodlinear, "field 'merchantslabel_vodlinear' and method 'onClick'");
    target.merchantslabel_vodlinear = Utils.castView(view, R.id.course_merchants_vodlinear, "field 'merchantslabel_vodlinear'", LinearLayout.class);
    courseMerchantsVodlinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_merchants_livelinear, "field 'merchantslabel_livelinear' and method 'onClick'");
    target.merchantslabel_livelinear = Utils.castView(view, R.id.course_merchants_livelinear, "field 'merchantslabel_livelinear'", LinearLayout.class);
    courseMerchantsLivelinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dataline = Utils.findRequiredView(source, R.id.course_dataline, "field 'dataline'");
    // The three lists must be declared as MyListView in the layout, because these casts reject any
    // other class.
    target.merchantslabel_problist = Utils.findRequiredViewAsType(source, R.id.course_merchants_problist, "field 'merchantslabel_problist'", MyListView.class);
    target.merchantslabel_vodlist = Utils.findRequiredViewAsType(source, R.id.course_merchants_vodlist, "field 'merchantslabel_vodlist'", MyListView.class);
    target.merchantslabel_livelist = Utils.findRequiredViewAsType(source, R.id.course_merchants_livelist, "field 'merchantslabel_livelist'", MyListView.class);
    target.btnline = Utils.findRequiredView(source, R.id.course_btm_line, "field 'btnline'");
    // dataweb is typed as the platform WebView, while detailweb below must be the app's
    // URLActionWebView.
    target.dataweb = Utils.findRequiredViewAsType(source, R.id.course_dataweb, "field 'dataweb'", WebView.class);
    target.topline = Utils.findRequiredView(source, R.id.course_topline, "field 'topline'");
    target.nescroll = Utils.findRequiredViewAsType(source, R.id.course_nescroll, "field 'nescroll'", NestedScrollView.class);
    target.detailweb = Utils.findRequiredViewAsType(source, R.id.coursedetail_webview, "field 'detailweb'", URLActionWebView.class);
    target.toplinear = Utils.findRequiredViewAsType(source, R.id.course_toplinear, "field 'toplinear'", LinearLayout.class);
    // The notfd_ views are found like the rest, because the search covers all of source, including
    // views from an included layout.
    target.nf_ll = Utils.findRequiredViewAsType(source, R.id.notfd_ll, "field 'nf_ll'", RelativeLayout.class);
    target.nf_icon = Utils.findRequiredViewAsType(source, R.id.notfd_icon, "field 'nf_icon'", ImageView.class);
    target.nf_text1 = Utils.findRequiredViewAsType(source, R.id.notfd_text1, "field 'nf_text1'", TextView.class);
    target.nf_text2 = Utils.findRequiredViewAsType(source, R.id.notfd_text2, "field 'nf_text2'", TextView.class);
    target.nf_back = Utils.findRequiredViewAsType(source, R.id.notfd_back, "field 'nf_back'", TextView.class);
    // course_coordi is bound as an AppBarLayout, so the view with that id must be one.
    target.course_coordi = Utils.findRequiredViewAsType(source, R.id.course_coordi, "field 'course_coordi'", AppBarLayout.class);
    // Both recycler views are only bound here, and their adapters are set elsewhere through these
    // fields.
    target.tcrecycler = Utils.findRequiredViewAsType(source, R.id.courseteacher_recyclerView, "field 'tcrecycler'", RecyclerView.class);
    target.sprecycler = Utils.findRequiredViewAsType(source, R.id.course_sp_recyclerView, "field 'sprecycler'", RecyclerView.class);
    target.couseteachertopline = Utils.findRequiredView(source, R.id.courseteacher_topline, "field 'couseteachertopline'");
    // The kefu row forwards clicks, while its mark and text below are bound as fields only.
    view = Utils.findRequiredView(source, R.id.course_kefu_linear, "field 'kefulinear' and method 'onClick'");
    target.kefulinear = Utils.castView(view, R.id.course_kefu_linear, "field 'kefulinear'", LinearLayout.class);
    courseKefuLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topkefumark = Utils.findRequiredViewAsType(source, R.id.course_kefu_mark, "field 'topkefumark'", ImageView.class);
    target.topkefutext = Utils.findRequiredViewAsType(source, R.id.course_kefu_text, "field 'topkefutext'", TextView.class);
    // The description names only the method, so no activity field is set, and the reference kept
    // here is what unbind() uses to clear the listener.
    view = Utils.findRequiredView(source, R.id.course_topbar_leftlinear, "method 'onClick'");
    courseTopbarLeftlinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right top bar container is handled the same way as the left one, with a listener and a
    // kept reference but no field.
    view = Utils.findRequiredView(source, R.id.course_topbar_rightlinear, "method 'onClick'");
    courseTopbarRightlinearClickView = view;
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
    // A local copy is needed because this.target is cleared next, yet the activity's fields still
    // have to be nulled.
    CourseShoppingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer holds the views after unbinding.
    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarRight = null;
    target.ivTopbarline = null;
    target.tvTitle = null;
    target.content = null;
    target.price = null;
    target.pricetext = null;
    target.priceold = null;
    target.bprice = null;
    target.bpriceold = null;
    target.sp = null;
    target.splinear = null;
    target.spline = null;
    target.noticelinear = null;
    target.noticelabel = null;
    target.noticetext = null;
    target.courseteacherlabel = null;
    target.merchantslabel_proall = null;
    target.merchantslabel_liveall = null;
    target.merchantslabel_vodall = null;
    target.merchantslabel_live = null;
    target.merchantslabel_vod = null;
    target.merchantslabel_prob = null;
    target.merchantslabel_proallmark = null;
    target.merchantslabel_vodallmark = null;
    target.merchantslabel_liveallmark = null;
    target.btnBuy = null;
    target.courselinear = null;
    target.bomline = null;
    target.datalabel = null;
    target.databomll = null;
    target.chatflipper = null;
    target.chatlabel = null;
    target.labelmark = null;
    target.chatline = null;
    target.chatinto = null;
    target.chatlinear = null;
    target.chatmark = null;
    target.barLayout = null;
    target.coursedata = null;
    target.detaillabel = null;
    target.labelline = null;
    target.labelline2 = null;
    target.outline = null;
    target.labelline3 = null;
    target.datall = null;
    target.matll = null;
    target.mattext = null;
    target.outll = null;
    target.menull = null;
    target.detaillinear = null;
    target.coursecouponslinear = null;
    target.coursecplabel = null;
    target.coursecpmark = null;
    target.coursecpstate = null;
    target.merchantslabel_proalllinear = null;
    target.merchantslabel_vodlinear = null;
    target.merchantslabel_livelinear = null;
    target.dataline = null;
    target.merchantslabel_problist = null;
    target.merchantslabel_vodlist = null;
    target.merchantslabel_livelist = null;
    target.btnline = null;
    target.dataweb = null;
    target.topline = null;
    target.nescroll = null;
    target.detailweb = null;
    target.toplinear = null;
    target.nf_ll = null;
    target.nf_icon = null;
    target.nf_text1 = null;
    target.nf_text2 = null;
    target.nf_back = null;
    target.course_coordi = null;
    target.tcrecycler = null;
    target.sprecycler = null;
    target.couseteachertopline = null;
    target.kefulinear = null;
    target.topkefumark = null;
    target.topkefutext = null;

    // Each anonymous listener captures target, so removing it from the view drops the view's path
    // back to the activity before the reference itself is dropped.
    chatmenuLabellinearClickView.setOnClickListener(null);
    chatmenuLabellinearClickView = null;
    courseMerchantsLivelinearClickView.setOnClickListener(null);
    courseMerchantsLivelinearClickView = null;
    courseMerchantsProlinearClickView.setOnClickListener(null);
    courseMerchantsProlinearClickView = null;
    courseMerchantsVodlinearClickView.setOnClickListener(null);
    courseMerchantsVodlinearClickView = null;
    // The top bar containers are reachable only through these fields, so this is the one place
    // their listeners can be removed.
    courseTopbarLeftlinearClickView.setOnClickListener(null);
    courseTopbarLeftlinearClickView = null;
    courseTopbarRightlinearClickView.setOnClickListener(null);
    courseTopbarRightlinearClickView = null;
    coursebtnBuyClickView.setOnClickListener(null);
    coursebtnBuyClickView = null;
    coursedetailLabelClickView.setOnClickListener(null);
    coursedetailLabelClickView = null;
    coursedetailOutlineClickView.setOnClickListener(null);
    coursedetailOutlineClickView = null;
    coursedetailDataClickView.setOnClickListener(null);
    coursedetailDataClickView = null;
    coursecouponsStateClickView.setOnClickListener(null);
    coursecouponsStateClickView = null;
    // After this line every kept view and the target are null, and the object cannot bind again.
    courseKefuLinearClickView.setOnClickListener(null);
    courseKefuLinearClickView = null;
  }
}
