package cn.net.eldatia.dratelix.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeNewsBean;

import java.util.List;

/**
 * 资讯: a row per news item, the title over its tag, time and readers.
 */
public class HomeNewsAdapter extends BaseAdapter {
    private Context context;
    private List<HomeNewsBean> list;

    public HomeNewsAdapter(Context context, List<HomeNewsBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_text2, parent, false);
        }
        HomeNewsBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.tv_item_desc)).setText(bean.tag + "  " + bean.time + "  " + bean.number);
        return convertView;
    }
}
