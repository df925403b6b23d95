/*
 * Shows a paged list of notices inside JsNoticelistActivity, fetched with the get_list Api call
 * and shown through JsNoticeListAdapter in an EasyRecyclerView. onCreate reads the newInstance
 * arguments and onCreateView inflates and binds the view. initData then runs from
 * onActivityCreated to set up the list, the empty view, paging and item clicks. Pull-to-refresh
 * resets page to 1 and load-more advances it; both go through getExamList, whose callbacks clear,
 * fill or roll back the list state. A tapped row runs the click command set in the unit JSON, with
 * that row's notice id.
 */
package cn.net.eldatia.dratelix.futures.units.js_noticelist.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.ui.base.BaseFragment;
import cn.net.eldatia.dratelix.futures.units.js_noticelist.adapter.JsNoticeListAdapter;
import cn.net.eldatia.dratelix.futures.units.js_noticelist.bean.NoticeListBean;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class JsNoticelistFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys for the three newInstance arguments; onCreate reads them back under the same
     * keys.
     */
    private static final String ARG_UNIT_DATA = "param1";
    private static final String ARG_UNIT_KEY = "param2";
    private static final String ARG_EXAM_TYPE = "param3";
    @BindView(R.id.jsexam_enotice)
    EasyRecyclerView easyrecyc;
    String pb_unitData;
    String unitKey;
    String examType;
    View emptyView;
    /**
     * Guards item clicks: a tap clears it, so later taps do nothing until ReloadData sets it back
     * to true.
     */
    boolean isclick = true;
    JsNoticeListAdapter adapter;
    /**
     * 1-based page of the current or last request; onRefresh sets it to 1 and load-more steps it
     * up.
     */
    int page = 1;
    /**
     * Set in onAttach; getExamList returns without sending a request while it is null.
     */
    private JsNoticelistActivity activity;
    private String listCmdType;
    private String listParam;

    public JsNoticelistFragment() {
        // Required empty public constructor
    }

    /**
     * unitData is the unit's JSON config. A non-empty unitKey triggers the first load in initData.
     * examType is sent as exam_type on every request.
     */
    public static JsNoticelistFragment newInstance(String unitData, String unitKey, String examType) {
        JsNoticelistFragment fragment = new JsNoticelistFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UNIT_DATA, unitData);
        args.putString(ARG_UNIT_KEY, unitKey);
        args.putString(ARG_EXAM_TYPE, examType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pb_unitData = getArguments().getString(ARG_UNIT_DATA);
            unitKey = getArguments().getString(ARG_UNIT_KEY);
            examType = getArguments().getString(ARG_EXAM_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jsednotice, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        easyrecyc.setLayoutManager(new LinearLayoutManager(activity));
        easyrecyc.setBackgroundColor(Color.parseColor("#F7F7F7"));
        // If pb_unitData does not parse, listCmdType, listParam and emptyView stay null.
        JSONObject root = JsonUtil.toJSONObject(pb_unitData);
        if (root != null) {
            //点击事件
            listCmdType = JsonUtil.getJsonData(root, "data.pages.main." + "list.cmd_click.cmdType");
            listParam = JsonUtil.getJsonData(root, "data.pages.main." + "list.cmd_click.param");
            emptyView = CommonUtil.getJsEmptyView(JsonUtil.getJsonData(root, "data.pages.no_content"), getActivity());
        }
        easyrecyc.setRefreshListener(this);
        easyrecyc.setRefreshing(true);
        // The adapter is built only once; a later call keeps it with its rows and just redraws
        // them.
        if (adapter == null) {
            adapter = new JsNoticeListAdapter(activity, pb_unitData);
            easyrecyc.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
        // With an empty unitKey nothing is fetched here. The first load then waits for ReloadData
        // or a pull.
        if (!TextUtils.isEmpty(unitKey)) {
            ReloadData();
        }
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request, so getExamList asks for the next page. A
                // failed request steps it back, so that page is asked for again.
                page++;
                getExamList();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isclick) {
                    isclick = false;
                    NoticeListBean bean = adapter.getItem(position);
                    // Writes the tapped row's id into listParam at
                    // options.constructParam.notice_id; the result is stored back, so listParam
                    // keeps the last id for the next tap.
                    listParam = Pdu.dp.updateNode(listParam, "options.constructParam.notice_id", bean.id);
                    LogUtil.e("listParam: " + listParam);
                    Pdu.cmd.run(activity, listCmdType, listParam);
                }
            }
        });
    }

    /**
     * Re-arms clicks and loads data, but only when the adapter holds no rows, so rows already
     * shown are not requested again. It uses the current page value. Before initData has built the
     * adapter it does nothing.
     */
    public void ReloadData() {
        isclick = true;
        if (adapter == null) return;
        if (adapter.getAllData().size() == 0) {
            getExamList();
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the reply clear the old rows and stop the refresh spinner.
        page = 1;
        getExamList();
    }

    private void getExamList() {
        if (activity == null) {
            return;
        }
        // Request body, e.g. page 2 and exam_type "a" give {"page":2,"exam_type":"a"}. The unit
        // key comes from the attached activity, not from the unitKey argument.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("exam_type", examType);
        new Api(Config.serverkey, activity.unit.unitKey, "get_list", jsonObject.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String msg, boolean updated) {
                // On page 1 the old rows are cleared before the reply is checked, so a refresh
                // whose reply fails leaves no rows.
                if (page == 1) {
                    easyrecyc.setRefreshing(false);
                    adapter.clear();
                }
                JSONObject reply = JsonUtil.toJSONObject(msg);
                // A reply that is not JSON is shown in the alert. pauseMore stops load-more, and
                // page steps back, e.g. from 3 to 2, so the next load-more asks for page 3 again.
                if (reply == null) {
                    Alert.open("服务器忙" + msg);
                    adapter.pauseMore();
                    if (page > 1) page--;
                    return;
                }
                // Reply shape: rt.s is the success flag; rt.d carries list and total_num on
                // success, or msg on failure.
                JSONObject rt = reply.getJSONObject("rt");
                boolean success = rt.getBooleanValue("s");
                JSONObject d = rt.getJSONObject("d");
                if (success) {
                    List<NoticeListBean> beans = d.getJSONArray("list").toJavaList(NoticeListBean.class);
                    adapter.showTotal(d.getString("total_num"));
                    adapter.addAll(beans);
                    // The empty view shows only when no rows are held after adding this page.
                    if (adapter.getAllData().size() == 0 && emptyView != null) {
                        easyrecyc.setEmptyView(emptyView);
                        easyrecyc.showEmpty();
                    }
                } else {
                    adapter.pauseMore();
                    if (page > 1) page--;
                    // Rows of earlier pages stay shown; the empty view only takes an empty list.
                    if (adapter.getAllData().size() == 0 && emptyView != null) {
                        easyrecyc.setEmptyView(emptyView);
                        easyrecyc.showEmpty();
                    }
                    Alert.open(d.getString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                Alert.open(error);
                adapter.pauseMore();
                // Rolling back from page 2 lands on 1, so the check below also stops the refresh
                // spinner.
                if (page > 1) page--;
                if (adapter.getAllData().size() == 0 && emptyView != null) {
                    easyrecyc.setEmptyView(emptyView);
                    easyrecyc.showEmpty();
                }
                if (page == 1) {
                    easyrecyc.setRefreshing(false);
                }
            }
        }, activity).request();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a JsNoticelistActivity; any other host throws
        // ClassCastException here.
        activity = ((JsNoticelistActivity) context);
    }
}
