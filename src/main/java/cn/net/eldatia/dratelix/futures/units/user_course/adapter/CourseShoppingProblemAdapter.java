/*
 * Lists the volumes of a course's question set in the shared row layout. Each row is titled with
 * the volume's name and shows the same second line as every other volume.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.model.QVArrangeBean;

import java.util.List;

/**
 * The volumes of the course's question set: the volume's name and "text1  |  text2".
 */
public class CourseShoppingProblemAdapter extends CourseShoppingRowAdapter<QVArrangeBean> {
    private String text1;
    private String text2;

    public CourseShoppingProblemAdapter(Activity activity, List<QVArrangeBean> list, String text1, String text2) {
        super(activity, list);
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // text1 "A" and text2 "B" give "A  |  B".
        View row = row(position, convertView, parent, mlist.get(position).name, text1 + "  |  " + text2);
        // The base row never touches this view, so it is hidden on every bind.
        row.findViewById(R.id.itemcourselive_audition).setVisibility(View.GONE);
        return row;
    }
}
