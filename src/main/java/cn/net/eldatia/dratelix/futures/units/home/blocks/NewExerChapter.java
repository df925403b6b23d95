/*
 * Wraps the home page's exercise holder so the block home's ExerChapter can fill it. The holder's
 * item view goes into a MulHomeHolder.ExerViewHolder, the chapter text is parsed to JSON, and
 * ExerChapter.setUI's result is returned unchanged.
 */
package cn.net.eldatia.dratelix.futures.units.home.blocks;

import android.content.Context;

import cn.net.eldatia.dratelix.futures.units.home.viewholder.HomenewHolder;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.ExerChapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

/**
 * 章节练习 "continue/begin": the block home's chapter block (ExerChapter) on the same layout, with
 * the block's config as JSON text. Like ExerChapter it follows the current subject
 * (p.user.setting.subject), which the page sets to its own (subjectkey) when it is shown.
 */
public class NewExerChapter {

    public static boolean setUI(HomenewHolder.ExerViewHolder holder, Context context, String chapter, String subjectkey) {
        // A new MulHomeHolder is made per call only to build the inner holder over the same item
        // view.
        return ExerChapter.setUI(new MulHomeHolder(context).new ExerViewHolder(holder.itemView), context, JsonUtil.toJSONObject(chapter));
    }
}
