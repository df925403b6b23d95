/*
 * Shows a course's purchase page. It first reads the unit's page configuration and the locally
 * stored course record under "p.course.<no>". From these it fills the header, price, coupon, chat,
 * customer-service, teacher, lesson and question-set sections, and it picks the buy button's label
 * and command from the user's qualification. Two server calls fill in the rest: get_list returns
 * live and recorded lessons plus a materials flag, and get_msg_list returns chat messages for the
 * flipper. Layout listeners measure the sections after each pass, keep their tops for tab
 * scrolling and size a filler so the last section can reach the top. Fields set while the page is
 * built, such as usability, isQualified, productNo and caseId, are read later by the click handler
 * and by reload.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.IntroBean;
import cn.net.eldatia.dratelix.futures.model.QVArrangeBean;
import cn.net.eldatia.dratelix.futures.model.ShoppingGuideCaseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.utils.URLActionWebView;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.ui.adapter.GlideCircleTransform;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.chatroom.model.ChatInfoBean;
import cn.net.eldatia.dratelix.futures.units.chatroom.page.ChatroomActivity;
import cn.net.eldatia.dratelix.futures.units.coupon_my.model.MyCouponModel;
import cn.net.eldatia.dratelix.futures.units.user_course.adapter.CourseShoppingLiveAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course.adapter.CourseShoppingProblemAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course.adapter.CourseShoppingSpAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course.adapter.CourseShoppingTcAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course.adapter.CourseShoppingVodAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course.model.CourseLvBean;
import cn.net.eldatia.dratelix.futures.units.user_course.model.CourseVodBean;
import cn.net.eldatia.dratelix.futures.units.user_course_center.bean.UserCourseCenterTeacherBean;
import cn.net.eldatia.dratelix.futures.units.user_course_center.page.UserCourseTeacherInfoActivity;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.KefuUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.utils.MyListView;
import cn.net.eldatia.dratelix.futures.utils.ScreenUtils;
import cn.net.eldatia.dratelix.futures.widgets.RecyclerViewSpacesItemDecoration;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static cn.net.eldatia.dratelix.futures.utils.JsonUtil.getJsonData;
import static cn.net.eldatia.dratelix.futures.utils.JsonUtil.toJSONObject;

public class CourseShoppingActivity extends BaseActivity {
	@BindView(R.id.course_topbar_left)
	ImageView ivTopbarLeft;
	@BindView(R.id.course_topbar_title)
	TextView tvTopbarTitle;
	@BindView(R.id.course_topbar_right)
	ImageView ivTopbarRight;
	@BindView(R.id.course_topbar_underline)
	View ivTopbarline;
	@BindView(R.id.course_title)
	TextView tvTitle;
	@BindView(R.id.course_content)
	TextView content;
	@BindView(R.id.course_price)
	TextView price;
	@BindView(R.id.course_pricetext)
	TextView pricetext;
	@BindView(R.id.course_priceold)
	TextView priceold;
	@BindView(R.id.course_bpricetext)
	TextView bprice;
	@BindView(R.id.course_bpriceold)
	TextView bpriceold;
	@BindView(R.id.course_sp)
	TextView sp;
	@BindView(R.id.course_splinear)
	LinearLayout splinear;
	@BindView(R.id.course_spline)
	View spline;
	@BindView(R.id.coursecoupons_noticelinear)
	LinearLayout noticelinear;
	@BindView(R.id.coursecoupons_noticelabel)
	TextView noticelabel;
	@BindView(R.id.coursecoupons_notice)
	TextView noticetext;
	@BindView(R.id.courseteacher_label)
	TextView courseteacherlabel;
	@BindView(R.id.course_merchants_proall)
	TextView merchantslabel_proall;
	@BindView(R.id.course_merchants_liveall)
	TextView merchantslabel_liveall;
	@BindView(R.id.course_merchants_vodall)
	TextView merchantslabel_vodall;
	@BindView(R.id.course_merchants_live)
	TextView merchantslabel_live;
	@BindView(R.id.course_merchants_vod)
	TextView merchantslabel_vod;
	@BindView(R.id.course_merchants_prob)
	TextView merchantslabel_prob;
	@BindView(R.id.course_merchants_proallmark)
	ImageView merchantslabel_proallmark;
	@BindView(R.id.course_merchants_vodallmark)
	ImageView merchantslabel_vodallmark;
	@BindView(R.id.course_merchants_liveallmark)
	ImageView merchantslabel_liveallmark;
	@BindView(R.id.coursebtn_buy)
	TextView btnBuy;
	@BindView(R.id.course_courselinear)
	LinearLayout courselinear;
	@BindView(R.id.course_bomline)
	View bomline;
	@BindView(R.id.course_datalabel)
	TextView datalabel;
	@BindView(R.id.course_databomll)
	LinearLayout databomll;
	@BindView(R.id.chatmenu_viewflipper)
	ViewFlipper chatflipper;
	@BindView(R.id.chatmenu_label)
	TextView chatlabel;
	@BindView(R.id.chatmenu_labelmark)
	ImageView labelmark;
	@BindView(R.id.course_chatline)
	View chatline;
	@BindView(R.id.chatmenu_intochat)
	TextView chatinto;
	@BindView(R.id.chatmenu_labellinear)
	LinearLayout chatlinear;
	@BindView(R.id.chatmenu_chatmark)
	ImageView chatmark;
	@BindView(R.id.activity_course_shopping_guide)
	RelativeLayout barLayout;
	@BindView(R.id.coursedetail_data)
	TextView coursedata;
	@BindView(R.id.coursedetail_label)
	TextView detaillabel;
	@BindView(R.id.coursedetail_line)
	View labelline;
	@BindView(R.id.coursedetail_line2)
	View labelline2;
	@BindView(R.id.coursedetail_outline)
	TextView outline;
	@BindView(R.id.coursedetail_line3)
	View labelline3;
	@BindView(R.id.coursedetail_datall)
	LinearLayout datall;
	@BindView(R.id.course_matlinear)
	LinearLayout matll;
	@BindView(R.id.course_mattext)
	TextView mattext;
	@BindView(R.id.coursedetail_outlinell)
	LinearLayout outll;
	@BindView(R.id.coursedetail_menull)
	LinearLayout menull;
	@BindView(R.id.course_detiallinear)
	LinearLayout detaillinear;
	@BindView(R.id.coursecoupons_linear)
	LinearLayout coursecouponslinear;
	@BindView(R.id.coursecoupons_label)
	TextView coursecplabel;
	@BindView(R.id.coursecoupons_mark)
	ImageView coursecpmark;
	@BindView(R.id.coursecoupons_state)
	TextView coursecpstate;
	@BindView(R.id.course_merchants_prolinear)
	LinearLayout merchantslabel_proalllinear;
	@BindView(R.id.course_merchants_vodlinear)
	LinearLayout merchantslabel_vodlinear;
	@BindView(R.id.course_merchants_livelinear)
	LinearLayout merchantslabel_livelinear;
	@BindView(R.id.course_dataline)
	View dataline;
	@BindView(R.id.course_merchants_problist)
	MyListView merchantslabel_problist;
	@BindView(R.id.course_merchants_vodlist)
	MyListView merchantslabel_vodlist;
	@BindView(R.id.course_merchants_livelist)
	MyListView merchantslabel_livelist;
	@BindView(R.id.course_btm_line)
	View btnline;
	@BindView(R.id.course_dataweb)
	WebView dataweb;
	@BindView(R.id.course_topline)
	View topline;
	@BindView(R.id.course_nescroll)
	NestedScrollView nescroll;
	@BindView(R.id.coursedetail_webview)
	URLActionWebView detailweb;
	@BindView(R.id.course_toplinear)
	LinearLayout toplinear;
	@BindView(R.id.notfd_ll)
	RelativeLayout nf_ll;
	@BindView(R.id.notfd_icon)
	ImageView nf_icon;
	@BindView(R.id.notfd_text1)
	TextView nf_text1;
	@BindView(R.id.notfd_text2)
	TextView nf_text2;
	@BindView(R.id.notfd_back)
	TextView nf_back;
	@BindView(R.id.course_coordi)
	AppBarLayout course_coordi;
	@BindView(R.id.courseteacher_recyclerView)
	RecyclerView tcrecycler;
	@BindView(R.id.course_sp_recyclerView)
	RecyclerView sprecycler;
	@BindView(R.id.courseteacher_topline)
	View couseteachertopline;
	@BindView(R.id.course_kefu_linear)
	LinearLayout kefulinear;
	@BindView(R.id.course_kefu_mark)
	ImageView topkefumark;
	@BindView(R.id.course_kefu_text)
	TextView topkefutext;

	/**
	 * Text from area_info's intro_list.text2, handed to the combination adapter together with the
	 * case list.
	 */
	String moren;
	List<IntroBean> introBeanList;
	private MyCouponModel model;
	/**
	 * Full arranged question-set list. It starts empty and is replaced on the background thread
	 * only when a matching course set is found. Its contents are copied into prolist when the user
	 * expands the question section.
	 */
	List<QVArrangeBean> dataList = new ArrayList<>();
	/**
	 * The course record's associated_no. It is sent as "no" for identity purchases and as
	 * "product" otherwise, and it keys the identity name under "p.identity.<productNo>.name".
	 */
	private String productNo = "";
	/**
	 * Id of the combination last passed to setAreaBuyInfo, sent as "case" with a product purchase.
	 * It stays empty when no combination was applied.
	 */
	private String caseId = "";
	/**
	 * topbar_btn_left
	 */
	private String topbar_btn_left_cmdType;
	private String topbar_btn_left_param;
	/**
	 * topbar_title
	 */
	private String topbar_title;
	/**
	 * btn_buyright
	 */
	private String buy_btn_right_cmdType;
	private String buy_btn_right_param;
	/**
	 * Path of the "back" icon from the app style, read in initData.
	 */
	private String back_url;
	/**
	 * usability
	 */
	private String usability;
	/**
	 * Course number taken from the unit's construct parameters. It keys the stored record and is
	 * used for question-set matching, the get_list request, the virtual-goods request, the share
	 * URL and the customer-service title.
	 */
	private String no;
	private Activity activity;
	/**
	 * 是否已领取优惠券
	 */
	private boolean isGetCoupon = false;
	/**
	 * 优惠券限领
	 */
	private String limit;
	/**
	 * 优惠券码
	 */
	private String c_no;
	/**
	 * Coupon button label shown while the coupon has not been claimed; text1 replaces it once
	 * claimed.
	 */
	private String coupontext;
	/**
	 * 优惠券icon
	 */
	private String iconCoupons;
	/**
	 * Result of checkQualification for this course. It chooses the buy button's branch both when
	 * the page is built and when the button is tapped, and it gates opening the detail page in
	 * reload.
	 */
	private boolean isQualified;
	/**
	 * Checked only when the user is qualified. When true, tapping buy opens the course detail page
	 * instead of running a configured command.
	 */
	private boolean isExistVirtualGoods;

	/**
	 * Full lesson lists from get_list. livelist and vodlist hold at most the first five of these
	 * until the user expands a section.
	 */
	List<CourseLvBean> userCourseLiveBeanList = new ArrayList<>();
	List<CourseVodBean> userCourseVodBeanList = new ArrayList<>();

	/**
	 * Purchase combinations from the record's case_list. The list is replaced, not refilled, when
	 * the record has combinations, and the combination adapter is built on the new list.
	 */
	List<ShoppingGuideCaseBean> caseBeanList;
	List<UserCourseCenterTeacherBean> teacherbean;
	/**
	 * Screen height minus 190dp, set in initData. A section shorter than this gets a filler below
	 * it so it can still scroll up to the top.
	 */
	int screenheight;

	/**
	 * Totals behind the "view all" links. A section expands to its full list only when its total
	 * is above five.
	 */
	int prosize = 0;
	int livesize;
	int vodsize;

	/**
	 * Set when materials exist or when the lesson section is hidden for having nothing in it. Once
	 * set, the lesson section's layout listener stops adding filler.
	 */
	boolean iscourse = false;

	CourseShoppingTcAdapter tcadapter;
	CourseShoppingLiveAdapter liveadapter;
	CourseShoppingVodAdapter vodadapter;
	CourseShoppingProblemAdapter proadapter;
	CourseShoppingSpAdapter adapter;

	Typeface typeFace;
	NumberFormat nf = new DecimalFormat("#.##");
	/**
	 * Index of the highlighted tab: 0 is detail, 1 is outline and 2 is materials.
	 */
	int selectedTab = 3;

	private List<CourseLvBean> livelist;
	private List<CourseVodBean> vodlist;
	private List<QVArrangeBean> prolist;
	/**
	 * Top of the lesson section, refreshed on every layout pass. It is both the scroll threshold
	 * between the detail and outline tabs and the scroll target of the outline tab.
	 */
	int courseheight;
	/**
	 * Filler height last computed for the lesson section, that is screenheight minus the section's
	 * measured height.
	 */
	int outlineheight;
	int dheight;

	/**
	 * Top of the materials section, used as the scroll target when the materials tab is tapped.
	 */
	int dataheight;

	/**
	 * Label and total templates from area_list. Each "-" in a total template is replaced with a
	 * count once that list arrives, and the labels get the count appended.
	 */
	String live_total;
	String live_label;
	String live_total_text;
	String vod_total;
	String vod_label;
	String vod_total_text;
	String question_total;
	String question_label;
	String question_total_text;
	String question_set_img;

	String vip_img;
	String course_img = "";
	/**
	 * dtheight below is the filler height last computed for the materials section.
	 */
	int topheight;

	int dtheight;

	String shopdecs;
	String shoptitle;
	/**
	 * Formatted current price, for example "¥ 99". It is sent as the note of the product card in
	 * the customer-service session.
	 */
	String shopnote = "";
	String client_name;
	String nickname;
	String getcity;
	String scene_type;
	String ucid;
	String kefustatus;
	String kefusign;
	String kefuurl;
	String yzfstatus;
	/**
	 * Course title for the service session, prefixed with the number in brackets when both are
	 * present. Number 12 with title Algebra gives "(12)Algebra".
	 */
	String kefutitle = "";

	String area_list;
	/**
	 * 显示滚动聊天所需的最少消息数
	 */
	int minnum;
	/**
	 * Messages from the last get_msg_list reply, one flipper page each.
	 */
	List<ChatInfoBean> chatbean = new ArrayList<>();
	/**
	 * Room id from the course record. When it is empty the chat row stays hidden and taps on it do
	 * nothing.
	 */
	String chatroom_id;

	@Override
	public int bindLayout() {
		return R.layout.activity_course_shopping_guide;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		back_url = SkbApp.style.icon("back");
		screenheight = ScreenUtils.getScreenHeight();
		// Reserves 190dp of the screen. On a 2000px screen at density 3 this leaves 2000 - 570 =
		// 1430px as the target section height.
		screenheight = screenheight - DensityUtil.dp2px(this, 190);
		model = new MyCouponModel();
		// The typeface is loaded once here and applied to the price and count labels in initView.
		typeFace = Typeface.createFromAsset(SkbApp.getmContext().getAssets(), "fonts/kerns.TTF");
	}

	/**
	 * Collapse distance, 50dp in px, past which the top bar shows the course name instead of the
	 * page title.
	 */
	int scrollheight = 0;

	@Override
	public void initView(Bundle savedInstanceState, View contentView) {
		// Binds the annotated fields and the @OnClick handler. Every view access below depends on
		// this call running first.
		ButterKnife.bind(this, contentView);
		activity = this;
		barLayout.setBackgroundColor(Style.white1);
		tvTopbarTitle.setBackgroundColor(Style.white1);
		// Text sizes come from the app style's fontsize for each design size, and colors come from
		// Style constants or fixed hex values.
		tvTopbarTitle.setTextSize(SkbApp.style.fontsize(34, false));
		tvTopbarTitle.setTextColor(Style.black2);
		topkefutext.setTextSize(SkbApp.style.fontsize(30, false));
		topkefutext.setTextColor(Style.themeA7);
		btnline.setBackgroundColor(Color.parseColor("#E4E4E4"));
		ivTopbarline.setBackgroundColor(Color.parseColor("#E3E3E3"));
		tvTitle.setTextSize(SkbApp.style.fontsize(46, false));
		tvTitle.setTextColor(Style.black3);
		content.setTextSize(SkbApp.style.fontsize(30, false));
		content.setTextColor(Color.parseColor("#8D959B"));
		price.setTextSize(SkbApp.style.fontsize(28, false));
		price.setTextColor(Color.parseColor("#B5B5B5"));
		pricetext.setTextSize(SkbApp.style.fontsize(46, false));
		pricetext.setTextColor(Style.yellow2);
		priceold.setTextSize(SkbApp.style.fontsize(26, false));
		priceold.setTextColor(Color.parseColor("#B5B5B5"));
		bprice.setTextSize(SkbApp.style.fontsize(46, false));
		bprice.setTextColor(Style.yellow2);
		bpriceold.setTextSize(SkbApp.style.fontsize(26, false));
		bpriceold.setTextColor(Color.parseColor("#B5B5B5"));
		bprice.setTypeface(typeFace);
		pricetext.setTypeface(typeFace);
		sp.setTextSize(SkbApp.style.fontsize(28, false));
		sp.setTextColor(Color.parseColor("#B5B5B5"));
		noticelabel.setTextSize(SkbApp.style.fontsize(26, false));
		noticelabel.setTextColor(Style.white1);
		noticetext.setTextSize(SkbApp.style.fontsize(26, false));
		noticetext.setTextColor(Color.parseColor("#8D959B"));
		coursecplabel.setTextSize(SkbApp.style.fontsize(32, false));
		coursecplabel.setTextColor(Color.parseColor("#A35E1D"));
		coursecpstate.setTextSize(SkbApp.style.fontsize(28, false));
		coursecpstate.setTextColor(Style.white1);
		courseteacherlabel.setTextSize(SkbApp.style.fontsize(40, false));
		courseteacherlabel.setTextColor(Style.black3);
		merchantslabel_live.setTextSize(SkbApp.style.fontsize(30, false));
		merchantslabel_live.setTextColor(Color.parseColor("#8D959B"));
		merchantslabel_vod.setTextSize(SkbApp.style.fontsize(30, false));
		merchantslabel_vod.setTextColor(Color.parseColor("#8D959B"));
		merchantslabel_prob.setTextSize(SkbApp.style.fontsize(30, false));
		merchantslabel_prob.setTextColor(Color.parseColor("#8D959B"));
		merchantslabel_proall.setTextSize(SkbApp.style.fontsize(28, false));
		merchantslabel_proall.setTextColor(Style.gray2);
		merchantslabel_liveall.setTextSize(SkbApp.style.fontsize(28, false));
		merchantslabel_liveall.setTextColor(Style.gray2);
		merchantslabel_vodall.setTextSize(SkbApp.style.fontsize(28, false));
		merchantslabel_vodall.setTextColor(Style.gray2);
		btnBuy.setTextSize(SkbApp.style.fontsize(32, false));
		btnBuy.setTextColor(Style.white1);
		chatlabel.setTextSize(SkbApp.style.fontsize(30, false));
		chatlabel.setTextColor(Color.parseColor("#FF6600"));
		chatinto.setTextSize(SkbApp.style.fontsize(24, false));
		chatinto.setTextColor(Style.themeA7);
		matll.setBackgroundColor(Color.parseColor("#F6F7F8"));
		mattext.setTextSize(SkbApp.style.fontsize(26, false));
		mattext.setTextColor(Color.parseColor("#DDDDDD"));
		datalabel.setTextSize(SkbApp.style.fontsize(40, false));
		datalabel.setTextColor(Style.black3);
		topline.setBackgroundColor(Style.gray14);
		bomline.setBackgroundColor(Style.gray14);
		dataline.setBackgroundColor(Style.gray14);
		chatline.setBackgroundColor(Color.parseColor("#DDDDDD"));

		// Returning true consumes the long press, so neither web view starts its default
		// long-press handling such as text selection.
		detailweb.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});

		dataweb.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});

		// The detail view allows pinch zoom but hides the on-screen zoom buttons.
		WebSettings webSettings2 = detailweb.getSettings();
		webSettings2.setSupportZoom(true);
		webSettings2.setBuiltInZoomControls(true);
		webSettings2.setDisplayZoomControls(false);

		//去除滚动条
		dataweb.setVerticalScrollBarEnabled(false);
		dataweb.setHorizontalScrollBarEnabled(false);
		// The materials view runs JavaScript and has zoom turned off. On Android 5.0 and later it
		// also loads insecure content inside a secure page.
		WebSettings webSettings = dataweb.getSettings();
		webSettings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDisplayZoomControls(false);

