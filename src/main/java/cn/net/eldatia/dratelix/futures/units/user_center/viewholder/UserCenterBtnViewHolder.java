/*
 * Binds a UserCenterBtnBean to one row of a recycler list. The constructor looks up the row's
 * views once, fixes their colours and text sizes, and builds a rounded pink background that every
 * later bind reuses for the subtitle badge. setData then sets the divider, the icon, the label and
 * the "今日有课" badge for whichever bean the recycled row now shows. Every visibility is set on each
 * call, so nothing is left over from the bean the row showed before.
 */
package cn.net.eldatia.dratelix.futures.units.user_center.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.user_center.model.UserCenterBtnBean;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserCenterBtnViewHolder extends BaseViewHolder<UserCenterBtnBean> {

    private final LinearLayout ll_container;
    private final ImageView iv_order_icon;
    private final TextView tv_title;
    private final TextView tv_subtitle;
    private final ImageView iv_arrow_r;
    private final View underline;
    /**
     * 副标题圆角背景
     */
    private GradientDrawable subtitleBg;

    public UserCenterBtnViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_user_center_btn);

        ll_container = $(R.id.ll_container);
        iv_order_icon = $(R.id.iv_order_icon);
        tv_title = $(R.id.tv_title);
        tv_subtitle = $(R.id.tv_subtitle);
        iv_arrow_r = $(R.id.iv_arrow_r);
        underline = $(R.id.underline);

        ll_container.setBackgroundColor(Style.white1);
        underline.setBackgroundColor(Color.parseColor("#E6E6E8"));
        tv_title.setTextColor(Style.black2);
        tv_title.setTextSize(SkbApp.style.fontsize(32, false));
        tv_subtitle.setTextColor(Style.themeA7);
        tv_subtitle.setTextSize(SkbApp.style.fontsize(22, false));

        // Built once per holder with a 12dp corner radius, converted to pixels through the
        // constructor's context, and reused on every bind instead of being created per row.
        subtitleBg = new GradientDrawable();
        subtitleBg.setColor(Color.parseColor("#ffd9d9"));
        subtitleBg.setCornerRadius(DensityUtil.dp2px(context, 12));
    }

    @Override
    public void setData(UserCenterBtnBean data) {

        // isEnd marks the last row of a group, which drops its divider; every other row shows it
        // again, in case it was hidden while bound to an end bean.
        if (data.isEnd) {
            underline.setVisibility(View.GONE);
        } else {
            underline.setVisibility(View.VISIBLE);
        }
        if (data.icon == null) {
            iv_order_icon.setVisibility(View.GONE);
        } else {
            iv_order_icon.setVisibility(View.VISIBLE);
            // The icon string goes through SkbApp.style.iconStr before Glide loads it into the
            // view with its own colours.
            Glide.with(SkbApp.getmContext()).load(SkbApp.style.iconStr(data.icon)).into(iv_order_icon);

        }
        tv_title.setText(data.label);
        // The badge is hidden first and shown only for is_mycourse beans, so a recycled row that
        // showed it for a course bean loses it for any other bean.
        tv_subtitle.setVisibility(View.GONE);
        if (data.is_mycourse) {
            tv_subtitle.setVisibility(View.VISIBLE);
            tv_subtitle.setBackground(subtitleBg);
            tv_subtitle.setText("今日有课");
        }
    }
}
