/*
 * Shows a refreshable list of course live entries fetched by a "get_list" request, and opens a
 * recorded entry through a command when it is tapped. newInstance stores a unit key, a list number
 * and an area JSON string as arguments; onCreate reads them back, and onAttach keeps the host
 * activity. onCreateView binds the views and calls initView, which reads the click commands and
 * list style from the area JSON and starts the first load. onRefresh runs for both the pull
 * gesture and refreshList, and it replaces the adapter's items with the reply's live_data array.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.units.user_course.adapter.UserCourseLvtestAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course.model.CourseLvBean;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCourseLvListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {



    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Unit that Api is asked to run get_list on; it stays null when the fragment was built without
     * arguments.
     */
    private String unitKey;
    private String no;
    /**
     * Raw JSON text that initView parses; its live paths give the item style and the click
     * commands.
     */
    private String areaList;
    private String liveCmdType;
    private String liveParam;
    private String vodCmdType;
    private String vodParam;
    /**
     * Cached root view, so a recreated fragment view reuses the same list and data instead of
     * inflating again.
     */
    private View view;
    @BindView(R.id.courselist_course)
    EasyRecyclerView ervLive;
    private UserCourseLvtestAdapter adapter;
    private Activity activity;

    public UserCourseLvListFragment() {
        // Required empty public constructor
    }


    public static UserCourseLvListFragment newInstance(String param1, String param2, String param3) {
        UserCourseLvListFragment fragment = new UserCourseLvListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            unitKey = getArguments().getString(ARG_PARAM1);
            no = getArguments().getString(ARG_PARAM2);
            areaList = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_courselist, null);
            // Binding must come before initView, which uses ervLive at once.
            ButterKnife.bind(this, view);
            initData();
            initView();

        } else {
            if (view.getParent() != null) {
                LogUtil.e("loadingPage已经不为空了: parent: " + view.getParent().getClass().getSimpleName());
            }
            // A cached view still attached to an old parent cannot be returned as a new fragment
            // view, so it is detached first.
            CommonUtil.removeSelfFromParent(view);
        }
        return view;
    }

    private void initView() {
        //中部直播模块列表
        ervLive.setLayoutManager(new LinearLayoutManager(activity));

        // The vod command pair read here is what onItemClick runs when a free recorded item is
        // tapped.
        JSONObject jsonObject = JsonUtil.toJSONObject(areaList);
        liveCmdType = JsonUtil.getJsonData(jsonObject, "live.live_cmd_click.cmdType");
        liveParam = JsonUtil.getJsonData(jsonObject, "live.live_cmd_click.param");
        vodCmdType = JsonUtil.getJsonData(jsonObject, "live.vod_cmd_click.cmdType");
        vodParam = JsonUtil.getJsonData(jsonObject, "live.vod_cmd_click.param");
        String style = JsonUtil.getJsonData(jsonObject, "live.style");
        adapter = new UserCourseLvtestAdapter(activity, style);
        ervLive.setAdapter(adapter);
        ervLive.setRefreshListener(this);
        adapter.setOnItemClickListener(this);

        // Shows the spinner and sends the first request as soon as the list and adapter are set.
        refreshList();


    }

    private void initData() {

    }

    @Override
    public void onAttach(Context context) {
        // The host context is taken to be an Activity, and this reference serves as context for
        // the layout manager, adapter, request and commands.
        this.activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        Map<String, Object> pmap = new HashMap<>();
        pmap.put("no",no);
        // no = "5" gives the body {"no":"5"}.
        String p1 = new JSONObject(pmap).toJSONString();
        new Api(unitKey, "get_list", p1, new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean updated) {
                // The spinner stops whatever the reply holds; the view may already be gone.
                if (ervLive != null) {
                    ervLive.setRefreshing(false);
                }
                JSONObject jo = JsonUtil.toJSONObject(result);
                if (jo != null) {
                    // The list changes only when rt.s is true and rt.d.live_data is an array; any
                    // other reply keeps the current items.
                    JSONObject rt = jo.getJSONObject("rt");
                    if (rt != null && rt.getBooleanValue("s")) {
                        JSONObject d = rt.getJSONObject("d");
                        JSONArray categorys = d == null ? null : d.getJSONArray("live_data");
                        if (categorys != null) {
                            List<CourseLvBean> list = categorys.toJavaList(CourseLvBean.class);
                            // Clearing before adding makes each successful refresh replace the
                            // list instead of appending to it, and an empty array empties it.
                            adapter.clear();
                            adapter.addAll(list);
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (ervLive != null) {
                    ervLive.setRefreshing(false);
                }
            }
        },activity).request();

    }

    /**
     * 刷新数据
     */
    public void refreshList() {
        // ervLive is null before onCreateView binds it, and then only the request is sent.
        if (ervLive != null) {
            ervLive.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onItemClick(int position) {
        int p;
        // A negative position is clamped to the first item, so -1 reads item 0.
        if (position < 0) {
            p = 0;
        } else {
            p = position;
        }
        CourseLvBean bean = adapter.getItem(p);
//        0: 未直播 1: 正在直播 2: 直播结束 3: 录播
        int live_status = bean.getLive_status();
        // Status 0 and 2 show an alert, and status 3 opens the recording only when is_free is 1;
        // other values, including 1, do nothing here.
        switch (live_status) {
            case 0:
                Alert.open("直播未开始");
                break;
            case 2:
                Alert.open("直播已结束");
                break;
            case 3:
                if (bean.getIs_free() == 1) {
                    // The tapped item's id is written into options.constructParam.id, and the
                    // result is stored back in vodParam, so each later tap starts from the last
                    // updated text.
                    vodParam = Pdu.dp.updateNode(vodParam, "options.constructParam.id", bean.getId());
                    Pdu.cmd.run(activity, vodCmdType, vodParam);
                }
                break;
        }
    }
}
