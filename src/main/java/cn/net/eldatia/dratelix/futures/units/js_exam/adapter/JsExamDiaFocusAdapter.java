/*
 * Feeds a list widget from FollowDialogBean rows. getCount and getItem read the list as given, and
 * getView inflates item_jsexam_focus only when there is no recycled view, styles its two TextViews
 * and sets the row's label and text. The list is held by reference, so changes to it appear after
 * the caller notifies the adapter.
 */
package cn.net.eldatia.dratelix.futures.units.js_exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.js_exam.bean.FollowDialogBean;

import java.util.List;

/**
 * The follow dialog's rows: a label and its text.
 */
public class JsExamDiaFocusAdapter extends BaseAdapter {
    private Context context;
    private List<FollowDialogBean> list;

    public JsExamDiaFocusAdapter(Context context, List<FollowDialogBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list hands one back. Inflating with attachToRoot false
        // leaves adding the row to the parent list itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_jsexam_focus, parent, false);
        TextView label = view.findViewById(R.id.itemjsfocus_label);
        TextView text = view.findViewById(R.id.itemjsfocus_text);
        label.setTextColor(Style.black2);
        label.setTextSize(SkbApp.style.fontsize(30, false));
        text.setTextColor(Style.gray13);
        text.setTextSize(SkbApp.style.fontsize(26, false));
        label.setText(list.get(position).label);
        text.setText(list.get(position).text);
        return view;
    }
}
