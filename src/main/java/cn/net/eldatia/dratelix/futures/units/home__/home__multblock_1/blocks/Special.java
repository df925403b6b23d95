/*
 * Shows a per-subject special topic on the home page: a title, an image loaded with Glide, a
 * summary, and a list of content entries. setUI reads the topic object from the Pdu.dp store for
 * the current subject. The content list is filled only when the topic's area list includes "all"
 * or the user's area. When an entry is clicked, its command param gets one of three values, an id,
 * a URL or a number, depending on which fields the entry has. The return value tells the caller
 * whether the block is visible.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter.HomeSpecialAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeSpecialBean;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class Special {
    /**
     * Returns true only when the topic exists and yields at least one content entry; otherwise
     * llView is hidden and false is returned.
     */
    public static boolean setUI(MulHomeHolder.SpecialViewHolder holder, Context context, JSONObject jsonObject) {
        boolean is_show_special = false;
        String  subject = Pdu.dp.get("p.user.setting.subject");
        // The topic is keyed by subject, so each subject has at most one special topic.
        JSONObject special= Pdu.dp.getJsonObject("p.home_block.special."+subject);
        if(special!=null){
            String title = special.getString("title");
            holder.tvTitle.setText(title);
            String img = special.getString("img");
            // Glide is given the application context, so the load is tied to the application
            // rather than to one screen.
            Glide.with(context.getApplicationContext()).load(img).into(holder.iv);
            String summary = special.getString("summary");
            holder.tvDesc.setText(summary);
            final List<HomeSpecialBean> list = new ArrayList<>();
            JSONArray contentarray = special.getJSONArray("content");
            String area= Pdu.dp.get("p.user.setting.area");
            JSONArray areas= special.getJSONArray("area");
            // The area check applies to the whole topic: if it fails, no entries are added and the
            // block is hidden, though its title, image and summary have already been set.
            if(areas.contains("all") || areas.contains(area)){
                for (int i = 0; i < contentarray.size(); i++) {
                    HomeSpecialBean bean = new HomeSpecialBean();
                    bean.no = contentarray.getJSONObject(i).getString("no");
                    bean.id = contentarray.getJSONObject(i).getString("id");
                    bean.url = contentarray.getJSONObject(i).getString("url");
                    bean.type = contentarray.getJSONObject(i).getString("type");
                    bean.title = contentarray.getJSONObject(i).getString("title");
                    bean.desc = contentarray.getJSONObject(i).getString("text");
                    list.add(bean);
                }
            }

            if(list.size()>0){
                CommonUtil.setRvVisibility(true,holder.llView);
                is_show_special = true;
                // The block configuration goes to the adapter as well as the list.
                HomeSpecialAdapter adapter = new HomeSpecialAdapter(context,list,jsonObject);
                holder.listView.setAdapter(adapter);
                holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The command type, param and typeNo are read from the clicked bean; this
                        // method does not set them.
                        String cmdType = list.get(position).cmdtype;
                        String p = list.get(position).param;
                        String typeNo = list.get(position).typeNo;
                        String no = list.get(position).no;
                        String bean_id = list.get(position).id;
                        String url = list.get(position).url;
                        // The order decides what is sent. An id wins and goes into
                        // options.constructParam.<typeNo>. A URL comes next and goes into
                        // options.constructParam.wv.url. Failing both, the entry's no goes into
                        // options.constructParam.<typeNo>.
                        if(bean_id!=null){
                            p = Pdu.dp.updateNode(p,"options.constructParam."+typeNo,bean_id);
                            Pdu.cmd.run(context,cmdType,p);
                        }else if(url!=null){
                            // The appkey and client code are appended with "&", so the entry URL
                            // is expected to already hold a query string.
                            url = url+"&appkey="+Pdu.app.getAppkey()+"&clientcode="+ CommonUtil.getclientcode(context.getApplicationContext())+"&ver=a_2.1.1.7";
                            p = Pdu.dp.updateNode(p,"options.constructParam.wv.url", url);
                            Pdu.cmd.run(context,cmdType,p);
                        }else{
                            p = Pdu.dp.updateNode(p,"options.constructParam."+typeNo,no);
                            Pdu.cmd.run(context,cmdType,p);
                        }
                    }
                });
            }else{
                CommonUtil.setRvVisibility(false,holder.llView);
            }
        }else{
            CommonUtil.setRvVisibility(false,holder.llView);
        }
        return is_show_special;
    }
}
