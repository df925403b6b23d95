/*
 * Feeds CourseBean rows to an EasyRecyclerView. Each row reuses UserMyCourseAllsubViewHolder's
 * binding and then, for bundles, puts in the bundle's price and live status.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.ViewHolder.UserMyCourseAllsubViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The courses of a course-center tab. Rows are the course rows of the multi-subject course
 * center; a bundle ("list") shows its lowest price and the live label of a live course in it. The
 * list click command is run by the page that sets the click listener.
 */
public class UserCouseListAdapter extends RecyclerArrayAdapter<CourseBean> {
    private String unitKey;

    public UserCouseListAdapter(Context context, Parcelable unit, String cmdType, String cmdParam) {
        super(context);
        // The unit must be a BaseUnit or this cast throws; only its unitKey is kept, and every
        // holder gets it.
        this.unitKey = ((BaseUnit) unit).unitKey;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Makes a new holder for each row view; the library's method is spelled
        // OnCreateViewHolder.
        return new CourseListViewHolder(parent, unitKey);
    }

    static class CourseListViewHolder extends UserMyCourseAllsubViewHolder {

        CourseListViewHolder(ViewGroup parent, String key) {
            super(parent, key);
        }

        @Override
        public void setData(CourseBean data) {
            // The shared row binding runs first so that the bundle fields below override it; rows
            // of other types keep exactly what it set.
            super.setData(data);
            if ("list".equals(data.course_type)) {
                ((TextView) $(R.id.tv_price)).setText(data.courselistprict);
                TextView liveStatus = $(R.id.tv_live_status);
                liveStatus.setText(data.courseliststatus);
                // INVISIBLE rather than GONE keeps the label's space, so bundle rows line up
                // whether or not one of their courses is live.
                liveStatus.setVisibility(TextUtils.isEmpty(data.courseliststatus) ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}
