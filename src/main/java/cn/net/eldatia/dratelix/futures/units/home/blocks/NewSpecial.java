/*
 * Builds the question-set block by hand. It parses the sets, clears the row container, then
 * inflates one row per set and wires each row's tap to the configured command. The command type
 * and param template are read from config once, and every row's listener captures them. Each tap
 * fills in that row's number before running the command. Returns whether the block is shown.
 */
package cn.net.eldatia.dratelix.futures.units.home.blocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home.model.HomeQuestionSetBean;
import cn.net.eldatia.dratelix.futures.units.home.viewholder.HomenewHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 题集: the page's question sets, each with the status text the page worked out (price for sale in
 * red, free and owned in the theme colours, identity needed in gray). A tap runs config
 * list.cmd_click with options.constructParam.no set to the set's no. Hidden when there is none.
 */
public class NewSpecial {

    /**
     * Returns false and leaves the existing rows untouched when the parse gives null or no sets.
     */
    public boolean setUI(HomenewHolder.SpecialViewHolder holder, final Context context, JSONObject config, String questlist) {
        List<HomeQuestionSetBean> sets = JsonUtil.toJSONArray(questlist, HomeQuestionSetBean.class);
        boolean visible = sets != null && sets.size() > 0;
        CommonUtil.setRvVisibility(visible, holder.llView);
        if (!visible) {
            return false;
        }
        holder.tvTitle.setText(JsonUtil.getJsonData(config, "title"));
        holder.tvTitle.setTextColor(Style.black1);
        final String cmdType = JsonUtil.getJsonData(config, "list.cmd_click.cmdType");
        final String param = JsonUtil.getJsonData(config, "list.cmd_click.param");
        // Rows are cleared first because the holder may be bound again. Without this, each bind
        // would append another copy of the list.
        holder.llList.removeAllViews();
        for (final HomeQuestionSetBean set : sets) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_home_text2, holder.llList, false);
            ((TextView) row.findViewById(R.id.tv_item_title)).setText(set.name);
            TextView status = row.findViewById(R.id.tv_item_desc);
            status.setText(set.statusText);
            // Status maps to colour: 1 is red1, 2 is themeA7, 4 is themeA1, and any other value is
            // gray2. So a set with status 3 shows its text in gray.
            status.setTextColor(set.status == 1 ? Style.red1 : set.status == 2 ? Style.themeA7 : set.status == 4 ? Style.themeA1 : Style.gray2);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // set is final for each loop pass, so each listener sends its own set's no
                    // rather than the last set's.
                    Pdu.cmd.run(context, cmdType, Pdu.dp.updateNode(param, "options.constructParam.no", set.getNo()));
                }
            });
            holder.llList.addView(row);
        }
        return true;
    }
}
