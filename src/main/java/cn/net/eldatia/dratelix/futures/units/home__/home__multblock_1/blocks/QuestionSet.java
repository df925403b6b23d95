/*
 * Shows the recommended question sets for the user's current subject as a grid on the home page.
 * setUI sets the block title and "all" button from the block configuration. It then walks every
 * entry of the stored question-set map and keeps those marked recommend "1" whose subject_key list
 * contains the current subject. Clicking a tile writes that set's number into the list command's
 * param and runs the command. The return value tells the caller whether any set was found and the
 * block shown.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter.HomeQuestionSetAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeQuestionSetBean;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class QuestionSet {
    /**
     * Returns true only when at least one recommended set matches; no match or a JSON parse
     * failure hides llView and returns false.
     */
    public static boolean setUI(MulHomeHolder.QuestionSetViewHolder holder, Context context, JSONObject mJSONObject) {
        boolean is_show_question_set=false;
        String tvTitle_content = JsonUtil.getJsonData(mJSONObject,"title");
        holder.tvTitle.setText(tvTitle_content);
        String tvAll_label = JsonUtil.getJsonData(mJSONObject,"btn.label");
        holder.tvAll.setText(tvAll_label);
        String tvAll_cmdtype = JsonUtil.getJsonData(mJSONObject,"btn.cmd_click.cmdType");
        String tvAll_param = JsonUtil.getJsonData(mJSONObject,"btn.cmd_click.param");

        String gv_cmdtype = JsonUtil.getJsonData(mJSONObject,"list.cmd_click.cmdType");
        String gv_param = JsonUtil.getJsonData(mJSONObject,"list.cmd_click.param");

        String subject=Pdu.dp.get("p.user.setting.subject");
        String question_set = Pdu.dp.get("p.question_set");
        try {
            // org.json is used only to iterate the top-level keys; each value is re-parsed with
            // fastjson below.
            org.json.JSONObject setjson = new org.json.JSONObject(question_set);
            Iterator<String> keys = setjson.keys();
            final List<HomeQuestionSetBean> list = new ArrayList<>();
            while (keys.hasNext()) {
                String next = keys.next();
                JSONObject mjson= JsonUtil.toJSONObject(setjson.getString(next));
                // Entries whose value does not parse to an object are skipped.
                if(mjson!=null){
                    String recommend = mjson.getString("recommend");
                    if(!TextUtils.isEmpty(recommend)){
                        // Both conditions must hold: recommend exactly "1", and the subject_key
                        // array containing the current subject.
                        if(recommend.equals("1") && mjson.getJSONArray("subject_key").contains(subject)){
                            HomeQuestionSetBean bean = new HomeQuestionSetBean();
                            bean.img = mjson.getString("img");
                            bean.no = mjson.getString("no");
                            list.add(bean);
                        }
                    }
                }
            }
            if(list.size()>0){
                is_show_question_set=true;
                CommonUtil.setRvVisibility(true,holder.llView);
                HomeQuestionSetAdapter adapter = new HomeQuestionSetAdapter(context,list);
                holder.gridView.setAdapter(adapter);
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tile's "no" value is written into options.constructParam.no, so all
                        // tiles share one command and differ only in that field.
                        String param =Pdu.dp.updateNode(gv_param,"options.constructParam.no",list.get(position).no);
                        Pdu.cmd.run(context,gv_cmdtype,param);
                    }
                });
            }else{
                CommonUtil.setRvVisibility(false,holder.llView);
            }
        } catch (JSONException e) {
            CommonUtil.setRvVisibility(false,holder.llView);
            e.printStackTrace();
        }
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context,tvAll_cmdtype,tvAll_param);
            }
        });
        return is_show_question_set;
    }
}
