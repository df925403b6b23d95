package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;

import com.alibaba.fastjson.JSONArray;

/**
 * 横线模块
 */

public class Line {
    /**
     * 前一个模块也是横线时隐藏，否则按 showLine 显示或隐藏
     */
    public static void setVisiable(MulHomeHolder.LineViewHolder holder, boolean showLine, RecyclerView recyclerView, int position, JSONArray jsonArray) {
        int prePosition = position - 1;
        // Position 0 has no predecessor and follows showLine alone. jsonArray must list blocks in
        // adapter order, each with a blockID.
        if (prePosition >= 0) {
            if (jsonArray.getJSONObject(prePosition).getString("blockID").equals("blocks_line")) {
                holder.llView.setVisibility(View.GONE);
            } else {
                if (showLine) {
                    holder.llView.setVisibility(View.VISIBLE);
                } else {
                    holder.llView.setVisibility(View.GONE);
                }
            }


        } else {
            holder.llView.setVisibility(showLine ? View.VISIBLE : View.GONE);
        }

    }
}
