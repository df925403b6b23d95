/*
 * Parses the projects JSON and, when at least one project is present, binds them to a horizontal
 * list through HomeProjectTypeAdapter. It returns whether the block is shown.
 */
package cn.net.eldatia.dratelix.futures.units.home.blocks;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.net.eldatia.dratelix.futures.units.home.adapter.HomeProjectTypeAdapter;
import cn.net.eldatia.dratelix.futures.units.home.model.HomeProjectBean;
import cn.net.eldatia.dratelix.futures.units.home.viewholder.HomenewHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import java.util.List;

/**
 * 专题: a scrolling row of the page's projects (already filtered for its subject). Hidden when
 * there is none.
 */
public class NewProject {

    public boolean setUI(HomenewHolder.ProjectViewHolder holder, Context context, String projectjson) {
        List<HomeProjectBean> projects = JsonUtil.toJSONArray(projectjson, HomeProjectBean.class);
        // Null from a failed parse and an empty list both count as nothing to show.
        boolean visible = projects != null && projects.size() > 0;
        CommonUtil.setRvVisibility(visible, holder.llView);
        // The layout manager and adapter are set only when there is data; otherwise the recycler
        // is left as it was.
        if (visible) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setAdapter(new HomeProjectTypeAdapter(context, projects));
        }
        return visible;
    }
}
