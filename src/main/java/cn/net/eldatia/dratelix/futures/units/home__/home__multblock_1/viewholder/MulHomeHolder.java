/*
 * Maps home-page block names to RecyclerView view-type integers and builds the matching view
 * holder for each type. A caller turns a block's function name into a type with getType and passes
 * that type to getViewHolder, which inflates the block's layout against the parent without
 * attaching it and wraps it in one of the inner holder classes. Each holder fills its annotated
 * fields in its constructor through ButterKnife, which uses the matching _ViewBinding class. The
 * inner holders are non-static, so they are created through a MulHomeHolder instance, which also
 * supplies the shared LayoutInflater.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.widght.MulCircleProgressView;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.widght.MulMZBannerView;
import cn.net.eldatia.dratelix.futures.utils.MyListView;
import cn.net.eldatia.dratelix.futures.widgets.MyGridView;
import cn.net.eldatia.dratelix.futures.widgets.NestedExpandaleListView;
import cn.net.eldatia.dratelix.futures.widgets.NumberProgressBar;
import cn.net.eldatia.dratelix.futures.widgets.StateButton;

/**
 * 首页模块的 ViewHolder 创建与类型映射
 */
public class MulHomeHolder {

    /**
     * Set once from the constructor's context and reused by every getViewHolder call.
     */
    private LayoutInflater mLayoutInflater;


    /**
     * These type constants are instance fields, but they are final with constant initializers,
     * which makes them constant variables, and that is what lets the switch in getViewHolder use
     * them as case labels. Dropping final or computing them at run time would stop that switch
     * from compiling. The chain gives ADVERTIS 0, MENU 1 and so on up to NEWS 8 and EXER_CHPTER 9.
     */
    public final int ADVERTIS = 0;//banner广告
    public final int MENU = ADVERTIS + 1;//菜单
    public final int PROCESS = MENU + 1;//学习进度
    public final int WRONGS = PROCESS + 1;//错题巩固
    public final int QUESTION_SET = WRONGS + 1;//题集练习
    public final int COURSE = QUESTION_SET + 1;//直播课程
    public final int STORE = COURSE + 1;//会员商店
    public final int SPECIAL = STORE + 1;//专栏
    public final int NEWS = SPECIAL + 1;//资讯
    public final int EXER_CHPTER = NEWS + 1;//做题
    /**
     * Adds 2 rather than 1, so EXER_CHPTERLIST is 11 and EXER_CHPTERBLOCKSLIST is 12, and no
     * constant here holds 10.
     */
    public final int EXER_CHPTERLIST = EXER_CHPTER + 2;//做题
    public final int EXER_CHPTERBLOCKSLIST = EXER_CHPTER + 3;//做题

    /**
     * Negative values keep the divider and empty types apart from the block types 0 to 12.
     */
    public final int LINE = -1;//分割线


    /**
     * getViewHolder has no case for -2, so HNULL, like any other unlisted value, falls to its
     * default branch and yields an EmptyViewHolder.
     */
    public final int HNULL = -2;//空


    /**
     * The inflater is taken from this context, so inflated layouts are created with that context
     * and its theme.
     */
    public MulHomeHolder(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }


    /**
     * Expects a value from getType or one of the constants above. Passing parent with attachToRoot
     * false lets the layout's root take layout params from the parent while leaving the
     * RecyclerView to add the view itself. Every branch returns a new holder, and unknown numbers
     * such as 10 or HNULL end in the default branch.
     */
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ADVERTIS:
                return new AdvertisViewHolder(mLayoutInflater.inflate(R.layout.blocks_advertis, parent, false));
            case MENU://菜单
                return new MenuViewHolder(mLayoutInflater.inflate(R.layout.blocks_menu, parent, false));
            case PROCESS://学习进度
                return new ProcessViewHolder(mLayoutInflater.inflate(R.layout.blocks_process, parent, false));
            case WRONGS://错题巩固
                return new WrongsViewHolder(mLayoutInflater.inflate(R.layout.blocks_wrong, parent, false));
            case QUESTION_SET://题集练习
                return new QuestionSetViewHolder(mLayoutInflater.inflate(R.layout.blocks_question_set, parent, false));
            case COURSE://直播课程
                return new CourseViewHolder(mLayoutInflater.inflate(R.layout.blocks_course, parent, false));
            case STORE://会员商店
                return new StoreViewHolder(mLayoutInflater.inflate(R.layout.blocks_store, parent, false));
            case SPECIAL://专栏
                // The block named blocks_special in getType inflates blocks_special2, so layout
                // names are paired with types case by case here, not derived from the block name.
                return new SpecialViewHolder(mLayoutInflater.inflate(R.layout.blocks_special2, parent, false));
            case NEWS://资讯
                return new NewsViewHolder(mLayoutInflater.inflate(R.layout.blocks_news, parent, false));
            case EXER_CHPTER://做题
                return new ExerViewHolder(mLayoutInflater.inflate(R.layout.blocks_exer_chapter, parent, false));
            case EXER_CHPTERLIST://做题
                return new ExerListViewHolder(mLayoutInflater.inflate(R.layout.blocks_exer_chapterlist, parent, false));
            // This type and EXER_CHPTERLIST inflate the same blocks_exer_chapterlist layout, and
            // their holders bind the same ids, so either holder fits that layout.
            case EXER_CHPTERBLOCKSLIST://做题
                return new ExerBlocksListViewHolder(mLayoutInflater.inflate(R.layout.blocks_exer_chapterlist, parent, false));
            case LINE://分割线
                return new LineViewHolder(mLayoutInflater.inflate(R.layout.blocks_line, parent, false));

