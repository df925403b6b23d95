/*
 * Fills the home-page news block from its block configuration and from news items held in the
 * Pdu.dp store. setUI reads the block's title, "all" button and click commands, loads the news
 * array for the user's subject group, keeps the items whose area list matches the user's area, and
 * binds them to the list view. Clicking an item writes that item's URL, with extra query values,
 * into the list command's param before running it. The "all" button runs its own command. The
 * return value tells the caller whether the block ended up visible.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home.adapter.HomeNewsAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeNewsBean;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class News {
    /**
     * Returns true only when at least one news item survives the area filter; a missing news array
     * or an empty filtered list hides llView and returns false.
     */
    public static boolean setUI(MulHomeHolder.NewsViewHolder holder, Context context, JSONObject jsonObject) {
        boolean is_show_news = false;
        holder.tvAll.setTextColor(Style.gray2);
        String titlestr = jsonObject.getString("title");
        // Dotted paths walk nested keys of the block config, so "btn.cmd_click.param" reads btn,
        // then cmd_click, then param.
        String tvAll_label = JsonUtil.getJsonData(jsonObject,"btn.label");
        String tvAll_cmdtype = JsonUtil.getJsonData(jsonObject,"btn.cmd_click.cmdType");
        String tvAll_param = JsonUtil.getJsonData(jsonObject,"btn.cmd_click.param");
        String tvAll_text = JsonUtil.getJsonData(jsonObject,"list.text");
        String lv_cmdtype = JsonUtil.getJsonData(jsonObject,"list.cmd_click.cmdType");
        String lv_param = JsonUtil.getJsonData(jsonObject,"list.cmd_click.param");

        holder.tvTitle.setText(titlestr);
        holder.tvAll.setText(tvAll_label);
        //处理新闻数据
        String area = Pdu.dp.get("p.user.setting.area");
        String subjectgroup = Pdu.dp.get("p.user.setting.subjectgroup");
        // Items are stored per subject group, so changing the subject group setting selects a
        // different array.
        JSONArray news_array = Pdu.dp.getJsonArray("p.home_block.news." + subjectgroup);
        if(news_array != null){
            List<HomeNewsBean> list = new ArrayList<>();
            for (int i=0;i<news_array.size();i++){
                JSONObject mJSONObject = news_array.getJSONObject(i);
                // An item is kept when its "area" array holds "all" or the user's own area: for
                // area "x", ["all"] and ["x","y"] pass, while ["y"] does not.
                if(mJSONObject.getJSONArray("area").contains("all") || mJSONObject.getJSONArray("area").contains(area)){
                    HomeNewsBean bean=new  HomeNewsBean();
                    bean.tag = mJSONObject.getString("tag");
                    bean.time=mJSONObject.getString("time");
                    bean.title=mJSONObject.getString("title");
                    bean.url=mJSONObject.getString("url");
                    // The displayed count is the item's number with the block's list.text
                    // appended, e.g. "12" followed by that suffix.
                    bean.number = mJSONObject.getString("number") + tvAll_text;
                    list.add(bean);
                }
            }
            if(list.size()>0){
                CommonUtil.setRvVisibility(true,holder.llView);
                is_show_news = true;
                HomeNewsAdapter adapter = new HomeNewsAdapter(context,list);
                holder.listView.setAdapter(adapter);
                holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The extra values are appended starting with "&", so the item URL is
                        // expected to already carry a query string.
                        String mUrl=list.get(position).url+"&appkey="+Pdu.app.getAppkey()+"&clientcode="+ CommonUtil.getclientcode(context.getApplicationContext())+"&ver=a_2.1.1.7";
                        Log.e("TAG", "onItemClick: "+mUrl);
                        // Every item shares one command; only options.constructParam.wv.url in its
                        // param differs, and it is set to the built URL.
                        String param = Pdu.dp.updateNode(lv_param,"options.constructParam.wv.url", mUrl);
                        Pdu.cmd.run(context,lv_cmdtype,param);
                    }
                });
            }else{
                CommonUtil.setRvVisibility(false,holder.llView);
            }
        }else{
            CommonUtil.setRvVisibility(false,holder.llView);
        }
        // The button listener is attached whether or not the news list is shown.
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context,tvAll_cmdtype,tvAll_param);
            }
        });
        return is_show_news;
    }
}
