/*
 * Binds one question-set item into a card row of a list. The constructor inflates the row layout,
 * looks up its views and applies fixed colors, scaled text sizes and a custom price font once;
 * setData then fills text and toggles visibility for each bound item, reusing the same views when
 * the holder is recycled. Status text containing the "¥" sign is shown as a price with a shrunken
 * first character through getSpannableString, while other status text is shown smaller and bold.
 * Coupon and express badges are filled only for items whose status is 1.
 */
package cn.net.eldatia.dratelix.futures.units.user_question_set_list.viewholder;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.QuestionSetBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 题库列表 viewholder
 */
public class UserQSListViewHolder extends BaseViewHolder<QuestionSetBean> {
    /**
     * These field initializers run right after the super constructor inflates the row layout, so
     * each $ lookup finds its view inside the inflated item.
     */
    View iconLine = $(R.id.icon_line);
    TextView title = $(R.id.title);
    TextView tvIntro = $(R.id.tv_intro);
    TextView tvPrice = $(R.id.tv_price);
    Typeface typeFace;

    ImageView ivCoupon = $(R.id.iv_coupon);
    TextView tvCoupon = $(R.id.tv_coupon);
    ImageView ivExpress = $(R.id.iv_express);
    TextView tvExpress = $(R.id.tv_express);
    LinearLayout llItemUserCourseCenter =  $(R.id.ll_item_user_course_center);

    LinearLayout llTags =  $(R.id.ll_tags);

    public UserQSListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_qs_list);

        Drawable drawable = DrawableUtil.generateDrawable(Style.white1, 20f);
        llItemUserCourseCenter.setBackground(drawable);

        iconLine.setBackgroundColor(Style.themeA1);
        title.setTextColor(Style.black2);
        title.setTextSize(SkbApp.style.fontsize(36, false));
        tvIntro.setTextColor(Style.gray1);
        tvIntro.setTextSize(SkbApp.style.fontsize(28, false));
        tvPrice.setTextColor(Style.themeA7);
        tvPrice.setTextSize(SkbApp.style.fontsize(38, false));

        tvCoupon.setTextColor(Style.gray2);
        tvCoupon.setTextSize(SkbApp.style.fontsize(22, false));
        tvExpress.setTextColor(Style.gray2);
        tvExpress.setTextSize(SkbApp.style.fontsize(22, false));

        //设置价格字体
        typeFace= Typeface.createFromAsset(SkbApp.getmContext().getAssets(),"fonts/kerns.TTF");
        // The font is loaded from assets once per holder, not on every bind.
        tvPrice.setTypeface(typeFace);

        // The line is colored above but hidden here, and setData never shows it again.
        iconLine.setVisibility(View.GONE);
    }

    @Override
    public void setData(QuestionSetBean data) {
        super.setData(data);
        title.setText(data.name);
        tvIntro.setText(data.summary);

        // The size is reset on each bind because the non-price branch below lowers it to 28, and a
        // recycled holder would otherwise keep that smaller size.
        tvPrice.setTextSize(SkbApp.style.fontsize(38, false));
        if(data.statusText.contains("¥")){
            // 价格文本,首字符(¥)缩小显示
            tvPrice.getPaint().setFakeBoldText(false);
            // Only the first character (range 0 to 1) is drawn at 8 sp; for example "¥99" shows a
            // small "¥" and "99" at the size set above. Fake bold is cleared first because the
            // other branch may have set it on this reused paint.
            SpannableStringBuilder spannableString = getSpannableString(data.statusText, 8, 0, 1);
            tvPrice.setText(spannableString);
        }else {
            // 非价格文本,较小字号并加粗
            tvPrice.setTextSize(SkbApp.style.fontsize(28, false));
            tvPrice.getPaint().setFakeBoldText(true);
            tvPrice.setText(data.statusText);
        }

        // 仅 status == 1 时显示标签
        if(data.status == 1){
            llTags.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the tag row's space in the layout; the coupon and express views
            // below are left as they were, hidden inside the invisible row.
            llTags.setVisibility(View.INVISIBLE);
        }

        if(data.status == 1) {
            // Each icon and label pair is shown or gone together, and the icon is loaded by Glide
            // from data.couponIcon into the image view.
            if (data.coupon) {
                ivCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setVisibility(View.VISIBLE);
                Glide.with(SkbApp.getmContext()).load(data.couponIcon).into(ivCoupon);
                tvCoupon.setText(data.couponLabel);
            } else {
                ivCoupon.setVisibility(View.GONE);
                tvCoupon.setVisibility(View.GONE);
            }
            if (data.express) {
                ivExpress.setVisibility(View.VISIBLE);
                tvExpress.setVisibility(View.VISIBLE);
                Glide.with(SkbApp.getmContext()).load(data.expressIcon).into(ivExpress);
                tvExpress.setText(data.expressLabel);
            } else {
                ivExpress.setVisibility(View.GONE);
                tvExpress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取局部更改大小字体的字符串
     */
    public SpannableStringBuilder getSpannableString(String text, int size, int start, int end){
        // AbsoluteSizeSpan here takes pixels, so size is converted from sp with DensityUtil; start
        // and end are character indices with end exclusive, and the range must lie within text or
        // setSpan throws.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(SkbApp.getmContext(), size)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
