/*
 * Drives a home-page RecyclerView whose rows are blocks: each element of the JSON array names its
 * block in "blockID", and HomenewHolder maps that to a view type and a matching holder class.
 * Binding dispatches on the holder's class to a block model (banner, menu, project, video,
 * chapter, chapter list, question set or empty) and hands each the JSON string the adapter keeps
 * for it, plus a section of the config JSON for some blocks. The strings come from the constructor
 * and can be replaced through setKey, setSpecial and setvoddata, which only take effect on the
 * next bind. One video block object serves every video row, and the public player methods forward
 * to it.
 */
package cn.net.eldatia.dratelix.futures.units.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.units.home.blocks.NewAdavertis;
import cn.net.eldatia.dratelix.futures.units.home.blocks.NewExerChapter;
import cn.net.eldatia.dratelix.futures.units.home.blocks.NewExerListChapter;
import cn.net.eldatia.dratelix.futures.units.home.blocks.NewMenu;
import cn.net.eldatia.dratelix.futures.units.home.blocks.NewNothing;
import cn.net.eldatia.dratelix.futures.units.home.blocks.NewProject;
import cn.net.eldatia.dratelix.futures.units.home.blocks.NewSpecial;
import cn.net.eldatia.dratelix.futures.units.home.blocks.NewVodPlayer;
import cn.net.eldatia.dratelix.futures.units.home.viewholder.HomenewHolder;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HomepagerlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private JSONArray list;
    private LayoutInflater mLayoutInflater;

    /**
     * Creates view holders and resolves block IDs to view types; inside onBindViewHolder the
     * parameter of the same name hides this field.
     */
    private HomenewHolder holder;

    private HomepagerlistAdapter.OnItemClickListener mItemClickListener;
    String banner;
    String menu;
    String chapter;
    String strvoddata;
    String chapterlist;
    String questlist;
    String subjectkey;
    String progress;
    NewMenu menuModel;
    NewExerListChapter chapModel;
    NewSpecial speModel;
    NewAdavertis adverModel;
    NewProject proModel;
    NewNothing nModel;
    NewVodPlayer vodplayer;
    JSONObject configObject;
    String unitKey;
    RecyclerView rv;
    /**
     * While true, binding a video row rebuilds it through setUI; while false, the row only passes
     * the current video string to refreshdata instead of being set up again.
     */
    private boolean isrefreshvod = true;

    public void setKey(String unitKey, String subjectkey, RecyclerView rv) {
        this.unitKey = unitKey;
        this.subjectkey = subjectkey;
        this.rv = rv;
    }

    public void setSpecial(String questlist, String banner, String menu, String chapterlist) {
        this.questlist = questlist;
        this.banner = banner;
        this.menu = menu;
        this.chapterlist = chapterlist;
    }

    public void setvoddata(String strvoddata) {
        this.strvoddata = strvoddata;

    }

    /**
     * Returns the video block's status, or 0 when there is no video block.
     */
    public int listvodstate() {
        int state = 0;
        if (vodplayer != null) {
            state = vodplayer.getVodstatus();
        }
        return state;
    }

    public boolean getplyerstatus() {
        boolean playing = false;
        if (vodplayer != null) {
            playing = vodplayer.getplyerstatus();
        }
        return playing;
    }

    public void onPausePlay() {
        if (vodplayer != null) {
            vodplayer.onPausePlay();
        }
    }

    public void StopPlay() {
        if (vodplayer != null) {
            vodplayer.StopPlay();
        }
    }

    /**
     * Resizes the player for full or normal mode; entering full mode also turns off rebuilding of
     * the video row, and only refreshdata(true) turns it back on.
     */
    public void InitFull(boolean isfull) {
        if (vodplayer != null) {
            vodplayer.SetVodllSize(isfull);
        }
        if (isfull) {
            isrefreshvod = false;
        }
    }

    /**
     * Stores the flag and requests a full rebind only when it is true; passing false leaves the
     * rows as they are and makes later video binds take the refreshdata path.
     */
    public void refreshdata(boolean isrefresh) {
        isrefreshvod = isrefresh;
        if (isrefreshvod) {
            notifyDataSetChanged();
        }
    }

    public void fullScreen(boolean isfull) {
        if (vodplayer != null) {
            vodplayer.fullScreen(isfull);
        }
    }

    public void VolumeRefresh() {
        if (vodplayer != null) {
            vodplayer.VolumeRefresh();
        }
    }

    public NewVodPlayer getVodplayer() {
        return vodplayer;
    }

    //构造方法
    public HomepagerlistAdapter(Context context, JSONArray list, String configjson, String banner, String menu, String chapter, String project, String vodstring, String chapterlist, String questlist) {
        mContext = context;
        this.list = list;
        this.banner = banner;
        this.menu = menu;
        this.chapter = chapter;
        this.strproject = project;//项目整体数据
        this.chapterlist = chapterlist;//推荐的章节的数据
        this.questlist = questlist;//试题集合的数据
        this.strvoddata = vodstring;
        holder = new HomenewHolder(context);
        mLayoutInflater = LayoutInflater.from(context);
        configObject = JsonUtil.toJSONObject(configjson);
        menuModel = new NewMenu();
        chapModel = new NewExerListChapter();
        speModel = new NewSpecial();
        adverModel = new NewAdavertis();
        nModel = new NewNothing();
        proModel = new NewProject();
        vodplayer = new NewVodPlayer();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View creation is delegated to HomenewHolder, which builds the holder class for the type
        // returned by getItemViewType.
        return holder.getViewHolder(parent, viewType);
    }

    String strproject;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With no list there is nothing to bind; getItemCount reports 0 in that case anyway.
        if (list == null) {
            return;
        }
        // Read again on every bind, so the chapter list block receives the current stored exercise
        // progress.
        progress = Pdu.dp.get("p.user.process.exercise.chapter.point");

        // Each branch catches any exception and logs it, so a malformed block string leaves only
        // that row unfilled while the other rows still bind.
        if (holder instanceof HomenewHolder.AdvertisViewHolder) {
            try {
                HomenewHolder.AdvertisViewHolder advertis = (HomenewHolder.AdvertisViewHolder) holder;
                // The Activity casts here and below require the adapter's context to be an
                // Activity; otherwise the ClassCastException is caught by the branch's catch.
                visiable = adverModel.setUI(advertis.banner, advertis.linear, (Activity) mContext, banner);
            } catch (Exception e) {
                LogUtil.e(" home  banner error ");
            }

        } else if (holder instanceof HomenewHolder.MenuViewHolder) {
            try {
                visiable = menuModel.setUI((HomenewHolder.MenuViewHolder) holder, mContext, menu);
            } catch (Exception e) {
                LogUtil.e(" home  menu error ");
            }
        } else if (holder instanceof HomenewHolder.ProjectViewHolder) {
            try {
                visiable = proModel.setUI((HomenewHolder.ProjectViewHolder) holder, mContext, strproject);
            } catch (Exception e) {
                LogUtil.e(" home  project error ");
            }
        } else if (holder instanceof HomenewHolder.VodplayerViewHolder) {
            try {
                // After InitFull(true) this branch takes the refreshdata path until
                // refreshdata(true) is called.
                if (isrefreshvod) {
                    visiable = vodplayer.setUI((HomenewHolder.VodplayerViewHolder) holder, mContext, strvoddata);
                } else {
                    vodplayer.refreshdata(strvoddata);
                }

            } catch (Exception e) {
                LogUtil.e(" home  project error " + e.toString());
            }
        } else if (holder instanceof HomenewHolder.ExerViewHolder) {
            try {
                // The chapter block is bound through a static method, so unlike the other branches
                // no model instance is kept for it.
                visiable = NewExerChapter.setUI((HomenewHolder.ExerViewHolder) holder, mContext, chapter, subjectkey);
            } catch (Exception e) {
                LogUtil.e(" home  chapter error ");
            }
        } else if (holder instanceof HomenewHolder.ExerListViewHolder) {
            try {
                // The chapter list reads its settings from the "blocks_exer_chapter" section of
                // the config, alongside the subject key, chapter list data and progress.
                visiable = chapModel.setUI((HomenewHolder.ExerListViewHolder) holder, mContext, configObject.getJSONObject("blocks_exer_chapter"), (Activity) mContext, subjectkey, chapterlist, progress);
            } catch (Exception e) {
                LogUtil.e(" home  chapter list error ");
            }
        } else if (holder instanceof HomenewHolder.SpecialViewHolder) {
            try {
                visiable = speModel.setUI((HomenewHolder.SpecialViewHolder) holder, mContext, configObject.getJSONObject("blocks_questionset"), questlist);
            } catch (Exception e) {
                LogUtil.e(" home special error ");
            }
        } else if (holder instanceof HomenewHolder.EmptyViewHolder) {
            try {

                // The empty block receives the data strings of the chapter list, question set,
                // banner and menu blocks together with the "blocks_empty" config section.
                visiable = nModel.setVisiable((HomenewHolder.EmptyViewHolder) holder, (Activity) mContext, configObject.getJSONObject("blocks_empty"), chapterlist, questlist, banner, menu);
            } catch (Exception e) {
                LogUtil.e(" home empty error ");
            }
        }

    }

    /**
     * Holds the visibility result of the most recently bound block; each branch overwrites it.
     */
    boolean visiable = true;

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, which is nonzero only when list
        // is non-null, so no null check is needed here.
        JSONObject itemObject = list.getJSONObject(position);
        String blockid = itemObject.getString("blockID");
        return holder.getType(blockid);
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty view rather than an exception.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void setOnItemClickListener(HomepagerlistAdapter.OnItemClickListener li) {
        mItemClickListener = li;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

}
