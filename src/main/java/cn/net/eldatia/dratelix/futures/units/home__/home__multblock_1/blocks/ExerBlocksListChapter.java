/*
 * Shows a home-screen block that lists exercise chapters (knowledge points) for the current
 * subject as an expandable list, with a bottom popup of actions for the point the user picks.
 * setUI copies the block config into static fields, builds the popup, and then loads two things on
 * an IO thread: the subject name, and the point tree from trimData. trimData reads the subject's
 * points, keeps those matching the current area groups, and fills done, wrong and consolidate
 * totals recursively from recorded progress. On the main thread the tree is installed in a new or
 * reused adapter, and click listeners are wired for group, child and third-level rows. Each leaf
 * pick writes its key into doexerParam and opens the popup. Static fields such as popupWindow,
 * mExpandAdapter, doexerParam and pobean carry state between calls, so the most recent setUI call
 * decides what the listeners and showPopWin use.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.KonwledgeModel;
import cn.net.eldatia.dratelix.futures.model.PointBean;
import cn.net.eldatia.dratelix.futures.model.PopOptionsBtnBean;
import cn.net.eldatia.dratelix.futures.model.SubjectBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.utils.Tool;
import cn.net.eldatia.dratelix.futures.pdu.widget.Confirm;
import cn.net.eldatia.dratelix.futures.ui.adapter.PopOptionsAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter.HomeExerChapterExpandListAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.utils.SharedPreferencesHelper;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExerBlocksListChapter {
    /**
     * Command parameter for the "doexercise" option; the point key of the latest selection is
     * written into its options.constructParam.point node before the option can be tapped.
     */
    private static String doexerParam;
    /**
     * Starts empty, so until a non-null blocksObj arrives the "doexercise" option runs an empty
     * command type.
     */
    private static String doexerCmdType="";
    private static String btn_doexercise;
    private static String confirmTitle;
    private static String confirmBtns;
    /**
     * Recreated on every setUI call; showPopWin and the item listener always act on the most
     * recent instance.
     */
    private static PopupWindow popupWindow;
    /**
     * Kept across calls so a later refresh can push new data into the existing adapter instead of
     * building a new one.
     */
    private static HomeExerChapterExpandListAdapter mExpandAdapter;
    /**
     * Passed to Pdu.cmd.run, together with the next field, when the header container is tapped.
     */
    private static String subjectswitchbar_cmdType;
    private static String subjectswitchbar_param;
    /**
     * Second-level points whose third level is open. The list outlives a reload, so the statistics
     * passes can mark matching children open again by key.
     */
    private static List<PointBean> pobean= new ArrayList<>();
    private static SharedPreferencesHelper sp;
    /**
     * Always returns true; the subject label and the list are filled later, when the two
     * background loads complete.
     */
    public static boolean setUI(MulHomeHolder.ExerBlocksListViewHolder holder, Context context, JSONObject blocksObj, final Activity activity){
        sp = new SharedPreferencesHelper(activity,"common");
        //请求上次数据
        String subject_key = Pdu.dp.get("p.user.setting.subject");
        // The record path ends with the subject key, so subject "a" reads
        // "p.user.record.exercise.chapter.a".
        JSONObject recordObj = Pdu.dp.getJsonObject("p.user.record.exercise.chapter."+subject_key);
        String time = recordObj.getString("time");
        String point = recordObj.getString("point");
        LogUtil.e(" recordObj: "+recordObj);
        LogUtil.e(" blocksObj: "+blocksObj);
        // The config fields are only replaced when blocksObj is present; otherwise the values from
        // the previous call stay in effect.
        if(null!=blocksObj){
            //标题设置
            String title = JsonUtil.getJsonData(blocksObj,"title");
            holder.blockstoptext.setText(title);
            holder.llHeaderContainer.setVisibility(View.GONE);
            // Dotted paths pick nested values out of blocksObj; the whole btn_doexercise node is
            // also kept and handed to the list adapter.
            doexerCmdType = JsonUtil.getJsonData(blocksObj,"pointlist.btn_doexercise.cmd_click.cmdType");
            doexerParam = JsonUtil.getJsonData(blocksObj,"pointlist.btn_doexercise.cmd_click.param");
            btn_doexercise = JsonUtil.getJsonData(blocksObj,"pointlist.btn_doexercise");
            confirmTitle = JsonUtil.getJsonData(blocksObj,"confirm.title");
            confirmBtns = JsonUtil.getJsonData(blocksObj,"confirm.btns");
        }
        holder.llHeaderContainer.setBackgroundColor(Style.white1);
        holder.chapterLabel.setTextSize(SkbApp.style.fontsize(30,false));
        holder.chapterLabel.setTextColor(Style.gray2);
        holder.chapterSublabel.setTextSize(SkbApp.style.fontsize(28,false));
        holder.chapterSublabel.setTextColor(Style.gray1);
        //pop窗口
        View popRlv = View.inflate(context,R.layout.view_pop_exer_options,null);
        LinearLayout ll_title_container = popRlv.findViewById(R.id.ll_title_container);
        final TextView tvPopTitle = popRlv.findViewById(R.id.tv_pop_title);
        EasyRecyclerView ervBtn = popRlv.findViewById(R.id.erv_btn);
        ll_title_container.setBackgroundColor(Style.white1);
        tvPopTitle.setTextColor(Style.gray2);
        tvPopTitle.setTextSize(SkbApp.style.fontsize(28,false));
        ervBtn.setLayoutManager(new LinearLayoutManager(context));
        ervBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // Divider between option rows, inset 44dp from the left edge.
        ervBtn.addItemDecoration(new DividerDecoration(Style.gray4,1, DensityUtil.dp2px(context,44f),0));
        final PopOptionsAdapter popOptionsAdapter = new PopOptionsAdapter(context);
        ervBtn.setAdapter(popOptionsAdapter);
        if(null!=blocksObj){
            // Each entry of pointlist.btn_list becomes one option row; its type decides what a tap
            // does.
            popOptionsAdapter.addAll(JsonUtil.toJSONArray(JsonUtil.getJsonData(blocksObj,"pointlist.btn_list"),PopOptionsBtnBean.class));
        }
        popOptionsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PopOptionsBtnBean popOptionsBtnBean = popOptionsAdapter.getItem(position);
                // Types other than the two below are ignored. "doexercise" runs the command with
                // the current doexerParam and closes the popup; "reset_data" opens a confirm
                // dialog and leaves the popup open.
                switch (popOptionsBtnBean.type){
                    case "doexercise":
                        Pdu.cmd.run(activity,doexerCmdType, doexerParam);
                        popupWindow.dismiss();
                        break;
                    case "reset_data":
                        Confirm.open(activity,confirmTitle,"",confirmBtns);
                        break;
                }
            }
        });
        //创建popupWindow
        popupWindow = new PopupWindow(popRlv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A mostly opaque black background; alpha 0xb0 is 176 of 255.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Focusable plus outside-touchable means a tap outside the popup dismisses it, which
        // triggers the listener below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.setting_anim);
        // Undoes the 50% window dimming that showPopWin applies once the popup is showing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当popupWindow消失时，把背景透明度设置回去
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });


        // Reads the current subject on an IO thread and sets the sublabel on the main thread.
        Observable.create(new Observable.OnSubscribe<SubjectBean>() {
            @Override
            public void call(Subscriber<? super SubjectBean> subscriber) {
                SubjectBean subjectBean = CommonUtil.getSubject();
                subscriber.onNext(subjectBean);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubjectBean>() {
                    @Override
                    public void call(SubjectBean subjectBean) {
                        holder.chapterSublabel.setText(subjectBean.name);
                    }
                });

        //科目
        holder.llHeaderContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(activity,subjectswitchbar_cmdType,subjectswitchbar_param);

            }
        });
        //数据请求
        Observable.create(new Observable.OnSubscribe<KonwledgeModel>() {
            @Override
            public void call(Subscriber<? super KonwledgeModel> subscriber) {
                KonwledgeModel knowledgeModel = trimData();
                subscriber.onNext(knowledgeModel);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<KonwledgeModel>() {
            @Override
            public void call(KonwledgeModel knowledgeModel) {
                // A missing key yields "1111", so the first load always creates and attaches a new
                // adapter.
                String homerefresh = (String)sp.getSharedPreference("homerefresh","1111");
                if(homerefresh.equals("1111")) {//首页第一次刷新
                    mExpandAdapter = new HomeExerChapterExpandListAdapter(activity, knowledgeModel, btn_doexercise);
                    holder.expandListView.setAdapter(mExpandAdapter);
                }else{
                    // Reuses the adapter from an earlier call and swaps in the freshly built tree.
                    mExpandAdapter.setNewData(knowledgeModel);
                    mExpandAdapter.notifyDataSetChanged();
                }

                //设置一级列表点击事件
                holder.expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                        // Groups with children return false, so the list expands or collapses them
                        // itself. When an expanded group is tapped to collapse, all its children
                        // first get isthird cleared, which closes any open third levels.
                        if (mExpandAdapter.getChildrenCount(groupPosition) > 0) {
                            if (parent.isGroupExpanded(groupPosition)) {
                                List<PointBean> children = mExpandAdapter.getGroup(groupPosition).child;
                                for (PointBean child : children) {
                                    child.isthird = false;
                                    mExpandAdapter.notifyDataSetChanged();
                                }
                            }
                            return false;
                        } else {
                            // A childless group acts as a leaf: its name titles the popup and its
                            // key becomes the exercise point; returning true stops the list from
                            // handling the tap.
                            PointBean pointBean = mExpandAdapter.getGroup(groupPosition);
                            if (pointBean != null) {
                                tvPopTitle.setText(pointBean.name);
                                showPopWin(holder,activity);
                                // Runs after showPopWin, but still before any option in the popup
                                // can be tapped.
                                doexerParam = Pdu.dp.updateNode(doexerParam,"options.constructParam.point",pointBean.key);
                            }
                        }
                        return true;
                    }
                });
                // 设置二级选项点击事件
                mExpandAdapter.SetOnChildClickLitener(new HomeExerChapterExpandListAdapter.OnChildClickLitener() {
                    @Override
                    public void onChildClick(View view, int groupPosition, int childPosition) {
                        // A child that has its own children toggles its third level and its
                        // membership in pobean. A child with an empty list is treated as a leaf
                        // and opens the popup. A child with a null list does nothing.
                        PointBean pointBean = mExpandAdapter.getChild(groupPosition, childPosition);
                        if(pointBean != null){
                            if(pointBean.child != null) {
                                if (pointBean.child.size() > 0) {
                                    if (pointBean.isthird) {
                                        pointBean.isthird = false;
                                        pobean.remove(pointBean);
                                    } else {
                                        pointBean.isthird = true;
                                        pobean.add(pointBean);
                                    }
                                    mExpandAdapter.notifyDataSetChanged();
                                } else {
                                    tvPopTitle.setText(pointBean.name);
                                    showPopWin(holder,activity);
                                    doexerParam = Pdu.dp.updateNode(doexerParam,"options.constructParam.point",pointBean.key);
                                }
                            }
                        }

                    }
                });
                // 设置三级选项点击事件
                mExpandAdapter.SetOnMylistClickLitener(new HomeExerChapterExpandListAdapter.OnMylistClickLitener() {

                    @Override
                    public void onMylistClick(View view, int groupPosition, PointBean pointBean) {
                        // Third-level rows are always leaves, so every tap opens the popup for
                        // that point.
                        tvPopTitle.setText(pointBean.name);
                        showPopWin(holder,activity);
                        doexerParam = Pdu.dp.updateNode(doexerParam,"options.constructParam.point",pointBean.key);
                    }
                });
            }
        });


