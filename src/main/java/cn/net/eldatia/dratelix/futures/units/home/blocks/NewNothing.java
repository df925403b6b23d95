/*
 * Decides whether the empty-state block shows. It is visible only when the knowledge points,
 * question sets, banners and menus all parse to null or to empty arrays. The config text is set in
 * every case, and the result is returned so the caller knows whether the block is shown.
 */
package cn.net.eldatia.dratelix.futures.units.home.blocks;

import android.app.Activity;

import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home.viewholder.HomenewHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 空状态: config text (blocks_empty.text) shown only when the page has no knowledge point, question
 * set, banner or menu for its subject.
 */
public class NewNothing {

    public boolean setVisiable(HomenewHolder.EmptyViewHolder holder, Activity activity, JSONObject config,
                               String chapterlist, String questlist, String banner, String menu) {
        // Points are read from the chapter list object's point member, not from its top level.
        JSONArray points = JsonUtil.toJSONArray(JsonUtil.getJsonData(JsonUtil.toJSONObject(chapterlist), "point"));
        boolean visible = empty(points) && empty(JsonUtil.toJSONArray(questlist))
                && empty(JsonUtil.toJSONArray(banner)) && empty(JsonUtil.toJSONArray(menu));
        holder.tvTitle.setText(JsonUtil.getJsonData(config, "text"));
        holder.tvTitle.setTextColor(Style.gray9);
        CommonUtil.setRvVisibility(visible, holder.llView);
        return visible;
    }

    /**
     * A failed parse (null) counts the same as an empty array.
     */
    private boolean empty(JSONArray list) {
        return list == null || list.isEmpty();
    }
}
