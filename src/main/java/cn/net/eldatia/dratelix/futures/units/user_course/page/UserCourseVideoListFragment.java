/*
 * Shows a refreshable list of course video entries loaded by a single get_list call. newInstance
 * stores four strings as fragment arguments, and onCreate copies them into fields. onCreateView
 * inflates and binds the layout only on its first call and returns the same cached view
 * afterwards. initView builds the adapter over courselist, enables pull-to-refresh and starts the
 * first load. onRefresh replaces both courselist and the adapter's items when a successful
 * response carries vod_data. Tapping an item whose type is "2" flips its expanded flag.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.page;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.user_course.adapter.UserCourseCentertestAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course.model.CourseVodBean;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link UserCourseVideoListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UserCourseVideoListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static String TAG="SKB2";
    /**
     * Set in onAttach, which runs before onCreateView, so it is ready when initView builds the
     * first request.
     */
    private Activity activity;
    /**
     * Root view kept across view-lifecycle rounds of this fragment instance; once set, it is never
     * inflated or bound again.
     */
    private View view;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private UserCourseCentertestAdapter adapter;
    /**
     * unitKey is passed to Api as its first argument and no goes into the request body. areaList
     * and vodText1 are only handed to the adapter.
     */
    private String unitKey;
    private String no;
    private String areaList;
    private String vodText1;
    /**
     * Backing list the adapter is built with. Each successful load clears and refills it before
     * the adapter's own items are replaced.
     */
    List<CourseVodBean> courselist;
    @BindView(R.id.courselist_course)  EasyRecyclerView  ervCourse;

    public UserCourseVideoListFragment() {
        // Required empty public constructor
    }



    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UserCourseVideoListFragment.
     */
    public static UserCourseVideoListFragment newInstance(String param1, String param2, String param3,String param4) {
        // Values travel as arguments so they are restored when the system recreates the fragment
        // through the empty constructor.
        UserCourseVideoListFragment fragment = new UserCourseVideoListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four fields stay null, and the request then carries a null no.
        if (getArguments() != null) {
            unitKey = getArguments().getString(ARG_PARAM1);
            no = getArguments().getString(ARG_PARAM2);
            areaList = getArguments().getString(ARG_PARAM3);
            vodText1 = getArguments().getString(ARG_PARAM4);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        if(view==null){
            // Inflated with a null parent, so layout parameters declared on the layout's root
            // element are not applied.
            view = inflater.inflate(R.layout.fragment_user_courselist,null);

            //返回一个Unbinder值（进行解绑），注意这里的this不能使用getActivity()
            ButterKnife.bind(this, view);
            //初始化其他的操作留到下面这个方法中去实现
            initView();

        }else {
            //缓存的view需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个view已经有parent的错误。
            ViewGroup parent = (ViewGroup) view.getParent();
            // The log only records that the cached view still had a parent; the detach below runs
            // either way.
            if (parent != null) {
                LogUtil.e("loadingPage已经不为空了"+":" + " parent: " + view.getParent().getClass().getSimpleName());
            }
            CommonUtil.removeSelfFromParent(view);
        }

        return view;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        ervCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        courselist = new ArrayList<>();
        adapter = new UserCourseCentertestAdapter(getActivity(), courselist,areaList,vodText1);
        ervCourse.setAdapter(adapter);
        // The spinner shows before the first load, and both callbacks in onRefresh turn it off.
        ervCourse.setRefreshing(true);  // 刷新
        ervCourse.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CourseVodBean bean = adapter.getItem(position);
                if(bean.getType().equals("2")){
                    if(bean.isExpanded()){
                        bean.setExpanded(false);
                    }else {
                        bean.setExpanded(true);
                    }
                    // The whole list is redrawn so the flipped expanded flag shows.
                    adapter.notifyDataSetChanged();
                }

            }
        });
        // First load, run directly rather than by a pull. Because initView runs only on the first
        // inflate, a reused view does not reload here.
        onRefresh();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context makes this cast throw.
        activity = (Activity) context;
    }

    @Override
    public void onRefresh() {
        // The request body is a single key. For example, no "12" gives {"no":"12"}.
        Map<String, Object> map = new HashMap<>();
        map.put("no",no);
        String params = new JSONObject(map).toJSONString();
        new Api(unitKey,"get_list",params, new ApiCallBack() {

            @Override
            public void onResponse(String success_result, boolean isSuccess) {
                // Turned off before any early return, so the spinner stops even when the response
                // is discarded.
                ervCourse.setRefreshing(false);
                if (TextUtils.isEmpty(success_result)) return;
                // A response that is empty or lacks an "rt" object is dropped, and the current list
                // stays as it is.
                if (!success_result.contains("rt")) return;
                // contains is a plain substring test, so rt can still be null here; the null check
                // below covers that.
                JSONObject rt = JsonUtil.toJSONObject(success_result).getJSONObject("rt");
                LogUtil.e(" success_result:: " + success_result);
                //拿到数据
                if (rt != null && rt.getBooleanValue("s")) {
                    JSONObject d = rt.getJSONObject("d");
                    JSONArray acc = d == null ? null : d.getJSONArray("vod_data");
                    // A missing d or vod_data leaves the list unchanged, while an empty array
                    // clears it.
                    if (acc != null) {
                        List<CourseVodBean> list = acc.toJavaList(CourseVodBean.class);
                        courselist.clear();
                        courselist.addAll(list);
                        // The adapter's items are refilled from courselist, so both hold the same
                        // entries after a load.
                        adapter.clear();
                        adapter.addAll(courselist);
                    }
                }
            }

            @Override
            public void onError(String message) {
                // On error only the spinner stops, and the list keeps its previous entries.
                ervCourse.setRefreshing(false);

            }
        },activity).request();
    }
}
