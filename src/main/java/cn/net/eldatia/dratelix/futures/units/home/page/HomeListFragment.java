/*
 * Shows a home page list as a RecyclerView of fixed blocks (advertising, menu, project, video
 * player, points, special, nothing). Each block's data is a JSON string that HomepagerlistAdapter
 * receives, built from Pdu.dp entries filtered to the current subject key and subject group.
 * Arguments from newInstance are read in onCreate, and onActivityCreated builds the lists once the
 * parent HomeFragment is known. The Get* methods share subjectkey, and several of them refill it
 * from p.user.setting.subject when it is empty. A subject change goes through startfirstload,
 * which stores the key and sets isrefresh, then startapi, whose successful change_subject reply
 * recomputes the banner, menu, chapter and question lists. The remaining public methods forward
 * video player control to the adapter, using the one-shot ishome and iskey flags to choose how
 * playback is paused.
 */
package cn.net.eldatia.dratelix.futures.units.home.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.model.ADBannerBean;
import cn.net.eldatia.dratelix.futures.model.KonwledgeModel;
import cn.net.eldatia.dratelix.futures.model.PointBean;
import cn.net.eldatia.dratelix.futures.model.QuestionSetBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.utils.Tool;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.ui.base.BaseFragment;
import cn.net.eldatia.dratelix.futures.units.home.adapter.HomepagerlistAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeMenuNewBean;
import cn.net.eldatia.dratelix.futures.units.home.model.HomeProjectBean;
import cn.net.eldatia.dratelix.futures.units.home.model.HomeQuestionSetBean;
import cn.net.eldatia.dratelix.futures.units.home.model.HomeVodBean;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class HomeListFragment extends BaseFragment {

    /**
     * Bundle keys for the newInstance arguments: param1 is the subject key, param2 the unit key,
     * param3 the unit JSON and param4 the video JSON. onCreate reads them back with the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";




    private String rightTopCmdType;
    private String rightTopCmdParam;
    private String rightJson = "data.topbar.right.btn.";

    /**
     * Ordered list of {blockID} objects that the adapter renders as rows. initview creates it, and
     * InitFull clears and refills this same instance to switch between the full list and the
     * player-only list.
     */
    private JSONArray blockArray;

    /**
     * Created once in initview. The player and refresh methods that call it check it for null
     * first, so they do nothing before the view is built.
     */
    private HomepagerlistAdapter mAdapter;

    @BindView(R.id.homelist_recyc)
    RecyclerView mRecyclerView;

    /**
     * Current subject key used by the filters. When it is empty, startfirstload, refreshvod,
     * GetProject and GetVodplayer fill it from p.user.setting.subject.
     */
    String subjectkey;
    String unitKey;
    String pb_unitData;
    /**
     * Cached JSON strings produced by the Get* methods and handed to the adapter. voddata holds
     * the raw video response that strvoddata is built from.
     */
    String strprodata;
    String strvoddata;
    String questlist;
    String chapterlist;
    String menu;
    String banner;
    String chapter;
    String voddata;

    /**
     * Set by startfirstload. A successful change_subject reply rebuilds the lists only while it is
     * true, and initData clears it.
     */
    private boolean isrefresh;

    HomeFragment fragment;

    /**
     * Cleared when a change_subject request starts or initData runs. Set again when the reply or
     * error arrives, and when startfirstload runs.
     */
    private boolean isload = true;

    /**
     * One-shot flag for onPausePlay. It is set by sethomestatus, or by fullScreen(true) while
     * playing, and reset to false once onPausePlay uses it.
     */
    private boolean ishome = false;

    /**
     * One-shot flag set through getkey. onPausePlay takes its pause branch and then resets it.
     */
    private boolean iskey = false;

    /**
     * unitData is the unit JSON holding data.blocks_config, and vodData the video response
     * JSON.
     */
    public static HomeListFragment newInstance(String subjectKey, String unitKey, String unitData, String vodData) {
        // The values go through the arguments Bundle so they are available again in onCreate when
        // the system recreates the fragment.
        HomeListFragment fragment = new HomeListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, subjectKey);
        args.putString(ARG_PARAM2, unitKey);
        args.putString(ARG_PARAM3, unitData);
        args.putString(ARG_PARAM4, vodData);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor; the fields
        // then stay null.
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

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The root view is cast to SwipeRefreshLayout further down, so
        // the layout's root must be one or a ClassCastException follows.
        View root = inflater.inflate(R.layout.fragment_newhomelist, null);
        ButterKnife.bind(this, root);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setBackgroundColor(Style.white1);
        // 下拉刷新: sends the subject again and, on success, rebuilds the blocks from Dp.
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) root;
        refresh.setOnRefreshListener(() -> {
            startfirstload(true);
            // The spinner is hidden right after startfirstload returns. startfirstload sends no
            // request and waits for nothing; it only records the subject and marks isrefresh.
            refresh.setRefreshing(false);
        });
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parent must be a HomeFragment or null for this cast. A null parent only skips the
        // starttime calls in startload and startfirstload.
        fragment = (HomeFragment) getParentFragment();
        initview();
    }

    private void initview() {
        // blocks_config is taken from data.blocks_config in the unit JSON and passed to the
        // adapter unchanged.
        String blocks_config = JsonUtil.getJsonData(JsonUtil.toJSONObject(pb_unitData), "data.blocks_config");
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
        // Order matters here. GetProject and GetVodplayer fill an empty subjectkey from
        // p.user.setting.subject, so the chapter and question lists computed after them use that
        // key.
        banner = GetBanner();
        menu = GetMenu();
        strprodata = GetProject();
        strvoddata = GetVodplayer();
        chapterlist = GetChapterlist();
        questlist = Getquestlist();
        // The page's row order is fixed here: advertising, menu, project, video, points, special,
        // nothing.
        blockArray = new JSONArray();
        blockArray.add(advertisingBlock);
        blockArray.add(menuBlock);
        blockArray.add(projectBlock);
        blockArray.add(vodBlock);
        blockArray.add(pointsBlock);
        blockArray.add(specialBlock);
        blockArray.add(nothingBlock);
        // On a later call only notifyDataSetChanged runs. The newly computed strings and the new
        // blockArray are not handed to the existing adapter.
        if (mAdapter == null) {
            mAdapter = new HomepagerlistAdapter(getActivity(), blockArray, blocks_config, banner, menu, chapter, strprodata, strvoddata, chapterlist, questlist);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setKey(unitKey, subjectkey, mRecyclerView);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the raw video JSON. Nothing is recomputed until refreshvod or refreshload runs
     * GetVodplayer again.
     */
    public void Initvoddata(String voddata) {
        this.voddata = voddata;
    }

    /**
     * Returns the player state from the adapter, or 0 when there is no adapter yet.
     */
    public int listvodstate(boolean isstopplayer) {
        // The state is read before any pause, so the returned value reflects the player before
        // onPausePlay changes it.
        int state = 0;
        if (null != mAdapter) {
            //播放器消失
            state = mAdapter.listvodstate();
        }
        //如果是停止播放 就停止播放 不是停止就不停止
        if (isstopplayer) {
            onPausePlay();
        }
        return state;
    }

    /**
     * Chooses one of three pause paths. With ishome set and the player playing, it calls
     * refreshdata(false) and clears ishome. Otherwise, with iskey set, it calls
     * refreshdata(false), clears iskey and pauses. In every other case it calls refreshdata(true)
     * and stops playback. For example, after fullScreen(true) while playing, the next call takes
     * the first path; the one after that, with iskey unset, stops playback.
     */
    public void onPausePlay() {
        if (mAdapter != null) {
            boolean playing = mAdapter.getplyerstatus();
            if (ishome && playing) {
                mAdapter.refreshdata(false);
                ishome = false;
            } else if (iskey) {
                mAdapter.refreshdata(false);
                iskey = false;
                mAdapter.onPausePlay();
            } else {
                mAdapter.refreshdata(true);
                mAdapter.StopPlay();
            }

        }
    }

    public void StopPlay() {
        if (mAdapter != null) {
            mAdapter.StopPlay();
        }
    }

    /**
     * Only a request to enter full screen does anything; fullScreen(false) is ignored. Entering
     * while playing switches the adapter to full screen and sets ishome. Entering while not
     * playing clears ishome and passes false to the adapter.
     */
    public void fullScreen(boolean isfullscreen) {
        if (mAdapter != null) {
            boolean playing = mAdapter.getplyerstatus();
            if (isfullscreen) {
                if (playing) {
                    mAdapter.fullScreen(true);
                    ishome = true;
                } else {
                    ishome = false;
                    mAdapter.fullScreen(false);
                }
            }

        }
    }


    /**
     * In full mode, blockArray is emptied and refilled with the single blocks_vodplayer entry on
     * black. Otherwise the seven-block list of initview is rebuilt in the same order on white.
     * blockArray is modified in place rather than replaced, and it is used without a null check,
     * so initview must have run first.
     */
    public void InitFull(boolean isFull) {
        if (mAdapter != null) {
            mAdapter.InitFull(isFull);
        }
        if (isFull) {
            JSONObject vodBlock = new JSONObject();
            vodBlock.put("blockID", "blocks_vodplayer");
            blockArray.clear();
            blockArray.add(vodBlock);
            mRecyclerView.setBackgroundColor(Style.black1);
        } else {
            mRecyclerView.setBackgroundColor(Style.white1);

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
        // Only the full case calls refreshdata(false) and redraws here. Leaving full mode changes
        // blockArray without notifying the adapter.
        if (isFull) {
            if (mAdapter != null) {
                mAdapter.refreshdata(false);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    public void sethomestatus(boolean ishome) {
        this.ishome = ishome;
    }

    public void getkey(boolean iskey) {
        this.iskey = iskey;
    }

    //需要刷新整体的values

    private void refreshvod() {
        // Rebuilds only the video list from the stored voddata and pushes it to the adapter. It
        // then resets isrefresh and isload through initData.
        if (TextUtils.isEmpty(subjectkey)) {
            subjectkey = Pdu.dp.get("p.user.setting.subject");
        }
        strvoddata = GetVodplayer();
        if (null != mAdapter) {
            mAdapter.setvoddata(strvoddata);
        }
        initData();
    }

    public void VolumeRefresh() {
        if (mAdapter != null) {
            mAdapter.VolumeRefresh();
        }
    }

    public void exitFullScreen() {
        // Asks the adapter's player to leave full screen via fullBack. The list layout is not
        // touched here; that is done by InitFull(false).
        if (mAdapter != null)
            mAdapter.getVodplayer().fullBack();
    }


    public void refreshload() {
        // refreshvod already passes the new strvoddata to the adapter. This method repeats that
        // and then redraws the whole list, which refreshvod alone does not.
        refreshvod();
        if (null != mAdapter) {
            mAdapter.setvoddata(strvoddata);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void startload() {
        // Unlike startfirstload, this stores subjectkey as it is, without the settings fallback,
        // and leaves isrefresh and isload alone.
        setSubjectkey(subjectkey);
        if (fragment != null) fragment.starttime();
    }

    public void startfirstload(boolean isrefresh) {
        // Records whether the next successful change_subject reply should rebuild the lists, then
        // stores the subject and calls the parent's starttime. The request itself is sent by
        // startapi.
        this.isrefresh = isrefresh;
        if (TextUtils.isEmpty(subjectkey)) {
            subjectkey = Pdu.dp.get("p.user.setting.subject");
        }
        isload = true;
        setSubjectkey(subjectkey);
        if (fragment != null) fragment.starttime();
    }

    public void startapi() {
        SetData(subjectkey);
    }

    private void setSubjectkey(String key) {
        Pdu.dp.set("p.user.setting.subject", key, false);
    }

    /**
     * 第一次接口访问
     */
    private void SetData(String key) {
        // isload stays false while the request is in flight. Both callbacks set it back to true
        // before handling the reply.
        isload = false;
        JSONObject params = new JSONObject();
        params.put("subject", key);
        new Api("home", "change_subject", params.toString(), new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean updated) {
                isload = true;
                JSONObject object = JsonUtil.toJSONObject(result);
                if (null != object) {
                    // A reply whose rt.s is false is only logged. When rt.s is true, the lists are
                    // rebuilt only if isrefresh is true. For example, startload followed by
                    // startapi, with isrefresh false, leaves the lists as they were.
                    JSONObject rt = object.getJSONObject("rt");
                    if (rt.getBooleanValue("s")) {
                        if (isrefresh) {
                            refreshcalculate();
                        }
                    } else {
                        LogUtil.e("success_result" + result);
                    }
                } else {
                    // Reached when the reply does not parse. The raw result is shown to the user
                    // after the busy message and is also logged.
                    Alert.open("服务器忙" + result);
                    LogUtil.e("success_result" + result);
                }
            }

            @Override
            public void onError(String message) {
                isload = true;
                Alert.open(message);
            }
        }, getActivity()).request();
    }


    /**
     * 学科改变 重新刷新逻辑
     */

    private void refreshcalculate() {
        // Recomputes the four subject-dependent lists and hands them to the adapter in one
        // setSpecial call. The project and video lists are not rebuilt here.
        banner = GetBanner();
        menu = GetMenu();
        chapterlist = GetChapterlist();
        questlist = Getquestlist();
        if (null != mAdapter) {
            mAdapter.setSpecial(questlist, banner, menu, chapterlist);
            mAdapter.notifyDataSetChanged();
        }
        initData();
    }

    private void initData() {
        // Marks the refresh as done. With isrefresh cleared, later change_subject replies rebuild
        // nothing until startfirstload(true) sets it again.
        isload = false;
        isrefresh = false;
    }

    /**
     * 计算当前广告banner
     */
    private String GetBanner() {
        // Returns the banners from p.advertising.home_banner that apply now, or "[]" when that
        // value does not parse. The first pass drops entries with an empty subject_key and keeps
        // those containing "all" or containing subjectkey as a substring.
        String home_banner = Pdu.dp.get("p.advertising.home_banner");

        JSONObject object = JsonUtil.toJSONObject(home_banner);
        if (object == null) return "[]";
        JSONArray datas = object.getJSONArray("datas");
        List<ADBannerBean> beans = datas.toJavaList(ADBannerBean.class);
        // remove(i) shifts later items left, so i-- makes the loop look at index i again. With
        // [A:"all", B:"x", C:"math"] and subjectkey "math": A stays, B is removed at i=1, i
        // becomes 0 then 1, and C is checked at its new index.
        for (int i = 0; i < beans.size(); i++) {
            String subject_key = beans.get(i).subject_key;
            if (!TextUtils.isEmpty(subject_key)) {
                if (beans.get(i).subject_key.contains("all")) {
                } else if (!subject_key.contains(subjectkey)) {
                    //将不是当前学科的数据剔除掉
                    beans.remove(i);
                    i--;
                }
            } else {
                beans.remove(i);
                i--;
            }
        }
        // In the subject-group pass, unlike the subject pass, an entry with an empty sg_key is
        // kept. Otherwise an entry stays if sg_key contains "all" or the current subject group.
        String sgKey = Pdu.dp.get("p.user.setting.subjectgroup");
        for (int i = 0; i < beans.size(); i++) {
            ADBannerBean adBannerBean = beans.get(i);
            String sg_key = adBannerBean.sg_key;
            if (!TextUtils.isEmpty(sg_key)) {
                if (sg_key.contains("all")) {
                } else if (!sg_key.contains(sgKey)) {
                    //将不是当前学科的数据剔除掉
                    beans.remove(i);
                    i--;
                }
            }
        }
        return JSON.toJSONString(beans);
    }

    /**
     * Uses the same two-pass filter as GetBanner, applied to p.menu. An unparseable menu becomes
     * an empty list and serialises as "[]". An empty subject_key contains neither "all" nor a
     * non-empty subjectkey, so such entries are dropped.
     */
    private String GetMenu() {
        String main = Pdu.dp.get("p.menu");
        List<HomeMenuNewBean> homeMenuBeans = JsonUtil.toJSONArray(main, HomeMenuNewBean.class);

        if (homeMenuBeans == null) homeMenuBeans = new ArrayList<>();
        for (int i = 0; i < homeMenuBeans.size(); i++) {
            if (homeMenuBeans.get(i).getSubject_key().contains("all")) {

            } else if (!homeMenuBeans.get(i).getSubject_key().contains(subjectkey)) {
                //将不是当前学科的数据剔除掉
                homeMenuBeans.remove(i);
                i--;
            }
        }
        String sgKey = Pdu.dp.get("p.user.setting.subjectgroup");
        for (int i = 0; i < homeMenuBeans.size(); i++) {
            HomeMenuNewBean homeMenuNewBean = homeMenuBeans.get(i);
            String sg_key = homeMenuNewBean.sg_key;
            if (!TextUtils.isEmpty(sg_key)) {
                if (sg_key.contains("all")) {
                } else if (!sg_key.contains(sgKey)) {
                    //将不是当前学科的数据剔除掉
                    homeMenuBeans.remove(i);
                    i--;
                }
            }
        }
        return JSON.toJSONString(homeMenuBeans);
    }

    /**
     * 专题
     */
    private String GetProject() {
        // Filters p.special_subject. Unlike the banner and menu filters, a project without "all"
        // in subject_key must list subjectkey exactly in its subject_list JSON array; an
        // unparseable or empty subject_list drops it. For example, ["math","phys"] keeps the
        // project for "math" but not for "ma", where a substring test would keep both.
        if (TextUtils.isEmpty(subjectkey)) {
            subjectkey = Pdu.dp.get("p.user.setting.subject");
        }
        String specialSubject = Pdu.dp.get("p.special_subject");
        List<HomeProjectBean> homeSpecialBeans = JsonUtil.toJSONArray(specialSubject, HomeProjectBean.class);
        if (homeSpecialBeans == null) homeSpecialBeans = new ArrayList<>();
        for (int i = 0; i < homeSpecialBeans.size(); i++) {
            if (homeSpecialBeans.get(i).subject_key.contains("all")) {

            } else {
                JSONArray subject_listarray = JsonUtil.toJSONArray(homeSpecialBeans.get(i).subject_list);
                if (subject_listarray == null) {
                    homeSpecialBeans.remove(i);
                    i--;
                } else {
                    boolean isin = false;
                    for (int j = 0; j < subject_listarray.size(); j++) {
                        if (subject_listarray.get(j).equals(subjectkey)) {
                            isin = true;
                        }
                    }
                    if (!isin) {
                        //将不是当前学科的数据剔除掉
                        homeSpecialBeans.remove(i);
                        i--;
                    }
                }
            }
        }
        // Same subject-group pass as the banners: an empty sg_key or one containing "all" or the
        // group keeps the project.
        String sgKey = Pdu.dp.get("p.user.setting.subjectgroup");
        for (int i = 0; i < homeSpecialBeans.size(); i++) {
            HomeProjectBean homeProjectBean = homeSpecialBeans.get(i);
            String sg_key = homeProjectBean.sg_key;
            if (!TextUtils.isEmpty(sg_key)) {
                if (sg_key.contains("all")) {
                } else if (!sg_key.contains(sgKey)) {
                    //将不是当前学科的数据剔除掉
                    homeSpecialBeans.remove(i);
                    i--;
                }
            }
        }
        return JSON.toJSONString(homeSpecialBeans);
    }

    /**
     * 计算视频
     */
    private String GetVodplayer() {

        // Returns "" when no video JSON is stored, and "[]" when it does not parse or rt.s is
        // false. Otherwise the rt.d list is filtered first by subject group, then by exact
        // membership of subjectkey in each item's subject_list.
        if (TextUtils.isEmpty(subjectkey)) {
            subjectkey = Pdu.dp.get("p.user.setting.subject");
        }
        if (TextUtils.isEmpty(voddata)) return "";
        List<HomeVodBean> homeVodBeans = new ArrayList<>();
        JSONObject jsonObject = JsonUtil.toJSONObject(voddata);
        if (null == jsonObject) return JSON.toJSONString(homeVodBeans);
        JSONObject rt = jsonObject.getJSONObject("rt");
        if (rt.getBooleanValue("s")) {
            List<HomeVodBean> beans = JsonUtil.toJSONArray(JsonUtil.getJsonData(rt, "d"), HomeVodBean.class);
            if (beans == null) beans = new ArrayList<>();
            String sgKey = Pdu.dp.get("p.user.setting.subjectgroup");
            for (int i = 0; i < beans.size(); i++) {
                HomeVodBean homeVodBean = beans.get(i);
                String sg_key = homeVodBean.sg_key;
                if (!TextUtils.isEmpty(sg_key)) {
                    if (sg_key.contains("all")) {
                    } else if (!sg_key.contains(sgKey)) {
                        //将不是当前学科的数据剔除掉
                        beans.remove(i);
                        i--;
                    }
                }
            }
            homeVodBeans.addAll(beans);

            // A null or empty subject_list removes the video. Any item kept needs an entry equal
            // to subjectkey, compared by its toString value.
            for (int i = 0; i < homeVodBeans.size(); i++) {
                JSONArray namearray = JsonUtil.toJSONArray(homeVodBeans.get(i).subject_list);
                if (namearray == null) {
                    homeVodBeans.remove(i);
                    i--;
                } else if (namearray.size() > 0) {
                    boolean isin = false;
                    for (int j = 0; j < namearray.size(); j++) {
                        String key = namearray.get(j).toString();
                        if (key.equals(subjectkey)) {
                            isin = true;
                        }
                    }
                    if (!isin) {
                        //将不是当前学科的数据剔除掉
                        homeVodBeans.remove(i);
                        i--;
                    }
                } else {
                    homeVodBeans.remove(i);
                    i--;
                }
            }
        }

        return JSON.toJSONString(homeVodBeans);
    }

    private String GetChapterlist() {
        // Serialises the knowledge-point model for subjectkey after the area and subject-group
        // screening in trimData.
        return JSON.toJSONString(trimData());
    }

    private String Getquestlist() {
        // Each key of p.question_set is kept only if it appears in
        // p.home_block.question_set.<subjectkey>. The result follows the key order of
        // p.question_set, not of that array, and a key listed twice in the array is added twice.
        // The labels text1 to text3 come from data.area_list.status_text in
        // u.user_question_set_list.
        String pquestionset = Pdu.dp.get("p.question_set");
        String uquestionset = Pdu.dp.get("u.user_question_set_list");
        JSONArray array = Pdu.dp.getJsonArray("p.home_block.question_set." + subjectkey);
        JSONObject questionruleinfo = JsonUtil.toJSONObject(uquestionset);
        String text1 = JsonUtil.getJsonData(questionruleinfo, "data.area_list.status_text.text1");
        String text2 = JsonUtil.getJsonData(questionruleinfo, "data.area_list.status_text.text2");
        String text3 = JsonUtil.getJsonData(questionruleinfo, "data.area_list.status_text.text3");
        List<HomeQuestionSetBean> questdata = new ArrayList<>();
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(pquestionset);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key_ = keys.next();
                // When this subject has no block array, every key is skipped, so the method
                // returns "[]".
                if (null == array) continue;
                for (int i = 0; i < array.size(); i++) {
                    if (key_.equals(array.get(i))) {
                        JSONObject object = JsonUtil.toJSONObject(jsonObject.getString(key_));
                        if (null != object) {
                            HomeQuestionSetBean homeQuestionSetBean = JsonUtil.toJSONObject(object, HomeQuestionSetBean.class);
                            String usability = homeQuestionSetBean.getUsability();
                            // free gives status 4 with text2 once the virtual-goods check passes,
                            // else 2 with text1. identity gives 4 with text2 only if both the
                            // qualification and virtual-goods checks pass, else 3 with
                            // identity_name plus text3. product gives 4 with text2 if qualified,
                            // else 1 priced from the default case.
                            switch (usability) {
                                case "free":
                                    //免费类型
                                    if (CommonUtil.checkVirtualGoods("question_set", homeQuestionSetBean.getNo())) {
                                        //看过激励视频
                                        homeQuestionSetBean.status = 4;
                                        homeQuestionSetBean.statusText = text2;
                                    } else {
                                        //没看过激励视频
                                        homeQuestionSetBean.status = 2;
                                        homeQuestionSetBean.statusText = text1;
                                    }
                                    break;
                                case "identity":
                                    //身份列表
                                    if (CommonUtil.checkQualification("question_set", homeQuestionSetBean.getNo())) {
                                        //有权限
                                        if (CommonUtil.checkVirtualGoods("question_set", homeQuestionSetBean.getNo())) {
                                            //看过激励视频
                                            homeQuestionSetBean.status = 4;
                                            homeQuestionSetBean.statusText = text2;
                                        } else {
                                            //没看过激励视频
                                            homeQuestionSetBean.status = 3;
                                            homeQuestionSetBean.statusText = homeQuestionSetBean.getIdentity_name() + text3;
                                        }
                                    } else {
                                        //无权限
                                        homeQuestionSetBean.status = 3;
                                        homeQuestionSetBean.statusText = homeQuestionSetBean.getIdentity_name() + text3;
                                    }
                                    break;
                                case "product":
                                    //购买类型
                                    if (CommonUtil.checkQualification("question_set", homeQuestionSetBean.getNo())) {
                                        //有权限
                                        homeQuestionSetBean.status = 4;
                                        homeQuestionSetBean.statusText = text2;
                                    } else {
                                        homeQuestionSetBean.status = 1;
                                        List<QuestionSetBean.CaseListBean> case_list = homeQuestionSetBean.case_list;
                                        for (int j = 0; j < case_list.size(); j++) {
                                            QuestionSetBean.CaseListBean caseListBean = case_list.get(j);
                                            if (caseListBean.defaultX) {
                                                // statusText becomes "¥ " plus the amount of the
                                                // first case marked default; with no default case it
                                                // stays as parsed. For example, cases [{amount 30},
                                                // {default, amount 20}] give "¥ 20".
                                                homeQuestionSetBean.statusText = "¥ " + caseListBean.amount;
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                // Inside the for loop, this continue moves on to the next array
                                // index, so course sets are never added. Any other usability value
                                // is added with its parsed status unchanged.
                                case "course":
                                    //教辅类型 不加入列表
                                    continue;
                            }
                            questdata.add(homeQuestionSetBean);
                        }
                    }
                }

            }
            /**
             *学科分组开始
             */
            String sgKey = Pdu.dp.get("p.user.setting.subjectgroup");
            // Same subject-group pass as the other lists, run after the statuses are set.
            for (int i = 0; i < questdata.size(); i++) {
                HomeQuestionSetBean questionSetBean = questdata.get(i);
                String sg_key = questionSetBean.sg_key;
                if (!TextUtils.isEmpty(sg_key)) {
                    if (sg_key.contains("all")) {
                    } else if (!sg_key.contains(sgKey)) {
                        //将不是当前学科的数据剔除掉
                        questdata.remove(i);
                        i--;
                    }
                }
            }
            /**
             *学科分组结束
             */

        } catch (JSONException e) {
            // When p.question_set or one of its entries fails to parse, whatever was collected
            // before the exception is still serialised and returned.
            e.printStackTrace();
        }

        return JSON.toJSONString(questdata);
    }

    private KonwledgeModel trimData() {
        // screenKonwledges changes the model's point list in place, so the returned object is the
        // filtered one.
        KonwledgeModel konwledges = getKonwledges(subjectkey);
        screenKonwledges(konwledges);
        return konwledges;
    }


    /**
     * 返回目标科目知识点
     */
    private KonwledgeModel getKonwledges(String mSubjectKey) {
        // The entry for mSubjectKey in p.point is wrapped as {"point": ...} and re-parsed so that
        // it binds to KonwledgeModel.point. A subject with no entry gives a null point list.
        String point = Pdu.dp.get("p.point");
        Map map = JsonUtil.toJSONObject(point, Map.class);
        Map lastMap = new HashMap();
        lastMap.put("point", map.get(mSubjectKey));
        JSONObject jsonObject = new JSONObject(lastMap);
        return JsonUtil.toJSONObject(jsonObject.toJSONString(), KonwledgeModel.class);
    }


    private void screenKonwledges(KonwledgeModel model) {
        // The model is left unchanged when there is no current area group or no points. Otherwise
        // a point survives only if two conditions hold. First, its exam_key is empty, parses to an
        // empty array, or contains the subject group as a substring. Second, its area equals the
        // key of some current area group.
        String subjectgroup = Pdu.dp.get("p.user.setting.subjectgroup");
        List<Tool.AreaGroup> curAreaGroup = Tool.getCurAreaGroup();
        //删选考点 范围与科目关系
        if (curAreaGroup.size() > 0 && model.point != null && model.point.size() > 0) {
            // Survivors are gathered in a separate list because model.point is cleared and
            // refilled at the end, keeping their original order.
            List<PointBean> points = new ArrayList<>();
            for (int i = 0; i < model.point.size(); i++) {
                PointBean pointBean = model.point.get(i);

                String exam_key = pointBean.exam_key;
                if (!TextUtils.isEmpty(exam_key)) {
                    if (JsonUtil.toJSONArray(exam_key).size() > 0) {
                        if (!exam_key.contains(subjectgroup)) {
                            continue;
                        }
                    }
                }

                for (Tool.AreaGroup area : curAreaGroup) {
                    String areacode = pointBean.area;

                    // A point with an empty area never matches any group, so it is always dropped.
                    if (!TextUtils.isEmpty(areacode)) {
                        if (area.getKey().equals(areacode)) {
                            points.add(pointBean);
                            // The loop stops at the first matching group, so a point is added once
                            // even if two groups share its area.
                            break;
                        }
                    }
                }
            }
            model.point.clear();
            model.point.addAll(points);

        }
    }

}
