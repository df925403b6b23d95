/*
 * Fills a simpler course row from a CourseBean: an optional top divider, a title with a tag badge,
 * a one-line summary and a live label. The constructor inflates the layout, bindViews finds the
 * views and styles them once, and setData sets each view's content and visibility on every bind so
 * a reused holder shows only the current item.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.ViewHolder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.model.LiveCourseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 个人中心
 */
public class UserallsubTeacherCourseListViewHolder extends BaseViewHolder<CourseBean> {


    TextView title;
    TextView titlemark;
    TextView tvIntro;
    TextView tvLiveStatus;
    View iconLine;
    View topline;
    LinearLayout llItemUserCourseCenter;

    List<LiveCourseBean> list;

    /**
     * super inflates the row layout, so bindViews must come after it for $() to find the views.
     */
    public UserallsubTeacherCourseListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_course_teacher_list);

        bindViews();

    }


    public UserallsubTeacherCourseListViewHolder(ViewGroup parent, List<LiveCourseBean> list) {
        super(parent, R.layout.item_user_course_teacher_list);

        this.list = list;
        bindViews();
    }

    /**
     * The view ids here all use the tea prefix. Colours and font sizes do not depend on the data,
     * so they are applied once per holder.
     */
    private void bindViews() {

        iconLine = $(R.id.teaicon_line);
        topline = $(R.id.teall_item_user_course_line);
        title = $(R.id.teatitle);
        titlemark = $(R.id.teatitle_mark);
        tvLiveStatus = $(R.id.teatv_live_status);
        tvIntro = $(R.id.teatv_intro);


        llItemUserCourseCenter = $(R.id.teall_item_user_course_center);

        // 背景
        Drawable d = DrawableUtil.generateDrawable(Style.white1, 0);
        llItemUserCourseCenter.setBackground(d);

        iconLine.setBackgroundColor(Style.themeA1);
        topline.setBackgroundColor(Style.gray4);
        title.setTextColor(Style.black1);
        title.setTextSize(SkbApp.style.fontsize(32, false));

        titlemark.setTextColor(Style.white1);
        titlemark.setTextSize(SkbApp.style.fontsize(24, false));
        tvLiveStatus.setTextColor(Style.red1);
        tvLiveStatus.setTextSize(SkbApp.style.fontsize(26, false));
        tvIntro.setTextColor(Style.gray1);
        tvIntro.setTextSize(SkbApp.style.fontsize(26, false));


    }

    @Override
    public void setData(CourseBean data) {
        super.setData(data);

        // The flag works in reverse of its name: true hides the top divider and false shows it.
        if (data.isshowline) {
            topline.setVisibility(View.GONE);
        } else {
            topline.setVisibility(View.VISIBLE);
        }
        //课程标签
        String tagString = data.tags;
        // With a tag, the title is padded with two tab characters per tag character plus two
        // spaces before the name; a 2-character tag gives 4 tabs and 2 spaces.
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


        // INVISIBLE keeps the label's space in the layout, so rows with and without a live label
        // line up the same way.
        if (data.isLive) {
            tvLiveStatus.setVisibility(View.VISIBLE);
            tvLiveStatus.setText(data.liveLabel);
        } else {
            tvLiveStatus.setVisibility(View.INVISIBLE);
        }

    }


}
