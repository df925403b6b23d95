/*
 * Binds one row of the user settings and info list from a UserCenterBtnBean, choosing the trailing
 * widget by the bean's type string. Each row can show an arrow, a subtitle text, a round portrait,
 * or a switch. The switch rows read dark mode from the "config" preferences or take ischeck from
 * the bean, and forward user toggles to ScreenUtils. setData hides every optional widget and
 * detaches the switch listener before the type switch, so one holder can be rebound to any type.
 */
package cn.net.eldatia.dratelix.futures.units.user_center.viewholder;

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
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.utils.ScreenUtils;
import cn.net.eldatia.dratelix.futures.widgets.switchbutton.SwitchButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserCenterSettingAndInfoViewHolder extends BaseViewHolder<UserCenterBtnBean> {

    private final LinearLayout ll_container;
    private final ImageView iv_order_icon;
    private final TextView tv_title;
    private final TextView tv_subtitle;
    private final ImageView iv_arrow_r;
    private final ImageView iv_sub_icon;
    private final View underline;
    private final View underline2;
    private final SwitchButton switch_btn;
    /**
     * Kept from the constructor and used only by the play_live switch listener. The pattern
     * listener instead casts getContext() to Activity, so that path needs the holder's context to
     * be an Activity.
     */
    private Context context;

    public UserCenterSettingAndInfoViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_user_center_info_btn);
        this.context = context;

        ll_container = $(R.id.ll_container);
        iv_order_icon = $(R.id.iv_order_icon);
        tv_title = $(R.id.tv_title);
        tv_subtitle = $(R.id.tv_subtitle);
        iv_arrow_r = $(R.id.iv_arrow_r);
        iv_sub_icon = $(R.id.iv_sub_icon);
        switch_btn = $(R.id.switch_btn);
        underline = $(R.id.underline);
        underline2 = $(R.id.underline2);

        ll_container.setBackgroundColor(Style.white1);
        underline.setBackgroundColor(Style.gray4);
        underline2.setBackgroundColor(Style.gray4);

        tv_title.setTextColor(Style.gray1);
        tv_title.setTextSize(SkbApp.style.fontsize(32, false));
        tv_subtitle.setTextColor(Style.gray2);
        tv_subtitle.setTextSize(SkbApp.style.fontsize(28, false));

    }

    @Override
    public void setData(UserCenterBtnBean data) {

        // This layout has two dividers and shows exactly one: underline for the last row of a
        // group, underline2 for every other row.
        if (data.isEnd) {
            underline.setVisibility(View.VISIBLE);
            underline2.setVisibility(View.GONE);
        } else {
            underline.setVisibility(View.GONE);
            underline2.setVisibility(View.VISIBLE);
        }
        if (data.icon == null) {
            iv_order_icon.setVisibility(View.GONE);
        } else {
            iv_order_icon.setVisibility(View.VISIBLE);
            // The icon is loaded as a bitmap and tinted with Style.gray1, so its own colours are
            // replaced. The image is set whenever the load finishes, not during setData; a new
            // load into the view cancels the one a recycled row started.
            Glide.with(SkbApp.getmContext()).load(SkbApp.style.iconStr(data.icon)).asBitmap().into(new BitmapImageViewTarget(iv_order_icon) {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    Drawable drawable = DrawableUtil.bitmap2drawable(bitmap);
                    iv_order_icon.setImageDrawable(DrawableUtil.tintDrawable(drawable, Style.gray1));
                }
            });
        }
        tv_title.setText(data.label);

        // A recycled row first drops the widgets and the switch listener of the row it showed
        // before. data.type must be non-null, because a switch on a null String throws
        // NullPointerException.
        iv_arrow_r.setVisibility(View.GONE);
        tv_subtitle.setVisibility(View.GONE);
        iv_sub_icon.setVisibility(View.GONE);
        switch_btn.setVisibility(View.GONE);
        switch_btn.setOnCheckedChangeListener(null);
        switch (data.type) {
            case "portrait":
                //头像
                iv_arrow_r.setVisibility(View.VISIBLE);
                iv_sub_icon.setVisibility(View.VISIBLE);
                // The subtext goes through Pdu.dp.str before it is used as the portrait address.
                String portrait = Pdu.dp.str(data.subtext);
                // Memory and disk caching are both off, so a new portrait stored at the same
                // address is fetched again rather than shown from cache. GlideCircleTransform
                // crops the image to a circle.
                Glide.with(SkbApp.getmContext())
                        .load(portrait)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)

                        .transform(new GlideCircleTransform(iv_sub_icon.getContext()))
                        .into(iv_sub_icon);
                break;
            case "nickname":
                //昵称
                iv_arrow_r.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.VISIBLE);
                tv_subtitle.setText(Pdu.dp.str(data.subtext));
                break;
            case "password":
                //密码
                iv_arrow_r.setVisibility(View.VISIBLE);
                break;
            case "mobile":
                //手机号
                iv_arrow_r.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.VISIBLE);
                tv_subtitle.setText(Pdu.dp.str(data.subtext));
                break;
            case "subject":
                //科目
                iv_arrow_r.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.VISIBLE);
                // The subject name comes from CommonUtil.getSubject(), not from the bean, so the
                // row follows the currently stored subject. A null subject leaves the text
                // untouched.
                SubjectBean subject = CommonUtil.getSubject();
                if (subject != null) {
                    try {
                        tv_subtitle.setText(subject.name);
                    } catch (Exception e) {
                        LogUtil.e("UserCenterSettingAndInfoViewHolder  " + e.toString());
                    }
                }
                break;
            case "pattern":
                //黑暗模式
                switch_btn.setTintColor(Style.themeA1);
                // Dark mode is read from the "isDark" key of the private "config" preferences and
                // defaults to false.
                SharedPreferences share = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                boolean isDark = share.getBoolean("isDark", false);
                // setChecked runs while no listener is attached, because the listener was cleared
                // above. Showing the saved state therefore never calls ScreenUtils.setDarkMode;
                // only a later user toggle does.
                switch_btn.setChecked(isDark);
                switch_btn.setVisibility(View.VISIBLE);
                switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        //开关
                        ScreenUtils.setDarkMode((Activity) getContext(), isChecked);
                    }
                });
                break;
            case "play_live":
                //后台播放开关
                switch_btn.setTintColor(Style.themeA1);
                LogUtil.e("  后台播放： " + data.ischeck);
                // The initial state comes from the bean's ischeck rather than from preferences. As
                // with pattern, it is applied before the listener is attached, so only user
                // toggles reach ScreenUtils.setPlayer.
                switch_btn.setChecked(data.ischeck);
                switch_btn.setVisibility(View.VISIBLE);
                //开关监听
                switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        //开关
                        ScreenUtils.setPlayer(context, isChecked);
                    }
                });
                break;
            // Logout rows show only the icon and title. Any type not listed here also ends with
            // every trailing widget hidden.
            case "logout":
                //退出登录
                break;
            case "normal":
                iv_arrow_r.setVisibility(View.VISIBLE);
                // The text is set, but tv_subtitle keeps the GONE state from the reset above, so a
                // normal row shows only its arrow.
                tv_subtitle.setText(Pdu.dp.str(data.subtext));
                break;
        }

    }
}
