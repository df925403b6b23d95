/*
 * Parses the page's menu JSON into beans, shows or hides the block, and binds a horizontal list
 * whose taps run each menu's command. The adapter and the click listener share the same parsed
 * menus list, so a tap's position always indexes the bean that row shows. setUI returns whether
 * the block is shown.
 */
package cn.net.eldatia.dratelix.futures.units.home.blocks;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.units.home.adapter.HorizontalTagAdapter;
import cn.net.eldatia.dratelix.futures.units.home.viewholder.HomenewHolder;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeMenuNewBean;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import java.util.List;

/**
 * 菜单: one scrolling row of the page's menus (already filtered for its subject); a tap runs the
 * menu's command. Hidden when there is none.
 */
public class NewMenu {

    /**
     * Returns false when the parse gives null or no entries. Visibility is set before that check,
     * so an empty block is hidden before the method returns.
     */
    public boolean setUI(HomenewHolder.MenuViewHolder holder, final Context context, String menujson) {
        final List<HomeMenuNewBean> menus = JsonUtil.toJSONArray(menujson, HomeMenuNewBean.class);
        boolean visible = menus != null && menus.size() > 0;
        CommonUtil.setRvVisibility(visible, holder.llView);
        if (!visible) {
            return false;
        }
        // A new layout manager and adapter are set on every call, replacing whatever a reused
        // holder showed before.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // More than five menus scroll, with a part of the sixth showing.
        HorizontalTagAdapter adapter = new HorizontalTagAdapter(context, menus, menus.size() > 5);
        adapter.setOnItemClickLitener(new HorizontalTagAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter built on this same list. For example,
                // tapping the third menu gives position 2, which is menus.get(2).
                HomeMenuNewBean.ClickBean click = menus.get(position).getClick();
                // The click's unit key, options and action are packed by
                // CommonUtil.genClickEventJson. That JSON is handed to the command runner with the
                // click's own command type.
                Pdu.cmd.run(context, click.getCmdType(),
                        CommonUtil.genClickEventJson(click.getParam().getUnitKey(), click.getParam().options, click.getParam().action));
            }
        });
        holder.recyclerView.setAdapter(adapter);
        return true;
    }
}
