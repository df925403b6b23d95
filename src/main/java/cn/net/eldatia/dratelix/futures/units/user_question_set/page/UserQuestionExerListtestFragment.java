/*
 * Shows a question set's volumes in a plain ListView built in code. onCreateView takes the unit's
 * JSON that Pdu.dp returns for "u." plus the unitKey argument and reads the two volume labels from
 * it. It then passes them, with the volume list of the set numbered by the "no" argument, to a
 * CourseShoppingProblemAdapter. The fragment must be created through newInstance, because
 * onCreateView reads the arguments stored there.
 */
package cn.net.eldatia.dratelix.futures.units.user_question_set.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.units.user_course.adapter.CourseShoppingProblemAdapter;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

/**
 * The question set's exercise list: its volumes (CommonUtil.getQVArrangeList) as numbered rows,
 * each with the unit data's data.pages.buy.area_list.volume.{text1,text2}.
 */
public class UserQuestionExerListtestFragment extends Fragment {

    public static UserQuestionExerListtestFragment newInstance(String unitKey, String no, String dataList, String tag) {
        UserQuestionExerListtestFragment fragment = new UserQuestionExerListtestFragment();
        Bundle args = new Bundle();
        args.putString("unitKey", unitKey);
        args.putString("no", no);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must hold unitKey and no as set by newInstance; a fragment recreated by
        // the system gets the same arguments back, so the list is rebuilt the same way.
        JSONObject unitData = Pdu.dp.getJsonObject("u." + getArguments().getString("unitKey"));
        String text1 = JsonUtil.getJsonData(unitData, "data.pages.buy.area_list.volume.text1");
        String text2 = JsonUtil.getJsonData(unitData, "data.pages.buy.area_list.volume.text2");
        CourseShoppingProblemAdapter adapter = new CourseShoppingProblemAdapter(getActivity(),
                CommonUtil.getQVArrangeList(getArguments().getString("no")), text1, text2);
        adapter.refreshGone();
        ListView listView = new ListView(getActivity());
        listView.setDivider(null);
        // Scrolls with the page's collapsing header.
        listView.setNestedScrollingEnabled(true);
        listView.setAdapter(adapter);
        return listView;
    }
}
