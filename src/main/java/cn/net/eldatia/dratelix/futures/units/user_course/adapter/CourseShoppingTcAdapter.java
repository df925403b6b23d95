/*
 * Lists a course's recommended teachers horizontally. onBindViewHolder fills each card from a
 * UserCourseCenterTeacherBean and loads the portrait through Glide with a circular crop. A click
 * on the card goes to the listener registered with setOnItemClickLitener, which receives the view
 * and the bound position. The list is kept by reference, so changes need a notify call to appear.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.adapter.GlideCircleTransform;
import cn.net.eldatia.dratelix.futures.units.user_course_center.bean.UserCourseCenterTeacherBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The course page's recommended teachers: portrait, name and title, side by side.
 */
public class CourseShoppingTcAdapter extends RecyclerView.Adapter<CourseShoppingTcAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Held as given, not copied; getItemCount reads its size directly, so it must not be null.
     */
    private List<UserCourseCenterTeacherBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public CourseShoppingTcAdapter(Activity activity, List<UserCourseCenterTeacherBean> list) {
        this.activity = activity;
        this.list = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear;
        ImageView portrait;
        TextView name;
        TextView title;

        public ViewHolder(View view) {
            super(view);
            linear = view.findViewById(R.id.itemteacher_linear);
            portrait = view.findViewById(R.id.itemteacher_portrait);
            name = view.findViewById(R.id.itemteacher_name);
            title = view.findViewById(R.id.itemteacher_title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is not passed to inflate, so the card's root layout params come from the
        // layout manager, not from the XML.
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_courseshopping_teacher, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UserCourseCenterTeacherBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.name.setTextSize(SkbApp.style.fontsize(30, false));
        holder.name.setTextColor(Style.black2);
        holder.title.setText(bean.getTitle());
        holder.title.setTextSize(SkbApp.style.fontsize(24, false));
        holder.title.setTextColor(Style.gray2);
        // Loading through the activity ties the request to the activity's lifecycle, and the
        // circle transform crops the portrait to a round image.
        Glide.with(activity).load(bean.getPortrait()).transform(new GlideCircleTransform(activity)).into(holder.portrait);
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped until a listener is set, and the position is the value
                // captured at this bind, not read again at click time.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
