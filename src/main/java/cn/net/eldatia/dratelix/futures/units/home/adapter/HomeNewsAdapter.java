/*
 * Fills a list view with one news row per HomeNewsBean, letting ArrayAdapter hold the items and
 * reusing recycled rows.
 */
package cn.net.eldatia.dratelix.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeNewsBean;

import java.util.List;

/**
 * 资讯: a row per news item, the title over its tag, time and readers.
 */
public class HomeNewsAdapter extends ArrayAdapter<HomeNewsBean> {

    public HomeNewsAdapter(Context context, List<HomeNewsBean> list) {
        super(context, R.layout.item_home_text2, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates a new row; a recycled one keeps its views and just gets
        // new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_text2, parent, false);
        }
        // The desc line joins tag, time and number with two spaces each: tag A, time 09:30 and 12
        // readers give "A  09:30  12". A null field shows as null because of string concatenation.
        HomeNewsBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_item_title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.tv_item_desc)).setText(bean.tag + "  " + bean.time + "  " + bean.number);
        return convertView;
    }
}