//		优惠券
		int side_color1 = Color.parseColor("#FFF7EB");
		int bg_color1 = Color.parseColor("#FFF7EB");
		// Rounded pale background for the coupon row. The stroke uses the fill color, so no border
		// shows.
		GradientDrawable gradientDrawable1 = new GradientDrawable();
		gradientDrawable1.setColor(bg_color1);
		gradientDrawable1.setCornerRadius(8);
		gradientDrawable1.setStroke(2, side_color1);
		coursecouponslinear.setBackground(gradientDrawable1);

		int side_color3 = Color.parseColor("#AC6D32"); // 边框色
		int bg_color3 = Color.parseColor("#AC6D32"); // 背景色
		// Pill-shaped background for the coupon claim button.
		GradientDrawable gradientDrawable3 = new GradientDrawable();
		gradientDrawable3.setColor(bg_color3); // 背景色
		gradientDrawable3.setCornerRadius(40); // 弧度
		gradientDrawable3.setStroke(2, side_color3); // 边框粗细及颜色
		coursecpstate.setBackground(gradientDrawable3);

//		热议看课
		int bg_color4 = Style.white1;
		int side_color4 = Color.parseColor("#8D959B");
		// One drawable instance backs all three "view all" links.
		GradientDrawable gradientDrawable4 = new GradientDrawable();
		gradientDrawable4.setColor(bg_color4);
		gradientDrawable4.setCornerRadius(10);
		gradientDrawable4.setStroke(2, side_color4);
		merchantslabel_proalllinear.setBackground(gradientDrawable4);
		merchantslabel_livelinear.setBackground(gradientDrawable4);
		merchantslabel_vodlinear.setBackground(gradientDrawable4);

