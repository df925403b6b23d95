/*
 * Shows one card per entry in a string list. Position 0 gets a practice-progress panel, and every
 * later position gets a mock-exam score panel; the cards show fixed text that does not depend on
 * the list's strings. The constructor builds shared state (the border drawable, the card size and
 * the typeface). The ViewHolder constructor reads that state when styling each inflated card, so
 * it must exist before any holder is created. onBindViewHolder sizes each card, sets its margins,
 * switches panels and forwards taps to the listener given to setOnItemClickLitener, while setData
 * swaps the list and rebinds every card.
 */
package cn.net.eldatia.dratelix.futures.units.practiceexam_doexam.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.JsTextUtril;
import cn.net.eldatia.dratelix.futures.utils.ScreenUtils;
import cn.net.eldatia.dratelix.futures.widgets.ShadowUtils;
import cn.net.eldatia.dratelix.futures.widgets.progress.CirclePercentView;

import java.util.List;

public class ExamCoverScoreAdapter extends RecyclerView.Adapter<ExamCoverScoreAdapter.ViewHolder> {
    private List<String> list;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    Typeface typeFace;
    /*gradientdrawableboard*/
    GradientDrawable gdBorder;
    /**
     * A single field reused by every bind, so after a pass it only refers to the layout params of
     * the most recently bound card.
     */
    LinearLayout.LayoutParams params;
    private int itemWidth;
    float itemHeight;
    private Activity activity;

