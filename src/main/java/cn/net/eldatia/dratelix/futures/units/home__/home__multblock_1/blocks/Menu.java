/*
 * Shows the home menu block: it reads the menu list from the data store, drops entries that are
 * not for the current subject, and lays out the remainder as a horizontal strip or a five-column
 * grid. Tapping an entry builds a click-event JSON and runs that entry's command.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.units.home.adapter.HorizontalTagAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeMenuNewBean;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

import java.util.List;

/**
 * 菜单模块
 */
public class Menu {
    HorizontalTagAdapter adapter=null;

    /**
     * Returns true only when at least one menu entry remains and the block is shown. If the list
     * cannot be parsed or ends up empty, the container is hidden and false is returned.
     */
    public boolean setUI(MulHomeHolder.MenuViewHolder holder, Context context,
                         String layoutType) {
        LinearLayout ll_view = holder.llView;
        boolean result = false;
        final String menuString = Pdu.dp.get("p.menu");
        final String subject_key = Pdu.dp.get("p.user.setting.subject");
        final List<HomeMenuNewBean> homeMenuBeans = JsonUtil.toJSONArray(menuString, HomeMenuNewBean.class);
        if (homeMenuBeans != null) {
            for (int i = 0; i < homeMenuBeans.size(); i++) {
                // Keeps entries whose subject_key contains "all" or the current subject key. The
                // i-- re-checks the shifted element: for [x for s1, y for all] with subject s2, x
                // is removed, i becomes -1 and then 0, and y is kept.
                if (!homeMenuBeans.get(i).getSubject_key().contains("all") && !homeMenuBeans.get(i).getSubject_key().contains(subject_key)) {
                    homeMenuBeans.remove(i);
                    i--;
                }
            }
            if (homeMenuBeans.size() == 0) {
                CommonUtil.setRvVisibility(false, ll_view);
                result = false;

            } else {
                CommonUtil.setRvVisibility(true, ll_view);
                result = true;
                HorizontalTagAdapter adapter;
                // "roll" gives a single horizontal scrolling row; any other value, including null,
                // falls through to the grid.
                if ("roll".equals(layoutType)) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.recyclerView.setLayoutManager(linearLayoutManager);
                    adapter = new HorizontalTagAdapter(context, homeMenuBeans, true);

                    holder.recyclerView.setAdapter(adapter);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, DensityUtil.dp2px(context, 15), 0, DensityUtil.dp2px(context, 15));

                    holder.recyclerView.setLayoutParams(layoutParams);
                } else {
                    // Five columns per row, with 10 dp side margins added only in this layout.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);

                    holder.recyclerView.setLayoutManager(gridLayoutManager);
                    adapter = new HorizontalTagAdapter(context, homeMenuBeans, true);
                    holder.recyclerView.setAdapter(adapter);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 15));
                    holder.recyclerView.setLayoutParams(layoutParams);

                }
                adapter.setOnItemClickLitener(new HorizontalTagAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The adapter was given this same filtered list, so its positions index it
                        // directly.
                        HomeMenuNewBean homeMenuNewBean = homeMenuBeans.get(position);
                        String cmdType = homeMenuNewBean.getClick().getCmdType();
                        String unitkey = homeMenuNewBean.getClick().getParam().getUnitKey();
                        String action = homeMenuNewBean.getClick().getParam().action;
                        // The unit key, options and action from the entry's click param are
                        // combined into the command's param JSON.
                        String param = CommonUtil.genClickEventJson(unitkey, homeMenuNewBean.getClick().getParam().options, action);

                        LogUtil.e("  unitKey  " + unitkey);

                        Pdu.cmd.run(context, cmdType, param);


                    }
                });


            }


        } else {
            CommonUtil.setRvVisibility(false, ll_view);
            result = false;
        }
        return result;
    }

}
