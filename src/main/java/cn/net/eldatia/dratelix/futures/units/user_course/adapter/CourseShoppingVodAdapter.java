/*
 * Lists a course's recorded lessons in a plain list adapter. Each row shows the lesson title, a
 * second line that joins vodText and the lesson's time, and a bordered trial badge that appears
 * only when is_free is 1. The constructor reads the click command's type and param from the
 * areaList JSON once. A tap on a free row runs that command with the lesson's id written into the
 * param.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.user_course.model.CourseVodBean;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Recorded lessons, the twin of CourseShoppingLiveAdapter: the title and "vodText  |  time"; free
 * lessons show the vodText1 trial button, and a tap on one runs live.vod_cmd_click with the
 * lesson's id.
 */
public class CourseShoppingVodAdapter extends CourseShoppingRowAdapter<CourseVodBean> {
    /**
     * vodText1 is the badge label, and vodText is the prefix of every row's second line.
     */
    private String vodText1;
    private String vodText;
    /**
     * cmdType and param come from the live.vod_cmd_click node of areaList, and every click
     * rewrites param.
     */
    private String cmdType;
    private String param;

    public CourseShoppingVodAdapter(Activity activity, List<CourseVodBean> list, String vodText1, String vodText, String areaList) {
        super(activity, list);
        this.vodText1 = vodText1;
        this.vodText = vodText;
        JSONObject jsonObject = JsonUtil.toJSONObject(areaList);
        cmdType = JsonUtil.getJsonData(jsonObject, "live.vod_cmd_click.cmdType");
        param = JsonUtil.getJsonData(jsonObject, "live.vod_cmd_click.param");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CourseVodBean bean = mlist.get(position);
        // With vodText "Video" and time "20:00" the second line is "Video  |  20:00". A null time
        // gives "Video  |  " rather than the word null.
        View row = row(position, convertView, parent, bean.getTitle(), vodText + "  |  " + (bean.getTime() == null ? "" : bean.getTime()));
        TextView audition = row.findViewById(R.id.itemcourselive_audition);
        // A new drawable is built on each call, so recycled rows never share one background
        // object.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Style.white1);
        gd.setCornerRadius(6);
        gd.setStroke(2, Style.themeA7);
        audition.setBackground(gd);
        audition.setTextSize(SkbApp.style.fontsize(26, false));
        audition.setTextColor(Style.themeA7);
        audition.setText(vodText1);
        // Visibility is set on every call, not only for free lessons, because convertView may come
        // from a row that was free.
        audition.setVisibility(bean.getIs_free() == 1 ? View.VISIBLE : View.GONE);
        // The listener is set again on each call so it captures this position's bean. The is_free
        // test repeats the badge rule because the container takes taps even when the badge is
        // hidden.
        row.findViewById(R.id.itemcourselive_relat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getIs_free() == 1 && !TextUtils.isEmpty(param)) {
                    // The rewritten param is stored back into the shared field, so each click
                    // starts from the text the previous click left and sets the id node to this
                    // lesson's id. If the node is missing and param is empty, taps do nothing.
                    param = Pdu.dp.updateNode(param, "options.constructParam.id", bean.getId());
                    Pdu.cmd.run(activity, cmdType, param);
                }
            }
        });
        return row;
    }
}
