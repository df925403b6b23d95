package cn.net.eldatia.dratelix.futures.units.user_center.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.SubjectBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.adapter.GlideCircleTransform;
import cn.net.eldatia.dratelix.futures.units.user_center.model.UserCenterBtnBean;
import cn.net.eldatia.dratelix.futures.units.user_center.page.UserCenterSettingActivity;
import cn.net.eldatia.dratelix.futures.units.user_center.viewholder.BlankLineViewHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.utils.ScreenUtils;
import cn.net.eldatia.dratelix.futures.widgets.switchbutton.SwitchButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

/**
 * Holds a mixed list: a String item becomes a blank spacer row, a UserCenterBtnBean becomes a
 * setting row, and any other item type is rejected when its view holder is created.
 */
public class UserCenterSettingAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_INVALID = 0;
    public static final int TYPE_BLANK_LINE = 1;
    public static final int TYPE_BTN = 2;
    private UserCenterSettingActivity context;

    public UserCenterSettingAdapter(UserCenterSettingActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getViewType(int position) {
        // Only the item's type matters here; the String's content is never read.
        if (getItem(position) instanceof String) {
            return TYPE_BLANK_LINE;
        } else if (getItem(position) instanceof UserCenterBtnBean) {
            return TYPE_BTN;
        }
        return TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BLANK_LINE:
                return new BlankLineViewHolder(parent);
            case TYPE_BTN:
                return new UserCenterInfoViewHolder(parent);
            default:
        }
        // TYPE_INVALID and any unlisted view type reach this throw, so adding an item of a new
        // class needs a new case here and in getViewType.
        throw new InvalidParameterException();
    }

    class UserCenterInfoViewHolder extends BaseViewHolder<UserCenterBtnBean> {
        final private LinearLayout ll_container;
        final private ImageView iv_order_icon;
        final private TextView tv_title;
        final private TextView tv_subtitle;
        final private ImageView iv_arrow_r;
        final private ImageView iv_sub_icon;
        final private SwitchButton switch_btn;
        final private View underline;
        final private View underline2;

        public UserCenterInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_center_info_btn);
            ll_container = (LinearLayout) $(R.id.ll_container);
            iv_order_icon = (ImageView) $(R.id.iv_order_icon);
            tv_title = (TextView) $(R.id.tv_title);
            tv_subtitle = (TextView) $(R.id.tv_subtitle);
            iv_arrow_r = (ImageView) $(R.id.iv_arrow_r);
            iv_sub_icon = (ImageView) $(R.id.iv_sub_icon);
            switch_btn = (SwitchButton) $(R.id.switch_btn);
            underline = $(R.id.underline);
            underline2 = $(R.id.underline2);

            // Colors and text sizes don't depend on the bound item, so they are applied once per
            // holder rather than on every bind.
            ll_container.setBackgroundColor(Style.white1);
            underline.setBackgroundColor(Style.gray4);
            underline2.setBackgroundColor(Style.gray4);
            tv_title.setTextColor(Style.gray1);
            tv_title.setTextSize(SkbApp.style.fontsize(32, false));

            tv_subtitle.setTextColor(Style.gray2);
            tv_subtitle.setTextSize(SkbApp.style.fontsize(28, false));
        }

        @Override
        public void setData(final UserCenterBtnBean btnBean) {

            // Exactly one of the two underlines is visible: underline for the last row of a group
            // (isEnd), underline2 for the others.
            if (btnBean.isEnd) {
                underline.setVisibility(View.VISIBLE);
                underline2.setVisibility(View.GONE);
            } else {
                underline.setVisibility(View.GONE);
                underline2.setVisibility(View.VISIBLE);
            }


            // A null icon hides the icon view entirely; a non-null one is loaded as a bitmap so it
            // can be tinted.
            if (btnBean.icon == null) {
                iv_order_icon.setVisibility(View.GONE);
            } else {
                iv_order_icon.setVisibility(View.VISIBLE);
                String icon = btnBean.icon;
                String s = SkbApp.style.iconStr(icon);
                Glide.with(SkbApp.getmContext())
                        .load(s)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                                // Tinting with gray1 gives the icon the same color as the title,
                                // whatever color the source image has.
                                drawable = DrawableUtil.tintDrawable(drawable, Style.gray1);
                                iv_order_icon.setImageDrawable(drawable);
                            }
                        });


            }

            tv_title.setText(btnBean.label);

            // A null type throws NullPointerException here, because Java switches on Strings call
            // hashCode. Unlisted types get only the title, icon and underlines.
            switch (btnBean.type) {
                case "subject":
                    iv_arrow_r.setVisibility(View.VISIBLE);
                    tv_subtitle.setVisibility(View.VISIBLE);
                    SubjectBean subject = CommonUtil.getSubject();
                    if (subject != null) {
                        // Only the subject name is guarded; a failure is logged and the subtitle
                        // keeps its previous text.
                        try {
                            tv_subtitle.setText(subject.name);
                        } catch (Exception e) {
                            LogUtil.e("UserCenterSettingAndInfoViewHolder  " + e.toString());
                        }
                    }
                    break;
                case "portrait":
                    iv_arrow_r.setVisibility(View.VISIBLE);
                    iv_sub_icon.setVisibility(View.VISIBLE);
                    String s = Pdu.dp.str(btnBean.subtext);
                    // With both the memory and disk caches bypassed, the portrait is fetched again
                    // on every bind, so a replaced image at the same address is shown. It is then
                    // cropped to a circle.
                    Glide.with(SkbApp.getmContext())
                            .load(s)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(new GlideCircleTransform(iv_sub_icon.getContext()))
                            .into(iv_sub_icon);
                    break;
                case "pattern"://黑色模式
                    switch_btn.setTintColor(Style.themeA1);
                    // The dark-mode switch reads its state from the "config" preferences key
                    // "isDark" and is off when the key is absent.
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                    boolean isDark = sharedPreferences.getBoolean("isDark", false);
                    switch_btn.setChecked(isDark);
                    switch_btn.setVisibility(View.VISIBLE);
                    switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Requires the item view's context to be an Activity, or the cast
                            // throws ClassCastException.
                            ScreenUtils.setDarkMode((Activity) getContext(), isChecked);
                        }
                    });

                    break;
                case "password": // 修改密码
                    iv_arrow_r.setVisibility(View.VISIBLE);
                    break;
                case "play_live": //播放支持
                    switch_btn.setTintColor(Style.themeA1);
                    // The play_live state comes from the bean, and changes are passed to the
                    // activity through setisplayer.
                    switch_btn.setChecked(btnBean.ischeck);
                    switch_btn.setVisibility(View.VISIBLE);
                    switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                            context.setisplayer(ischeck);
                        }

                    });
                    break;
                // Unlike nickname and mobile, this sets the subtitle text without making the
                // subtitle visible.
                case "normal":
                    iv_arrow_r.setVisibility(View.VISIBLE);
                    String mutext = Pdu.dp.str(btnBean.subtext);
                    tv_subtitle.setText(mutext);
                    break;
                case "nickname": // 昵称
                    iv_arrow_r.setVisibility(View.VISIBLE);
                    tv_subtitle.setVisibility(View.VISIBLE);
                    String nick = Pdu.dp.str(btnBean.subtext);
                    tv_subtitle.setText(nick);
                    break;
                case "mobile": // 手机号
                    iv_arrow_r.setVisibility(View.VISIBLE);
                    tv_subtitle.setVisibility(View.VISIBLE);
                    String mobile = Pdu.dp.str(btnBean.subtext);
                    tv_subtitle.setText(mobile);
                    break;
            }
        }

    }
}
