/*
 * Fills the course block from its config JSON. The title and the side button come from the config,
 * while the rows come from the current subject's course numbers, looked up one at a time. Returns
 * whether any row was found, so the caller can hide the block.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程模块: the courses of p.home_block.course.[subject] (numbers of p.course), name over
 * summary. A row runs list.cmd_click with options.constructParam.no; the button beside the title
 * runs btn.cmd_click. Hidden when the subject has no course.
 */
public class Course {
    public static boolean setUI(MulHomeHolder.CourseViewHolder holder, Context context, JSONObject jsonObject) {
        holder.tvTitle.setText(JsonUtil.getJsonData(jsonObject, "title"));
        holder.tvTitle.setTextColor(Style.black1);
        holder.tvReplace.setText(JsonUtil.getJsonData(jsonObject, "btn.label"));
        holder.tvReplace.setTextColor(Style.gray2);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(jsonObject, "btn.icon")), Style.gray2, holder.ivReplace);
        // The commands are read once here and captured by the listeners, so a later config change
        // applies only on the next setUI call.
        final String btnCmdType = JsonUtil.getJsonData(jsonObject, "btn.cmd_click.cmdType");
        final String btnParam = JsonUtil.getJsonData(jsonObject, "btn.cmd_click.param");
        final String listCmdType = JsonUtil.getJsonData(jsonObject, "list.cmd_click.cmdType");
        final String listParam = JsonUtil.getJsonData(jsonObject, "list.cmd_click.param");

        final List<Map<String, String>> list = new ArrayList<>();
        // The key is built from the user's subject setting; for example, subject jm gives
        // p.home_block.course.jm. A null array leaves the list empty.
        JSONArray nos = Pdu.dp.getJsonArray("p.home_block.course." + Pdu.dp.get("p.user.setting.subject"));
        if (nos != null) {
            for (int i = 0; i < nos.size(); i++) {
                JSONObject course = Pdu.dp.getJsonObject("p.course." + nos.getString(i));
                // Numbers that have no course entry are skipped, so there can be fewer rows than
                // nos.size(); click positions index list, not nos.
                if (course != null) {
                    Map<String, String> row = new HashMap<>();
                    row.put("no", nos.getString(i));
                    row.put("name", course.getString("name"));
                    row.put("summary", course.getString("summary"));
                    list.add(row);
                }
            }
        }
        // The adapter and listeners are attached even when the list is empty; only the block's
        // visibility changes.
        boolean visible = list.size() > 0;
        CommonUtil.setRvVisibility(visible, holder.llView);
        holder.listView.setAdapter(new SimpleAdapter(context, list, R.layout.item_home_text2,
                new String[]{"name", "summary"}, new int[]{R.id.tv_item_title, R.id.tv_item_desc}));
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the row's own number into options.constructParam.no of the list command's
                // param. For example, tapping the row for course 12 runs list.cmd_click with that
                // field set to 12.
                String param = Pdu.dp.updateNode(listParam, "options.constructParam.no", list.get(position).get("no"));
                Pdu.cmd.run(context, listCmdType, param);
            }
        });
        holder.llReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, btnCmdType, btnParam);
            }
        });
        return visible;
    }
}
