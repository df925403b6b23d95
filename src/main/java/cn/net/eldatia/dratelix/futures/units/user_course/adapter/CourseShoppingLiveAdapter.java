/*
 * Feeds a ListView of live lessons, each row showing a zero-padded sequence number, a title, a
 * status or time line and a trial button. The constructor parses a style array indexed by
 * live_status and the click command from the area config. It also prepares one shared button
 * background and one number font for all rows. getView picks the style object for each bean's
 * status, builds the status text, and wires a click that runs the command with the lesson id only
 * for free lessons in status 3. refreshGone clears the fifth-row mask flag and redraws the list.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.user_course.model.CourseLvBean;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class CourseShoppingLiveAdapter extends BaseAdapter {
    private String cmdType;
    private String param;
    private final JSONArray styleJsonArr;
    private Context context;
    private List<CourseLvBean> mlist;
    /**
     * Reassigned on every getView call, so it holds only the holder of the row bound most
     * recently.
     */
    ViewHolder hd = null;
    /**
     * ptext1 is the prefix placed before the "  |  " separator on each row's status line; ltext2
     * is the trial button label.
     */
    String ptext1, ltext2;
    private OnDeleteClickLitener mOnDeleteClickLitener;
    //遮罩显示
    boolean isshow = false;
    //序号字体
    Typeface typeFace;
    //体验按钮的背景
    GradientDrawable gd;

    /**
     * lvStyleStr must be a JSON array indexed by live_status. areaList supplies
     * live.vod_cmd_click.cmdType and .param, used on click. isshow starts true, so the fifth-row
     * mask shows until refreshGone.
     */
    public CourseShoppingLiveAdapter(Context context, List<CourseLvBean> list, String ptext1, String ltext2, String lvStyleStr, String areaList) {
        this.context = context;
        this.mlist = list;
        this.ptext1 = ptext1;
        this.ltext2 = ltext2;
        isshow=true;
        styleJsonArr = JsonUtil.toJSONArray(lvStyleStr);
        JSONObject jsonObject = JsonUtil.toJSONObject(areaList);
        cmdType = JsonUtil.getJsonData(jsonObject, "live.vod_cmd_click.cmdType");
        this.param = JsonUtil.getJsonData(jsonObject, "live.vod_cmd_click.param");

        int white1 = Style.white1;
        int themeA7 = Style.themeA7;
        gd = new GradientDrawable();
        gd.setColor(white1);
        // The corner radius 6 and the stroke width 2 are raw pixels, with no density conversion.
        // The one drawable is shared as the background of every row's button.
        gd.setCornerRadius(6);
        gd.setStroke(2, themeA7);

        // Loaded once per adapter from the app assets and applied to each row's number.
        typeFace = Typeface.createFromAsset(SkbApp.getmContext().getAssets(), "fonts/kerns.TTF");
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are never asked for a position.
        return mlist != null ? mlist.size() : 0;
    }

    public void refreshGone() {
        isshow=false;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            hd = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_courseshoppinglive, parent, false);

            hd.num = (TextView) convertView.findViewById(R.id.itemcourselive_num);
            hd.label = (TextView) convertView.findViewById(R.id.itemcourselive_label);
            hd.text = (TextView) convertView.findViewById(R.id.itemcourselive_text);
            hd.audition = (TextView) convertView.findViewById(R.id.itemcourselive_audition);
            hd.relat = (RelativeLayout) convertView.findViewById(R.id.itemcourselive_relat);
            hd.line = convertView.findViewById(R.id.itemcourselive_line);
            hd.mask = convertView.findViewById(R.id.itemcourselive_textmask);

            convertView.setTag(hd);

        } else {
            hd = (ViewHolder) convertView.getTag();

        }
        final CourseLvBean beans = mlist.get(position);
        //标题
        hd.label.setTextSize(SkbApp.style.fontsize(34, false));
        hd.label.setTextColor(Style.black2);
        //序号
        hd.num.setTextSize(SkbApp.style.fontsize(32, false));
        hd.num.setTextColor(Color.parseColor("#DBDBDB"));
        //时间
        hd.text.setTextSize(SkbApp.style.fontsize(28, false));
        hd.text.setTextColor(Color.parseColor("#ABABAB"));
        //体验按钮
        hd.audition.setTextSize(SkbApp.style.fontsize(26, false));
        hd.audition.setTextColor(Style.themeA7);
        //线
        hd.line.setBackgroundColor(Style.gray13);
        hd.line.setVisibility(View.VISIBLE);
        //遮罩
        hd.mask.setVisibility(View.GONE);


        // live_status is used directly as an index into the style array, so every status that
        // occurs must have an entry there.
        JSONObject jsBeanStyle = styleJsonArr.getJSONObject(beans.getLive_status());

        //序号字体
        hd.num.setTypeface(typeFace);

        //填充0
        if (position < 9) {
            hd.num.setText("0" + (position + 1) + ".");
            if(position==4 && isshow){
                hd.mask.setVisibility(View.VISIBLE);
            }
        } else {
            hd.num.setText((position + 1) + ".");
        }

        //最后一个隐藏
        if (position == mlist.size() - 1) {
            hd.line.setVisibility(View.INVISIBLE);
        }
        hd.label.setText(beans.getTitle());

        // The default line is ptext1 + "  |  " + time. For status 2 or 3, the style's text1
        // replaces the time. text1 is read for every status but used only for those two.
        String str = ptext1 + "  |" + "  " + beans.getTime();
        if (3 == beans.getLive_status()) {
            String text1 = jsBeanStyle.getString("text1");
            str = ptext1 + "  |" + "  " + text1;
        } else {
            String text1 = jsBeanStyle.getString("text1");
            if (2 == beans.getLive_status()) {
                str = ptext1 + "  |" + "  " + text1;
            }
        }

        // For statuses 0 and 1, the separator is greyed and the time is shrunk. For example, with
        // a 4-character ptext1 and time "10:00", str is "Live  |  10:00": the colour span covers
        // indices 4 to 9, "  |  ", and the 12sp size span covers 9 to 14, the time.
        if (beans.getLive_status() == 0 || beans.getLive_status() == 1) {
            SpannableStringBuilder style = getSpannableString(str, 12, ptext1.length() + 5, str.length(), ptext1.length());
            hd.text.setText(style);
        } else {
            hd.text.setText(str);
        }

        hd.audition.setText(ltext2);
        hd.audition.setBackground(gd);

        //体验按钮
        if (beans.getIs_free() == 1 && beans.getLive_status() == 3) {
            hd.audition.setVisibility(View.VISIBLE);
            hd.text.setText("  " + beans.getTime());
        } else {
            hd.audition.setVisibility(View.GONE);
        }
        //点击事件
        hd.relat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (beans.getLive_status() == 3 && beans.getIs_free() == 1) {
                    if (!TextUtils.isEmpty(param)) {
                        // The field param itself is reassigned. Each later click therefore passes
                        // the string produced by the previous click to genParam, not the one read
                        // in the constructor.
                        param = genParam(param, beans.getId());
                        Pdu.cmd.run(context, cmdType, param);
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView num;//序号
        private TextView label;//标题
        private TextView text;//时间
        private TextView audition;//立即体验
        private RelativeLayout relat;//触发事件
        private View line;//线
        private View mask;//遮盖层
    }

    public interface OnDeleteClickLitener {
        void onDeleteClick(View view, int position);
    }

    /**
     * 改变字体的大小 start到end的字体; textsize  改变的字体:
     */
    public SpannableStringBuilder getSpannableString(String s, int textsize, int start, int end, int length) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(s);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.sp2px(SkbApp.getmContext(), textsize));
        stringBuilder.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fSpan1 = new ForegroundColorSpan(Color.parseColor("#dddddd"));
        stringBuilder.setSpan(fSpan1, length, length + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    private String genParam(String param,String id){
        // Pdu.dp.updateNode writes the lesson id at the path options.constructParam.id inside the
        // command parameter string.
        return Pdu.dp.updateNode(param, "options.constructParam.id", id);
    }

    /**
     * The listener is only stored; getView never invokes it.
     */
    public void setOnDeleteClickLitener(OnDeleteClickLitener mOnDeleteClickLitener) {
        this.mOnDeleteClickLitener = mOnDeleteClickLitener;

    }


}
