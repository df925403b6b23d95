/*
 * Runs the chapter exercise screen through the BaseActivity steps. initView binds and styles the
 * views, doBusiness starts loading the unit data, and onConstructUnitData keeps the chapter page
 * config, fills the header and builds the expandable list. The page field is the shared state:
 * doExercise and the top-bar and header clicks all read their commands from it. Every way to start
 * an exercise (a childless group, a childless child or a row of the adapter's inner list) ends in
 * doExercise, and reload simply loads the data again.
 */
package cn.net.eldatia.dratelix.futures.units.exer_chapter.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.PointBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter.HomeExerChapterExpandListAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks.ExerListChapter;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * Chapter exercise: the current subject in the header (a tap runs subjectswitchbar's command)
 * and its chapter tree, read as the block home reads it (ExerListChapter.trimData). A point
 * without children starts an exercise: pointlist.btn_doexercise's command with
 * options.constructParam.point set to the point's key.
 */
public class ExerChapterActivity extends BaseActivity {
    /**
     * This id and the next two come from a different R class than the rest; ButterKnife fails at
     * bind time if the layout lacks any bound id.
     */
    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.ll_header_container)
    LinearLayout llHeaderContainer;
    @BindView(R.id.expand_list_view)
    ExpandableListView expandListView;
    @BindView(R.id.exer_chapter_container)
    LinearLayout exerChapterContainer;
    @BindView(R.id.chapter_label)
    TextView chapterLabel;
    @BindView(R.id.chapter_sublabel)
    TextView chapterSublabel;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.blank_line_topline)
    View spaceBlockTopline;
    @BindView(R.id.blank_line)
    View spaceBlock;
    @BindView(R.id.blank_line_underline)
    View spaceBlockUnderline;

    /**
     * The data.pages.chapter node of the unit data; null until the first onConstructUnitData, then
     * read by every click.
     */
    private JSONObject page;
    /**
     * Rebuilt on each onConstructUnitData, so a reload replaces the adapter and its tree.
     */
    private HomeExerChapterExpandListAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_exer_chapter;
    }

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray5);
        tvTopbarTitle.setTextColor(Style.black1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(34, false));
        llHeaderContainer.setBackgroundColor(Style.white1);
        chapterLabel.setTextColor(Style.gray2);
        chapterLabel.setTextSize(SkbApp.style.fontsize(30, false));
        chapterSublabel.setTextColor(Style.gray1);
        chapterSublabel.setTextSize(SkbApp.style.fontsize(28, false));
        spaceBlockTopline.setBackgroundColor(Style.gray4);
        spaceBlock.setBackgroundColor(Style.gray5);
        spaceBlockUnderline.setBackgroundColor(Style.gray4);
        // Returning false for a group with children lets the list expand or collapse it as usual.
        // Returning true for a childless group consumes the click, so that group starts an
        // exercise instead. The listener reads the adapter field, which is set only in
        // onConstructUnitData.
        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (adapter.getChildrenCount(groupPosition) > 0) {
                    return false;
                }
                doExercise(adapter.getGroup(groupPosition));
                return true;
            }
        });
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        // Keeps only the data.pages.chapter subtree, so later paths such as topbar.title are
        // relative to it.
        page = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(unitData), "data.pages.chapter"));
        tvTopbarTitle.setText(JsonUtil.getJsonData(page, "topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(page, "topbar.btn_left.icon")), Style.black2, ivTopbarLeft);
        chapterLabel.setText(JsonUtil.getJsonData(page, "subjectswitchbar.label"));
        // The sub-label is the current subject's name from CommonUtil, not a value from the page
        // config.
        chapterSublabel.setText(CommonUtil.getSubject().name);
        // The tree comes from ExerListChapter.trimData, the same one the block home shows; the
        // adapter also gets the btn_doexercise config node.
        adapter = new HomeExerChapterExpandListAdapter(this, ExerListChapter.trimData(), JsonUtil.getJsonData(page, "pointlist.btn_doexercise"));
        adapter.SetOnChildClickLitener(new HomeExerChapterExpandListAdapter.OnChildClickLitener() {
            @Override
            public void onChildClick(View v, int groupPosition, int childPosition) {
                PointBean child = adapter.getChild(groupPosition, childPosition);
                // A child with children is a second-level point, so the tap flips isthird and
                // redraws, showing or hiding its sub-points; a child with none starts the
                // exercise.
                if (child.child != null && child.child.size() > 0) {
                    child.isthird = !child.isthird;
                    adapter.notifyDataSetChanged();
                } else {
                    doExercise(child);
                }
            }
        });
        // Rows of the adapter's inner list hand over the point itself and always start an
        // exercise.
        adapter.SetOnMylistClickLitener(new HomeExerChapterExpandListAdapter.OnMylistClickLitener() {
            @Override
            public void onMylistClick(View v, int position, PointBean bean) {
                doExercise(bean);
            }
        });
        expandListView.setAdapter(adapter);
    }

    /**
     * cmdType is used as the config gives it, and the param text gets options.constructParam.point
     * set to the point's key. For example, a point with key k12 runs the command with that path
     * holding k12.
     */
    private void doExercise(PointBean point) {
        String param = JsonUtil.getJsonData(page, "pointlist.btn_doexercise.cmd_click.param");
        Pdu.cmd.run(this, JsonUtil.getJsonData(page, "pointlist.btn_doexercise.cmd_click.cmdType"),
                Pdu.dp.updateNode(param, "options.constructParam.point", point.key));
    }

    @OnClick({cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left, R.id.ll_header_container})
    public void onClick(View view) {
        // The @OnClick list has only two ids, so anything but the header is the back area and maps
        // to topbar.btn_left.
        String bar = view.getId() == R.id.ll_header_container ? "subjectswitchbar" : "topbar.btn_left";
        // Paths are the prefix plus .cmd_click.cmdType and .cmd_click.param, e.g.
        // subjectswitchbar.cmd_click.param for the header.
        Pdu.cmd.run(this, JsonUtil.getJsonData(page, bar + ".cmd_click.cmdType"), JsonUtil.getJsonData(page, bar + ".cmd_click.param"));
    }

    @Override
    public void reload(String action) {
        constructUnitData();
    }
}
