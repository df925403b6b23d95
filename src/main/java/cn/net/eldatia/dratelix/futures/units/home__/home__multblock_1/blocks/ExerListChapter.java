/*
 * Builds the home-page chapter exercise block: it fills the header and subject switch bar from the
 * block JSON, loads the current subject's point tree off the main thread, and binds it to an
 * expandable list. The tree passes through trimData, which filters top-level points by the current
 * area groups and then attaches practice counts, summed bottom-up into each node's comprehensive
 * totals. Clicking a point with no children opens a bottom popup of options and rewrites the
 * shared doexerParam so that the "doexercise" option runs with that point's key. All state lives
 * in static fields: the adapter, the popup, the command strings and pobean, which records which
 * second-level points are expanded so reloads can restore them.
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
import cn.net.eldatia.dratelix.futures.utils.SharedPreferencesHelper;

import com.alibaba.fastjson.JSONArray;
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

public class ExerListChapter {
    /**
     * Static so it outlives a single setUI call; when the homerefresh preference is not "1111",
     * the next load reuses this adapter instead of creating one.
     */
    private static HomeExerChapterExpandListAdapter mExpandAdapter;
    private static SharedPreferencesHelper sp;
    private static PopupWindow popupWindow;
    /**
     * Second-level points the user expanded to the third level; setKonwledgeData and
     * setKonwledgeInitData match these by key and re-set isthird on freshly parsed beans.
     */
    private static List<PointBean> pobean = new ArrayList<>();
    /**
     * Always returns true. The JSON fields are parsed before the listeners are built because the
     * listeners read the static strings. Each call creates a new popup and stores it in
     * popupWindow, which showPopWin and the option click handler then use. The tree is bound
     * later, on the main thread, once trimData finishes.
     */
    public static boolean setUI(MulHomeHolder.ExerListViewHolder holder, Context context, JSONObject jsonObject, Activity activity) {
        sp = new SharedPreferencesHelper(activity, "common");
        if (jsonObject != null) {
            holder.blockstoptext.setText(JsonUtil.getJsonData(jsonObject, "title"));
            // Kept as the raw JSON string because it is also handed to the list adapter; its
            // cmd_click supplies the command type and param template for the "doexercise" option.
            btn_doexercise = JsonUtil.getJsonData(jsonObject, "pointlist.btn_doexercise");
            JSONObject object = JsonUtil.toJSONObject(btn_doexercise);
            if (object != null) {
                JSONObject cmd_click = object.getJSONObject("cmd_click");
                doexerCmdType = cmd_click.getString("cmdType");
                JSONObject param = cmd_click.getJSONObject("param");
                if (param != null) {
                    // Template that each point click rewrites at "options.constructParam.point",
                    // so the value at click time carries the last tapped point's key.
                    doexerParam = param.toJSONString();
                }
            }

            // Title and buttons for the Confirm dialog opened by a "reset_data" option.
            JSONObject confirm = jsonObject.getJSONObject("confirm");
            confirmTitle = confirm.getString("title");
            JSONArray btns = confirm.getJSONArray("btns");
            confirmBtns = btns.toJSONString();


        }

        holder.llHeaderContainer.setBackgroundColor(Style.white1);
        holder.chapterLabel.setTextSize(SkbApp.style.fontsize(30, false));
        holder.chapterLabel.setTextColor(Style.gray2);//标题颜色尺寸

        holder.chapterSublabel.setTextSize(SkbApp.style.fontsize(28, false));
        holder.chapterSublabel.setTextColor(Style.gray1);//标题颜色尺寸
        final View view = View.inflate(context, R.layout.view_pop_exer_options, null);
        LinearLayout llTitleContainer = view.findViewById(R.id.ll_title_container);
        TextView tvPopTitle = view.findViewById(R.id.tv_pop_title);
        EasyRecyclerView ervBtn = view.findViewById(R.id.erv_btn);
        llTitleContainer.setBackgroundColor(Style.white1);
        tvPopTitle.setTextColor(Style.gray2);
        tvPopTitle.setTextSize(SkbApp.style.fontsize(28, false));
        LinearLayoutManager manager = new LinearLayoutManager(context);
        ervBtn.setLayoutManager(manager);
        ervBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ervBtn.addItemDecoration(new DividerDecoration(Style.gray4, 1, DensityUtil.dp2px(context, 44), 0));
        final PopOptionsAdapter popOptionsAdapter = new PopOptionsAdapter(context);
        ervBtn.setAdapter(popOptionsAdapter);
        popOptionsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PopOptionsBtnBean item = popOptionsAdapter.getItem(position);
                String type = item.type;
                switch (type) {
                    case "doexercise":
                        //组卷
                        Pdu.cmd.run(activity, doexerCmdType, doexerParam);
                        // Dismissing fires the OnDismissListener below, which restores full window
                        // opacity.
                        popupWindow.dismiss();
                        break;
                    case "reset_data":
                        //重置数据
                        Confirm.open(activity, confirmTitle, "", confirmBtns);
                        break;
                }
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // A focusable popup with a background drawable closes on an outside touch or on back,
        // which also runs the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.setting_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                // Undoes the 0.5 alpha that showPopWin applies while the popup is visible.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        if (jsonObject != null) {
            String jsonData = JsonUtil.getJsonData(jsonObject, "pointlist.btn_list");
            List<PopOptionsBtnBean> popOptionsBtnBeans = JsonUtil.toJSONArray(jsonData, PopOptionsBtnBean.class);
            // remove(i--) keeps the index on the element that shifted into place: for [a,
            // reset_data, b], i=1 is removed, i drops to 0, the loop raises it to 1 and b is
            // checked next.
            for (int i = 0; i < popOptionsBtnBeans.size(); i++) {
                PopOptionsBtnBean popOptionsBtnBean = popOptionsBtnBeans.get(i);
                if (popOptionsBtnBean.type.equals("reset_data")) {
                    popOptionsBtnBeans.remove(i--);
                }
            }
            popOptionsAdapter.clear();
            popOptionsAdapter.addAll(popOptionsBtnBeans);
            String label = JsonUtil.getJsonData(jsonObject, "subjectswitchbar.label");
            // Stored for the header click, which runs this command so the user can switch
            // subjects.
            subjectswitchbar_cmdType = JsonUtil.getJsonData(jsonObject, "subjectswitchbar.cmd_click.cmdType");
            subjectswitchbar_param = JsonUtil.getJsonData(jsonObject, "subjectswitchbar.cmd_click.param");
            holder.chapterLabel.setText(label);
        }
        // CommonUtil.getSubject runs on the io scheduler and only the subject name is applied on
        // the main thread, since views must be touched there.
        Observable.create(new Observable.OnSubscribe<SubjectBean>() {
            @Override
            public void call(Subscriber<? super SubjectBean> subscriber) {
                SubjectBean subject = CommonUtil.getSubject();
                subscriber.onNext(subject);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<SubjectBean>() {
                    @Override
                    public void call(SubjectBean subject) {
                        holder.chapterSublabel.setText(subject.name);
                    }
                });
        holder.llHeaderContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Pdu.cmd.run(activity, subjectswitchbar_cmdType, subjectswitchbar_param);
            }
        });
        Observable.create(new Observable.OnSubscribe<KonwledgeModel>() {
            @Override
            public void call(Subscriber<? super KonwledgeModel> subscriber) {
                // trimData parses JSON and walks the whole point tree, so it runs on the io
                // scheduler, and the result is bound on the main thread below.
                KonwledgeModel exerData = trimData();
                subscriber.onNext(exerData);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<KonwledgeModel>() {
                    @Override
                    public void call(KonwledgeModel model) {
                        // An absent key reads as the default "1111", so a new adapter is built.
                        // Any other value reuses mExpandAdapter, which an earlier call must
                        // already have created.
                        if (((String) sp.getSharedPreference("homerefresh", "1111")).equals("1111")) {
                            mExpandAdapter = new HomeExerChapterExpandListAdapter(activity, model, btn_doexercise);
                            holder.expandListView.setAdapter(mExpandAdapter);
                        } else {
                            mExpandAdapter.setNewData(model);
                            mExpandAdapter.notifyDataSetChanged();
                        }
                        // Listeners are registered again after every load, so they capture this
                        // call's holder and popup title view.
                        holder.expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                if (mExpandAdapter.getChildrenCount(groupPosition) > 0) {//有子类
                                    // An expanded group means this click collapses it; clearing
                                    // isthird on its children makes them reopen without their
                                    // third level. pobean is left unchanged.
                                    if (parent.isGroupExpanded(groupPosition)) {//收起时重置子项的三级展开状态

                                        PointBean group = mExpandAdapter.getGroup(groupPosition);

                                        for (PointBean pointBean : group.child) {
                                            pointBean.isthird = false;
                                            mExpandAdapter.notifyDataSetChanged();
                                        }


                                    }

                                    // Returning false lets ExpandableListView do its own expand or
                                    // collapse for groups that have children.
                                    return false;
                                } else {//没有子类 点击弹出框
                                    PointBean group = mExpandAdapter.getGroup(groupPosition);
                                    if (group != null) {
                                        tvPopTitle.setText(group.name);
                                        showPopWin(holder, activity);
                                        // Rewrites the point node of the shared template; the
                                        // "doexercise" option reads doexerParam only when tapped,
                                        // so it sees this key.
                                        doexerParam = Pdu.dp.updateNode(doexerParam, "options.constructParam.point", group.key);
                                    }

                                }
                                // Returning true consumes the click, so a group with no children
                                // never expands and only shows the popup.
                                return true;
                            }
                        });

                        mExpandAdapter.SetOnChildClickLitener(new HomeExerChapterExpandListAdapter.OnChildClickLitener() {
                            @Override
                            public void onChildClick(View v, int groupPosition, int childPosition) {
                                PointBean child = mExpandAdapter.getChild(groupPosition, childPosition);
                                if (child != null) {

                                    // A null child list does nothing here. An empty list opens the
                                    // popup, and a non-empty list toggles the third level.
                                    if (child.child != null) {//有子类

                                        if (child.child.size() > 0) {//有子类 点击展开

                                            if (child.isthird) {
                                                child.isthird = false;
                                                // pobean is updated together with isthird so the
                                                // expansion is restored after the next trimData
                                                // reload.
                                                pobean.remove(child);
                                            } else {
                                                child.isthird = true;
                                                pobean.add(child);
                                            }
                                            mExpandAdapter.notifyDataSetChanged();

                                        } else {//没有子类 弹出框

                                            tvPopTitle.setText(child.name);
                                            showPopWin(holder, activity);
                                            doexerParam = Pdu.dp.updateNode(doexerParam, "options.constructParam.point", child.key);

                                        }
                                    }


                                }
                            }
                        });
                        mExpandAdapter.SetOnMylistClickLitener(new HomeExerChapterExpandListAdapter.OnMylistClickLitener() {
                            @Override
                            public void onMylistClick(View v, int position, PointBean bean) {
                                // A third-level item always opens the popup for its own key.
                                tvPopTitle.setText(bean.name);
                                showPopWin(holder, activity);
                                doexerParam = Pdu.dp.updateNode(doexerParam, "options.constructParam.point", bean.key);
                            }
                        });


                    }
                });

        //=================================================视图数据处理 end=================================

        return true;
    }

    private static String btn_doexercise;
    private static String doexerCmdType = "";
    private static String doexerParam;
    private static String confirmTitle;
    private static String confirmBtns;
    private static String subjectswitchbar_cmdType;
    private static String subjectswitchbar_param;

    /**
     * Filtering runs before statistics, so totals are computed only for the top-level points that
     * remain. This runs on the io thread from setUI.
     */
    public static KonwledgeModel trimData() {
        KonwledgeModel exerData = getKonwledges(CommonUtil.getSubject().key);
        screenKonwledges(exerData);
        String chapter_point = Pdu.dp.get("p.user.process.exercise.chapter.point");
        return statisticalKonwledges(exerData, chapter_point);
    }

    /**
     * p.point maps a subject key to its point tree. The tree is wrapped as {"point": ...} to parse
     * into KonwledgeModel. An unknown key, or no p.point at all, leaves point null.
     */
    private static KonwledgeModel getKonwledges(String subjectKey) {
        Map namemap = JsonUtil.toJSONObject(Pdu.dp.get("p.point"), Map.class);
        Map<String, Object> map = new HashMap<>();
        Object list = namemap == null ? null : namemap.get(subjectKey);
        map.put("point", list);
        JSONObject json = new JSONObject(map);
        return JsonUtil.toJSONObject(json.toJSONString(), KonwledgeModel.class);
    }

    /**
     * Keeps only top-level points whose area equals the key of some current area group; points
     * with an empty area are dropped. If there are no area groups or no points, the list is
     * unchanged. Example: groups [A], points with areas A, B and "" leave only the first.
     */
    private static void screenKonwledges(KonwledgeModel konwledges) {
        List<Tool.AreaGroup> curAreaGroup = Tool.getCurAreaGroup();
        List<PointBean> res = new ArrayList<>();
        if (curAreaGroup.size() > 0 && konwledges.point != null && konwledges.point.size() > 0) {
            for (int i = 0; i < konwledges.point.size(); i++) {
                PointBean pointBean = konwledges.point.get(i);
                for (Tool.AreaGroup areaGroup : curAreaGroup) {
                    if (!TextUtils.isEmpty(pointBean.area)) {
                        // break stops after the first matching group, so a point is added at most
                        // once even if several groups share its key.
                        if (areaGroup.getKey().equals(pointBean.area)) {
                            res.add(pointBean);
                            break;
                        }
                    }

                }
            }
            // The filtered list replaces the contents in place, so the caller's model object
            // carries the result.
            konwledges.point.clear();
            konwledges.point.addAll(res);

        }
    }

    /**
     * Returns the same model it was given. Saved progress fills in real counts; if there is no
     * record, every node is zeroed. An empty or null point list passes through unchanged.
     */
    public static KonwledgeModel statisticalKonwledges(KonwledgeModel konwledges, String chapter_point) {
        if (konwledges.point != null && konwledges.point.size() != 0) {
            if (!TextUtils.isEmpty(chapter_point)) {//有做题记录

                // Maps each point key to an object holding consolidate, done and wrong counts.
                Map namemap = JsonUtil.toJSONObject(chapter_point, Map.class);
                konwledges.point = setKonwledgeData(konwledges.point, namemap);
            } else {
                setKonwledgeInitData(konwledges.point);
            }

        }
        return konwledges;
    }


    //---------------------递归赋值考点数据

    private static List<PointBean> setKonwledgeData(List<PointBean> pointBeen, Map<String, Object> namemap) {
        for (PointBean pointBean : pointBeen) {
            Object o = namemap.get(pointBean.key);
            if (o != null) {
                // getIntValue gives 0 for a missing field, so a partial record leaves the other
                // counts at 0.
                JSONObject itemExerInfo = (JSONObject) o;
                pointBean.consolidate = itemExerInfo.getIntValue("consolidate");
                pointBean.done = itemExerInfo.getIntValue("done");
                pointBean.wrong = itemExerInfo.getIntValue("wrong");


            }
            //对考点进行深层遍历，必须先到最小目录的子目录 开始统计
            if (pointBean.comprehensive == null) {//如果综合数据为空 递归子类 设置自己的考点数据
                // Only nodes whose comprehensive is still null are computed; a node that already
                // has totals is not recomputed and its subtree is not visited.
                if (pointBean.child != null) {//有子类
                    PointBean.Comprehensive comprehensive = new PointBean.Comprehensive();
                    List<PointBean> secondBean = setKonwledgeData(pointBean.child, namemap);
                    for (PointBean child : secondBean) {
                        // Relies on the recursive call having set every child's comprehensive,
                        // which it does for each child that had none.
                        comprehensive.allConsolidate += child.comprehensive.allConsolidate;
                        comprehensive.allDone += child.comprehensive.allDone;
                        comprehensive.allWrong += child.comprehensive.allWrong;

                    }
                    pointBean.comprehensive = new PointBean.Comprehensive();
                    pointBean.comprehensive.allConsolidate = comprehensive.allConsolidate + pointBean.consolidate;
                    pointBean.comprehensive.allDone = comprehensive.allDone + pointBean.done;
                    pointBean.comprehensive.allWrong = comprehensive.allWrong + pointBean.wrong;

                } else {//没有子类 设置自己为考点数据
                    pointBean.comprehensive = new PointBean.Comprehensive();
                    pointBean.comprehensive.allConsolidate = pointBean.consolidate;
                    pointBean.comprehensive.allDone = pointBean.done;
                    pointBean.comprehensive.allWrong = pointBean.wrong;

                }
            }


            // Marks children whose key matches a saved expanded bean, so expansion survives a
            // reload that builds new bean objects.
            if (pobean.size() > 0) {

                if (pointBean.child != null && pointBean.child.size() > 0) {

                    for (int i = 0; i < pobean.size(); i++) {//全部key集合

                        for (int j = 0; j < pointBean.child.size(); j++) {
                            if (pobean.get(i).key.equals(pointBean.child.get(j).key)) {
                                pointBean.child.get(j).isthird = true;
                            }
                        }
                    }
                }


            }
        }


        return pointBeen;


    }
    //======================为所有是考点初始化数据
    private static void setKonwledgeInitData(List<PointBean> pointBeen) {
        // Used when there is no practice record: every reached node gets zero counts and a fresh
        // Comprehensive. Parents are not summed from their children. The same isthird restoration
        // as in setKonwledgeData follows.
        for (PointBean pointBean : pointBeen) {
            //对考点进行深层遍历，必须先到最小目录的子目录 开始统计
            pointBean.consolidate = 0;
            pointBean.done = 0;
            pointBean.wrong = 0;
            if (pointBean.comprehensive == null) {//如果综合数据为空 递归子类 设置自己的考点数据
                if (pointBean.child != null) {//有子类
                    setKonwledgeInitData(pointBean.child);

                }
                pointBean.comprehensive = new PointBean.Comprehensive();

            }
            if (pobean.size() > 0) {

                if (pointBean.child != null && pointBean.child.size() > 0) {

                    for (int i = 0; i < pobean.size(); i++) {//全部key集合

                        for (int j = 0; j < pointBean.child.size(); j++) {
                            if (pobean.get(i).key.equals(pointBean.child.get(j).key)) {
                                pointBean.child.get(j).isthird = true;
                            }
                        }
                    }
                }

            }
        }


    }


    /**
     * 显示或关闭弹出框，显示时调暗屏幕背景
     */
    private static void showPopWin(MulHomeHolder.ExerListViewHolder holder,final Activity activity) {

        // Acts as a toggle: a second call while the popup is showing closes it instead.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(holder.exerChapterContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Dimming is applied 300 ms after the popup is shown, on the main thread; the
            // isShowing check skips it if the popup was dismissed in the meantime.
            Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (popupWindow.isShowing()) {
                                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                                lp.alpha = 0.5f;
                                activity.getWindow().setAttributes(lp);
                            }
                        }
                    });
        }

    }
}
