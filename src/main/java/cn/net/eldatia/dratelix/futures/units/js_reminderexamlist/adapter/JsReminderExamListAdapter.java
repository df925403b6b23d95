/*
 * Adapter that turns ReminderExamBean rows into item_js_examlist views, restyling every recycled
 * holder from scratch in onBindViewHolder. It keeps the bound list, a highlight text size, and
 * three rounded badge backgrounds built once in the constructor. getSpannableString and
 * getRecommendSpannable colour parts of the position-count text and the recommendation text. Item
 * taps are forwarded to an optional OnItemClickLitener with the row position.
 */
package cn.net.eldatia.dratelix.futures.units.js_reminderexamlist.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.js_reminderexamlist.bean.ReminderExamBean;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;

import java.util.List;

/**
 * Shows the exams of setData. The first exam of a day gets the day row and the day's
 * recommendation above it; the status badge follows the exam's status.
 */
public class JsReminderExamListAdapter extends RecyclerView.Adapter<JsReminderExamListAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Highlight text size in pixels: SkbApp.style.fontsize(26, false) taken as sp and converted by
     * DensityUtil.
     */
    private int px;
    /**
     * Rounded badge backgrounds for the three status cases, shared by all rows and built once with
     * a 5dp radius.
     */
    GradientDrawable gdstart,gding,gdend;
    private List<ReminderExamBean> list;
    public JsReminderExamListAdapter(Context activity) {
        // The context must be an Activity; the cast throws otherwise.
        this.activity = (Activity) activity;
        px= DensityUtil.sp2px(activity, SkbApp.style.fontsize(26, false));
        int radius = DensityUtil.dp2px(activity, 5);
        gdstart = new GradientDrawable();
        gdstart.setColor(Color.parseColor("#FFF2EB"));
        gdstart.setCornerRadius(radius);
        gding = new GradientDrawable();
        gding.setColor(Color.parseColor("#EFF9F3"));
        gding.setCornerRadius(radius);

        gdend = new GradientDrawable();
        gdend.setColor(Style.gray14);
        gdend.setCornerRadius(radius);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_js_examlist, parent, false);
        return new JsReminderExamListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JsReminderExamListAdapter.ViewHolder holder, int position) {
        // Every property is reset first because holders are reused; a holder last used for a day's
        // first row would otherwise keep its header visible.
        ReminderExamBean bean = list.get(position);
        holder.lltopbg.setBackgroundColor(Style.gray14);
        holder.barline.setBackgroundColor(Style.gray14);
        holder.foottopll.setBackgroundColor(Style.white1);
        holder.llbg.setBackgroundColor(Style.white1);
        holder.lltop.setVisibility(View.GONE);
        holder.topicon.setVisibility(View.GONE);
        holder.line.setVisibility(View.GONE);
        holder.line2.setVisibility(View.GONE);
        holder.foottopll.setVisibility(View.VISIBLE);
        holder.footline.setVisibility(View.VISIBLE);
        holder.footline.setBackgroundColor(Style.gray13);

        holder.toplabel.setTextColor(Color.parseColor("#9599A2"));
        holder.toplabel.setTextSize(SkbApp.style.fontsize(24, false));
        holder.footlabel.setTextColor(Style.gray1);
        holder.footlabel.setTextSize(SkbApp.style.fontsize(24, false));
        holder.label.setTextColor(Color.parseColor("#2F2F2F"));
        holder.label.setTextSize(SkbApp.style.fontsize(32, false));
        holder.status.setTextSize(SkbApp.style.fontsize(22, false));

        holder.time.setTextColor(Color.parseColor("#9599A2"));
        holder.time.setTextSize(SkbApp.style.fontsize(24, false));
        holder.pnum.setTextColor(Color.parseColor("#9599A2"));
        holder.pnum.setTextSize(SkbApp.style.fontsize(24, false));

        holder.pnum.setText(getSpannableString("适合的职位 " + bean.pnum + " 个"));
        holder.footlabel.setVisibility(View.GONE);
        holder.barline.setVisibility(View.GONE);
        //一天的第一场考试上方显示日期和推荐
        if(position==0||!TextUtils.equals(bean.date,list.get(position-1).date)){
            holder.barline.setVisibility(position==0?View.VISIBLE:View.GONE);
            holder.lltop.setVisibility(View.VISIBLE);
            holder.footlabel.setVisibility(View.VISIBLE);
            holder.footlabel.setText(getRecommendSpannable(bean.recommend,bean.recommend_jobs));
        }
        //根据报名状态设置
        if("1".equals(bean.status)){
            holder.status.setTextColor(Color.parseColor("#FF7E3D"));
            holder.status.setBackground(gdstart);
            holder.status.setText("正在报名");

        }else if("2".equals(bean.status)){
            holder.status.setTextColor(Color.parseColor("#61C288"));
            holder.status.setBackground(gding);
            holder.status.setText("即将报名");
        }else {
            holder.status.setTextColor(Color.parseColor("#9599A2"));
            holder.status.setBackground(gdend);
            holder.status.setText("结束报名");
            holder.pnum.setText("没有适合的职位");
        }

        holder.toplabel.setText(bean.date);
        holder.label.setText(bean.label);
        holder.time.setText(bean.time);


        // The listener is attached only if it was set before this row is bound, and it reports the
        // position at bind time.
        if (mOnItemClickLitener != null) {
            holder.llparent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }

    }


    /**
     * Highlights the chars from length-4 to length-2 in size px, green and bold. With content
     * "适合的职位 12 个" (10 chars) that is indices 6 to 8, the "12"; a one-digit count also takes the
     * space before it. content needs at least 4 chars.
     */
    private SpannableStringBuilder getSpannableString(String content) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        int startIndex = content.length()-4;
        int endIndex = content.length() - 2;
        builder.append(content);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(px);
        builder.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#61C288"));//字体颜色
        builder.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);//字体样式
        builder.setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
    /**
     * The first highlight is 2 chars starting 6 before the end of content. For the 21-char footer
     * text that is indices 15 to 17, "26". The second highlight is the first 3 chars of jobs,
     * " 32". jobs must have at least 3 chars.
     */
    private SpannableStringBuilder getRecommendSpannable(String content, String jobs) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        int startIndex = content.length()-6;
        int endIndex = startIndex+2;
        // 第二段高亮从 jobs 开头起的 3 个字符
        int startIndex1 = content.length();
        int endIndex1 = startIndex1 + 3;
        builder.append(content + jobs);

        // Both highlights get size px and green colour but, unlike getSpannableString, no bold.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(px);
        builder.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#61C288"));//字体颜色
        builder.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(px);
        builder.setSpan(sizeSpan1, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#61C288"));//字体颜色
        builder.setSpan(colorSpan1, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
    @Override
    public int getItemCount() {
        // Counts zero until setData is called, so the list shows empty rather than failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Stores the given list as is and redraws all rows; later changes to that list show only after
     * another notify.
     */
    public void setData(List<ReminderExamBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public static  class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemjsexam_ll)
        LinearLayout llparent;
        //*******************头部布局*********************
        //    头部触发的view
        @BindView(R.id.itemjsexam_topbarline)
        View barline;
        //    头部点击触发的背景
        @BindView(R.id.itemjsexam_topllbg)
        LinearLayout lltopbg;
        //    头部点击触发的布局
        @BindView(R.id.itemjsexam_topll)
        LinearLayout lltop;
        //    底部点击正常效果布局
        @BindView(R.id.itemjsexam_llbg)
        LinearLayout llbg;
        //  头部点击后触发的view
        @BindView(R.id.itemjsexam_topline)
        View line;
        @BindView(R.id.itemjsexam_topline2)
        View line2;
        @BindView(R.id.itemjsexam_topicon)
        ImageView topicon;
        @BindView(R.id.itemjsexam_toplabel)
        TextView toplabel;

        //***********************底部布局**********************
        //    底部点击触发的文案的框
        @BindView(R.id.itemjsexam_foottopllbg)
        LinearLayout foottopll;
        //    底部点击的文案
        @BindView(R.id.itemjsexam_foottoplabel)
        TextView footlabel;
        //       底部点击后的线
        @BindView(R.id.itemjsexam_foottopline)
        View footline;
        @BindView(R.id.itemjsexam_label)
        TextView label;
        //报名状态
        @BindView(R.id.itemjsexam_status)
        TextView status;
        //时间
        @BindView(R.id.itemjsexam_time)
        TextView time;
        //职位数量
        @BindView(R.id.itemjsexam_pnum)
        TextView pnum;

        /**
         * Binding here sets every field before label's paint is made fake bold, which lasts for
         * the holder's life.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            label.getPaint().setFakeBoldText(true);//加粗
        }
    }


    /**
     * Callback for row taps; view is the tapped row's root layout.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private JsReminderExamListAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(JsReminderExamListAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * Returns the list held by the adapter, the same object given to setData, or null before it.
     */
    public List<ReminderExamBean> getList() {

        return list;
    }
}
