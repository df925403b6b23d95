/*
 * Maps a block id from the page config to a view-type number, and a view type to a newly inflated
 * holder. getType and getViewHolder share the constants below. A type that getType returns must
 * have a case in getViewHolder, or that row falls through to the empty-state layout. Each holder,
 * except ExerViewHolder, binds its views with ButterKnife in its constructor, so the blocks' setUI
 * methods can use the public fields directly.
 */
package cn.net.eldatia.dratelix.futures.units.home.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.home.widght.MZBannerView;
import cn.net.eldatia.dratelix.futures.widgets.NestedExpandaleListView;

import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * 首页(科目)模块的 ViewHolder 创建与类型映射: blockID → view type → layout → holder.
 */
public class HomenewHolder {

    /**
     * Created once from the constructor's context and reused for every inflate.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * The types count up from 0 in declaration order, so inserting one shifts every later number;
     * EXER_CHPTER is 4 because it sits four steps after ADVERTIS. They are final ints with
     * constant initializers, so they can serve as case labels even though they are instance
     * fields.
     */
    public final int ADVERTIS = 0;//banner广告
    public final int MENU = ADVERTIS + 1;//菜单
    public final int PROJECT = MENU + 1;//专题
    public final int VODPLAYER = PROJECT + 1;//视频
    public final int EXER_CHPTER = VODPLAYER + 1;//章节练习
    public final int EXER_CHPTERLIST = EXER_CHPTER + 1;//考点
    public final int SPECIAL = EXER_CHPTERLIST + 1;//题集
    public final int NOTHING = SPECIAL + 1;//空状态
    /**
     * -2 lies outside the range 0 to 7, so it never matches a real block; getViewHolder gives it
     * the empty-state layout.
     */
    public final int HNULL = -2;//空

    public HomenewHolder(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Every call inflates a new view with attachToRoot false, so the view is not added to parent
     * here.
     */
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ADVERTIS:
                return new AdvertisViewHolder(mLayoutInflater.inflate(R.layout.homeblocks_advertis, parent, false));
            case MENU:
                return new MenuViewHolder(mLayoutInflater.inflate(R.layout.blocks_menu, parent, false));
            // Projects reuse the menu layout; only the holder class differs.
            case PROJECT:
                return new ProjectViewHolder(mLayoutInflater.inflate(R.layout.blocks_menu, parent, false));
            case VODPLAYER:
                return new VodplayerViewHolder(mLayoutInflater.inflate(R.layout.homeblocks_vodplayer, parent, false));
            case EXER_CHPTER:
                return new ExerViewHolder(mLayoutInflater.inflate(R.layout.blocks_exer_chapter, parent, false));
            case EXER_CHPTERLIST:
                return new ExerListViewHolder(mLayoutInflater.inflate(R.layout.blocks_exer_chapterlist, parent, false));
            case SPECIAL:
                return new SpecialViewHolder(mLayoutInflater.inflate(R.layout.homeblocks_special, parent, false));
            // NOTHING, HNULL and any id without a case: the empty-state row.
            default:
                return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.homeblocks_nothing, parent, false));
        }
    }

    /**
     * A null blockID throws NullPointerException (switch on String); unknown ones give HNULL.
     */
    public int getType(String blockID) {
        // Ids must match the config's blockID values exactly, case included. For example,
        // "blocks_points" maps to EXER_CHPTERLIST, which is 5.
        switch (blockID) {
            case "blocks_advertising":
                return ADVERTIS;
            case "blocks_menu":
                return MENU;
            case "blocks_project":
                return PROJECT;
            case "blocks_vodplayer":
                return VODPLAYER;
            case "blocks_exer_chapter":
                return EXER_CHPTER;
            case "blocks_points":
                return EXER_CHPTERLIST;
            case "blocks_special":
                return SPECIAL;
            case "blocks_nothing":
                return NOTHING;
            default:
                return HNULL;
        }
    }

    /**
     * Banner row: ButterKnife fills banner and linear in the constructor from the advertising
     * layout.
     */
    public class AdvertisViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        public MZBannerView banner;
        @BindView(R.id.linear)
        public View linear;

        public AdvertisViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Menu row: a container to show or hide and a horizontal list, both filled by NewMenu.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;

        public MenuViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same fields and layout as MenuViewHolder; NewProject fills it with HomeProjectTypeAdapter.
     */
    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;

        public ProjectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Video row: NewVodPlayer keeps this holder and uses player for playback and ivCover as the
     * cover.
     */
    public class VodplayerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;
        @BindView(R.id.vod_player)
        public SuperPlayerView player;
        @BindView(R.id.iv_cover)
        public ImageView ivCover;
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public VodplayerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The block home's chapter layout (blocks_exer_chapter); NewExerChapter fills it through the
     * block home's holder.
     */
    public class ExerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Doesn't call ButterKnife.bind, so this holder has no bound fields.
         */
        public ExerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Points row: a header with the top text, chapter label and sublabel, above a nested
     * expandable list.
     */
    public class ExerListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blocksexer_chapter_course)
        public TextView blockstoptext;
        @BindView(R.id.blocksll_header_container)
        public LinearLayout llHeaderContainer;
        @BindView(R.id.chapter_blockslabel)
        public TextView chapterLabel;
        @BindView(R.id.chapter_blockssublabel)
        public TextView chapterSublabel;
        @BindView(R.id.expand_list_blocksview)
        public NestedExpandaleListView expandListView;

        public ExerListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Question-set row: a title plus llList, into which NewSpecial adds one inflated row per set.
     */
    public class SpecialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.ll_list)
        public LinearLayout llList;

        public SpecialViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Empty-state row, also used for unknown types; NewNothing sets its text and visibility.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
