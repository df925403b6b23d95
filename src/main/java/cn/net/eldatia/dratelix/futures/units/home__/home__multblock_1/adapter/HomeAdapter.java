/*
 * Fills the home screen's RecyclerView from a JSON array of block descriptions. getItemViewType
 * maps each entry's blockID to a view type through a shared MulHomeHolder, and onCreateViewHolder
 * asks that same object for the holder. onBindViewHolder dispatches on the holder's class to the
 * matching block's setUI, passing the config section parsed in setKey. Each setUI result is kept
 * in the visiable field, which is handed to Line.setVisiable when a line holder binds. That makes
 * the result depend on bind order, and setKey must run before any block that reads key or
 * configObject is bound.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.Adavertis;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.Course;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.ExerBlocksListChapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.ExerChapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.ExerListChapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.Line;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.Menu;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.News;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.QuestionSet;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.Special;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.Store;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.Wrong;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    JSONArray array;
    /**
     * One MulHomeHolder both maps blockIDs to view types and creates the holders, so the two
     * mappings stay consistent.
     */
    MulHomeHolder holder;
    /**
     * A single Menu instance is reused for every menu holder that gets bound.
     */
    Menu menuModel;
    OnBannerStartListener startListener;
    /**
     * Holds the result of the most recent block bind, across all positions; it starts true, so a
     * line bound before any block receives true.
     */
    boolean visiable = true;
    String key;
    RecyclerView rv;
    /**
     * Null until setKey runs; it is parsed from the config string given there.
     */
    JSONObject configObject;

    public HomeAdapter(Context context, JSONArray array) {

        this.context = context;
        this.array = array;
        holder = new MulHomeHolder(context);
        menuModel = new Menu();
    }


    public void setKey(String key, String config, RecyclerView rv) {
        this.key = key;
        this.configObject = JsonUtil.toJSONObject(config);
        this.rv = rv;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holder.getViewHolder(parent, viewType);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With no data, binding leaves the holder exactly as it was created.
        if (array == null) {
            return;
        }
        JSONObject dataobj = array.getJSONObject(position);
        // This is null when an entry has no options object; only the menu branch reads it, and it
        // guards against null.
        JSONObject options = dataobj.getJSONObject("options");
        // Each branch catches and logs anything its setUI throws, so one faulty block does not
        // stop binding; on failure visiable keeps its previous value.
        if (holder instanceof MulHomeHolder.AdvertisViewHolder) {  //普通广告
            try {
                // The context is cast to Activity; a context that is not an Activity throws
                // ClassCastException, which this catch logs.
                visiable = Adavertis.setUI((MulHomeHolder.AdvertisViewHolder) holder,(Activity) context);
            } catch (Exception e) {
                LogUtil.e(" e " + e.toString());
            }
        }  else if (holder instanceof MulHomeHolder.MenuViewHolder) {  //快捷菜单
            try {
                // A missing options object results in an empty string for overflow.
                visiable = menuModel.setUI((MulHomeHolder.MenuViewHolder) holder, context, options != null ? options.getString("overflow") : "");
            } catch (Exception e) {
                LogUtil.e(" e " + e.toString());
            }
        }   else if (holder instanceof MulHomeHolder.ProcessViewHolder) {
            try {
                // If setKey has not run, configObject is null and this throws
                // NullPointerException, which is caught and logged, leaving visiable unchanged.
                visiable = cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.Process.setUI((MulHomeHolder.ProcessViewHolder) holder, (Activity) context, key, this.configObject.getJSONObject("blocks_process"));

            } catch (Exception e) {
                LogUtil.e(" e " + e.toString());
            }
        } else if (holder instanceof MulHomeHolder.QuestionSetViewHolder) {    //考试
            try {
                visiable = QuestionSet.setUI((MulHomeHolder.QuestionSetViewHolder) holder, context, this.configObject.getJSONObject("blocks_question_set"));

            } catch (Exception e) {
                LogUtil.e(" e " + e.toString());
            }
        } else if (holder instanceof MulHomeHolder.CourseViewHolder) {    //课程
            try {
                visiable = Course.setUI((MulHomeHolder.CourseViewHolder) holder, context, this.configObject.getJSONObject("blocks_course"));
                LogUtil.e(" 课程显示： "+visiable);
            } catch (Exception e) {
                LogUtil.e(" e " + e.toString());
            }
        } else if (holder instanceof MulHomeHolder.StoreViewHolder) {    //资料
            try {
                visiable = Store.setUI((MulHomeHolder.StoreViewHolder) holder, context, this.configObject.getJSONObject("blocks_store"));

            } catch (Exception e) {
                LogUtil.e(" e " + e.toString());
            }
        } else if (holder instanceof MulHomeHolder.WrongsViewHolder) {    //错题
            try {
                visiable = Wrong.setUI((MulHomeHolder.WrongsViewHolder) holder, context, this.configObject.getJSONObject("blocks_wrongs"));

            } catch (Exception e) {
                LogUtil.e(" e " + e.toString());
            }
        } else if (holder instanceof MulHomeHolder.SpecialViewHolder) {    //专题练习
            try {
                visiable = Special.setUI((MulHomeHolder.SpecialViewHolder) holder, context, this.configObject.getJSONObject("blocks_special"));
            } catch (Exception e) {
                LogUtil.e(" e " + e.toString());
            }
        } else if (holder instanceof MulHomeHolder.NewsViewHolder) {    //资讯
            try {
                visiable = News.setUI((MulHomeHolder.NewsViewHolder) holder, context, this.configObject.getJSONObject("blocks_news"));
            } catch (Exception e) {
                LogUtil.e(" e " + e.toString());
            }
        } else if (holder instanceof MulHomeHolder.ExerViewHolder) {    //章节练习
            try {
                visiable = ExerChapter.setUI((MulHomeHolder.ExerViewHolder) holder, context, this.configObject.getJSONObject("blocks_exer_chapter"));
            } catch (Exception e) {
                LogUtil.e(" 章节练习"+"e " + e.toString());
            }
        } else if (holder instanceof MulHomeHolder.ExerListViewHolder) {    //章节练习
            try {
                // This list variant and the filtered variant below both read the same
                // blocks_points section.
                visiable = ExerListChapter.setUI((MulHomeHolder.ExerListViewHolder) holder, context, this.configObject.getJSONObject("blocks_points"),(Activity)context);
            } catch (Exception e) {
                LogUtil.e(" 章节练习列表"+"e " + e.toString());
            }
        }else if (holder instanceof MulHomeHolder.ExerBlocksListViewHolder) {    //章节练习
            try {
                visiable = ExerBlocksListChapter.setUI((MulHomeHolder.ExerBlocksListViewHolder) holder, context, this.configObject.getJSONObject("blocks_points"),(Activity)context);
            } catch (Exception e) {
                LogUtil.e(" 章节练习筛选"+e.toString());
            }
        }  else if (holder instanceof MulHomeHolder.LineViewHolder) {  //单线条
            try {
                // The line block computes no visibility of its own; it receives the last stored
                // visiable together with the RecyclerView, its position and the whole array.
                Line.setVisiable((MulHomeHolder.LineViewHolder) holder, visiable, rv, position,array);
            } catch (Exception e) {
                LogUtil.e(" e " + e.toString());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An entry without blockID passes null to getType; array is not null-checked here, but a
        // null array makes getItemCount return 0, so there is no position to ask about.
        return holder.getType(array.getJSONObject(position).getString("blockID"));
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        return array != null ? array.size() : 0;
    }

    public void setOnBannerStartListener(OnBannerStartListener listener){
        startListener = listener;
    }
    public interface OnBannerStartListener {
        void OnBannerStart(MZBannerView bannerView);
    }

}
