/*
 * Binds a recycler list of recorded lessons in which a group entry can carry its own lessons. Each
 * holder fills its top row from the entry. When the entry is expanded and has children, the holder
 * inflates one more row of the same layout per child into its children container and fills it the
 * same way. Rows differ only by type: "2" gets a larger, darker title. A free row's trial button
 * runs the live.vod_cmd_click command read from areaList, with that row's id put into the param.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.user_course.model.CourseVodBean;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * The video tab's rows. A group (type "2") shows its lessons below it while expanded; a free
 * lesson shows the vodText1 trial button, which runs live.vod_cmd_click with the lesson's id.
 */
public class UserCourseCentertestAdapter extends RecyclerArrayAdapter<CourseVodBean> {
    /**
     * vodText1 is the text of every trial button.
     */
    private String vodText1;
    private String cmdType;
    /**
     * param is shared by all rows, and every trial click updates it.
     */
    private String param;

    public UserCourseCentertestAdapter(Context context, List<CourseVodBean> list, String areaList, String vodText1) {
        super(context, list);
        this.vodText1 = vodText1;
        JSONObject jsonObject = JsonUtil.toJSONObject(areaList);
        cmdType = JsonUtil.getJsonData(jsonObject, "live.vod_cmd_click.cmdType");
        param = JsonUtil.getJsonData(jsonObject, "live.vod_cmd_click.param");
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so groups and lessons use the same holder and layout.
        return new VodViewHolder(parent);
    }

    /**
     * Fills one row (a lesson, or a group's header) of item_user_course_vod.
     */
    private void bindRow(View row, final CourseVodBean bean) {
        TextView title = row.findViewById(R.id.itemvod_title);
        TextView trial = row.findViewById(R.id.itemvod_trial);
        title.setText(bean.getTitle());
        // Type "2" gets size 32 and anything else, null included, gets 30. Calling equals on the
        // literal keeps a null type from throwing.
        title.setTextSize(SkbApp.style.fontsize("2".equals(bean.getType()) ? 32 : 30, false));
        title.setTextColor("2".equals(bean.getType()) ? Style.black1 : Style.gray1);
        trial.setText(vodText1);
        trial.setTextSize(SkbApp.style.fontsize(24, false));
        trial.setTextColor(Style.themeA7);
        // A GONE view takes no taps, so the click handler below does not need to test is_free.
        trial.setVisibility(bean.getIs_free() == 1 ? View.VISIBLE : View.GONE);
        // A new listener on each bind captures this bean and replaces whatever a recycled view
        // held before.
        trial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(param)) {
                    // The result is written back to the field, so the next click starts from this
                    // text.
                    param = Pdu.dp.updateNode(param, "options.constructParam.id", bean.getId());
                    Pdu.cmd.run(getContext(), cmdType, param);
                }
            }
        });
    }

    class VodViewHolder extends BaseViewHolder<CourseVodBean> {
        /**
         * Java runs this initializer right after super inflates item_user_course_vod, so $ already
         * finds the container.
         */
        LinearLayout children = (LinearLayout) $(R.id.itemvod_children);

        VodViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_course_vod);
        }

        @Override
        public void setData(CourseVodBean data) {
            bindRow(itemView, data);
            // A recycled holder still holds the previous entry's child rows, and without this
            // clear they would pile up or show under the wrong group.
            children.removeAllViews();
            // A collapsed or childless entry adds no rows. Only one level is drawn, because
            // bindRow never reads a child's own children, so each child row's container stays
            // empty.
            if (data.isExpanded() && data.getChild() != null) {
                for (CourseVodBean child : data.getChild()) {
                    // The row is inflated with children as parent so it gets that parent's layout
                    // params, but not attached, because addView attaches it next.
                    View row = LayoutInflater.from(getContext()).inflate(R.layout.item_user_course_vod, children, false);
                    bindRow(row, child);
                    children.addView(row);
                }
            }
        }
    }
}