//		详情目录
		int bg_color5 = Style.themeA7;
		int side_color5 = Style.themeA7;
		// Underline shape for the three tabs; Topbarinit shows only the selected tab's underline.
		GradientDrawable gradientDrawable5 = new GradientDrawable();
		gradientDrawable5.setColor(bg_color5);
		gradientDrawable5.setCornerRadius(10);
		gradientDrawable5.setStroke(2, side_color5);
		labelline.setBackground(gradientDrawable5);
		labelline2.setBackground(gradientDrawable5);
		labelline3.setBackground(gradientDrawable5);

		scrollheight = DensityUtil.dp2px(activity, 50);

		// The "view all" links stay hidden until a list turns out to have more than five items.
		merchantslabel_proalllinear.setVisibility(View.GONE);
		merchantslabel_vodlinear.setVisibility(View.GONE);
		merchantslabel_livelinear.setVisibility(View.GONE);

		// Combinations scroll horizontally with 5dp spacing and teachers with 10dp.
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
		layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
		sprecycler.setLayoutManager(layoutManager1);
		sprecycler.addItemDecoration(new RecyclerViewSpacesItemDecoration(DensityUtil.dp2px(this, 5)));

		LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
		layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		tcrecycler.setLayoutManager(layoutManager2);
		tcrecycler.addItemDecoration(new RecyclerViewSpacesItemDecoration(DensityUtil.dp2px(this, 10)));

		// The offset is 0 when the bar is fully expanded and grows more negative as it collapses.
		// With a 150px threshold, an offset of -151 shows shoptitle and -150 shows the page title.
		course_coordi.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
				if (i < -scrollheight) {
					tvTopbarTitle.setText(shoptitle);
				} else {
					tvTopbarTitle.setText(topbar_title);
				}
			}
		});

		// Highlights the detail tab while the scroll position is above the lesson section's top
		// and the outline tab from there on. The materials tab is highlighted only by tapping it.
		nescroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				if (scrollY < courseheight) {
					Topbarinit(0);
				} else {
					Topbarinit(1);
				}
			}
		});

		// The lesson and question lists are cleared and refilled rather than replaced, because the
		// adapters built in onConstructUnitData keep these instances.
		livelist = new ArrayList<>();
		vodlist = new ArrayList<>();
		prolist = new ArrayList<>();
		caseBeanList = new ArrayList<>();
		teacherbean = new ArrayList<>();

		// One tinted down-arrow drawable is shared by the three "view all" marks.
		Drawable right = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.downmark, null);
		int tintColor = Color.parseColor("#999999");
		right = DrawableUtil.tintDrawable(right, tintColor);
		merchantslabel_proallmark.setImageDrawable(right);
		merchantslabel_vodallmark.setImageDrawable(right);
		merchantslabel_liveallmark.setImageDrawable(right);
		merchantslabel_live.setTypeface(typeFace);
		merchantslabel_vod.setTypeface(typeFace);
		merchantslabel_prob.setTypeface(typeFace);
	}

	@Override
	public void doBusiness() {
		constructUnitData();
	}

	/**
	 * Builds the whole page from unit data. Paths such as "data.pages.buy.topbar.title" are read
	 * from the unit data with getJsonData, and course values come from the record stored for the
	 * course number. When the number is empty or no record is stored, only the not-found view is
	 * filled in.
	 */
	@Override
	public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
		JSONObject jsonObject = toJSONObject(unitData);

		// The top-left command is stored in fields because both the top-left tap and the back key
		// run it.
		topbar_btn_left_cmdType = getJsonData(jsonObject, "data.pages.buy.topbar.btn_left.cmd_click.cmdType");
		topbar_btn_left_param = getJsonData(jsonObject, "data.pages.buy.topbar.btn_left.cmd_click.param");

		topbar_title = getJsonData(jsonObject, "data.pages.buy.topbar.title");
		tvTopbarTitle.setText(topbar_title);

		String btnleft_icon = getJsonData(jsonObject, "data.pages.buy.topbar.btn_left.icon");
		btnleft_icon = SkbApp.style.iconStr(btnleft_icon);
		String btnright_icon = getJsonData(jsonObject, "data.pages.buy.topbar.btn_right.icon");
		btnright_icon = SkbApp.style.iconStr(btnright_icon);
		CommonUtil.bindImgWithColor(btnleft_icon, Style.black2, ivTopbarLeft);
		CommonUtil.bindImgWithColor(btnright_icon, Style.black2, ivTopbarRight);

		// area_info and area_list are parsed into their own objects, so the paths read from them
		// are relative.
		JSONObject area_info_json = toJSONObject(getJsonData(jsonObject, "data.pages.buy.area_info"));
		String courseprice = getJsonData(area_info_json, "intro_list.text");
		String labelsp = getJsonData(area_info_json, "intro_list.text1");
		moren = getJsonData(area_info_json, "intro_list.text2");

		JSONObject area_list_json = toJSONObject(getJsonData(jsonObject, "data.pages.buy.area_list"));
		String teacherlabel = getJsonData(area_list_json, "teacher.label");
		// Totals and labels go into fields because the lesson and question callbacks later build
		// their headings from them.
		live_total = getJsonData(area_list_json, "live.total");
		live_label = getJsonData(area_list_json, "live.label");
		live_total_text = getJsonData(area_list_json, "live.total_text");
		vod_total = getJsonData(area_list_json, "vod.total");
		vod_label = getJsonData(area_list_json, "vod.label");
		vod_total_text = getJsonData(area_list_json, "vod.total_text");
		question_total = getJsonData(area_list_json, "question_set.total");
		question_label = getJsonData(area_list_json, "question_set.label");
		question_total_text = getJsonData(area_list_json, "question_set.total_text");
		String about_label = getJsonData(area_list_json, "detail.label");
		String about_label2 = getJsonData(area_list_json, "detail.label2");
		String about_label3 = getJsonData(area_list_json, "detail.label3");
		String moretext = getJsonData(area_list_json, "detail.not_more");

		// Shows the detail tab as selected before any scrolling happens.
		Topbarinit(0);

		price.setText(courseprice);
		sp.setText(labelsp);
		courseteacherlabel.setText(teacherlabel);
		detaillabel.setText(about_label);
		outline.setText(about_label2);
		coursedata.setText(about_label3);
		datalabel.setText(about_label3);
		mattext.setText(moretext);

		// The course number keys the stored record as "p.course.<no>".
		no = getJsonData(toJSONObject(unit.constructParam), "no");
		String key = "p.course." + no;
		String any = Pdu.dp.get(key);
		JSONObject anyjson = toJSONObject(any);
		// The subtitle starts hidden and appears only when it is non-empty.
		content.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(no) && anyjson != null) {
			if (anyjson != null) {
				productNo = getJsonData(anyjson, "associated_no");
				String shoptitlestr = getJsonData(anyjson, "name");
				tvTitle.setText(shoptitlestr);
				String subtitle = getJsonData(anyjson, "subtitle");
				content.setText(subtitle);
				if (!TextUtils.isEmpty(subtitle)) {
					content.setVisibility(View.VISIBLE);
				}

				shoptitle = shoptitlestr;
				shopdecs = getJsonData(anyjson, "summary");
				// A non-empty prompt shows the notice row with the configured label. Otherwise the
				// row is hidden, and that later decides whether the separator lines show.
				String plan_text = anyjson.getString("prompt");

				if (!TextUtils.isEmpty(plan_text)) {
					noticelinear.setVisibility(View.VISIBLE);
					noticetext.setText(plan_text);
					String label = getJsonData(jsonObject, "data.pages.buy.area_info.prompt.text");
					noticelabel.setText(label);

				} else {
					noticelinear.setVisibility(View.GONE);
				}

				// With a chat room id, the entry row is filled from the shared "u.chatroom" config
				// and messages are requested. Without one, the row and its line are hidden.
				chatroom_id = getJsonData(anyjson, "chatroom_id");
				if (!TextUtils.isEmpty(chatroom_id)) {
					JSONObject jsonObject1 = Pdu.dp.getJsonObject("u.chatroom");

					LogUtil.e(" chatinfo " + Pdu.dp.get("u.chatroom"));
					chatlinear.setVisibility(View.VISIBLE);
					chatline.setVisibility(View.VISIBLE);
					String chatIcon = SkbApp.style.iconStr(getJsonData(jsonObject1, "data.inlet.icon"));
					String chattext = getJsonData(jsonObject1, "data.inlet.text");
					String join = getJsonData(jsonObject1, "data.inlet.text1");
					String minchatnum = getJsonData(jsonObject1, "data.inlet.min_num");

					chatlabel.setText(chattext);
					chatinto.setText(join);
					Glide.with(this).load(chatIcon).into(labelmark);
					Drawable right2 = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.courserightmark, null);
					int tintColor2 = Style.gray2;
					right2 = DrawableUtil.tintDrawable(right2, tintColor2);
					chatmark.setImageDrawable(right2);


					// With no min_num, minnum stays 0 and any non-empty message list starts the
					// flipper. A non-numeric value throws NumberFormatException.
					if (!TextUtils.isEmpty(minchatnum)) {
						minnum = Integer.parseInt(minchatnum);
					}

					get_msg_list();
				} else {
					chatline.setVisibility(View.GONE);
					chatlinear.setVisibility(View.GONE);
				}

				// A coupon_got object shows the coupon row. Its code and limit are kept for the
				// claim request.
				JSONObject coupon_got = anyjson.getJSONObject("coupon_got");
				if (coupon_got != null) {
					coupontext = getJsonData(jsonObject, "data.pages.buy.area_info.coupons.text");
					iconCoupons = getJsonData(jsonObject, "data.pages.buy.area_info.coupons.icon");
					String couponsTextTaken = getJsonData(jsonObject, "data.pages.buy.area_info.coupons.text1");
					coursecouponslinear.setVisibility(View.VISIBLE);
					iconCoupons = SkbApp.style.iconStr(iconCoupons);

					Glide.with(this).load(iconCoupons).into(coursecpmark);
					coursecplabel.setText(coupon_got.getString("text"));
					c_no = coupon_got.getString("c_no");
					limit = coupon_got.getString("limit");
					/**
					 * 从本地判断是否已领取优惠卷
					 */
					isGetCoupon = model.checkPossessCoupon(c_no);
					// A claimed coupon shows text1, and taps on the button then send no claim.
					if (isGetCoupon) {
						coursecpstate.setText(couponsTextTaken);
					} else {
						coursecpstate.setText(coupontext);
					}
				} else {
					// Without a coupon, the line above the teacher section is also hidden when the
					// notice row is hidden.
					coursecouponslinear.setVisibility(View.GONE);
					if (noticelinear.getVisibility() == View.GONE) {
						couseteachertopline.setVisibility(View.GONE);
					}
				}

				// The yzf service config, when present, supplies the URL, sign and user details
				// that the service button later appends as query parameters.
				JSONObject jsonObject1 = Pdu.dp.getJsonObject("c.other.custom_service.yzf");
				if (jsonObject1 != null) {
					String icon1 = getJsonData(jsonObject1, "icon");
					icon1 = SkbApp.style.iconStr(icon1);
					kefuurl = getJsonData(jsonObject1, "url");
					kefusign = getJsonData(jsonObject1, "sign");
					ucid = KefuUtil.GetUcid();
					nickname = KefuUtil.GetNickName();
					// With a user id, the nickname becomes name(id), for example "nick(1001)".
					if (!TextUtils.isEmpty(ucid)) {
						nickname = KefuUtil.GetNickName() + "(" + ucid + ")";
					}
					/**
					 * 获取当前城市
					 */
					getcity = KefuUtil.GetCity();
					client_name = getJsonData(jsonObject1, "client_name");
					scene_type = "课程";
					kefutitle = shoptitlestr;

					if (!TextUtils.isEmpty(kefutitle) && !TextUtils.isEmpty(no)) {
						kefutitle = "(" + no + ")" + kefutitle;
					}

					kefusign = getJsonData(jsonObject1, "sign");

					yzfstatus = getJsonData(jsonObject1, "status");

					Glide.with(SkbApp.getmContext()).load(icon1).into(topkefumark);
					String kefu = getJsonData(jsonObject1, "text");
					topkefutext.setText(kefu);
				}

				// yzf is used only when its status is exactly "true". Otherwise the generic
				// service config decides, and its own status must also be "true" for the button to
				// show. The bottom line is hidden in every case.
				if ("true".equals(yzfstatus)) {
					kefulinear.setVisibility(View.VISIBLE);
					btnline.setVisibility(View.GONE);
				} else {
					JSONObject jsonObject2 = Pdu.dp.getJsonObject("c.other.custom_service");
					if (jsonObject2 != null) {
						String icon1 = getJsonData(jsonObject2, "icon");
						icon1 = SkbApp.style.iconStr(icon1);
						String text = getJsonData(jsonObject2, "text");
						kefustatus = getJsonData(jsonObject2, "status");
						question_set_img = getJsonData(jsonObject2, "question_set_img");
						question_set_img = SkbApp.style.iconStr(question_set_img);
						vip_img = getJsonData(jsonObject2, "vip_img");
						vip_img = SkbApp.style.iconStr(vip_img);
						course_img = getJsonData(jsonObject2, "course_img");
						course_img = SkbApp.style.iconStr(course_img);
						String groupids = getJsonData(jsonObject2, "groupid");

						// groupid is parsed only when present, so groupId stays 0 otherwise. A
						// non-numeric value throws NumberFormatException.
						if (!TextUtils.isEmpty(groupids)) {
							groupId = Integer.parseInt(groupids);
						}
						Glide.with(SkbApp.getmContext()).load(icon1).into(topkefumark);
						topkefutext.setText(text);
					}
					if (!"true".equals(kefustatus)) {
						kefulinear.setVisibility(View.GONE);
						btnline.setVisibility(View.GONE);
					} else {
						kefulinear.setVisibility(View.VISIBLE);
						btnline.setVisibility(View.GONE);
					}
				}

				// Only the first three referral teacher ids are looked up in the stored
				// "p.teacher" map, in list order. A teacher is added only when its conversion
				// gives a bean.
				JSONObject jsonObject3 = Pdu.dp.getJsonObject("p.teacher");
				String courseteachertitle = getJsonData(jsonObject, "data.pages.teacher.topbar.title");
				JSONArray jsonArray3 = anyjson.getJSONArray("referral_teachers");
				teacherbean.clear();
				if (jsonArray3 != null) {
					int size = jsonArray3.size();
					for (int i = 0; i < size; i++) {
						if (i < 3) {
							if (jsonObject3 != null) {
								String key1 = jsonArray3.get(i).toString(); //获取这个数组的第i个元素，i是下标，i是int型，从0开始，0,1,2,···
								//从jsonObject3中获取key对应的value对象
								JSONObject teacher = jsonObject3.getJSONObject(key1);
								UserCourseCenterTeacherBean userCourseCenterTeacherBean = JsonUtil.toJSONObject(teacher, UserCourseCenterTeacherBean.class);
								if (userCourseCenterTeacherBean != null) {
									teacherbean.add(userCourseCenterTeacherBean);
								}
							}

						}

					}
				}

				tcadapter = new CourseShoppingTcAdapter(this, teacherbean);
				tcrecycler.setAdapter(tcadapter);
				// With no teachers, the teacher label and its top line are hidden, and the
				// separator under the combination row is hidden too when the coupon row is hidden.
				if (teacherbean.size() == 0) {
					courseteacherlabel.setVisibility(View.GONE);
					couseteachertopline.setVisibility(View.GONE);
					if (coursecouponslinear.getVisibility() == View.GONE) {
						spline.setVisibility(View.GONE);
					}
				}

				// Opens the teacher page with the unit, the teacher id and the teacher page title
				// read above.
				tcadapter.setOnItemClickLitener(new CourseShoppingTcAdapter.OnItemClickLitener() {
					@Override
					public void onItemClick(View view, int position) {
						UserCourseCenterTeacherBean userCourseCenterTeacherBean = teacherbean.get(position);
						if (userCourseCenterTeacherBean == null) {
							return;
						}

						Intent teacherintent = new Intent(CourseShoppingActivity.this, UserCourseTeacherInfoActivity.class);
						teacherintent.putExtra("unit", unit);
						teacherintent.putExtra("teacherid", userCourseCenterTeacherBean.getId());
						teacherintent.putExtra("courseteachertitle", courseteachertitle);
						startActivity(teacherintent);
					}
				});

				// The raw area_list text is passed to the lesson adapters along with their button
				// labels.
				area_list = getJsonData(jsonObject, "data.pages.buy.area_list");

				String vodText1 = getJsonData(jsonObject, "data.pages.buy.area_list.vod.text1");
				String vodText = getJsonData(jsonObject, "data.pages.buy.area_list.vod.text");

				// The adapters are bound to the shared lists while these are still empty; the
				// later callbacks fill the lists and notify the adapters.
				vodadapter = new CourseShoppingVodAdapter(activity, vodlist, vodText1, vodText, area_list);
				merchantslabel_vodlist.setAdapter(vodadapter);

				String liveText = getJsonData(jsonObject, "data.pages.buy.area_list.live.text");
				String trialText = getJsonData(jsonObject, "data.pages.buy.area_list.live.text1");
				String liveStyle = getJsonData(jsonObject, "data.pages.buy.area_list.live.live_style");

				liveadapter = new CourseShoppingLiveAdapter(activity, livelist, liveText, trialText, liveStyle, area_list);
				merchantslabel_livelist.setAdapter(liveadapter);

				String viewanswer1 = getJsonData(jsonObject, "data.pages.buy.area_list.question_set.text1");
				String viewanswer2 = getJsonData(jsonObject, "data.pages.buy.area_list.question_set.text2");

				proadapter = new CourseShoppingProblemAdapter(activity, prolist, viewanswer1, viewanswer2);
				merchantslabel_problist.setAdapter(proadapter);

				// Searches for the question set on an I/O thread and delivers the result on the
				// main thread. The search stops at the first set whose usability is "course" and
				// whose associated_no equals this course number, and that set's arranged list
				// replaces dataList. With no match, dataList keeps its previous value.
				Observable.create(new Observable.OnSubscribe<List<QVArrangeBean>>() {
					@Override
					public void call(Subscriber<? super List<QVArrangeBean>> subscriber) {
						Map<String, JSONObject> qvsets = toJSONObject(Pdu.dp.get("p.question_set"), Map.class);

						if (qvsets != null) {
							for (Map.Entry<String, JSONObject> entry : qvsets.entrySet()) {
								JSONObject qvset = entry.getValue();
								if ("course".equals(qvset.getString("usability"))) {
									String associated_no = qvset.getString("associated_no");
									if (no.equals(associated_no)) {
										String qvset_no = qvset.getString("no");
										dataList = CommonUtil.getQVArrangeList(qvset_no);
										break;
									}
								}
							}
						}

						subscriber.onNext(dataList);
					}
				}).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<List<QVArrangeBean>>() {
							@Override
							public void call(List<QVArrangeBean> qvArrangeBeans) {
								// At most five items are shown. With seven sets, prolist gets
								// indexes 0..4, the "view all" link appears and the "-" in the
								// total text becomes 7.
								prosize = qvArrangeBeans.size();
								prolist.clear();
								if (qvArrangeBeans.size() > 0) {
									for (int i = 0; i < qvArrangeBeans.size(); i++) {
										if (i <= 4) {
											prolist.add(qvArrangeBeans.get(i));
										}
									}
								}

								if (qvArrangeBeans.size() > 5) {
									merchantslabel_proalllinear.setVisibility(View.VISIBLE);
								}
								question_total_text = question_total_text.replace("-", prosize + "");
								merchantslabel_proall.setText(question_total_text);

								// An empty list hides both the question heading and its "view all"
								// link.
								if (prolist.size() == 0) {
									merchantslabel_proalllinear.setVisibility(View.GONE);
									merchantslabel_prob.setVisibility(View.GONE);
								}
								proadapter.notifyDataSetChanged();

								// The label length is taken before the count is appended, so only
								// the label is styled. Label "Sets" with total "-" becomes "Sets
								// 7", and its first four characters are bold.
								int i = question_label.length();
								question_label = question_label + question_total.replace("-", "   " + prosize);
								merchantslabel_prob.setText(getBoldSpannableString(question_label, 20, i));

							}
						});

				// Only the first intro entry's web view settings are used: "html" loads its markup
				// with no base URL, "url" loads its address, and any other model leaves the view
				// empty.
				JSONArray introarray = anyjson.getJSONArray("intro");
				dataurl = getJsonData(anyjson, "material_url");
				if (introarray != null) {
					introBeanList = introarray.toJavaList(IntroBean.class);
					if (introBeanList.size() > 0) {
						String modle = introBeanList.get(0).getWv().getModel();
						String html = introBeanList.get(0).getWv().getHtml();
						String url = introBeanList.get(0).getWv().getUrl();
						if (modle.equals("html")) {
							detailweb.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
						} else if (modle.equals("url")) {
							detailweb.loadUrl(url);
						}
					}
				}

				// The materials page loads only for a non-empty material_url.
				if (!TextUtils.isEmpty(dataurl)) {
					dataweb.loadUrl(dataurl);
				}
				// 加载直播/录播数据
				onloadLive();

				// usability is read by the buy branch below, by the buy tap and by reload.
				this.usability = getJsonData(anyjson, "usability");

