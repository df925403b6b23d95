package cn.net.eldatia.dratelix.futures.units.user_course.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
 * List adapter for recorded lessons, the twin of CourseShoppingLiveAdapter: numbered rows with the
 * title and "vodText  |  time"; free lessons show the vodText1 trial button, which runs
 * live.vod_cmd_click with the lesson's id. The fifth row is masked until refreshGone.
 */
public class CourseShoppingVodAdapter extends BaseAdapter {
    private Activity activity;
    private List<CourseVodBean> mlist;
    private String vodText1;
    private String vodText;
    private String cmdType;
    private String param;
    private boolean isshow = true;

    public CourseShoppingVodAdapter(Activity activity, List<CourseVodBean> list, String vodText1, String vodText, String areaList) {
        this.activity = activity;
        this.mlist = list;
        this.vodText1 = vodText1;
        this.vodText = vodText;
        JSONObject jsonObject = JsonUtil.toJSONObject(areaList);
        cmdType = JsonUtil.getJsonData(jsonObject, "live.vod_cmd_click.cmdType");
        param = JsonUtil.getJsonData(jsonObject, "live.vod_cmd_click.param");
    }

    /**
     * Hides the fifth-row mask for every later bind and redraws the list.
     */
    public void refreshGone() {
        isshow = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist != null ? mlist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_courseshoppinglive, parent, false);
        }
        TextView num = convertView.findViewById(R.id.itemcourselive_num);
        TextView label = convertView.findViewById(R.id.itemcourselive_label);
        TextView text = convertView.findViewById(R.id.itemcourselive_text);
        TextView audition = convertView.findViewById(R.id.itemcourselive_audition);
        final CourseVodBean bean = mlist.get(position);

        num.setTextSize(SkbApp.style.fontsize(32, false));
        num.setTextColor(Color.parseColor("#DBDBDB"));
        num.setText((position < 9 ? "0" : "") + (position + 1) + ".");
        label.setTextSize(SkbApp.style.fontsize(34, false));
        label.setTextColor(Style.black2);
        label.setText(bean.getTitle());
        text.setTextSize(SkbApp.style.fontsize(28, false));
        text.setTextColor(Color.parseColor("#ABABAB"));
        text.setText(vodText + "  |  " + (bean.getTime() == null ? "" : bean.getTime()));
        convertView.findViewById(R.id.itemcourselive_line).setVisibility(position == mlist.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        convertView.findViewById(R.id.itemcourselive_textmask).setVisibility(position == 4 && isshow ? View.VISIBLE : View.GONE);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Style.white1);
        gd.setCornerRadius(6);
        gd.setStroke(2, Style.themeA7);
        audition.setBackground(gd);
        audition.setTextSize(SkbApp.style.fontsize(26, false));
        audition.setTextColor(Style.themeA7);
        audition.setText(vodText1);
        audition.setVisibility(bean.getIs_free() == 1 ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.itemcourselive_relat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getIs_free() == 1 && !TextUtils.isEmpty(param)) {
                    param = Pdu.dp.updateNode(param, "options.constructParam.id", bean.getId());
                    Pdu.cmd.run(activity, cmdType, param);
                }
            }
        });
        return convertView;
    }
}