            // Reached by HNULL, by 10 and by any other unlisted number, so an unrecognized block
            // still gets a row built from blocks_empty instead of an exception.
            default:
                return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.blocks_empty, parent, false));
        }
    }


    /**
     * Translates a block's function name into a view type. A string switch compares with equals,
     * so matching is exact and case-sensitive, and a null name throws NullPointerException.
     * Unlisted names, for example blocks_special2, return HNULL. No name here returns
     * EXER_CHPTERBLOCKSLIST.
     */
    public int getType(String functionName) {
        switch (functionName) {
            case "blocks_advertising"://滚动图
                return ADVERTIS;
            case "blocks_menu"://菜单
                return MENU;
            case "blocks_process"://学习进度
                return PROCESS;
            case "blocks_wrongs"://错题巩固
                return WRONGS;
            case "blocks_question_set"://题集练习
                return QUESTION_SET;
            case "blocks_course"://直播课程
                return COURSE;
            case "blocks_store"://会员商店
                return STORE;
            case "blocks_special"://专栏
                return SPECIAL;
            case "blocks_news"://资讯
                return NEWS;
            // Gives LINE (-1), which getViewHolder turns into a LineViewHolder rather than the
            // empty fallback.
            case "blocks_line"://分割线
                return LINE;
            case "blocks_exer_chapter"://章节练习
                return EXER_CHPTER;
            // The name blocks_points maps to the chapter-list type 11, so it is shown with
            // blocks_exer_chapterlist and an ExerListViewHolder.
            case "blocks_points"://列表
                return EXER_CHPTERLIST;
            default:
                return HNULL;
        }
    }