return true;
    }

    /**
     * Order matters: the area filter runs before the statistics pass, so totals are only computed
     * for the points that are kept.
     */
    private static KonwledgeModel trimData(){
        SubjectBean currentSubject = CommonUtil.getSubject();
        // Progress is read from p.user.process.exercise.chapter.point; when that value is empty
        // every point gets zero counts instead.
        KonwledgeModel resolveData = getKonwledges(currentSubject.key);
        //1，筛选
        screenKonwledges(resolveData);
        //2，统计
        resolveData = statisticalKonwledges(resolveData,Pdu.dp.get("p.user.process.exercise.chapter.point"));
        return resolveData;
    }

    /**
     * Wraps the subject's entry from p.point under a "point" key and parses it back into a model.
     * For example, {"s1":[...]} with subject "s1" becomes {"point":[...]}. An unknown subject puts
     * null there, and later steps skip a null list.
     */
    private static KonwledgeModel getKonwledges(String subject) {
        Map<String,Object> pointMap = JsonUtil.toJSONObject(Pdu.dp.get("p.point"),Map.class);
        Map<String,Object> resultMap = new HashMap<>();
        resultMap.put("point",pointMap.get(subject));
        return JsonUtil.toJSONObject(new JSONObject(resultMap).toJSONString(),KonwledgeModel.class);
    }

    //筛选知识点
    private static void screenKonwledges(KonwledgeModel resolveData) {
        // 地区筛选
        List<Tool.AreaGroup> areaGroups = Tool.getCurAreaGroup();
        // With no area groups, or no points, the list is left as it is. Only top-level points are
        // filtered; a point is kept when its non-empty area equals the key of any area group, so
        // points with an empty area are dropped.
        if (areaGroups.size() > 0 && resolveData.point != null && resolveData.point.size() > 0) {
            List<PointBean> keptPoints = new ArrayList<>();
            for (int i = 0; i < resolveData.point.size(); i++) {
                PointBean point = resolveData.point.get(i);
                for (Tool.AreaGroup ag : areaGroups) {
                    if (!TextUtils.isEmpty(point.area) && ag.getKey().equals(point.area)) {
                        keptPoints.add(point);
                        break;
                    }
                }
            }
            // 保留此地区的知识点
            resolveData.point.clear();
            resolveData.point.addAll(keptPoints);

        }
    }
    //统计知识点
    private static KonwledgeModel statisticalKonwledges(KonwledgeModel data, String json) {
        // Totals are filled only when there is at least one point.
        if (data.point != null && data.point.size() != 0) {
            if (!TextUtils.isEmpty(json)) {
                Map<String, Object> map = JsonUtil.toJSONObject(json, Map.class);
                data.point = setKonwledgeData(data.point, map);
            } else {
                setKonwledgeInitData(data.point);
            }
        }
        return data;
    }

    //设置知识点数据
    private static List<PointBean> setKonwledgeData(List<PointBean> pointBeans, Map<String, Object> map) {
        // Recursive: each point takes its own counts from the map entry under its key, then builds
        // comprehensive totals from its own counts plus its children's totals. For example, a
        // parent with done=2 and leaf children with done 3 and 4 gets allDone 2+3+4=9. A point
        // whose comprehensive is already set is neither recomputed nor descended into.
        for (PointBean point : pointBeans) {
            Object obj = map.get(point.key);
            if (obj != null) {
                // The map comes from fastjson, so nested objects are JSONObject values; keys that
                // are absent leave the point's counts as they were.
                JSONObject jb = (JSONObject) obj;
                point.consolidate = jb.getIntValue("consolidate");
                point.done = jb.getIntValue("done");
                point.wrong = jb.getIntValue("wrong");
            }

            if (point.comprehensive == null) {
                if (point.child != null) {
                    PointBean.Comprehensive comp = new PointBean.Comprehensive();
                    List<PointBean> children = setKonwledgeData(point.child, map);
                    for (PointBean temp : children) {
                        // Reads each child's comprehensive, which the recursive call has just set
                        // unless it was already present.
                        comp.allConsolidate += temp.comprehensive.allConsolidate;
                        comp.allDone += temp.comprehensive.allDone;
                        comp.allWrong += temp.comprehensive.allWrong;
                    }
                    point.comprehensive = new PointBean.Comprehensive();
                    point.comprehensive.allConsolidate = point.consolidate + comp.allConsolidate;
                    point.comprehensive.allDone = point.done + comp.allDone;
                    point.comprehensive.allWrong = point.wrong + comp.allWrong;
                } else {
                    // 叶子节点，显示自身数据
                    point.comprehensive = new PointBean.Comprehensive();
                    point.comprehensive.allConsolidate = point.consolidate;
                    point.comprehensive.allDone = point.done;
                    point.comprehensive.allWrong = point.wrong;
                }
            }
            // Marks children as open when their key matches an entry in pobean, so open third
            // levels survive a reload even though the tree holds new bean objects.
            if (pobean.size() > 0) {
                if (point.child != null && point.child.size() > 0) {
                    for (int o = 0; o < pobean.size(); o++) {
                        for (int p = 0; p < point.child.size(); p++) {
                            if (pobean.get(o).key.equals(point.child.get(p).key)) {
                                point.child.get(p).isthird = true;
                            }

                        }
                    }

                }
            }
        }
        return pointBeans;
    }

    //设置知识点初始数据

    private static void setKonwledgeInitData(List<PointBean> pointBeans) {
        for (PointBean point : pointBeans) {
            point.consolidate = 0;
            point.done = 0;
            point.wrong = 0;
            if (point.comprehensive == null) {
                point.comprehensive = new PointBean.Comprehensive();
                if (point.child != null) {
                    setKonwledgeInitData(point.child);
                }

            }
            // Same key-based reopening of third levels as in setKonwledgeData.
            if (pobean.size() > 0) {
                if (point.child != null && point.child.size() > 0) {
                    for (int o = 0; o < pobean.size(); o++) {
                        for (int p = 0; p < point.child.size(); p++) {
                            if (pobean.get(o).key.equals(point.child.get(p).key)) {
                                point.child.get(p).isthird = true;
                            }

                        }
                    }

                }
            }
        }
    }
    /**
     * Toggles the popup: a second call while it is showing closes it, which also restores the
     * window alpha through the dismiss listener.
     */
    private static void showPopWin(MulHomeHolder.ExerBlocksListViewHolder holder,final Activity activity){
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The popup sits at the bottom centre of the window.
            popupWindow.showAtLocation(holder.exerChapterContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            //设置延时操作
            Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (popupWindow.isShowing()) {
                                //当popupWindow显示时，把背景透明度设置为50%
                                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                                lp.alpha = 0.5f;
                                activity.getWindow().setAttributes(lp);
                            }
                        }
                    });

        }
    }
}