    public ExamCoverScoreAdapter(Context context, List<String> list) {
        // The context must be an Activity or this cast throws ClassCastException; the activity is
        // later used for dp conversions during binding and in each holder.
        activity = (Activity) context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        /*boardparams*/
        gdBorder = new GradientDrawable(); //gradientdrawableboard
        gdBorder.setColor(Style.white1);
        gdBorder.setCornerRadius(DensityUtil.dp2px(context, 13));
        // The stroke width of 2 is in raw pixels, not dp, unlike the corner radius above.
        gdBorder.setStroke(2,Color.parseColor("#DB5356"));

        // Card width is the screen width less 30dp, and the height on the following lines keeps a
        // 345:210 ratio; at density 3 on a 1080px screen, width is 1080 - 90 = 990 and height is
        // 990 / (1035 / 630), about 602.6, cut to 602 when bound.
        itemWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(context, 30);
        //height
        itemHeight = itemWidth / (DensityUtil.dp2px(context, 345) * 1.0f / DensityUtil.dp2px(context, 210));
        //font
        typeFace = Typeface.createFromAsset(SkbApp.getmContext().getAssets(), "fonts/kerns.TTF");
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the parent's layout params are not applied to the
        // item's root view here.
        View view = View.inflate(parent.getContext(), R.layout.item_exam_cover_score, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // ll_itemarea must sit inside a LinearLayout in item_exam_cover_score, otherwise this cast
        // throws ClassCastException.
        params = (LinearLayout.LayoutParams) holder.ll_itemarea.getLayoutParams();
        params.width = itemWidth;
        params.height = (int) itemHeight;
        // setMargins replaces all four sides, so a recycled holder moving between position 0 and
        // later positions never keeps the other branch's 15dp margin.
        if(position==0){
            params.setMargins(DensityUtil.dp2px(activity, 15), 0, 0, 0);
        }else{
            params.setMargins(0, 0, DensityUtil.dp2px(activity, 15), 0);
        }
        holder.ll_itemarea.setLayoutParams(params);

        holder.ivicon.setImageResource(R.drawable.exam_cover_score_icon);
        // Only the position decides which panel is visible; both branches set the other panel to
        // GONE so recycled holders show exactly one.
        if(position==0){
            holder.tvtype.setText("练习进度");
            holder.llprogress.setVisibility(View.VISIBLE);
            holder.llscore.setVisibility(View.GONE);
        }else{
            holder.tvtype.setText("模考成绩");
            holder.llscore.setVisibility(View.VISIBLE);
            holder.llprogress.setVisibility(View.GONE);
        }
        holder.tvmyscore.setText("我的分数");
        holder.tvparsing.setText("查看解析");
        holder.tvscorenum.setText("86");
        holder.tvcorrectlabel.setText("正确率");
        holder.tvwhenlabel.setText("用时");
        holder.tvrankinglabel.setText("排名");
        holder.tvcorrecttext.setText("86");
        holder.tvcorrecttext2.setText("%");
        holder.tvwhentext.setText("60:20");
        holder.tvrankingtext.setText("暂未公布");
        holder.tvtimetext.setText("用时：39分20秒");
        holder.tvprogresslabel.setText("答题进度");
        holder.tvprogresstext.setText(JsTextUtril.getSpantext("24", "80", " / ",Style.themeA1 ));
        // A new listener is attached on every bind and captures this bind's position.
        // setOnItemClickLitener must be called before a card is tapped, or the call on a null
        // listener throws NullPointerException.
        holder.ll_itemarea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(v, position);
            }
        });
    }

    /**
     * The given list reference is stored as is, not copied, and notifyDataSetChanged rebinds every
     * visible card, so captured click positions are refreshed too.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // Only the list's size is used for display; a null list passed to the constructor or
        // setData makes this throw NullPointerException.
        return list.size();
    }

    //setlistener
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Non-static inner class, so each holder can read gdBorder, typeFace and activity from the
     * adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_itemarea;
        private ImageView ivicon;
        private TextView tvtype,tvmyscore,tvscorenum,tvparsing,tvcorrectlabel,tvwhenlabel,tvrankinglabel,tvcorrecttext,tvcorrecttext2,tvwhentext,tvrankingtext,tvtimetext,tvprogresslabel,tvprogresstext;
        private LinearLayout llprogress;
        private CirclePercentView cpcirpro;
        private RelativeLayout llscore;
        /**
         * Length in milliseconds of the percentage animation started by setData.
         */
        public static final int ANIMATOR_DURATION = 1000;

        public ViewHolder(View view) {
            super(view);
            ll_itemarea = view.findViewById(R.id.ll_item_exam_cover_area);
            ivicon = view.findViewById(R.id.iv_item_exam_cover_icon);
            tvtype = view.findViewById(R.id.tv_item_exam_cover_typelabel);
            llscore = view.findViewById(R.id.ll_item_exam_cover_score);
            tvmyscore = view.findViewById(R.id.tv_item_exam_cover_myscore);
            tvscorenum = view.findViewById(R.id.tv_item_exam_cover_scorenum);
            tvparsing = view.findViewById(R.id.tv_item_exam_cover_parsing);
            tvcorrectlabel = view.findViewById(R.id.tv_item_exam_cover_correctlabel);
            tvwhenlabel = view.findViewById(R.id.tv_item_exam_cover_whenlabel);
            tvrankinglabel = view.findViewById(R.id.tv_item_exam_cover_rankinglabel);
            tvcorrecttext = view.findViewById(R.id.tv_item_exam_cover_correcttext);
            tvcorrecttext2 = view.findViewById(R.id.tv_item_exam_cover_correcttext2);
            tvwhentext = view.findViewById(R.id.tv_item_exam_cover_whentext);
            tvrankingtext = view.findViewById(R.id.tv_item_exam_cover_rankingtext);
            llprogress = view.findViewById(R.id.ll_item_exam_cover_progress);
            cpcirpro = view.findViewById(R.id.cp_item_exam_cover_cirpro);
            tvtimetext = view.findViewById(R.id.tv_item_exam_cover_timetext);
            tvprogresslabel = view.findViewById(R.id.tv_item_exam_cover_progresslabel);
            tvprogresstext = view.findViewById(R.id.tv_item_exam_cover_progresstext);
            //font
            //==title==
            tvtype.setTextColor(Color.parseColor("#2F2F2F"));
            tvtype.setTextSize(SkbApp.style.fontsize(30, false));
            tvmyscore.setTextColor(Color.parseColor("#2F2F2F"));
            tvmyscore.setTextSize(SkbApp.style.fontsize(24, false));
            tvscorenum.setTextColor(Style.themeA1);
            tvparsing.setTextColor(Style.themeA1);
            tvparsing.setTextSize(SkbApp.style.fontsize(26, false));
            // Every holder is given the same GradientDrawable instance, so changing gdBorder affects
            // all cards at once.
            tvparsing.setBackground(gdBorder);
            //==score==
            tvcorrectlabel.setTextColor(Color.parseColor("#A0A0A0"));
            tvcorrectlabel.setTextSize(SkbApp.style.fontsize(24, false));
            tvwhenlabel.setTextColor(Color.parseColor("#A0A0A0"));
            tvwhenlabel.setTextSize(SkbApp.style.fontsize(24, false));
            tvrankinglabel.setTextColor(Color.parseColor("#A0A0A0"));
            tvrankinglabel.setTextSize(SkbApp.style.fontsize(24, false));
            tvcorrecttext.setTextColor(Color.parseColor("#2F2F2F"));
            tvcorrecttext.setTextSize(SkbApp.style.fontsize(36, false));
            tvcorrecttext2.setTextColor(Color.parseColor("#2F2F2F"));
            tvcorrecttext2.setTextSize(SkbApp.style.fontsize(26, false));
            tvwhentext.setTextColor(Color.parseColor("#2F2F2F"));
            tvwhentext.setTextSize(SkbApp.style.fontsize(36, false));
            tvrankingtext.setTextColor(Color.parseColor("#2F2F2F"));
            tvrankingtext.setTextSize(SkbApp.style.fontsize(26, false));
            //==progress==
            tvtimetext.setTextColor(Color.parseColor("#2F2F2F"));
            tvtimetext.setTextSize(SkbApp.style.fontsize(26, false));
            tvprogresslabel.setTextColor(Color.parseColor("#2F2F2F"));
            tvprogresslabel.setTextSize(SkbApp.style.fontsize(26, false));
            tvprogresstext.setTextColor(Style.gray3);
            tvprogresstext.setTextSize(SkbApp.style.fontsize(36, false));

            //boardshaow
            ShadowUtils.setShadow(ll_itemarea, Style.white1, Color.parseColor("#DFE3E5"), DensityUtil.dp2px(activity,20), 0,8);

            //font
            tvscorenum.setTypeface(typeFace);
            tvwhentext.setTypeface(typeFace);
            tvcorrecttext.setTypeface(typeFace);
            tvprogresstext.setTypeface(typeFace);

            //=cirpro
            cpcirpro.setBgColor(Style.gray2);
            cpcirpro.setProgressColor(Style.themeA1);
            cpcirpro.setProWidth(5);
            // The ring starts at 60 for every holder, and nothing in onBindViewHolder changes it
            // afterwards.
            cpcirpro.setPercentage(60);
        }

        /**
         * ObjectAnimator finds setPercentage on the CirclePercentView by reflection from the
         * "percentage" name and animates it from 0 to right * 100 / all. For example, all = 80 and
         * right = 24 gives 30.0. Because right is a float, all = 0 does not throw: it yields
         * Infinity, or NaN when right is also 0.
         */
        private void setData(int all,float right) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(cpcirpro, "percentage",
                    0.0f, right * 100 / all);
            // The duration must be set before start; calling start again on a new animator
            // restarts the ring from 0.
            animator.setDuration(ANIMATOR_DURATION);
            animator.start();
        }
    }
}