//				获取btn右边文案
				JSONObject area_buy = JsonUtil.toJSONObject(getJsonData(jsonObject, "data.pages.buy.area_buy.btn_right"));
				// text_left holds the messages shown in place of a price: free, identity and
				// owned.
				JSONObject textleftjson = JsonUtil.toJSONObject(getJsonData(jsonObject, "data.pages.buy.area_buy.text_left"));
				String freeText = getJsonData(textleftjson, "can_use.text1");
				String identityText = getJsonData(textleftjson, "can_use.text2");
				String ownedText = getJsonData(textleftjson, "can_use.text3");

				// There are three cases. Qualified with virtual goods shows the has_buy label and,
				// unless the course is free, the owned message. Qualified without goods uses the
				// can_use command with a free or identity message. Not qualified uses the identity
				// command for identity courses and the product command with combinations
				// otherwise.
				boolean isQualified = CommonUtil.checkQualification("course", no);
				this.isQualified = isQualified;
				if (isQualified) {
					isExistVirtualGoods = CommonUtil.checkVirtualGoods("course", no);
					if (isExistVirtualGoods) {
						if (!"free".equals(this.usability)) {
							LogUtil.e(" usability " + usability);
							// 可使用 文案展示
							setAreaBuyInfo2(ownedText);
						}
						String txt = getJsonData(area_buy, "has_buy.label");
						btnBuy.setText(txt);
					} else {
						// 取出navigator
						buy_btn_right_cmdType = getJsonData(area_buy, "can_use.cmd_click.cmdType");
						buy_btn_right_param = getJsonData(area_buy, "can_use.cmd_click.param");
						String txt = getJsonData(area_buy, "can_use.label");
						btnBuy.setText(txt);
						// Usability values other than free and identity leave the price area
						// unchanged.
						switch (usability) {
							case "free":
								setAreaBuyInfo2(freeText);
								break;
							case "identity":
								// The message is the identity's stored name followed by
								// identityText.
								setAreaBuyInfo2(Pdu.dp.get("p.identity." + productNo + ".name") + identityText);
								break;
						}
					}
				} else {
					if ("identity".equals(this.usability)) {
						setAreaBuyInfo2(Pdu.dp.get("p.identity." + productNo + ".name")+identityText);
						buy_btn_right_cmdType = getJsonData(area_buy, "identity.cmd_click.cmdType");
						buy_btn_right_param = getJsonData(area_buy, "identity.cmd_click.param");
						String txt = getJsonData(area_buy, "identity.label");
						btnBuy.setText(txt);
					} else {
						/**
						 * 商品组合
						 */
						String case_list = getJsonData(anyjson, "case_list");
						// Combinations are shown only when the record has a case_list; the product
						// command is set either way.
						if (!TextUtils.isEmpty(case_list)) {
							caseBeanList = JsonUtil.toJSONArray(case_list).toJavaList(ShoppingGuideCaseBean.class);
							// 默认选中第一个组合
							if (caseBeanList.size() > 0) {
								caseBeanList.get(0).ischeck = true;
							}

							adapter = new CourseShoppingSpAdapter(this, caseBeanList, moren);
							sprecycler.setAdapter(adapter);

							/**
							 * 商品组合item 点击事件
							 */
							adapter.setOnItemClickLitener(new CourseShoppingSpAdapter.OnItemClickLitener() {
								@Override
								public void onItemClick(View view, int position) {
									// Selection is single. Tapping an unselected item clears every
									// flag before setting its own, tapping the selected one keeps
									// it, and both refresh the list and the price.
									ShoppingGuideCaseBean shopCase = caseBeanList.get(position);
									if (!shopCase.ischeck) {
										for (int i = 0; i < caseBeanList.size(); i++) {
											caseBeanList.get(i).ischeck = false;
										}
										shopCase.ischeck = true;
									}
									adapter.notifyDataSetChanged();
									// 根据item 显示价格
									setAreaBuyInfo(shopCase);
								}
							});

							// Each item marked as default applies its price in list order, so the
							// last default item decides the price shown. The checked flag stays on
							// the first item either way.
							for (ShoppingGuideCaseBean shoppingGuideCaseBean : caseBeanList) {
								if (shoppingGuideCaseBean.defaultX) {
									setAreaBuyInfo(shoppingGuideCaseBean);
								}
							}
						}
						// 取出navigator
						buy_btn_right_cmdType = getJsonData(area_buy, "product.cmd_click.cmdType");
						buy_btn_right_param = getJsonData(area_buy, "product.cmd_click.param");
						String txt = getJsonData(area_buy, "product.label");
						btnBuy.setText(txt);
					}
				}

				// The line above the teachers comes back when teachers exist but the combination,
				// notice and coupon rows above them are all hidden.
				if (splinear.getVisibility() == View.GONE && noticelinear.getVisibility() == View.GONE && coursecouponslinear.getVisibility() == View.GONE && teacherbean.size() > 0) {
					couseteachertopline.setVisibility(View.VISIBLE);
				}

			}

			// Runs after every layout pass. It records the lesson section's top and, while
			// materials are hidden and iscourse is not set, pads below with the gap to
			// screenheight. A 900px section with a screenheight of 1430 gets a 530px filler.
			courselinear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					courseheight = courselinear.getTop();
					// With the material section shown, its own listener sizes the filler.
					if (databomll.getVisibility() == View.VISIBLE) {
						return;
					}

					if (!iscourse && courselinear.getMeasuredHeight() < screenheight
							&& courselinear.getMeasuredHeight() > 0) {
						outlineheight = screenheight - courselinear.getMeasuredHeight();
						setFiller(outlineheight);
					} else {
						setFiller(0);
					}
				}
			});

			// Records the detail section's top after each layout.
			detaillinear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					dheight = detaillinear.getTop();
				}
			});

			// Records the materials' top for the materials tab. While the materials section is
			// visible, the filler is sized to the gap below screenheight, and a section taller
			// than screenheight removes the filler. A section exactly screenheight tall leaves the
			// filler as it was.
			databomll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					dataheight = databomll.getTop();

					if (databomll.getMeasuredHeight() < screenheight && databomll.getMeasuredHeight() > 0) {
						dtheight = screenheight - databomll.getMeasuredHeight();
						if (databomll.getVisibility() == View.VISIBLE) {
							setFiller(dtheight);
						}
					} else {
						if (databomll.getMeasuredHeight() > screenheight && databomll.getVisibility() == View.VISIBLE) {
							setFiller(0);
						}
					}
				}
			});
		} else {
			// Not-found view: hides the scroll content and the share button, shows the configured
			// image and texts, and sends the left button and the back key to the not-found
			// command.
			String not_found_json = getJsonData(jsonObject, "data.pages.not_found");
			JSONObject not_found = JsonUtil.toJSONObject(not_found_json);
			if (not_found_json != null) {
				tvTopbarTitle.setVisibility(View.GONE);
				nescroll.setVisibility(View.GONE);
				ivTopbarRight.setVisibility(View.GONE);
				nf_ll.setVisibility(View.VISIBLE);
				nf_ll.setBackgroundColor(Style.white1);
				topbar_btn_left_cmdType = getJsonData(not_found, "topbar.btn_left.cmd_click.cmdType");
				topbar_btn_left_param = getJsonData(not_found, "topbar.btn_left.cmd_click.param");
				String txt = getJsonData(not_found, "topbar.title");
				tvTopbarTitle.setText(txt);

				String icon_name = getJsonData(not_found, "area_info.img");
				icon_name = SkbApp.style.iconStr(icon_name);
				Glide.with(SkbApp.getmContext()).load(icon_name).into(nf_icon);

				nf_text1.setTextSize(SkbApp.style.fontsize(34, false));
				nf_text1.setTextColor(Style.black1);
				nf_text2.setTextSize(SkbApp.style.fontsize(30, false));
				nf_text2.setTextColor(Style.gray2);
				nf_back.setTextSize(SkbApp.style.fontsize(36, false));
				nf_back.setTextColor(Style.white1);

				String text1_name = getJsonData(not_found, "area_info.text1");
				nf_text1.setText(text1_name);
				String text2_name = getJsonData(not_found, "area_info.text2");
				nf_text2.setText(text2_name);
				String gotolabel = getJsonData(not_found, "area_info.btn.text");
				nf_back.setText(gotolabel);

				String not_topbar_comType = getJsonData(not_found, "area_info.btn.cmd_click.cmdType");
				String not_topbar_param = getJsonData(not_found, "area_info.btn.cmd_click.param");

				// The not-found button runs its own configured command, separate from the top-left
				// one.
				nf_back.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Pdu.cmd.run(activity, not_topbar_comType, not_topbar_param);
					}
				});
			}
		}
	}

	/**
	 * Shows the filler under the sections at the height (px), or hides it for 0. The layout
	 * listeners call it on every layout pass, so it changes the filler only when that differs: a
	 * change asks for another pass.
	 */
	private void setFiller(int height) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) matll.getLayoutParams();
		// Hiding keeps the old height in the params until the next nonzero call.
		if (height == 0) {
			matll.setVisibility(View.GONE);
		} else if (matll.getVisibility() != View.VISIBLE || layoutParams.height != height) {
			matll.setVisibility(View.VISIBLE);
			layoutParams.height = height;
			matll.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Refreshes from local data first. Qualified users whose course is not identity-based then go
	 * to the course detail page, with isQualified put under "type" in the parsed construct
	 * parameters; everyone else gets passivecmd.
	 */
	@Override
	public void reload(String hash) {
		constructUnitData(LOCAL);
		if (isQualified && !"identity".equals(usability)) {
			Intent intent2 = new Intent(this, CourseDetailActivity.class);
			intent2.putExtra("unit", unit);
			toJSONObject(unit.constructParam).put("type", isQualified);
			startActivityForResult(intent2, Config.UNIT_REQUEST_CODE);
		} else {
			passivecmd();
		}
	}

	/**
	 * Highlights tab i by enlarging and coloring its label and showing its underline.
	 */
	private void Topbarinit(int i) {
		// Skips restyling when the tab has not changed, since this runs on every scroll event.
		// selectedTab starts at 3, which matches no tab, so the first call always applies.
		if (selectedTab == i) {
			return;
		}
		// Resets all three tabs to the unselected look first, so the switch only has to style the
		// chosen one. Any other value leaves every tab unselected and selectedTab unchanged.
		detaillabel.setTextSize(SkbApp.style.fontsize(34, false));
		detaillabel.setTextColor(Style.gray3);
		outline.setTextSize(SkbApp.style.fontsize(28, false));
		outline.setTextColor(Style.gray2);
		coursedata.setTextSize(SkbApp.style.fontsize(28, false));
		coursedata.setTextColor(Style.gray2);
		labelline.setVisibility(View.GONE);
		labelline2.setVisibility(View.GONE);
		labelline3.setVisibility(View.GONE);

		switch (i) {
			case 0:
				selectedTab = 0;
				detaillabel.setTextSize(SkbApp.style.fontsize(34, false));
				detaillabel.setTextColor(Style.themeA7);
				outline.setTextSize(SkbApp.style.fontsize(28, false));
				outline.setTextColor(Style.gray2);
				coursedata.setTextSize(SkbApp.style.fontsize(28, false));
				coursedata.setTextColor(Style.gray2);
				labelline.setVisibility(View.VISIBLE);
				break;
			case 1:
				selectedTab = 1;
				detaillabel.setTextSize(SkbApp.style.fontsize(28, false));
				detaillabel.setTextColor(Style.gray2);
				coursedata.setTextSize(SkbApp.style.fontsize(28, false));
				coursedata.setTextColor(Style.gray2);
				outline.setTextSize(SkbApp.style.fontsize(34, false));
				outline.setTextColor(Style.themeA7);
				labelline2.setVisibility(View.VISIBLE);

				break;
			case 2:
				selectedTab = 2;
				detaillabel.setTextSize(SkbApp.style.fontsize(28, false));
				detaillabel.setTextColor(Style.gray2);
				outline.setTextSize(SkbApp.style.fontsize(28, false));
				outline.setTextColor(Style.gray2);
				coursedata.setTextSize(SkbApp.style.fontsize(34, false));
				coursedata.setTextColor(Style.themeA7);
				labelline3.setVisibility(View.VISIBLE);

				break;
		}
	}

	/**
	 * Replaces the price with a plain message. It hides the combination row and its line, shrinks
	 * both price views and writes the same text into each.
	 */
	public void setAreaBuyInfo2(String name) {
		splinear.setVisibility(View.GONE);
		spline.setVisibility(View.GONE);
		pricetext.setTextSize(SkbApp.style.fontsize(36, false));
		bprice.setTextSize(SkbApp.style.fontsize(26, false));
		pricetext.setGravity(Gravity.CENTER_VERTICAL);
		bprice.setGravity(Gravity.CENTER_VERTICAL);
		pricetext.setText(name);
		bprice.setText(name);
	}

	/**
	 * 设置主页送价格文案
	 *
	 * @param data
	 */
	private void setAreaBuyInfo(ShoppingGuideCaseBean data) {
		// Records the chosen combination for the purchase request.
		caseId = data.id;
		/**
		 * 原价
		 */
		String originalPrice = data.amount_original;
		/**
		 * 折扣价
		 */
		String price = data.amount;
		// amount must parse as a number, or parseDouble throws. "#.##" drops trailing zeros and
		// keeps up to two decimals: "99.50" shows as "¥ 99.5" and "99.456" as "¥ 99.46".
		double prices = Double.parseDouble(price);
		SpannableStringBuilder style = getSpannableString("¥ " + nf.format(prices), 10);
		pricetext.setText(style);
		bprice.setText(style);

		/**
		 * 客服商品备注
		 */
		shopnote = style.toString();
		if (!TextUtils.isEmpty(originalPrice)) {
			double originalPrices = Double.parseDouble(originalPrice);
			// The struck-through old price is shown only when the two amounts differ as strings and
			// the original is above 0. "99" and "99.00" count as different.
			if (!data.amount.equals(data.amount_original) && originalPrices > 0) {
				// The strike-through marks the old price, in both the header and the bottom bar.
				priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				bpriceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				style = getSpannableString("¥ " + nf.format(originalPrices), 10);
				priceold.setText(style);
				bpriceold.setText(style);
				priceold.setVisibility(View.VISIBLE);
				bpriceold.setVisibility(View.VISIBLE);
			} else {
				priceold.setVisibility(View.INVISIBLE);
				bpriceold.setVisibility(View.INVISIBLE);
			}
		} else {
			// Without an original amount, the old-price views keep their place in the layout but
			// are invisible, so the price row does not shift.
			bpriceold.setText(style);
			// Old-price views become INVISIBLE rather than GONE, so they still take up their
			// space.
			priceold.setVisibility(View.INVISIBLE);
			bpriceold.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * value is in sp and is converted to px for the span; setAreaBuyInfo passes 10.
	 */
	public SpannableStringBuilder getSpannableString(String price, int value) {
		SpannableStringBuilder builder = new SpannableStringBuilder(price);
		// The size span covers only the first character, the currency sign: "¥ 99" gets it over
		// 0..1.
		builder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(SkbApp.getmContext(), value)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	/**
	 * Styles characters 0..end in black, bold and value sp, and leaves the rest as it is. end must
	 * not exceed text.length(), or setSpan throws IndexOutOfBoundsException.
	 */
	public SpannableStringBuilder getBoldSpannableString(String text, int value, int end) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(new ForegroundColorSpan(Style.black3), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(SkbApp.getmContext(), value)), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	@OnClick({R.id.chatmenu_labellinear, R.id.course_merchants_livelinear, R.id.course_merchants_prolinear, R.id.course_merchants_vodlinear, R.id.course_topbar_leftlinear, R.id.course_topbar_rightlinear, R.id.coursebtn_buy, R.id.coursedetail_label, R.id.coursedetail_outline, R.id.coursedetail_data, R.id.coursecoupons_state, R.id.course_kefu_linear})
	public void onClick(View view) {
		// Dispatches every bound tap by view id.
		switch (view.getId()) {
			case R.id.course_kefu_linear:
				// yzf opens its URL with sign, user id, nickname, city, client name, scene type
				// and the course title as query parameters. Otherwise the generic service opens
				// only when its status is "true".
				if ("true".equals(yzfstatus)) {
					Uri.Builder builder = Uri.parse(kefuurl).buildUpon();
					builder.appendQueryParameter("sign", kefusign);
					builder.appendQueryParameter("uid", ucid);
					builder.appendQueryParameter("c1", nickname);
					builder.appendQueryParameter("c2", getcity);
					builder.appendQueryParameter("c3", client_name);
					builder.appendQueryParameter("c4", scene_type);
					builder.appendQueryParameter("c5", kefutitle);
					KefuUtil.openUrl(this, builder.toString());
				} else {
					if (!"true".equals(kefustatus)) {
						return;
					} else {
						// The session carries a product card built from the course title, summary,
						// price note and image, and it is routed to groupId.
						ConsultSource consultSource = new ConsultSource("", "样例学堂课程导购页", "");
						consultSource.productDetail = getproductDetail().build();
						consultSource.groupId = groupId;
						Unicorn.openServiceActivity(this, "样例教育客服", consultSource);
					}
				}
				break;
			case R.id.coursecoupons_state:
				// A claimed coupon ignores taps, so the claim request is not sent twice.
				if (!isGetCoupon) {
					submit_buy_coupon();
				}
				break;
			case R.id.chatmenu_labellinear:
				if (!TextUtils.isEmpty(chatroom_id)) {
					Intent intent = new Intent(this, ChatroomActivity.class);
					intent.putExtra("unit", unit);
					intent.putExtra("chatroom_id", chatroom_id);
					startActivity(intent);
				}
				break;
			case R.id.coursedetail_data:
				// Tab taps jump to the stored section tops and then set the highlight, since a
				// jump to a top at or past the lesson top would otherwise select the outline tab
				// through the scroll listener.
				nescroll.scrollTo(0, dataheight);
				Topbarinit(2);
				break;
			case R.id.coursedetail_label:
				nescroll.scrollTo(0, 0);
				Topbarinit(0);
				break;
			case R.id.coursedetail_outline:
				nescroll.scrollTo(0, courseheight);
				Topbarinit(1);
				break;
			case R.id.course_merchants_livelinear:
				// Expansion copies the full list into the shown list and hides the link. It
				// happens only when more than five items exist, and the link is shown only then.
				if (livesize > 5) {
					livelist.clear();
					livelist.addAll(userCourseLiveBeanList);
					merchantslabel_livelinear.setVisibility(View.GONE);
					liveadapter.refreshGone();
				}
				break;
			case R.id.course_merchants_prolinear:
				if (prosize > 5) {
					prolist.clear();
					prolist.addAll(dataList);
					merchantslabel_proalllinear.setVisibility(View.GONE);
					proadapter.refreshGone();
				}
				break;
			case R.id.course_merchants_vodlinear:
				if (vodsize > 5) {
					vodlist.clear();
					vodlist.addAll(userCourseVodBeanList);
					merchantslabel_vodlinear.setVisibility(View.GONE);
					vodadapter.refreshGone();
				}
				break;
			case R.id.course_topbar_leftlinear:
				Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
				break;
			case R.id.course_topbar_rightlinear:

				// Sharing replaces the "[title]" placeholder in the configured title and content
				// with the shown course title, then opens the share_page widget with these
				// options.
				JSONObject jsonObject = Pdu.dp.getJsonObject("c.other.share_config.share_course");
				if (jsonObject != null) {
					String shareTitle2 = jsonObject.getString("title");
					String shareContent2 = jsonObject.getString("content");
					String title = shareTitle2.replace("[title]", tvTitle.getText().toString());
					String content = shareContent2.replace("[title]", tvTitle.getText().toString());

					JSONObject shareObject = new JSONObject();

					shareObject.put("title", title);
					shareObject.put("description", content);
					shareObject.put("thumbUrl", jsonObject.getString("img"));
					shareObject.put("shareUrl", CommonUtil.spellShareUrl(this, jsonObject.getString("url"), no));

					JSONObject sharePageObject = new JSONObject();
					sharePageObject.put("widget", "share_page");
					sharePageObject.put("options", shareObject);

					Pdu.cmd.run(this, "openWidget", sharePageObject.toJSONString());
				}
				break;
			case R.id.coursebtn_buy:
				// Unqualified users get the configured command with purchase details merged into
				// options.constructParam of its parameter.
				if (!isQualified) {
					JSONObject jsonObject1 = JsonUtil.toJSONObject(buy_btn_right_param);
					if (jsonObject1 != null) {
						JSONObject options = jsonObject1.getJSONObject("options");
						JSONObject constructParam = options.getJSONObject("constructParam");

						if ("identity".equals(usability)) {
							// Identity purchases send the product number as "no"; others send it
							// as "product" together with the selected combination as "case". An
							// empty product number is sent as null.
							constructParam.put("no", !TextUtils.isEmpty(productNo) ? productNo : null);
						} else {
							constructParam.put("product", !TextUtils.isEmpty(productNo) ? productNo : null);
							constructParam.put("case", caseId);
						}
						Pdu.cmd.run(this, buy_btn_right_cmdType, jsonObject1.toJSONString());
					}
				} else {
					// Qualified users either open the detail page, when they own the virtual
					// goods, or run the can_use command unchanged.
					if (isExistVirtualGoods) {
						Intent intent2 = new Intent(this, CourseDetailActivity.class);
						intent2.putExtra("unit", unit);
						toJSONObject(unit.constructParam).put("type", isQualified);
						startActivityForResult(intent2, Config.UNIT_REQUEST_CODE);
					} else {
						Pdu.cmd.run(this, buy_btn_right_cmdType, buy_btn_right_param);
					}
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back runs the top-left button's configured command instead of the default finish.
		Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
	}

	private void get_msg_list() {
		// Requests chat messages with chatroom_id added to the unit's construct parameters.
		JSONObject paramJsonObj = toJSONObject(unit.constructParam);
		paramJsonObj.put("chatroom_id", chatroom_id);
		String params = paramJsonObj.toJSONString();

		new Api("chatroom", "get_msg_list", params, new ApiCallBack() {
			@Override
			public void onResponse(String data, boolean updated) {
				LogUtil.e("s  " + data);
				JSONObject jsonObject = toJSONObject(data);
				// An unparsable reply shows an alert, while a reply whose flag is false is dropped
				// silently.
				if (jsonObject == null) {
					Alert.open("服务器忙");
					return;
				}
				JSONObject ret = jsonObject.getJSONObject("rt");
				if (ret == null || !ret.getBoolean("s")) {
					return;
				} else {
					chatbean = ret.getJSONArray("d").toJavaList(ChatInfoBean.class);
					// The flipper starts only when messages outnumber minnum. With minnum 3, four
					// messages flip while three leave the join text showing.
					if (chatbean.size() > minnum) {
						chatinto.setVisibility(View.GONE);
						chatflipper.setVisibility(View.VISIBLE);
						// Old pages are removed first, so a repeated reply does not stack
						// duplicates.
						chatflipper.removeAllViews();
						for (int i = 0; i < chatbean.size(); i++) {
							ChatInfoBean chatInfoBean = chatbean.get(i);
							View view = LayoutInflater.from(SkbApp.getmContext()).inflate(R.layout.item_flipperview, null);
							ImageView headImage = view.findViewById(R.id.itemflip_imageview);
							TextView contentText = view.findViewById(R.id.itemflip_textview);
							Glide.with(SkbApp.getmContext()).load(chatInfoBean.getHeadimg()).transform(new GlideCircleTransform(headImage.getContext())).into(headImage);
							contentText.setText(chatInfoBean.getContent());
							chatflipper.addView(view);
						}
						chatflipper.setInAnimation(getApplicationContext(), R.anim.in_viewflipper);
						chatflipper.setOutAnimation(getApplicationContext(), R.anim.out_viewflipper);
						chatflipper.startFlipping();
					}
				}
			}

			@Override
			public void onError(String s) {
				Alert.open("网络错误");
			}
		}, this).request();
	}

	private void submit_buy_coupon() {
		// Claims the coupon with its code and limit. The loader runs until a reply or an error
		// arrives.
		loading.start();
		JSONObject paramJsonObj = toJSONObject(unit.constructParam);
		paramJsonObj.put("code", c_no);
		paramJsonObj.put("limit", limit);
		String params = paramJsonObj.toJSONString();

		new Api(unit.unitKey, "submit_buy_coupon", params, new ApiCallBack() {
			@Override
			public void onResponse(String data, boolean updated) {
				loading.finish();
				JSONObject jsonObject = toJSONObject(data);
				if (jsonObject == null) {
					Alert.open("服务器忙");
					return;
				}
				JSONObject ret = jsonObject.getJSONObject("rt");
				if (ret == null) {
					return;
				} else {
					if (ret.getBoolean("s")) {
						/**
						 * 如果已经领取优惠券，修改头部优惠券状态样式
						 */
						isGetCoupon = model.checkPossessCoupon(c_no);
						if (isGetCoupon) {
							coursecpstate.setText("已领取");
						}
					}
					// The server's message is shown whether the claim succeeded or not.
					JSONObject d = ret.getJSONObject("d");
					if (d != null) {
						Alert.open(d.getString("msg"));

					}
				}
			}

			@Override
			public void onError(String s) {
				loading.finish();
				Alert.open("网络错误");
			}
		}, this).request();
	}

	private String dataurl;
	/**
	 * Service group from the generic config's groupid, 0 when absent.
	 */
	int groupId;

	/**
	 * Asks get_list for this course's lessons by number. The reply fills both lesson sections and
	 * decides whether the materials and lesson sections show.
	 */
	public void onloadLive() {
		Map<String, Object> params = new HashMap<>();
		params.put("no", no);

		JSONObject paramJsonObj = new JSONObject(params);
		String str = paramJsonObj.toJSONString();
		Api api = new Api(unit.unitKey, "get_list", str, new ApiCallBack() {
			@Override
			public void onResponse(String data, boolean updated) {
				JSONObject jsonObject = toJSONObject(data);
				if (jsonObject != null) {
					LogUtil.e(" 直播 jsonObject： " + jsonObject);
					JSONObject jsonObject1 = jsonObject.getJSONObject("rt");
					// A missing rt or a false flag leaves every section as it is.
					boolean s = jsonObject1 != null && jsonObject1.getBooleanValue("s");
					if (s) {
						try {
							JSONArray live_data = jsonObject1.getJSONObject("d").getJSONArray("live_data");
							JSONArray vod_data = jsonObject1.getJSONObject("d").getJSONArray("vod_data");
							String has_material = jsonObject1.getJSONObject("d").getString("has_material");
							// Materials show only when has_material is the text "1", which also
							// sets iscourse so the lesson section adds no filler.
							if (!TextUtils.isEmpty(has_material) && has_material.equals("1")) {
								datall.setVisibility(View.VISIBLE);
								databomll.setVisibility(View.VISIBLE);
								dataline.setVisibility(View.VISIBLE);

								iscourse = true;
							}

							// Sets the filler height straight from the last computed value without
							// changing its visibility. The layout listeners recompute it on the
							// next pass.
							if (databomll.getVisibility() == View.VISIBLE) {
								LogUtil.e("  显示课程资料 " + dtheight + "  课程高度： " + databomll.getMeasuredHeight());

								LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) matll.getLayoutParams();
								layoutParams.height = dtheight;
								matll.setLayoutParams(layoutParams);
							} else {
								LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) matll.getLayoutParams();
								layoutParams.height = outlineheight;
								matll.setLayoutParams(layoutParams);
								LogUtil.e("  隐藏课程资料 " + outlineheight);
							}

							//没有课程
							if (live_data != null && vod_data != null) {
								// With no live lessons, no recorded lessons and no question sets
								// in prolist, the lesson section and its outline tab are hidden.
								if (live_data.size() == 0 && vod_data.size() == 0 && prolist.size() == 0) {
									topline.setVisibility(View.GONE);
									courselinear.setVisibility(View.GONE);
									outll.setVisibility(View.GONE);
									iscourse = true;
								}
							}

							// The tab menu goes away when both the outline and materials tabs are
							// hidden.
							if (outll.getVisibility() == View.GONE && datall.getVisibility() == View.GONE) {
								menull.setVisibility(View.GONE);
							}

							if (live_data != null) {
								userCourseLiveBeanList.clear();
								livelist.clear();
								userCourseLiveBeanList = live_data.toJavaList(CourseLvBean.class);
								livesize = userCourseLiveBeanList.size();
								//添加到item布局
								//遍历获取数据
								for (int i = 0; i < userCourseLiveBeanList.size(); i++) {
									// Shows at most the first five live lessons; the "view all"
									// link appears only for six or more.
									if (i <= 4) {
										livelist.add(userCourseLiveBeanList.get(i));
									}
								}
								// 超过 5个 显示查看全部
								if (userCourseLiveBeanList.size() > 5) {
									merchantslabel_livelinear.setVisibility(View.VISIBLE);
								}
								// The "-" in the total template becomes the full count, for
								// example "-" with eight lessons becomes "8".
								live_total_text = live_total_text.replace("-", userCourseLiveBeanList.size() + "");
								merchantslabel_liveall.setText(live_total_text);
								if (livelist.size() == 0) {
									merchantslabel_live.setVisibility(View.GONE);
									merchantslabel_livelinear.setVisibility(View.GONE);
								}

								liveadapter.notifyDataSetChanged();
							}

							if (vod_data != null) {
								userCourseVodBeanList.clear();
								vodlist.clear();
								//课程分组
								List<CourseVodBean> vodarray = vod_data.toJavaList(CourseVodBean.class);

								// Groups with children are replaced by their children, and the
								// remaining items follow them. For [A(a1,a2), B, C(c1)]: A adds
								// a1,a2 and is removed, B stays, C adds c1 and is removed, giving
								// [a1, a2, c1, B]. The i-- keeps the index on the item that moved
								// down.
								if (vodarray != null) {
									for (int i = 0; i < vodarray.size(); i++) {
										if (vodarray.get(i).getChild() != null) {
											userCourseVodBeanList.addAll(vodarray.get(i).getChild());
											vodarray.remove(i);
											i--;
										}
									}
								}

								userCourseVodBeanList.addAll(vodarray);
								vodsize = userCourseVodBeanList.size();
								//添加到上面的布局
								//遍历获取数据
								for (int i = 0; i < userCourseVodBeanList.size(); i++) {
									if (i <= 4) {
										vodlist.add(userCourseVodBeanList.get(i));
									}
								}
								// 超过 5个 显示查看全部
								if (userCourseVodBeanList.size() > 5) {
									merchantslabel_vodlinear.setVisibility(View.VISIBLE);
								}
								vod_total_text = vod_total_text.replace("-", vodsize + "");
								merchantslabel_vodall.setText(vod_total_text);
								if (vodlist.size() == 0) {
									merchantslabel_vod.setVisibility(View.GONE);
									merchantslabel_vodlinear.setVisibility(View.GONE);
								}
								vodadapter.notifyDataSetChanged();
							}

							// Only the label part is bold: with live_label "Live" and live_total
							// "-", the text becomes "Live   12" and its first four characters are
							// styled.
							int i = live_label.length();
							live_label = live_label + live_total.replace("-", "   " + livesize);
							merchantslabel_live.setText(getBoldSpannableString(live_label, 20, i));

							int j = vod_label.length();
							vod_label = vod_label + vod_total.replace("-", "   " + vodsize);
							merchantslabel_vod.setText(getBoldSpannableString(vod_label, 20, j));

						} catch (Exception e) {
							// Any exception while reading the reply hides the materials section.
							LogUtil.e(" 报错 ");
							datall.setVisibility(View.GONE);
							databomll.setVisibility(View.GONE);
						}
					}
				}
			}

			@Override
			public void onError(String s) {
			}
		}, this);
		api.request();
	}

	/**
	 * Registers the course's virtual goods for the user through the given activity, which must be
	 * this class or the cast throws ClassCastException. On success the page reloads from local
	 * data and runs passivecmd; otherwise the server's message shows.
	 */
	public void submit_user_virtual_goods(Activity activity) {
		CourseShoppingActivity shoppingGuideActivity = (CourseShoppingActivity) activity;
		Map<String, Object> params = new HashMap<>();

		params.put("no", shoppingGuideActivity.no);
		JSONObject paramJsonObj = new JSONObject(params);
		String str = paramJsonObj.toJSONString();
		Api api = new Api(shoppingGuideActivity.unit.unitKey, "submit_user_virtual_goods", str, new ApiCallBack() {
			@Override
			public void onResponse(String data, boolean updated) {
				shoppingGuideActivity.loading.finish();
				JSONObject jsonObject = toJSONObject(data);
				JSONObject ret = jsonObject.getJSONObject("rt");
				if (ret.getBooleanValue("s")) {
					shoppingGuideActivity.constructUnitData(LOCAL);
					shoppingGuideActivity.passivecmd();
				} else {
					Alert.open(ret.getJSONObject("d").getString("msg"));
				}
			}

			@Override
			public void onError(String s) {
				shoppingGuideActivity.loading.finish();
			}
		}, this);
		// The loader starts before the request, and both the reply and the error path finish it.
		shoppingGuideActivity.loading.start();
		api.request();
	}

	/**
	 * Collects the title, summary, price note and course image into the product card. Values not
	 * yet set are passed through: the title and summary start null, the note and image start as
	 * empty text.
	 */
	private ProductDetail.Builder getproductDetail() {
		ProductDetail.Builder builder = new ProductDetail.Builder();
		builder.setTitle(shoptitle);
		builder.setDesc(shopdecs);
		builder.setNote(shopnote);
		builder.setAlwaysSend(true);
		builder.setPicture(course_img);
		builder.setShow(1);
		return builder;
	}
}
