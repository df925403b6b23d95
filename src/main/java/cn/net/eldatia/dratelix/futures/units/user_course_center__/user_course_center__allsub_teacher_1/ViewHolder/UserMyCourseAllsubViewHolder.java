/*
 * Fills one list row from a CourseBean: a title with an optional tag badge, a one-line summary,
 * status text, an enrolment and stopped-sales line, a live label and a grid of up to three
 * referral teachers. The constructor inflates the row layout and then bindViews looks up the child
 * views and applies colours and font sizes once. setData runs on every bind and sets both the
 * shown and hidden state of each view it touches, so a reused holder keeps nothing from the
 * previous item. The teachers field is cleared and refilled on each bind and then passed to a new
 * grid adapter.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.ViewHolder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.model.LiveCourseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.user_course_center.bean.UserCourseCenterTeacherBean;
import cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.adapter.UserMyCourseCenterGridAdapter;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.widgets.MyGridView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class UserMyCourseAllsubViewHolder extends BaseViewHolder<CourseBean> {

    ImageView ivPic;
    TextView title;
    TextView titlemark;
    TextView tvIntro;
    TextView tvPrice;
    TextView tvLiveStatus;
    LinearLayout llItemUserCourseCenter;
    LinearLayout llTags;
    LinearLayout vlltags;
    TextView tvCoupon;
    TextView tvExpress;
    TextView tvBuys;
    ImageView ivCoupon;
    ImageView ivExpress;
    View iconLine;
    View v1;
    MyGridView mygrid;
    String key;
    List<LiveCourseBean> list;
    /**
     * 推荐老师列表
     */
    List<UserCourseCenterTeacherBean> teachers = new ArrayList<>();

    /**
     * super inflates the layout, so bindViews has to run after it because $() looks views up
     * inside the inflated item.
     */
    public UserMyCourseAllsubViewHolder(ViewGroup parent, String key) {
        super(parent, R.layout.item_user_course_center_test);
        this.key = key;
        bindViews();

    }

    public UserMyCourseAllsubViewHolder(ViewGroup parent, List<LiveCourseBean> list, String key) {
        super(parent, R.layout.item_user_course_center_test);
        this.key = key;
        this.list = list;
        bindViews();
    }

    /**
     * Styling is done here once per holder rather than in setData, since colours and sizes do not
     * depend on the bound item.
     */
    private void bindViews() {

        iconLine = $(R.id.icon_line);
        title = $(R.id.title);
        titlemark = $(R.id.title_mark);
        tvLiveStatus = $(R.id.tv_live_status);
        tvIntro = $(R.id.tv_intro);
        tvPrice = $(R.id.tv_price);
        mygrid = $(R.id.tv_grid);

        tvBuys = $(R.id.tv_buys);

        llItemUserCourseCenter = $(R.id.ll_item_user_course_center);
        vlltags = $(R.id.vll_tags);

        // 背景
        Drawable d = DrawableUtil.generateDrawable(Style.white1, 0);
        llItemUserCourseCenter.setBackground(d);

        iconLine.setBackgroundColor(Style.themeA1);
        title.setTextColor(Style.black1);
        title.setTextSize(SkbApp.style.fontsize(32, false));

        titlemark.setTextColor(Style.white1);
        titlemark.setTextSize(SkbApp.style.fontsize(24, false));
        tvLiveStatus.setTextColor(Style.red1);
        tvLiveStatus.setTextSize(SkbApp.style.fontsize(26, false));
        tvIntro.setTextColor(Style.gray1);
        tvIntro.setTextSize(SkbApp.style.fontsize(26, false));
        tvPrice.setTextColor(Style.themeA1);
        tvPrice.setTextSize(SkbApp.style.fontsize(32, false));

        tvBuys.setTextColor(Style.gray2);
        tvBuys.setTextSize(SkbApp.style.fontsize(26, false));

    }

    @Override
    public void setData(CourseBean data) {
        super.setData(data);
        //课程标签
        String tagString = data.tags;
        // With no tag, the badge is removed from layout and the title is just the name. Otherwise
        // the title starts with two tab characters per tag character and then two spaces; a
        // 3-character tag gives 6 tabs plus 2 spaces before the name.
        if (TextUtils.isEmpty(tagString)) {
            titlemark.setVisibility(View.GONE);
            title.setText(new StringBuilder().append(data.name));
        } else {
            titlemark.setVisibility(View.VISIBLE);
            int background = Style.themeA1;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(background);
            drawable.setCornerRadius(7);
            titlemark.setBackground(drawable);
            titlemark.setPadding(10, 5, 10, 5);
            titlemark.setText(tagString);
            int tagLength = tagString.length();
            StringBuilder tagstr = new StringBuilder();
            for (int i = 0; i < tagLength; i++) {

                tagstr.append("\t\t");
            }
            title.setText(tagstr.append("  " + data.name));

        }

        //摘要
        if (!TextUtils.isEmpty(data.summary)) {
            if (data.summary.contains("\n")) {
                tvIntro.setText(data.summary.replace("\n", "   "));
            } else {
                tvIntro.setText(data.summary);
            }
        } else {
            tvIntro.setText("");
        }
        // Visibility follows the text this bind set.
        if (tvIntro.getText().toString().equals("")) {
            tvIntro.setVisibility(View.GONE);
        } else {
            tvIntro.setVisibility(View.VISIBLE);
        }
        tvPrice.setText(data.statusText);
        //报名人数
        String buyNum = null;
        // The seat count wins unless it is null or "0", and then the participant count is used. In
        // each label "-" is the placeholder for the number, so a label "- seats" with seatsNum
        // "20" becomes "20 seats". If neither count applies, buyNum stays null and the view shows
        // no text.
        if (data.seatsNum == null) {
            if (data.particNum != null) {
                buyNum = data.participantsLabel.replace("-", data.particNum);
            }
        } else {
            if (!data.seatsNum.equals("0")) {
                buyNum = data.seatsLabel.replace("-", data.seatsNum);
            } else if (data.particNum != null) {
                buyNum = data.participantsLabel.replace("-", data.particNum);
            }

        }


        // The stopped-sales text is used alone when there is no enrolment text, and otherwise it
        // follows two tab characters.
        if (data.halt_salesNum != null && !data.halt_salesNum.equals("0")) {

            if (TextUtils.isEmpty(buyNum)) {
                buyNum = data.halt_salesLabel.replace("-", data.halt_salesNum);
            } else {
                buyNum = buyNum + "\t\t" + data.halt_salesLabel.replace("-", data.halt_salesNum);
            }


        }
        tvBuys.setText(buyNum);
        // The highlighting assumes the stopped-sales number sits just before the last character of
        // buyNum. If that range is invalid, setSpan throws, the error is logged, and the plain
        // text set above stays.
        if (data.halt_salesNum != null && !data.halt_salesNum.equals("0")) {
            try {

                SpannableStringBuilder spannableString = getSpannableString(buyNum, data.halt_salesNum);
                tvBuys.setText(spannableString);
            } catch (Exception e) {
                LogUtil.e(" e " + e);
            }
        }
        // Status 4 with a participant count replaces everything set above with the participant
        // text alone, and that text has no highlighting.
        if (data.status == 4 && data.particNum != null) {
            tvBuys.setText(data.participantsLabel.replace("-", data.particNum));
        }
        // 推荐老师
        teachers.clear();
        // teacherinfo is parsed as a JSON object keyed by the ids in referral_teachers. Only
        // indexes 0 to 2 are read, and nothing is added when the parse yields null.
        JSONObject jsonObject = JsonUtil.toJSONObject(data.teacherinfo);
        JSONObject object;
        UserCourseCenterTeacherBean bean;
        if (data.referral_teachers != null) {
            for (int i = 0, isize = data.referral_teachers.size(); i < isize; i++) {
                // 仅取前三位老师
                if (i < 3 && jsonObject != null) {
                    object = jsonObject.getJSONObject(data.referral_teachers.get(i));
                    bean = JsonUtil.toJSONObject(object, UserCourseCenterTeacherBean.class);
                    teachers.add(bean);
                }

            }
        }
        mygrid.setAdapter(new UserMyCourseCenterGridAdapter(itemView.getContext(), teachers));
        // INVISIBLE rather than GONE keeps the label's space, so the row layout does not shift
        // between live and non-live items.
        if (data.isLive) {
            tvLiveStatus.setVisibility(View.VISIBLE);
            tvLiveStatus.setText(data.liveLabel);
        } else {
            tvLiveStatus.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The span covers indexes from length minus keyword length minus 1 up to, but not including,
     * length minus 1. With text length 10 and keyword "12", indexes 7 and 8 are coloured and the
     * last character is left as it was. A keyword longer than the text less one gives a negative
     * start and setSpan throws.
     */
    private SpannableStringBuilder getSpannableString(String text, String keyword) {
        // 为文本末尾(最后一个字符之前)的停售数字设置主题色

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        int textLength = spannableString.length();
        int wordLength = keyword.length();
        spannableString.setSpan(new ForegroundColorSpan(Style.themeA1),
                textLength - wordLength - 1, textLength - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

}
