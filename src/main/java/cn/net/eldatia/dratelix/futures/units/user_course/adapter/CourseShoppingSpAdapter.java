/*
 * Lists a course's price cases horizontally as bordered tags. onBindViewHolder styles each case
 * from its ischeck and defaultX flags and forwards a click on the case to the listener set by
 * setOnItemClickLitener. The adapter never changes ischeck itself, so the listener's owner must
 * update the beans and notify the adapter before a new choice shows.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.ShoppingGuideCaseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;

import java.util.List;

/**
 * The course page's price cases, side by side. The checked case is drawn in the theme colour;
 * the server's default case carries the defaultText tag.
 */
public class CourseShoppingSpAdapter extends RecyclerView.Adapter<CourseShoppingSpAdapter.ViewHolder> {
    private Activity activity;
    private List<ShoppingGuideCaseBean> list;
    /**
     * One label shared by every default case.
     */
    private String defaultText;
    private OnItemClickLitener mOnItemClickLitener;

    public CourseShoppingSpAdapter(Activity activity, List<ShoppingGuideCaseBean> list, String defaultText) {
        this.activity = activity;
        this.list = list;
        this.defaultText = defaultText;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        TextView name;
        TextView tag;

        public ViewHolder(View view) {
            super(view);
            linear = view.findViewById(R.id.itemcase_linear);
            name = view.findViewById(R.id.itemcase_name);
            tag = view.findViewById(R.id.itemcase_tag);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's own layout params are not applied and the
        // RecyclerView's layout manager supplies defaults.
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_courseshopping_case, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ShoppingGuideCaseBean bean = list.get(position);
        // One colour drives both the name and the border, so checking a case changes both.
        int color = bean.ischeck ? Style.themeA7 : Style.gray2;
        holder.name.setText(bean.shortname);
        holder.name.setTextSize(SkbApp.style.fontsize(28, false));
        holder.name.setTextColor(color);
        holder.tag.setText(defaultText);
        holder.tag.setTextSize(SkbApp.style.fontsize(20, false));
        holder.tag.setTextColor(Style.white1);
        holder.tag.setBackgroundColor(Style.themeA7);
        holder.tag.setVisibility(bean.defaultX ? View.VISIBLE : View.GONE);
        // A fresh drawable is made on each bind; the corner radius of 10 and the stroke of 2 are
        // in pixels, so their size on screen varies with density.
        GradientDrawable border = new GradientDrawable();
        border.setColor(Style.white1);
        border.setCornerRadius(10);
        border.setStroke(2, color);
        holder.linear.setBackground(border);
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks do nothing; the position passed on is the one
                // captured at bind time.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return list.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
