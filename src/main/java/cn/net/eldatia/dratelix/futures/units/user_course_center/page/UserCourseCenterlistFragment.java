/*
 * Shows one tab of the course center: courses taken from the parent UserCourseCenterFragment and
 * filtered by the tab's column key. After attach, onActivityCreated reads the parent's unit,
 * course list and course JSON. initView then builds the recycler view and adapter from the list
 * settings in the unit JSON. refreshcalculate runs on an io thread: it drops courses that are
 * listed as children of a bundle, and labels each bundle with its lowest child price and a live
 * status. Back on the main thread, initdata filters the result by column into the adapter.
 * startload repeats that pass, and onItemClick opens a course group or runs the configured list
 * click command.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseFragment;
import cn.net.eldatia.dratelix.futures.units.user_course_center.adapter.UserCouseListAdapter;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shows courses from the parent fragment, filtered by column key. Courses with a child list get a
 * price label built from the cheapest child and a live-status label.
 */
public class UserCourseCenterlistFragment extends BaseFragment implements RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_COLUMN_KEY = "param1";
    private static final String ARG_UNIT_DATA = "param2";
    private static final String ARG_PARAM3 = "param3";
    @BindView(R.id.usercoursecenter_list)
    EasyRecyclerView ervCourse;
    /**
     * Courses for this tab after column filtering; initdata refills it and hands it to the
     * adapter.
     */
    private List<CourseBean> tabCourses;
    /**
     * Holds the last result of refreshcalculate, before column filtering; it is changed only on
     * the main thread.
     */
    private List<CourseBean> courseBeanList;
    /**
     * Parent fragment's course list, read once in initView; each run of refreshcalculate copies
     * it.
     */
    private List<CourseBean> courselistbean;
    /**
     * Parent's course JSON keyed by course no. When it is present, child prices come from it
     * instead of from the parent list.
     */
    JSONObject courseObj;
    /**
     * Command type and parameter from the unit JSON's cmd_listclick. They run when a course that
     * is not of type list is clicked, and the parameter is rewritten on each such click.
     */
    private String cmdListClickCmdType;
    private String cmdListClickParam;
    String columnKey;
    private UserCouseListAdapter adapter;
    UserCourseCenterFragment fragment;
    private View emptyView;
    private View view;
    /**
     * Set in onAttach. initView and the click handler use it as the context, so they depend on
     * attach having happened first.
     */
    private Activity activity;
    String	pb_unitData;
    Parcelable baseunit;
    /**
     * columnKey is the tab's key ("all" shows every course). unitData is the unit JSON that
     * initView reads its list configuration from.
     */
    public static UserCourseCenterlistFragment newInstance(String columnKey,String unitData) {
        UserCourseCenterlistFragment fragment = new UserCourseCenterlistFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COLUMN_KEY, columnKey);
        args.putString(ARG_UNIT_DATA, unitData);
        fragment.setArguments(args);
        return fragment;
    }

    public UserCourseCenterlistFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments columnKey stays null and initdata's columnKey.equals throws, so
        // instances are expected to come from newInstance.
        if (getArguments() != null) {
            columnKey = getArguments().getString(ARG_COLUMN_KEY);
            pb_unitData = getArguments().getString(ARG_UNIT_DATA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_coursecenter_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires this fragment to be hosted as a child of UserCourseCenterFragment.
        fragment = (UserCourseCenterFragment) getParentFragment();
        baseunit = fragment.getUnit();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    private void initView() {
        courseBeanList = new ArrayList<>();
        tabCourses = new ArrayList<>();
        // The list settings sit at data.pages.main.area_list in the unit JSON: noitem builds the
        // empty view, and cmd_listclick.cmdType and cmd_listclick.param drive clicks.
        JSONObject mainObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(pb_unitData),"data.pages.main"));
        JSONObject livelistObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(mainObj,"area_list"));
        emptyView = CommonUtil.getEmptyView(JsonUtil.getJsonData(livelistObj, "noitem"));
        cmdListClickCmdType = JsonUtil.getJsonData(livelistObj,"cmd_listclick.cmdType") ;
        cmdListClickParam = JsonUtil.getJsonData(livelistObj,"cmd_listclick.param") ;

        ervCourse.setBackgroundColor(Style.gray5);
        ervCourse.setLayoutManager(new LinearLayoutManager(activity));
        ervCourse.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(activity,10)));
        adapter = new UserCouseListAdapter(activity,baseunit,cmdListClickCmdType,cmdListClickParam);
        ervCourse.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The parent's list and course JSON are read once here, and later startload calls reuse
        // these same references.
        courselistbean = fragment.getdatalist();
        courseObj = fragment.getallcourseObj();
        refreshcalculate();
    }

    /**
     * Does nothing until initView has created the adapter. The refresh is asynchronous, so this
     * notify runs before the new list arrives, and initdata refills the adapter once it does.
     */
    public void startload() {
        if (adapter != null) {
            refreshcalculate();
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshcalculate() {
        // List work runs on an io thread, over a copy of the parent's list taken here and lists of
        // its own. The main thread takes the result into courseBeanList and runs initdata, which
        // touches views, once onNext is delivered.
        final List<CourseBean> parentlist = new ArrayList<>(courselistbean);
        Observable.create(new Observable.OnSubscribe<List<CourseBean>>() {
            @Override
            public void call(Subscriber<? super List<CourseBean>> subscriber) {
                List<CourseBean> shown = new ArrayList<>(parentlist);
                List<String> marked = new ArrayList<>();
                // Every course in a bundle's courselistchild array is marked, and each marked
                // course is then removed from the list shown: it is listed inside its bundle.
                for (int o = 0; o < parentlist.size(); o++) {
                    CourseBean course = parentlist.get(o);
                    if (!TextUtils.isEmpty(course.courselistchild)) {
                        JSONArray children = JsonUtil.toJSONArray(course.courselistchild);
                        if (children != null) {
                            for (int ik = 0; ik < children.size(); ik++) {
                                marked.add(children.getString(ik));
                            }
                        }
                    }
                }
                // Removing at r and stepping r back re-checks the element that shifted into slot
                // r, so every course with a marked no is removed; for example, shown [A, B, B]
                // with marked [B] ends as [A].
                for (int y = 0; y < marked.size(); y++) {
                    for (int r = 0; r < shown.size(); r++) {
                        if (marked.get(y).equals((shown.get(r).no))) {
                            shown.remove(r);
                            r--;
                        }
                    }
                }
                // An exception while labeling, such as a non-numeric price or a bundle with a null
                // price label, stops the labeling of the remaining bundles. shown is still emitted
                // after the catch, which only logs a fixed message, so the list appears with
                // partial labels.
                try {
                    // The pattern #.## keeps up to two decimals and drops trailing zeros: 9.90
                    // formats as 9.9 and 10.0 formats as 10.
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    for (int t = 0; t < shown.size(); t++) {
                        CourseBean courseBean = shown.get(t);
                        if (!TextUtils.isEmpty(courseBean.courselistchild)) {
                            String liveStatus = "";
                            // Stays 0 when no child supplies a price, so such a bundle is labeled
                            // ¥ 0.
                            float lowestPrice = 0;
                            JSONArray children = JsonUtil.toJSONArray(courseBean.courselistchild);
                            List<Float> childPrices = new ArrayList<>();

                            // Without courseObj, children are matched by no in the parent's list: a
                            // live child supplies the status label, and each non-empty price
                            // counts. With courseObj, each child is looked up by no. Its price is
                            // the amount of the first default case, or 0 if it has no cases, and
                            // children lacking a subject_key are skipped.
                            if (courseObj == null) {
                                for (int g = 0; g < children.size(); g++) {
                                    for (int k = 0; k < parentlist.size(); k++) {
                                        if (children.get(g).equals(parentlist.get(k).no)) {
                                            // If several matching children are live, the last one
                                            // in the children array sets the label.
                                            if(parentlist.get(k).isLive) {
                                                liveStatus = parentlist.get(k).liveLabel;
                                            }
                                            if (!TextUtils.isEmpty(parentlist.get(k).price)) {
                                                childPrices.add(Float.parseFloat(parentlist.get(k).price));
                                            }
                                        }
                                    }
                                }
                            } else {
                                for (int pp = 0; pp < children.size(); pp++) {
                                    String childNo = children.get(pp).toString();
                                    CourseBean child = JsonUtil.toJSONObject(courseObj.getJSONObject(childNo), CourseBean.class);
                                    if (child != null && child.subject_key != null) {
                                        // Only the first case flagged default counts. A child with
                                        // cases but no default adds no price at all, while a child
                                        // with no cases adds 0.
                                        if (child.case_list.size() > 0) {
                                            for (int op = 0; op < child.case_list.size(); op++) {
                                                CourseBean.CaseListBean caseListBean = child.case_list.get(op);
                                                if (caseListBean.defaultX) {
                                                    childPrices.add(Float.parseFloat(caseListBean.amount));
                                                    break;
                                                }
                                            }
                                        } else {
                                            childPrices.add(Float.parseFloat("0"));
                                        }
                                    }
                                }

                            }
                            // Minimum scan; for example, prices [12.5, 9.9, 30] leave lowestPrice
                            // at 9.9.
                            if(childPrices.size() > 0) {
                                lowestPrice = childPrices.get(0);
                                for (int hk = 0; hk < childPrices.size(); hk++) {
                                    if (lowestPrice > childPrices.get(hk)) {
                                        lowestPrice = childPrices.get(hk);
                                    }

                                }
                            }
                            // Every "-" in the bundle's price label becomes "¥ " plus the
                            // formatted minimum; with the prices above, a label of "-" becomes "¥
                            // 9.9".
                            courseBean.courselistprict = courseBean.courselistspricelabel.replace("-",
                                        "¥ " + decimalFormat.format(lowestPrice));
                            // Empty when no matching live child was found. The courseObj branch
                            // never sets liveStatus, so on that path bundles always get an empty
                            // status.
                            courseBean.courseliststatus = "" +liveStatus;
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(" 合辑出错 ");
                }
                subscriber.onNext(shown);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CourseBean>>() {
                    @Override
                    public void call(List<CourseBean> courseBeans) {
                        // Runs on the main thread, so the swap of courseBeanList and the view work
                        // in initdata happen there.
                        courseBeanList.clear();
                        courseBeanList.addAll(courseBeans);
                        initdata();
                    }
                });
    }

    /**
     * "all" shows every course. Otherwise a course is added once per entry in its column JSON
     * array equal to columnKey, so a key listed twice adds it twice.
     */
    public void initdata() {
        // An empty result and an empty tab both set the empty view, and the adapter is still
        // cleared and refilled below in either case.
        if (courseBeanList.size() == 0) {
            ervCourse.setEmptyView(emptyView);
            ervCourse.showEmpty();
        }
        tabCourses.clear();

        // Otherwise column holds a JSON array of keys; for example, column ["a","b"] with
        // columnKey "b" adds the course once.
        if (columnKey.equals("all")) {
            tabCourses.addAll(courseBeanList);
        } else {
            for (int i = 0; i < courseBeanList.size(); i++) {
                if (!TextUtils.isEmpty(courseBeanList.get(i).column)) {
                    JSONArray jsonArray = JsonUtil.toJSONArray(courseBeanList.get(i).column);
                    for (int j = 0; j < jsonArray.size(); j++) {
                        if (jsonArray.get(j).equals(columnKey)) {
                            tabCourses.add(courseBeanList.get(i));
                        }
                    }
                }
            }
        }
        if (tabCourses.size() == 0) {
            ervCourse.setEmptyView(emptyView);
            ervCourse.showEmpty();
        }
        adapter.clear();
        adapter.addAll(tabCourses);
    }


    @Override
    public void onItemClick(int position) {
        // A negative position rebuilds the list from courseBeanList instead of opening a course.
        if(position < 0){
            initdata();
        }else {
        CourseBean bean = adapter.getItem(position);
            if(!TextUtils.isEmpty(bean.course_type)){
            // "list" courses open CourseGroupListActivity through the host activity with
            // Config.UNIT_REQUEST_CODE, so the result goes to the activity, not this fragment.
            if(bean.course_type.equals("list")){
                // The group screen receives the parent's unit, the course name as its title and
                // the course no. It is started from the host activity with
                // Config.UNIT_REQUEST_CODE, so the result is delivered to the activity.
                Intent intent = new Intent(activity,CourseGroupListActivity.class);
                intent.putExtra("unit",baseunit);
                intent.putExtra("title",bean.name);
                intent.putExtra("courseno",bean.no);
                activity.startActivityForResult(intent,Config.UNIT_REQUEST_CODE);
            }else{
                // The updated parameter is stored back in the field, so each later click starts
                // from the parameter as it was last rewritten with the clicked course's no.
                cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam,"options.constructParam.no",bean.no);
                LogUtil.e("cmdListClickParam" + cmdListClickParam);
                Pdu.cmd.run(activity,cmdListClickCmdType,cmdListClickParam);
            }
            }else {
                // Courses without a course_type take the same command path as courses that are not
                // of type list.
                cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam,"options.constructParam.no",bean.no);
                LogUtil.e("cmdListClickParam" + cmdListClickParam);
                Pdu.cmd.run(activity,cmdListClickCmdType,cmdListClickParam);
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity. This reference serves as the
        // list's context and as the starter of activities.
        activity = (Activity) context;
    }

    public void setData(String date, String tag) {
        LogUtil.e("执行:" + date);
    }
}
