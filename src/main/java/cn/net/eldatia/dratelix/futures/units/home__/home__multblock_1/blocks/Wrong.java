/*
 * Fills the wrong-question block. setUI styles and labels two counters, loads the note chapter
 * data for "wrong", and derives a progress bar and two counts from its wrong and consolidate
 * totals. Each row gets a click listener that runs the command type and param read from the block
 * JSON. The result reports whether the block is shown. It is false when no chapter data exists, or
 * when both counts are zero.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks;

import android.content.Context;
import android.view.View;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.NoteChapterBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

public class Wrong {

    public static boolean setUI(final MulHomeHolder.WrongsViewHolder holder, final Context context, JSONObject jsonObject) {
        final String title;
        String leftConsolidateText;
        final String rightConsolidateText;
        holder.tvLeftConsolidate.setTextColor(Style.gray2);
        holder.tvRightConsolidate.setTextColor(Style.gray2);
        // The count colours match the bar set below: themeA1 for the consolidated side and red1
        // for the remaining side.
        holder.tvLeftConsolidateCount.setTextColor(Style.themeA1);
        holder.tvLeftConsolidateCount.setTextSize(SkbApp.style.fontsize(40, false));
        holder.tvRightConsolidateCount.setTextColor(Style.red1);
        holder.tvRightConsolidateCount.setTextSize(SkbApp.style.fontsize(40, false));

        title = JsonUtil.getJsonData(jsonObject, "title");
        leftConsolidateText = JsonUtil.getJsonData(jsonObject, "btn_consolidated.text");
        rightConsolidateText = JsonUtil.getJsonData(jsonObject, "btn_pengding.text");
        holder.tvTitle.setText(title);
        holder.tvLeftConsolidate.setText(leftConsolidateText + "\t");
        holder.tvRightConsolidate.setText(rightConsolidateText + "\t");

        // All four command values are final so the two click listeners at the end can capture
        // them.
        final String wrongLeftConsolidateType = JsonUtil.getJsonData(jsonObject, "btn_consolidated.cmd_click.cmdType");
        final String wrongLeftConsolidateParam = JsonUtil.getJsonData(jsonObject, "btn_consolidated.cmd_click.param");
        final String wrongRightConsolidateType = JsonUtil.getJsonData(jsonObject, "btn_pengding.cmd_click.cmdType");
        final String wrongRightConsolidateParam = JsonUtil.getJsonData(jsonObject, "btn_pengding.cmd_click.param");

        boolean visible = true;

        NoteChapterBean noteChapterBean = CommonUtil.getNoteChapterBean("wrong");
        if (noteChapterBean != null) {
            // Progress is the consolidated share as a truncated percentage. For example,
            // consolidate 3 and wrong 12 give 300 / 12 = 25. Because the division is in float, 0
            // of 0 gives NaN, which the int cast turns into 0.
            int progress = (int) (noteChapterBean.consolidate * 100.0F / noteChapterBean.wrong);
            holder.npbConsolidate.setProgress(progress);
            holder.npbConsolidate.setUnreachedBarColor(Style.red1);
            holder.npbConsolidate.setReachedBarColor(Style.themeA1);
            // Remaining is wrong minus consolidate, so the figures above show 9 on the right and 3
            // on the left.
            int rightConsolidate = noteChapterBean.wrong - noteChapterBean.consolidate;
            holder.tvRightConsolidateCount.setText(String.valueOf(rightConsolidate));
            int leftConsolidate = noteChapterBean.consolidate;
            holder.tvLeftConsolidateCount.setText(String.valueOf(leftConsolidate));
            // Only the consolidated row hides when its count is 0. The remaining row stays, and
            // the whole block is hidden only when both counts are 0.
            if (leftConsolidate == 0) {
                holder.llWrongLeftConsolidate.setVisibility(View.GONE);
            } else {
                holder.llWrongLeftConsolidate.setVisibility(View.VISIBLE);
            }

            if ( rightConsolidate== 0 && leftConsolidate == 0) {
                visible = false;
            }
            CommonUtil.setRvVisibility(visible, holder.llView);

        }else {
            CommonUtil.setRvVisibility(false, holder.llView);
            visible = false;
        }

        // Both listeners are set on every call, whether or not the block ended up visible.
        holder.llWrongLeftConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, wrongLeftConsolidateType, wrongLeftConsolidateParam);
            }
        });

        holder.llWrongRightConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, wrongRightConsolidateType, wrongRightConsolidateParam);
            }
        });

        return visible;
    }
}
