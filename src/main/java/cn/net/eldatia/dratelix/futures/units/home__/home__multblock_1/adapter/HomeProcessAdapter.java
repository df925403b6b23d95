package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeProcessBean;

import java.util.List;

/**
 * 学习进度的计数格: the count (with its unit) over the label.
 */
public class HomeProcessAdapter extends BaseAdapter {
    private Context context;
    private List<HomeProcessBean> list;

    public HomeProcessAdapter(Context context, List<HomeProcessBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_process, parent, false);
        }
        TextView num = convertView.findViewById(R.id.tv_item_desc);
        TextView title = convertView.findViewById(R.id.tv_item_title);
        num.setText(list.get(position).num);
        num.setTextColor(Style.black1);
        title.setText(list.get(position).title);
        title.setTextColor(Style.gray2);
        return convertView;
    }
}
