package cn.net.eldatia.dratelix.futures.units.user_course.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.QVArrangeBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;

import java.util.List;

/**
 * List adapter for the volumes of the course's question set: numbered rows with the volume's name
 * and "text1  |  text2". The fifth row is masked until refreshGone.
 */
public class CourseShoppingProblemAdapter extends BaseAdapter {
    private Activity activity;
    private List<QVArrangeBean> mlist;
    private String text1;
    private String text2;
    private boolean isshow = true;

    public CourseShoppingProblemAdapter(Activity activity, List<QVArrangeBean> list, String text1, String text2) {
        this.activity = activity;
        this.mlist = list;
        this.text1 = text1;
        this.text2 = text2;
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
        num.setTextSize(SkbApp.style.fontsize(32, false));
        num.setTextColor(Color.parseColor("#DBDBDB"));
        num.setText((position < 9 ? "0" : "") + (position + 1) + ".");
        label.setTextSize(SkbApp.style.fontsize(34, false));
        label.setTextColor(Style.black2);
        label.setText(mlist.get(position).name);
        text.setTextSize(SkbApp.style.fontsize(28, false));
        text.setTextColor(Color.parseColor("#ABABAB"));
        text.setText(text1 + "  |  " + text2);
        convertView.findViewById(R.id.itemcourselive_audition).setVisibility(View.GONE);
        convertView.findViewById(R.id.itemcourselive_line).setVisibility(position == mlist.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        convertView.findViewById(R.id.itemcourselive_textmask).setVisibility(position == 4 && isshow ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
