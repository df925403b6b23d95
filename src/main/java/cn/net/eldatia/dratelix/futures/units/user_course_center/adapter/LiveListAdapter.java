/*
 * Binds a list of CourseBean to live rows. Every row shows the same two strings set through
 * initdata, then the course's name and its hour span, and a tap on a row goes to the listener with
 * that row's position. The list is held by reference, so the row count and the rows always follow
 * the caller's list.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;

import java.util.List;

/**
 * Today's live courses, side by side: the strip's label (recent_list.text1), the course name, its
 * live time and the enter text (recent_list.text2). The list is the caller's own, refilled in
 * place.
 */
public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.ViewHolder> {
    private List<CourseBean> list;
    private LayoutInflater mInflater;
    /**
     * Shared by every row and null until initdata is called, so rows bound earlier show an empty
     * label and empty enter text.
     */
    private String text1, text2;
    /**
     * Optional; taps are dropped while it is null.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public LiveListAdapter(Context ctx, List<CourseBean> list) {
        this.list = list;
        mInflater = LayoutInflater.from(ctx);
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void initdata(String text1, String text2) {
        this.text1 = text1;
        this.text2 = text2;
        // Rebinds every row, since each one shows these two strings.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvLabel, tvName, tvTime, tvEnter;

        public ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder and reused each time the row is rebound.
            llItem = view.findViewById(R.id.ll_live_item);
            tvLabel = view.findViewById(R.id.tv_live_label);
            tvName = view.findViewById(R.id.tv_live_name);
            tvTime = view.findViewById(R.id.tv_live_time);
            tvEnter = view.findViewById(R.id.tv_live_enter);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_user_course_live, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CourseBean bean = list.get(position);
        // Colours and size are set again on each bind, so a recycled row never keeps values from
        // an earlier bind.
        holder.llItem.setBackgroundColor(Style.gray5);
        holder.tvLabel.setText(text1);
        holder.tvLabel.setTextColor(Style.red1);
        holder.tvName.setText(bean.name);
        holder.tvName.setTextColor(Style.black1);
        holder.tvName.setTextSize(SkbApp.style.fontsize(28, false));
        // "2024-05-01 19:00:00" to "2024-05-01 21:00:00" shows as "19:00-21:00".
        holder.tvTime.setText(hourMinute(bean.live_start_time) + "-" + hourMinute(bean.live_end_time));
        holder.tvTime.setTextColor(Style.gray2);
        holder.tvEnter.setText(text2);
        holder.tvEnter.setTextColor(Style.themeA1);
        // The position is captured when the row is bound and is passed unchanged to the listener.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            }
        });
    }

    private static String hourMinute(String time) {
        // Indexes 11 to 15 of a yyyy-MM-dd HH:mm:ss time are HH:mm. Null, or anything shorter than
        // 16 characters, gives an empty string, so the row can show just a dash.
        return time != null && time.length() >= 16 ? time.substring(11, 16) : "";
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
