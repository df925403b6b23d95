/*
 * Shows each HomeProcessBean as a cell with its count above its label, both coloured from Style,
 * and reuses recycled cells when the grid offers them.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeProcessBean;

import java.util.List;

/**
 * 学习进度的计数格: the count (with its unit) over the label.
 */
public class HomeProcessAdapter extends ArrayAdapter<HomeProcessBean> {

    public HomeProcessAdapter(Context context, List<HomeProcessBean> list) {
        super(context, R.layout.item_home_process, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered; every field is set on each call, so a
        // reused cell shows no stale text.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_process, parent, false);
        }
        TextView num = convertView.findViewById(R.id.tv_item_desc);
        TextView title = convertView.findViewById(R.id.tv_item_title);
        // The count is shown exactly as given, unit and all; nothing is formatted here.
        num.setText(getItem(position).num);
        num.setTextColor(Style.black1);
        title.setText(getItem(position).title);
        title.setTextColor(Style.gray2);
        return convertView;
    }
}
