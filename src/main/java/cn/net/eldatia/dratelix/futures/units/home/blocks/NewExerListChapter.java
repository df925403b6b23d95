/*
 * Fills the home page's knowledge-point block and keeps its list adapter across calls. The first
 * setUI builds the adapter and its click listeners, and later calls only hand it the new tree and
 * redraw. Each call stores the command type, param and activity in fields. Every click path (a
 * childless group, a childless child or an inner-list row) ends in doexercise, which uses those
 * fields, so clicks always act on the latest call's values.
 */
package cn.net.eldatia.dratelix.futures.units.home.blocks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.model.KonwledgeModel;
import cn.net.eldatia.dratelix.futures.model.PointBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home.viewholder.HomenewHolder;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter.HomeExerChapterExpandListAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.ExerListChapter;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 考点练习: the page's knowledge-point tree (already kept to its subject and areas) with the user's
 * counts (p.user.process.exercise.chapter.point, summed as the block home sums them). A point
 * without sub-points runs config pointlist.btn_doexercise.cmd_click with
 * options.constructParam.point set to its key; a second-level point with sub-points opens them
 * below it. Hidden when there is no point.
 */
public class NewExerListChapter {
    /**
     * Kept across setUI calls; the listeners attached when it was built keep working because they
     * read this field and the command fields, not copies taken at build time.
     */
    private HomeExerChapterExpandListAdapter adapter;
    /**
     * Reread on each setUI, so clicks after a new config use its command.
     */
    private String cmdType;
    private String param;
    /**
     * Replaced on each setUI and used by doexercise, while the adapter keeps the activity it was
     * first built with.
     */
    private Activity activity;

    public boolean setUI(HomenewHolder.ExerListViewHolder holder, Context context, JSONObject config,
                         Activity activity, String subjectkey, String chapterlist, String progress) {
        this.activity = activity;
        holder.blockstoptext.setText(JsonUtil.getJsonData(config, "title"));
        holder.blockstoptext.setTextColor(Style.black1);
        holder.llHeaderContainer.setVisibility(View.GONE);
        cmdType = JsonUtil.getJsonData(config, "pointlist.btn_doexercise.cmd_click.cmdType");
        param = JsonUtil.getJsonData(config, "pointlist.btn_doexercise.cmd_click.param");
        KonwledgeModel model = ExerListChapter.statisticalKonwledges(JsonUtil.toJSONObject(chapterlist, KonwledgeModel.class), progress);
        // A null or empty point list hides the whole item and makes setUI return false.
        boolean visible = model.point != null && model.point.size() > 0;
        CommonUtil.setRvVisibility(visible, holder.itemView);
        if (adapter == null) {
            adapter = new HomeExerChapterExpandListAdapter(activity, model, JsonUtil.getJsonData(config, "pointlist.btn_doexercise"));
            adapter.SetOnChildClickLitener(new HomeExerChapterExpandListAdapter.OnChildClickLitener() {
                @Override
                public void onChildClick(View v, int groupPosition, int childPosition) {
                    PointBean child = adapter.getChild(groupPosition, childPosition);
                    if (child.child != null && child.child.size() > 0) {
                        child.isthird = !child.isthird;
                        adapter.notifyDataSetChanged();
                    } else {
                        doexercise(child.key);
                    }
                }
            });
            adapter.SetOnMylistClickLitener(new HomeExerChapterExpandListAdapter.OnMylistClickLitener() {
                @Override
                public void onMylistClick(View v, int position, PointBean bean) {
                    doexercise(bean.key);
                }
            });
        } else {
            adapter.setNewData(model);
            adapter.notifyDataSetChanged();
        }
        // Comparing with the list's current adapter avoids setting it again when the same holder
        // is bound again.
        if (holder.expandListView.getExpandableListAdapter() != adapter) {
            holder.expandListView.setAdapter(adapter);
        }
        // Set on each call, but it only reads fields, so replacing it leaves click behaviour the
        // same. It returns true to consume a childless group's click and false to let a group with
        // children expand.
        holder.expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (adapter.getChildrenCount(groupPosition) > 0) {
                    return false;
                }
                doexercise(adapter.getGroup(groupPosition).key);
                return true;
            }
        });
        return visible;
    }

    private void doexercise(String point) {
        // The stored param text itself never changes, since Java strings are immutable; each click
        // passes updateNode's result with the point key at options.constructParam.point.
        Pdu.cmd.run(activity, cmdType, Pdu.dp.updateNode(param, "options.constructParam.point", point));
    }
}