//首页模块

    public class AdvertisViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields marked with BindView must stay non-private and non-final, because the matching
         * _ViewBinding class, here MulHomeHolder$AdvertisViewHolder_ViewBinding, assigns them
         * directly.
         */
        @BindView(R.id.banner)
        public MulMZBannerView banner;

        public AdvertisViewHolder(View view) {
            super(view);
            // Binding runs inside the constructor, so the fields are already set when
            // getViewHolder returns the holder.
            ButterKnife.bind(this, view);

        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {


        /**
         * Several holders bind the id ll_view, but each lookup searches only that holder's own
         * inflated view, so the shared id does not collide across layouts.
         */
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
     * None of these fields is marked nullable, so blocks_process must contain all nine ids with
     * matching view types, or binding throws while getViewHolder runs.
     */
    public class ProcessViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_course)
        public TextView tvCourse;
        @BindView(R.id.dash_view)
        public MulCircleProgressView dashView;
        @BindView(R.id.tv_description)
        public TextView tvDescription;
        @BindView(R.id.iv_replace)
        public ImageView ivReplace;
        @BindView(R.id.ll_replace)
        public LinearLayout llReplace;
        @BindView(R.id.grid_view)
        public MyGridView gridView;
        @BindView(R.id.btn_start)
        public StateButton btnStart;

        public ProcessViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Each annotated type must match the widget in blocks_wrong, so, for example, a card_view that
     * is not a CardView fails at bind time.
     */
    public class WrongsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.npb_consolidate)
        public NumberProgressBar npbConsolidate;
        @BindView(R.id.tv_left_consolidate_count)
        public TextView tvLeftConsolidateCount;
        @BindView(R.id.tv_left_consolidate)
        public TextView tvLeftConsolidate;
        @BindView(R.id.ll_wrong_left_consolidate)
        public LinearLayout llWrongLeftConsolidate;
        @BindView(R.id.tv_right_consolidate_count)
        public TextView tvRightConsolidateCount;
        @BindView(R.id.tv_right_consolidate)
        public TextView tvRightConsolidate;
        @BindView(R.id.ll_wrong_right_consolidate)
        public LinearLayout llWrongRightConsolidate;
        @BindView(R.id.card_view)
        public CardView cardView;

        public WrongsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Bound from blocks_question_set, and it reuses the ll_view, tv_title, tv_all and grid_view
     * ids that other block layouts also carry.
     */
    public class QuestionSetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_all)
        public TextView tvAll;
        @BindView(R.id.grid_view)
        public MyGridView gridView;

        public QuestionSetViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * MulHomeHolder$CourseViewHolder_ViewBinding sets these six fields in a different order than
     * they are declared, which does not matter because each lookup is independent.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.listView)
        public MyListView listView;
        @BindView(R.id.iv_replace)
        public ImageView ivReplace;
        @BindView(R.id.ll_replace)
        public LinearLayout llReplace;
        @BindView(R.id.tv_replace)
        public TextView tvReplace;

        public CourseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_all)
        public TextView tvAll;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;

        public StoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Bound from blocks_special2, the layout getViewHolder inflates for SPECIAL.
     */
    public class SpecialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.iv)
        public ImageView iv;
        @BindView(R.id.listView)
        public MyListView listView;

        public SpecialViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_all)
        public TextView tvAll;
        @BindView(R.id.listView)
        public MyListView listView;

        public NewsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Bound from blocks_exer_chapter, with eighteen views, the most of any holder here. Field
     * names do not always follow the ids, for example tvsubthirdgroup reads tv_subject_thirdtitle,
     * so the id in each annotation is what decides which view a field gets.
     */
    public class ExerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_dot)
        public LinearLayout llDot;
        @BindView(R.id.iv_dot)
        public ImageView ivDot;
        @BindView(R.id.iv_dot2)
        public ImageView ivDot2;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_no_record)
        public TextView tvNoRecord;
        @BindView(R.id.ll_record)
        public LinearLayout llRecord;
        /**
         * Declared as a plain View, so whatever widget the layout puts at this id binds without a
         * type error, and the same holds for twoline below.
         */
        @BindView(R.id.line)
        public View line;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_subject)
        public TextView tvSubject;
        @BindView(R.id.tv_subject_thirdtitle)
        public TextView tvsubthirdgroup;
        @BindView(R.id.tv_subject_group)
        public TextView tvSubjectGroup;
        @BindView(R.id.iv_add)
        public ImageView ivAdd;
        @BindView(R.id.iv_twoadd)
        public ImageView ivtwoadd;
        @BindView(R.id.twoline)
        public View twoline;
        @BindView(R.id.tv_exerlienar)
        public LinearLayout tvlinear;
        @BindView(R.id.iv_twolinear)
        public LinearLayout tvtwolinear;
        @BindView(R.id.btn_start)
        public StateButton btnStart;
        @BindView(R.id.tv_all)
        public TextView tvAll;


        public ExerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Its fields and ids are the same as those of ExerBlocksListViewHolder, and getViewHolder
     * builds it for type 11.
     */
    public class ExerListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blocksexer_chapter_replace)
        public LinearLayout blockstoplinear;
        @BindView(R.id.blocksexer_chapter_course)
        public TextView blockstoptext;
        @BindView(R.id.blocksexer_chapter_imagereplace)
        public ImageView blockstopimage;

        @BindView(R.id.blocksll_header_container)
        public LinearLayout llHeaderContainer;
        @BindView(R.id.chapter_blockslabel)
        public TextView chapterLabel;
        @BindView(R.id.chapter_blockssublabel)
        public TextView chapterSublabel;
        @BindView(R.id.expand_list_blocksview)
        public NestedExpandaleListView expandListView;
        @BindView(R.id.blocksexer_chapter_container)
        public LinearLayout exerChapterContainer;

        public ExerListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * getViewHolder builds this holder for type 12, and getType has no name that produces 12.
     */
    public class ExerBlocksListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blocksexer_chapter_replace)
        public LinearLayout blockstoplinear;
        @BindView(R.id.blocksexer_chapter_course)
        public TextView blockstoptext;
        @BindView(R.id.blocksexer_chapter_imagereplace)
        public ImageView blockstopimage;

        @BindView(R.id.blocksll_header_container)
        public LinearLayout llHeaderContainer;
        @BindView(R.id.chapter_blockslabel)
        public TextView chapterLabel;
        @BindView(R.id.chapter_blockssublabel)
        public TextView chapterSublabel;
        @BindView(R.id.expand_list_blocksview)
        public NestedExpandaleListView expandListView;
        @BindView(R.id.blocksexer_chapter_container)
        public LinearLayout exerChapterContainer;

        public ExerBlocksListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Declares no bound fields, so the bind call has nothing to assign and the holder only wraps
     * the blocks_empty view.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Created for LINE and binds the single ll_view container from blocks_line.
     */
    public class LineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_view)
        public LinearLayout llView;

        public LineViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
