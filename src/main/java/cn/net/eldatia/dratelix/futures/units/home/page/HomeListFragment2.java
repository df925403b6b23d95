/*
 * Builds the home page's top banner, horizontal menu row and horizontal project row from JSON
 * stored locally through Pdu.dp. Each list is filtered by the current subject key and by the
 * subject group. Arguments from newInstance are read in onCreate, and onActivityCreated sizes the
 * banner, wires both RecyclerViews and then loads the three sections. Public methods forward
 * playback, full-screen and volume calls to mAdapter when it is present, with the ishome and iskey
 * flags deciding how onPausePlay behaves. Subject changes are stored locally and posted to the
 * home/change_subject API, with isload and isrefresh tracking that request.
 */
package cn.net.eldatia.dratelix.futures.units.home.page;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.ADBannerBean;
import cn.net.eldatia.dratelix.futures.model.KonwledgeModel;
import cn.net.eldatia.dratelix.futures.model.PointBean;
import cn.net.eldatia.dratelix.futures.model.QuestionSetBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Tool;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.ui.base.BaseFragment;
import cn.net.eldatia.dratelix.futures.units.home.adapter.HomeProjectTypeAdapter;
import cn.net.eldatia.dratelix.futures.units.home.adapter.HomepagerlistAdapter;
import cn.net.eldatia.dratelix.futures.units.home.adapter.HorizontalTagAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeMenuNewBean;
import cn.net.eldatia.dratelix.futures.units.home.model.HomeProjectBean;
import cn.net.eldatia.dratelix.futures.units.home.model.HomeQuestionSetBean;
import cn.net.eldatia.dratelix.futures.units.home.model.HomeVodBean;
import cn.net.eldatia.dratelix.futures.units.home.widght.MZBannerView;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.utils.ScreenUtils;
import cn.net.eldatia.dratelix.futures.widgets.RecyclerViewSpacesItemDecoration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class HomeListFragment2 extends BaseFragment {
    /* 顶部轮播 */
    @BindView(R.id.mzhome_banner)
    MZBannerView mzbanner;
    /**
     * Horizontal menu row: its adapter renders homeMenuBeans, and a click runs that item's command
     * through Pdu.cmd.
     */
    @BindView(R.id.rvhome_menu)
    RecyclerView rvmenu;
    /**
     * Backing list shared with menuadapter. GetMenu clears and refills it in place, so the adapter
     * keeps the same list reference.
     */
    List<HomeMenuNewBean> homeMenuBeans;
    HorizontalTagAdapter menuadapter;
    @BindView(R.id.rvhome_project)
    RecyclerView rvproject;
    /**
     * Backing list for proadapter, refilled in place by GetProject.
     */
    List<HomeProjectBean> probeans;

    String strprodata;
    /**
     * JSON string last produced by GetVodplayer in refreshvod and pushed to mAdapter through
     * setvoddata.
     */
    String strvoddata;
    HomeProjectTypeAdapter proadapter;

    /**
     * Bundle keys written by newInstance and read back in onCreate: subject key, unit key, unit
     * data and vod data, in that order.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private String rightTopCmdType, rightTopCmdParam;
    private String rightJson = "data.topbar.right.btn.";

    /**
     * Video list adapter. Every playback, full-screen and volume method checks it for null and
     * does nothing to it when it is absent.
     */
    private HomepagerlistAdapter mAdapter;

    /**
     * Cleared when the change_subject request starts and by initData. Set again when the request
     * answers or fails, and by startfirstload.
     */
    private boolean isload = true;
    /**
     * Set by startfirstload. When it is true, a successful change_subject response leads to
     * refreshcalculate; initData resets it to false.
     */
    private boolean isrefresh;

    HomeFragment fragment;

    /**
     * Set by the parent through sethomestatus and by fullScreen. If it is true while a video
     * plays, onPausePlay only refreshes the adapter and clears this flag.
     */
    private boolean ishome = false;
    /**
     * Set by getkey and consumed once by onPausePlay, which then pauses instead of stopping.
     */
    private boolean iskey = false;

    String subjectkey, pb_unitData;
    /**
     * Of these, only unitKey and voddata are filled from the arguments; Initvoddata can also
     * replace voddata.
     */
    String menu, chapter, questlist, chapterlist, banner, voddata, unitKey;
    /**
     * Block descriptors rebuilt by InitFull, each one an object holding a single blockID.
     */
    private JSONArray blockArray = new JSONArray();

    public HomeListFragment2() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HomeListFragment2.
     */
    public static HomeListFragment2 newInstance(String subjectKey, String unitKey, String unitData, String vodData) {
        // The arguments are read back in onCreate, unitData into pb_unitData.
        HomeListFragment2 fragment = new HomeListFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, subjectKey);
        args.putString(ARG_PARAM2, unitKey);
        args.putString(ARG_PARAM3, unitData);
        args.putString(ARG_PARAM4, vodData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reset to true in onCreateView so that each new view gets its banner pages once; GetBanner
     * clears it after setting them.
     */
    boolean isloadbanner = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the public constructor. The fields
        // then stay null, and initdata falls back to the stored subject.
        if (getArguments() != null) {
            subjectkey = getArguments().getString(ARG_PARAM1);
            unitKey = getArguments().getString(ARG_PARAM2);
            pb_unitData = getArguments().getString(ARG_PARAM3);
            voddata = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_list, null);
        ButterKnife.bind(this, view);
        // A recreated view carries a new MZBannerView. Without this reset, GetBanner would return
        // early and the new banner would stay empty.
        isloadbanner = true;

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept for startload and startfirstload. getParentFragment returns null when the fragment
        // sits directly in an activity, and those methods then skip starttime.
        fragment = (HomeFragment) getParentFragment();
        initview();

    }

    private void initview() {
        // banner 高度按 375:170 的宽高比随屏幕宽度计算
        float ratio = DensityUtil.dp2px(getActivity(), 375.0f) * 1.0f / DensityUtil.dp2px(getActivity(), 170.0f);
        // The density cancels out, so ratio is about 375/170 ≈ 2.206. On a screen 1080 pixels
        // wide, h = 1080 / 2.206 ≈ 489.6, and the cast makes it 489.
        float h = ScreenUtils.getScreenWidth() / ratio;
        // The cast requires the banner's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mzbanner.getLayoutParams();
        params.height = (int) h;
        mzbanner.setLayoutParams(params);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvmenu.setLayoutManager(linearLayoutManager);
        rvmenu.addItemDecoration(new RecyclerViewSpacesItemDecoration(DensityUtil.dp2px(getActivity(), 12)));
        // The list and adapter are fields, so they outlive the view. On a rebuilt view the
        // existing adapter is attached to the new RecyclerView and notified instead of being
        // recreated.
        if (homeMenuBeans == null) homeMenuBeans = new ArrayList<>();
        if (menuadapter == null) {
            menuadapter = new HorizontalTagAdapter(getActivity(), homeMenuBeans, true);
            rvmenu.setAdapter(menuadapter);
        } else {
            rvmenu.setAdapter(menuadapter);
            menuadapter.notifyDataSetChanged();
        }
        // The clicked bean is read from homeMenuBeans by position. Its unit key, options and
        // action become the click event JSON, which runs with its cmdType through Pdu.cmd.
        menuadapter.setOnItemClickLitener((view, position) -> {
            HomeMenuNewBean menuNewBean = homeMenuBeans.get(position);
            String cmdtype = menuNewBean.getClick().getCmdType();
            String unitkey = menuNewBean.getClick().getParam().getUnitKey();
            String action = menuNewBean.getClick().getParam().action;
            String clickEventJson = CommonUtil.genClickEventJson(unitkey, menuNewBean.getClick().getParam().options, action);
            LogUtil.e("  unitKey  " + unitkey);
            Pdu.cmd.run(getContext(), cmdtype, clickEventJson);
        });

        LinearLayoutManager projectLayoutManager = new LinearLayoutManager(getActivity());
        projectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvproject.setLayoutManager(projectLayoutManager);
        rvproject.addItemDecoration(new RecyclerViewSpacesItemDecoration(DensityUtil.dp2px(getActivity(), 10)));
        if (probeans == null) probeans = new ArrayList<>();
        if (proadapter == null) {
            proadapter = new HomeProjectTypeAdapter(getActivity(), probeans);
            rvproject.setAdapter(proadapter);
        } else {
            rvproject.setAdapter(proadapter);
            proadapter.notifyDataSetChanged();
        }

        // Runs last because the loaders fill lists that are already bound to the adapters above
        // and set pages on the banner sized above.
        initdata();
    }

    private void initdata() {
        // Falls back to the stored subject setting when no key was passed, since all three loaders
        // filter against subjectkey.
        if (TextUtils.isEmpty(subjectkey)) {
            subjectkey = Pdu.dp.get("p.user.setting.subject");
        }

        //  设置 banner
        GetBanner();

        //菜单
        GetMenu();

        //项目分布
        GetProject();


    }

    /**
     * Only stores the string; GetVodplayer reads it the next time refreshvod runs.
     */
    public void Initvoddata(String vod) {
        voddata = vod;
    }

    /**
     * Returns the adapter's state, or 0 when there is no adapter yet. If isstopplayer is true, it
     * also pauses or stops playback through onPausePlay.
     */
    public int listvodstate(boolean isstopplayer) {
        int state = 0;
        if (mAdapter != null)
            state = mAdapter.listvodstate();

        if (isstopplayer)
            onPausePlay();

        return state;

    }

    /**
     * Three outcomes. If ishome is set while playing, the adapter is refreshed with false and
     * ishome is cleared, with no pause or stop call. Otherwise, if iskey is set, it refreshes with
     * false, clears iskey and pauses. Otherwise it refreshes with true and stops playback.
     */
    public void onPausePlay() {

        if (mAdapter != null) {
            boolean isplay = mAdapter.getplyerstatus();

            // If ishome is true but nothing is playing, control falls to the else branch and
            // ishome stays true for a later call.
            if (ishome && isplay) {
                mAdapter.refreshdata(false);
                ishome = false;
            } else {

                if (iskey) {
                    mAdapter.refreshdata(false);
                    iskey = false;
                    mAdapter.onPausePlay();
                } else {
                    mAdapter.refreshdata(true);
                    mAdapter.StopPlay();
                }
            }


        }
    }

    public void StopPlay() {
        if (mAdapter != null) {
            mAdapter.StopPlay();

        }
    }

    /**
     * 播放时设置全屏
     */
    public void fullScreen(boolean isfull) {
        if (mAdapter != null) {
            boolean isplay = mAdapter.getplyerstatus();
            // Nothing happens when isfull is false. When it is true, ishome records whether the
            // video was playing, which decides the next onPausePlay branch.
            if (isfull) {
                // The adapter gets fullScreen(true) only while a video is playing; otherwise it is
                // told false.
                if (isplay) {
                    mAdapter.fullScreen(true);
                    ishome = true;
                }else {
                    ishome = false;
                    mAdapter.fullScreen(false);
                }

            }
        }

    }

    /**
     * 初始化视频 设置
     */
    public void InitFull(boolean isFull) {
        // The adapter is told about the mode before blockArray is rebuilt.
        if (mAdapter != null)
            mAdapter.InitFull(isFull);

        if (isFull) {
            JSONObject vodBlock = new JSONObject();
            vodBlock.put("blockID", "blocks_vodplayer");

            // The array is cleared before adding, so repeated calls replace the entries instead of
            // accumulating them. In full screen only the vod player entry remains.
            blockArray.clear();
            blockArray.add(vodBlock);
        } else {
            // Normal mode rebuilds the array with seven entries in this order: advertising, menu,
            // project, vodplayer, points, special and nothing.
            JSONObject advertisingBlock = new JSONObject();
            advertisingBlock.put("blockID", "blocks_advertising");
            JSONObject menuBlock = new JSONObject();
            menuBlock.put("blockID", "blocks_menu");
            JSONObject chapterBlock = new JSONObject();
            chapterBlock.put("blockID", "blocks_exer_chapter");
            JSONObject projectBlock = new JSONObject();
            projectBlock.put("blockID", "blocks_project");
            JSONObject vodBlock = new JSONObject();
            vodBlock.put("blockID", "blocks_vodplayer");
            JSONObject pointsBlock = new JSONObject();
            pointsBlock.put("blockID", "blocks_points");
            JSONObject specialBlock = new JSONObject();
            specialBlock.put("blockID", "blocks_special");
            JSONObject nothingBlock = new JSONObject();
            nothingBlock.put("blockID", "blocks_nothing");

            blockArray.clear();
            blockArray.add(advertisingBlock);
            blockArray.add(menuBlock);
            blockArray.add(projectBlock);
            blockArray.add(vodBlock);
            blockArray.add(pointsBlock);
            blockArray.add(specialBlock);
            blockArray.add(nothingBlock);

        }
        // The adapter is refreshed only in full screen; otherwise only blockArray changes.
        if (isFull) {
            if (mAdapter != null) {
                mAdapter.refreshdata(false);
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Read by onPausePlay and also overwritten by fullScreen(true).
     */
    public void sethomestatus(boolean ishome) {
        this.ishome = ishome;
    }

    /**
     * Sets iskey, which the next onPausePlay consumes to pause rather than stop.
     */
    public void getkey(boolean iskey) {
        this.iskey = iskey;
    }

    /**
     * 刷新视频 列表
     */
    private void refreshvod() {
        if (TextUtils.isEmpty(subjectkey)) {
            subjectkey = Pdu.dp.get("p.user.setting.subject");
        }

        // Recomputes the filtered vod list from voddata for the current subject before handing it
        // to the adapter.
        strvoddata = GetVodplayer();
        if (mAdapter != null) {
            mAdapter.setvoddata(strvoddata);
        }
        // Resets isload and isrefresh to false once the vod data is in place.
        initData();

    }


    /*
     * 控制声音
     *
     * */
    public void VolumeRefresh() {
        if (mAdapter != null)
            mAdapter.VolumeRefresh();
    }

    public void exitFullScreen() {
        // Relies on getVodplayer returning a player whenever the adapter exists.
        if (mAdapter != null)
            mAdapter.getVodplayer().fullBack();
    }

    /**
     * 刷新视频 列表
     */
    public void refreshload() {
        // refreshvod already passes strvoddata to the adapter; this call passes it again and then
        // forces a full rebind with notifyDataSetChanged.
        refreshvod();
        if (mAdapter != null) {
            mAdapter.setvoddata(strvoddata);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void startload() {
        // Stores the current subject locally and starts the parent's timer; no request is sent
        // here.
        setSubjectkey(subjectkey);

        if (fragment != null) {
            fragment.starttime();
        }

    }

    /**
     * 修改科目
     * 当第一次加载进行惯用请求
     */
    public void startfirstload(boolean isrefresh) {
        // Records whether a successful subject change should trigger refreshcalculate, and
        // resolves the subject the same way as the loaders before storing it.
        this.isrefresh = isrefresh;
        if (TextUtils.isEmpty(subjectkey)) {
            subjectkey = Pdu.dp.get("p.user.setting.subject");
        }
        isload = true;
        setSubjectkey(subjectkey);
        if (fragment != null) {
            fragment.starttime();
        }

    }

    /**
     * 提交当前科目
     * */
    public void startapi() {
        // Sends the current subjectkey to the server; startfirstload or startload only store it
        // locally.
        SetData(subjectkey);
    }


    /**
     * 修改科目
     *
     * @param subject
     */
    private void setSubjectkey(String subject) {
        // Writes the key that initdata, refreshvod, GetProject and GetVodplayer read back when
        // subjectkey is empty.
        Pdu.dp.set("p.user.setting.subject", subject, false);
    }


    /**
     * 修改科目
     *
     * @param subject
     */
    private void SetData(String subject) {

        // Marks a request as in flight until one of the callbacks below runs.
        isload = false;
        JSONObject pm = new JSONObject();
        pm.put("subject", subject);
        // The request body is {"subject": subject}; the module and action names select the
        // change_subject call.
        new Api("home",
                "change_subject",
                pm.toString(),
                new ApiCallBack() {
                    @Override
                    public void onResponse(String result, boolean updated) {
                        // Restored before parsing, so it ends up true whether the response reports
                        // success or not.
                        isload = true;
                        JSONObject jb = JsonUtil.toJSONObject(result);
                        if (jb != null) {
                            // The expected shape is {"rt":{"s":true,...}}. On success, and only
                            // when isrefresh is set, refreshcalculate runs; a false s is only
                            // logged.
                            JSONObject object = jb.getJSONObject("rt");

                            if (object.getBooleanValue("s")) {
                                if (isrefresh)
                                    refreshcalculate();
                            } else {

                                LogUtil.e("success_result" + result);
                            }
                        } else {
                            // When the result does not parse as JSON, an alert shows the 服务器忙
                            // prefix followed by the raw result.
                            Alert.open("服务器忙" + result);
                            LogUtil.e("success_result" + result);
                        }


                    }

                    @Override
                    public void onError(String error_result) {
                        // The error path also restores isload, then shows the error text as it
                        // came.
                        isload = true;
                        Alert.open(error_result);
                    }
                }, getActivity()).request();

    }

    private void refreshcalculate() {

        // Only resets the request flags through initData.
        initData();
    }

    private void initData() {

        isload = false;
        isrefresh = false;
    }

    private void GetBanner() {
        // Banner data is read from the stored home_banner entry; when it does not parse, nothing
        // changes and the existing pages stay.
        JSONObject job = JsonUtil.toJSONObject(Pdu.dp.get("p.advertising.home_banner"));
        if (job == null) {
            LogUtil.e("  banner 为空");
            return;
        }
        final List<ADBannerBean> datas = job.getJSONArray("datas").toJavaList(ADBannerBean.class);


        // Removal happens in place, and i steps back so the element that shifts into slot i is
        // checked. With [A, B, C] and A removed at i = 0, i becomes -1, then 0, and B is examined
        // next.
        for (int i = 0; i < datas.size(); i++) {
            String bannerSubjects = datas.get(i).subject_key;
            if (!TextUtils.isEmpty(bannerSubjects)) {
                // This is a substring test on the raw subject_key string, so "all" anywhere or the
                // current key inside it keeps the banner; an empty subject_key drops it.
                if (datas.get(i).subject_key.contains("all") || bannerSubjects.contains(subjectkey)) {

                } else {

                    datas.remove(i);
                    i--;
                }
            } else {
                datas.remove(i);
                i--;
            }
        }
        // Second pass by subject group. Unlike the subject pass, a banner with an empty sg_key is
        // kept.
        String sg_key = Pdu.dp.get("p.user.setting.subjectgroup");
        for (int i = 0; i < datas.size(); i++) {
            String groups = datas.get(i).sg_key;
            if (!TextUtils.isEmpty(groups)) {
                if (groups.contains("all") || groups.contains(sg_key)) {

                } else {
                    datas.remove(i);
                    i--;
                }
            }


        }


        // When nothing survives the filters, isloadbanner stays true, so a later call can still
        // set the pages.
        if (datas == null || datas.size() <= 0) {
            return;
        }
        if (!isloadbanner) {
            return;
        }
        // Pages are set only once per view. Later calls to GetBanner for the same view return here
        // even if the subject has changed.
        isloadbanner = false;

        // Image URLs are kept in the same order as datas, so the page position given to the click
        // listener indexes the matching bean.
        List<String> Path = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            Path.add(datas.get(i).home_img);
        }

        mzbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                ADBannerBean dataitem = datas.get(position);
                // A banner without a click object ignores taps.
                if (dataitem.click != null) {
                    String cmdtype = dataitem.click.cmdType;
                    String unitkey = dataitem.click.param.unitKey;
                    String action = dataitem.click.param.action;
                    String clickEventJson = CommonUtil.genClickEventJson(unitkey, dataitem.click.param.options, action);
                    Pdu.cmd.run(getActivity(), cmdtype, clickEventJson);
                }

            }
        });
        // One image gets no looping and no indicator. Two or more loop every 5000 ms with the
        // normal and focused point drawables as indicator.
        if (Path.size() == 1) {
            mzbanner.CanLoop(false);
            mzbanner.setIndicatorVisible(false);
        } else {
            mzbanner.CanLoop(true);
            mzbanner.setDelayedTime(5000);
            mzbanner.setIndicatorRes(R.drawable.banner_point_normal, R.drawable.banner_point_focus);
            mzbanner.setIndicatorVisible(true);
        }

        mzbanner.setVisibility(View.VISIBLE);
        // The holder factory creates a separate NewBannerViewHolder for each page.
        mzbanner.setPages(Path, () -> new NewBannerViewHolder());

        mzbanner.start();


    }

    private void GetMenu() {
        // Menus come from the stored p.menu entry; a missing or unparsable value yields an empty
        // menu row.
        List<HomeMenuNewBean> menuss = JsonUtil.toJSONArray(Pdu.dp.get("p.menu"), HomeMenuNewBean.class);

        if (menuss == null) {
            menuss = new ArrayList<>();
        }
        // Same in-place removal pattern as the banners. Here subject_key is a list, so the current
        // key must match an element exactly rather than as a substring.
        for (int i = 0; i < menuss.size(); i++) {
            List<String> menuSubjects = menuss.get(i).getSubject_key();
            // A menu whose subject_key list holds "all" or the current key is kept.
            if (menuSubjects.contains("all") || menuSubjects.contains(subjectkey)) {

            } else {
                menuss.remove(i);
                i--;
            }

        }
        // Group pass: an empty sg_key keeps the menu, otherwise the string must contain "all" or
        // the current group.
        String sg_key = Pdu.dp.get("p.user.setting.subjectgroup");
        for (int i = 0; i < menuss.size(); i++) {
            String groups = menuss.get(i).sg_key;
            if (!TextUtils.isEmpty(groups)) {
                if (groups.contains("all") || groups.contains(sg_key)) {

                } else {
                    menuss.remove(i);
                    i--;
                }
            }


        }

        // Replaced in place; by this point menuadapter was set by initview, which runs before
        // initdata.
        homeMenuBeans.clear();
        homeMenuBeans.addAll(menuss);

        if (menuadapter != null) {
            menuadapter.notifyDataSetChanged();
        }

    }

    private void GetProject() {
        if (TextUtils.isEmpty(subjectkey)) {
            subjectkey = Pdu.dp.get("p.user.setting.subject");
        }
        // Projects come from the stored p.special_subject entry; a missing or unparsable value
        // yields an empty project row.
        List<HomeProjectBean> datas = JsonUtil.toJSONArray(Pdu.dp.get("p.special_subject"), HomeProjectBean.class);

        if (datas == null) {
            datas = new ArrayList<>();
        }
        for (int i = 0; i < datas.size(); i++) {
            String projectSubjects = datas.get(i).subject_key;
            // A subject_key containing "all" keeps the entry without checking subject_list.
            // Otherwise subject_list must parse as a JSON array holding subjectkey exactly:
            // ["a","b"] keeps it for subject "b" and removes it for "c".
            if (projectSubjects.contains("all")) {

            } else {
                String subject_list = datas.get(i).subject_list;
                JSONArray jlist = JsonUtil.toJSONArray(subject_list);
                // An entry whose subject_list does not parse is dropped.
                if (jlist == null) {
                    datas.remove(i);
                    i--;
                } else {
                    boolean isadd = false;
                    for (int j = 0; j < jlist.size(); j++) {
                        // Scanning continues after a match, which does not change the result.
                        if (jlist.get(j).equals(subjectkey)) {
                            isadd = true;
                        }
                    }
                    if (!isadd) {
                        datas.remove(i);
                        i--;
                    }

                }

            }

        }
        String sg_key = Pdu.dp.get("p.user.setting.subjectgroup");
        // Group pass, with the same rules as for banners and menus.
        for (int i = 0; i < datas.size(); i++) {
            String groups = datas.get(i).sg_key;
            if (!TextUtils.isEmpty(groups)) {
                if (groups.contains("all") || groups.contains(sg_key)) {

                } else {
                    datas.remove(i);
                    i--;
                }
            }


        }

        // probeans is refilled in place so that proadapter, which holds this list, sees the new
        // entries.
        probeans.clear();
        probeans.addAll(datas);

        if (proadapter != null) {
            proadapter.notifyDataSetChanged();
        }

    }

    /**
     * Page holder for the banner. createView inflates item_banner and keeps its ImageView, and
     * onBind loads the page's image URL into it.
     */
    public class NewBannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * onBind uses the ImageView saved by createView, so createView must run first for the same
         * holder. Loading with the application context ties the Glide request to the app rather
         * than to this fragment.
         */
        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Glide.with(SkbApp.getmContext()).load(data).into(mImageView);

        }
    }


    /*
     * 获取vod选项
     *
     * */
    private String GetVodplayer() {
        // Returns "" when no vod data was given. When voddata does not parse, or rt.s is false, it
        // returns the serialized empty list "[]".
        if (TextUtils.isEmpty(subjectkey)) {
            subjectkey = Pdu.dp.get("p.user.setting.subject");
        }
        if (TextUtils.isEmpty(voddata)) {
            return "";
        }
        List<HomeVodBean> vodlist = new ArrayList<>();
        JSONObject vodjson = JsonUtil.toJSONObject(voddata);
        if (vodjson != null) {
            // Expects {"rt":{"s":..., "d":[...]}}, where d holds the HomeVodBean entries.
            JSONObject rt = vodjson.getJSONObject("rt");
            if (rt.getBooleanValue("s")) {
                List<HomeVodBean> vods = JsonUtil.toJSONArray(JsonUtil.getJsonData(rt, "d"), HomeVodBean.class);
                if (vods == null) {
                    vods = new ArrayList<>();
                }
                if (vods != null) {
                    // Group pass first; an empty sg_key keeps the entry.
                    String sg_key = Pdu.dp.get("p.user.setting.subjectgroup");
                    for (int i = 0; i < vods.size(); i++) {
                        String sgkey = vods.get(i).sg_key;
                        if (!TextUtils.isEmpty(sgkey)) {
                            if (sgkey.contains("all") || sgkey.contains(sg_key)) {

                            } else {
                                vods.remove(i);
                                i--;
                            }
                        }


                    }
                }
                vodlist.addAll(vods);

                // Subject pass with no "all" shortcut. subject_list must parse, be non-empty and
                // contain subjectkey exactly. Both an empty array and an unparsable value remove
                // the entry.
                for (int i = 0; i < vodlist.size(); i++) {
                    String subject_list = vodlist.get(i).subject_list;
                    JSONArray jsubjectkey = JsonUtil.toJSONArray(subject_list);

                    if (jsubjectkey == null) {
                        vodlist.remove(i);
                        i--;
                    } else {
                        if (jsubjectkey.size() > 0) {
                            boolean isadd = false;
                            for (int j = 0; j < jsubjectkey.size(); j++) {
                                String key = jsubjectkey.get(j).toString();
                                if (key.equals(subjectkey)) {
                                    isadd = true;
                                    break;
                                }
                            }
                            if (!isadd) {
                                vodlist.remove(i);
                                i--;
                            }

                        } else {
                            vodlist.remove(i);
                            i--;
                        }
                    }
                }


            }
        }
        return JSON.toJSONString(vodlist);


    }


    /**
     * 获取章节信息列表
     */
    private String GetChapterlist() {
        // Serializes the subject's knowledge points after trimData filters them by group and area.
        return JSON.toJSONString(trimData());
    }


    /**
     * 获取题目列表
     */
    private String Getquestlist() {

        // Combines the stored question-set catalogue, the user's question-set list, which supplies
        // the status texts, and the home block's set ids for the current subject.
        String questionSets = Pdu.dp.get("p.question_set");
        String usersetlist = Pdu.dp.get("u.user_question_set_list");
        // Only catalogue keys that also appear here are added, so the output follows the
        // catalogue's key iteration order rather than the order of homeSets.
        JSONArray homeSets = Pdu.dp.getJsonArray("p.home_block.question_set." + subjectkey);


        JSONObject jubernew = JsonUtil.toJSONObject(usersetlist);
        // text1 labels free sets the user does not hold, text2 owned sets, and text3 follows the
        // identity name for identity-locked sets.
        String statuse_text = JsonUtil.getJsonData(jubernew, "data.area_list.status_text.text1");
        String statuse_text2 = JsonUtil.getJsonData(jubernew, "data.area_list.status_text.text2");
        String statuse_text3 = JsonUtil.getJsonData(jubernew, "data.area_list.status_text.text3");

        List<HomeQuestionSetBean> problistbean = new ArrayList<HomeQuestionSetBean>();
        try {
            org.json.JSONObject json = new org.json.JSONObject(questionSets);
            Iterator<String> keyIter = json.keys();
            while (keyIter.hasNext()) {
                String key = keyIter.next();

                if (homeSets != null) {
                    for (int i = 0; i < homeSets.size(); i++) {
                        if (key.equals(homeSets.get(i))) {
                            JSONObject questobj = JsonUtil.toJSONObject(json.getString(key));
                            if (questobj != null) {
                                HomeQuestionSetBean quesbean = JsonUtil.toJSONObject(questobj, HomeQuestionSetBean.class);
                                // Status codes used below: 4 owned, 2 free but not held, 1 priced
                                // product, and 3 identity required.
                                switch (quesbean.getUsability()) {
                                    case "free":
                                        if (CommonUtil.checkVirtualGoods("question_set", quesbean.getNo())) {
                                            quesbean.status = 4;
                                            quesbean.statusText = statuse_text2;
                                        } else {
                                            quesbean.status = 2;
                                            quesbean.statusText = statuse_text;
                                        }
                                        problistbean.add(quesbean);

                                        break;
                                    case "product":
                                        if (CommonUtil.checkQualification("question_set", quesbean.getNo())) {
                                            quesbean.status = 4;
                                            quesbean.statusText = statuse_text2;

                                        } else {

                                            quesbean.status = 1;
                                            // The price label comes from the first case marked
                                            // defaultX; a default amount of 99 gives "¥ 99". If no
                                            // case is marked, statusText keeps the bean's own
                                            // value.
                                            List<QuestionSetBean.CaseListBean> items = quesbean.case_list;
                                            for (int j = 0; j < items.size(); j++) {
                                                QuestionSetBean.CaseListBean caset = items.get(j);
                                                if (caset.defaultX) {
                                                    quesbean.statusText = "¥ " + caset.amount;
                                                    break;
                                                }

                                            }
                                        }
                                        problistbean.add(quesbean);

                                        break;
                                    case "identity":
                                        if (CommonUtil.checkQualification("question_set", quesbean.getNo())) {
                                            if (CommonUtil.checkVirtualGoods("question_set", quesbean.getNo())) {
                                                quesbean.status = 4;
                                                quesbean.statusText = statuse_text2;
                                            } else {
                                                quesbean.status = 3;
                                                quesbean.statusText = quesbean.getIdentity_name() + statuse_text3;
                                            }
                                        } else {

                                            quesbean.status = 3;
                                            quesbean.statusText = quesbean.getIdentity_name() + statuse_text3;
                                        }
                                        problistbean.add(quesbean);
                                        break;
                                    // Course sets are never added to the list.
                                    case "course":

                                        break;
                                    default:
                                        // 其他类型不设置状态，直接加入
                                        problistbean.add(quesbean);
                                        break;
                                }

                            }

                        }
                    }
                }


            }
            // Group pass over the collected sets, with the same rules as elsewhere.
            String sg_key = Pdu.dp.get("p.user.setting.subjectgroup");
            for (int i = 0; i < problistbean.size(); i++) {
                String groups = problistbean.get(i).sg_key;
                if (!TextUtils.isEmpty(groups)) {
                    if (groups.contains("all") || groups.contains(sg_key)) {

                    } else {
                        problistbean.remove(i);
                        i--;
                    }
                }


            }

        } catch (JSONException e) {
            // A parse failure ends the loop early; whatever was collected so far is returned
            // without the group pass.
            e.printStackTrace();
        }


        return JSON.toJSONString(problistbean);
    }

    private KonwledgeModel trimData() {
        // Loads the points for the current subject, then filters that same model in place.
        KonwledgeModel konwledgeModel = getKonwledges(subjectkey);
        screenKonwledges(konwledgeModel);
        return konwledgeModel;
    }

    private KonwledgeModel getKonwledges(String curKey) {
        // p.point maps subject keys to point lists. Wrapping the chosen entry as {"point": ...}
        // lets it parse straight into KonwledgeModel.point.
        Map<String, Object> points = JsonUtil.toJSONObject(Pdu.dp.get("p.point"), Map.class);
        Map<String, Object> map = new HashMap<>();
        map.put("point", points.get(curKey));
        return JsonUtil.toJSONObject(new JSONObject(map).toJSONString(), KonwledgeModel.class);
    }

    private void screenKonwledges(KonwledgeModel konwledgeModel) {
        // Keeps the points that fit both the current subject group and one of the current area
        // groups.
        String sg_key = Pdu.dp.get("p.user.setting.subjectgroup");
        List<Tool.AreaGroup> arrAreaGroup = Tool.getCurAreaGroup();

        // The model is returned unchanged when there are no area groups or no points.
        if (arrAreaGroup.size() <= 0 || konwledgeModel.point == null || konwledgeModel.point.size() <= 0) return;

        List<PointBean> pointTemp = new ArrayList<>();
        loop:
        for (int i = 0; i < konwledgeModel.point.size(); i++) {
            PointBean point = konwledgeModel.point.get(i);
            boolean isThisSG = true;
            // An empty exam_key, or an empty array, suits every group. A non-empty one must
            // contain sg_key as a substring of its raw text.
            if (!TextUtils.isEmpty(point.exam_key)) {
                JSONArray ja = JsonUtil.toJSONArray(point.exam_key);
                if (ja.size() > 0) {
                    isThisSG = false;
                    if (point.exam_key.contains(sg_key)) {
                        isThisSG = true;
                    }
                }
            }
            if (!isThisSG) continue;
            // The labelled continue adds each point at most once, even when several groups match.
            // A point with an empty area is never added.
            for (Tool.AreaGroup g : arrAreaGroup) {
                if (!TextUtils.isEmpty(point.area)) {
                    if (g.getKey().equals(point.area)) {
                        pointTemp.add(point);
                        continue loop;
                    }
                }
            }
        }
        // Replaced in place, so the caller's model holds only the kept points.
        konwledgeModel.point.clear();
        konwledgeModel.point.addAll(pointTemp);
    }
}
