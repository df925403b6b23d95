/*
 * Builds the home-page progress block for the current subject. It has four parts. One is a
 * dashboard dial that shows the share of questions done, counted across the enabled question sets
 * and the subject's own chapters. Another is a four-tile grid with counts of wrong answers,
 * favourites, notes and question sets. The third is a suggestion card, read from the store or
 * fetched once through the Api. The last is a subject-change button. setUI computes the enabled
 * question-set list once and passes it to both the dial and the grid, so both use the same sets.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.NoteChapterBean;
import cn.net.eldatia.dratelix.futures.model.QuestionSetBean;
import cn.net.eldatia.dratelix.futures.model.SubjectBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter.HomeProcessAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeProcessBean;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Process {
    /**
     * Always returns true, so this block is never hidden by its own result.
     */
    public static boolean setUI(MulHomeHolder.ProcessViewHolder holder,Activity context,String unitKey, JSONObject jsonObject) {
        String subject = Pdu.dp.get("p.user.setting.subject");
        // Shared by setProcess, which sums its question totals and done counts, and setGridView,
        // which shows its size as the question-set tile count.
        List<QuestionSetBean> list = CommonUtil.getEnableQuestionSetList(subject);
        setProcess(holder,context,list,subject);
        setGridView(holder,context,list,jsonObject.getJSONObject("area_overview"),subject);
        setSuggest(holder,context,unitKey);
        SubjectBean subjectBean = CommonUtil.getSubject();
        if(subjectBean!=null){
            holder.tvCourse.setText(subjectBean.name);
            String btn_iconstr = JsonUtil.getJsonData(jsonObject,"area_process.btn.icon");
            CommonUtil.bindImgWithColor(SkbApp.style.iconStr(btn_iconstr),Style.gray2,holder.ivReplace);
            String cmdType = JsonUtil.getJsonData(jsonObject,"area_process.btn.cmd_click.cmdType");
            String param = JsonUtil.getJsonData(jsonObject,"area_process.btn.cmd_click.param");
            // A one-element array lets the click listener rewrite the captured param. The rewrite
            // persists across clicks, and since the replacement text does not itself contain
            // "user_subject", later clicks leave it unchanged.
            String [] params = {param};
            holder.llReplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String appkey = Pdu.app.getRealAppkey();
                    // Only for this one real appkey is the param switched from the user_subject
                    // key to user_areasubject before the command runs.
                    if(appkey.equals("jbcgk.syn")){
                        params[0] = params[0].replace("user_subject","user_areasubject");
                    }
                    Pdu.cmd.run(context,cmdType,params[0]);
                }
            });
        }
        String dash_cmdtype = JsonUtil.getJsonData(jsonObject,"area_process.area_left.cmd_click.cmdType");
        String dash_param = JsonUtil.getJsonData(jsonObject,"area_process.area_left.cmd_click.param");
        holder.dashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context,dash_cmdtype,dash_param);
            }
        });
        return true;
    }

    /**
     * Sets the dial's colours and sizes, then derives a 0–100 percentage from done counts over
     * question totals and passes it to setFirstProgress.
     */
    private static void setProcess(MulHomeHolder.ProcessViewHolder holder,Context context,List<QuestionSetBean> list,String subjectkey) {
        holder.dashView.setFirstProgressColor(Style.themeA1);
        holder.dashView.setFirstProgressWidth(1);
        holder.dashView.setMaxProgressColor(Style.gray4);
        holder.dashView.setMaxProgressWidth(1);
        holder.dashView.setDotColor(Style.themeA1);
        holder.dashView.setDotDiameter(4);
        //获取子目录下的总题数
        String subjectgroup = Pdu.dp.get("p.user.setting.subjectgroup");
        String subjectstr = Pdu.dp.get("p.subject");
        JSONObject subjectJSON = JsonUtil.toJSONObject(subjectstr);
        int questiontotalcount=0;
        int donecount=0;
        // Every enabled question set contributes both its total and its done count.
        for (int i=0;i<list.size();i++){
            QuestionSetBean bean = list.get(i);
            questiontotalcount +=bean.questiontotal;
            donecount+=bean.done;
        }
        //加上当前科目的题目总量
        if(subjectJSON!=null){
            // Looks in the subject group's array from "p.subject" for the entry whose key equals
            // subjectkey. Each top-level entry is checked first, then its "child" entries. The
            // first match adds its questiontotal, and the search stops.
            JSONArray subjects =subjectJSON.getJSONArray(subjectgroup);
            int size =subjects.size();
            for (int m=0; m<size; m++){
                JSONObject subject = subjects.getJSONObject(m);
                if(TextUtils.equals(subjectkey,subject.getString("key"))){
                    questiontotalcount +=subject.getIntValue("questiontotal");
                    break;
                }
                JSONArray children =subject.getJSONArray("child");
                int childCount =children.size();
                boolean isfind=false;
                for (int n=0; n<childCount; n++){
                    JSONObject child = children.getJSONObject(n);
                    if(TextUtils.equals(subjectkey,child.getString("key"))){
                        questiontotalcount +=child.getIntValue("questiontotal");
                        isfind=true;
                        break;
                    }
                }
                if(isfind){
                    break;
                }
            }
        }

        //计算当前科目章节做题进度
        int progress = (int) (donecount * 100.0f / questiontotalcount + 0.5f);
        // If chapter exercise data is stored for this subject, its done count is added and the
        // percentage is recomputed. For example, done 30 plus stored 15 over 120 gives 37.5, plus
        // 0.5, so 38.
        JSONObject subject_exercise_data = JsonUtil.toJSONObject(Pdu.dp.get("p.user.process.exercise.chapter.subject."+subjectkey));
        if(subject_exercise_data!=null){
            progress = (int) ((donecount + subject_exercise_data.getIntValue("done")) * 100.0f / questiontotalcount + 0.5f);
        }
        // The summed done count can exceed the total, so the result is capped at 100.
        if (progress > 100){
            progress = 100;
        }
        holder.dashView.setFirstProgress(progress);
    }

    /**
     * Counts are built from per-set data plus subject-level extras: notes and favourites add
     * CommonUtil's subject counts, and wrong answers add the "wrong" chapter bean when one exists.
     */
    private static void setGridView(MulHomeHolder.ProcessViewHolder holder,Context context,
                                    List<QuestionSetBean> list,JSONObject jsonObject,String subjectkey) {
        //获取我的收藏以及笔记的个数
        List<QuestionSetBean> note_slist = CommonUtil.get_NWFdata("mynote");
        int note_done = 0;
        for (int i =0; i<note_slist.size(); i++){
            note_done = note_done + note_slist.get(i).noted;
        }
        List<QuestionSetBean>scslist = CommonUtil.get_NWFdata("favorited");
        int sc_done = 0;
        for (int i=0;i<scslist.size();i++){
            sc_done = sc_done + scslist.get(i).favorited;
        }
        sc_done = sc_done + CommonUtil.get_SCdata(subjectkey);
        note_done = note_done + CommonUtil.get_SCnote(subjectkey);

        //获取题集的个数
        int question_set_count = list.size();

        //获取错题数
        List<QuestionSetBean>wrongslist = CommonUtil.get_NWFdata("wrong");
        NoteChapterBean noteChapterBean= CommonUtil.getNoteChapterBean("wrong");
        int wrongs_done = 0;
        for (int i =0; i<wrongslist.size(); i++){
            wrongs_done = wrongs_done + wrongslist.get(i).wrong;
        }
        if(noteChapterBean!=null){
            wrongs_done =wrongs_done+noteChapterBean.wrong;
        }
        //错题
        String wrongs_text = JsonUtil.getJsonData(jsonObject,"wrongs.text");
        String wrongs_label = JsonUtil.getJsonData(jsonObject,"wrongs.btn.label");
        String wrongs_cmdtype = JsonUtil.getJsonData(jsonObject,"wrongs.btn.cmd_click.cmdType");
        String wrongs_param = JsonUtil.getJsonData(jsonObject,"wrongs.btn.cmd_click.param");
        //收藏
        String sc_text = JsonUtil.getJsonData(jsonObject,"favorite.text");
        String sc_label = JsonUtil.getJsonData(jsonObject,"favorite.btn.label");
        String sc_cmdtype = JsonUtil.getJsonData(jsonObject,"favorite.btn.cmd_click.cmdType");
        String sc_param = JsonUtil.getJsonData(jsonObject,"favorite.btn.cmd_click.param");
        //笔记
        String note_text = JsonUtil.getJsonData(jsonObject,"note.text");
        String note_label = JsonUtil.getJsonData(jsonObject,"note.btn.label");
        String note_cmdtype = JsonUtil.getJsonData(jsonObject,"note.btn.cmd_click.cmdType");
        String note_param = JsonUtil.getJsonData(jsonObject,"note.btn.cmd_click.param");
        //题集
        String question_set_text = JsonUtil.getJsonData(jsonObject,"question_set.text");
        String question_set_label = JsonUtil.getJsonData(jsonObject,"question_set.btn.label");
        String question_set_cmdtype = JsonUtil.getJsonData(jsonObject,"question_set.btn.cmd_click.cmdType");
        String question_set_param = JsonUtil.getJsonData(jsonObject,"question_set.btn.cmd_click.param");
        final List<HomeProcessBean> gridlist= new ArrayList<>();
        // The tile order is fixed: 0 wrong answers, 1 favourites, 2 notes, 3 question sets. Each
        // tile's text is its count followed by its configured suffix.
        for (int i = 0; i < 4; i++) {
            HomeProcessBean bean = new HomeProcessBean();
            switch (i) {
                case 0:
                    bean.title = wrongs_label;
                    bean.num = wrongs_done +wrongs_text;
                    bean.cmdtype = wrongs_cmdtype;
                    bean.cmdparam = wrongs_param;
                    break;
                case 1:
                    bean.title = sc_label;
                    bean.num = sc_done +sc_text;
                    bean.cmdtype = sc_cmdtype;
                    bean.cmdparam = sc_param;
                    break;
                case 2:
                    bean.title = note_label;
                    bean.num = note_done+note_text;
                    bean.cmdtype = note_cmdtype;
                    bean.cmdparam = note_param;
                    break;
                case 3:
                    bean.title = question_set_label;
                    bean.num = question_set_count+question_set_text;
                    bean.cmdtype = question_set_cmdtype;
                    bean.cmdparam = question_set_param;
                    break;
            }
            gridlist.add(bean);
        }
        holder.gridView.setAdapter(new HomeProcessAdapter(context,gridlist));
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes gridlist directly, so the adapter must show the
                // tiles in list order.
                Pdu.cmd.run(context,gridlist.get(position).cmdtype,gridlist.get(position).cmdparam);
            }
        });
    }

    /**
     * Styles the start button, then fills the card from the cached "p.user.suggest" value. When
     * that value is empty, the get_suggest request runs instead.
     */
    private static void setSuggest(MulHomeHolder.ProcessViewHolder holder,Activity context,String unitKey) {
        holder.btnStart.setTextSize(SkbApp.style.fontsize(32,false));
        holder.btnStart.setStateBackgroundColor(Style.gray5,Style.gray5,Style.gray5);
        holder.btnStart.setStateTextColor(Style.gray4,Style.gray4,Style.gray4);
        holder.btnStart.setTextColor(Style.themeA1);
        String suggeststr = Pdu.dp.get("p.user.suggest");
        if(TextUtils.isEmpty(suggeststr)){
            new Api(unitKey, "get_suggest", "", new ApiCallBack() {
                @Override
                public void onResponse(String response, boolean updated) {
                    // Fills the card only when the response reports an update, and then re-reads
                    // the stored value rather than parsing the response. Errors leave the card
                    // unfilled.
                    if(updated){
                        String suggeststr = Pdu.dp.get("p.user.suggest");
                        initSuggest(suggeststr,holder,context);
                    }
                }
                @Override
                public void onError(String errMsg) {

                }
            }, context).request();
        }else{
            initSuggest(suggeststr,holder,context);
        }
    }
    /**
     * Reads title, description, button text and click command from the suggestion JSON and binds
     * them to the card.
     */
    private static void initSuggest(String suggest, MulHomeHolder.ProcessViewHolder holder, Context context) {
        JSONObject jsonObject = JsonUtil.toJSONObject(suggest);
        String suggest_cmdtype = JsonUtil.getJsonData(jsonObject,"btn.cmd_click.cmdType");
        String suggest_param = JsonUtil.getJsonData(jsonObject,"btn.cmd_click.param");
        String suggest_desc = JsonUtil.getJsonData(jsonObject,"description");
        String suggest_title = JsonUtil.getJsonData(jsonObject,"title");
        String suggest_btn_text = JsonUtil.getJsonData(jsonObject,"btn.text");
        holder.tvTitle.setText(suggest_title);
        holder.tvDescription.setText(suggest_desc);
        holder.btnStart.setText(suggest_btn_text);
        holder.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context,suggest_cmdtype,suggest_param);
            }
        });
    }
}
