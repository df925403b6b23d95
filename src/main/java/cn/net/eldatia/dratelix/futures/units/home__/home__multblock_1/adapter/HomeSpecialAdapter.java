/*
 * Lists the special-column entries as title and text rows. The constructor copies each entry's tap
 * command out of the block config onto the bean, so the block can run it later without the config.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeSpecialBean;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 专栏: a row per entry (title, text). Each entry gets the command of its type from the block
 * config, list.[type] = {"typeNo": name of the constructParam key, "cmd_click": {...}}, which the
 * block runs on a tap.
 */
public class HomeSpecialAdapter extends ArrayAdapter<HomeSpecialBean> {

    public HomeSpecialAdapter(Context context, List<HomeSpecialBean> list, JSONObject config) {
        super(context, R.layout.item_home_text2, list);
        for (HomeSpecialBean bean : list) {
            // For an entry of type news, the lookups are list.news.cmd_click.cmdType,
            // list.news.cmd_click.param and list.news.typeNo; the beans in the passed list are
            // changed in place.
            String route = "list." + bean.type + ".";
            bean.cmdtype = JsonUtil.getJsonData(config, route + "cmd_click.cmdType");
            bean.param = JsonUtil.getJsonData(config, route + "cmd_click.param");
            bean.typeNo = JsonUtil.getJsonData(config, route + "typeNo");
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only title and desc are shown; the command fields set in the constructor stay on the
        // bean for the tap handler.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_text2, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_title)).setText(getItem(position).title);
        ((TextView) convertView.findViewById(R.id.tv_item_desc)).setText(getItem(position).desc);
        return convertView;
    }
}
