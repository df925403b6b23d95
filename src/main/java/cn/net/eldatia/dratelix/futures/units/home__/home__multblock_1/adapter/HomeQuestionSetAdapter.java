/*
 * Shows each question set as a cover image loaded by Glide, and the cell's root view is itself
 * that image.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeQuestionSetBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 推荐题集: one cover image per question set.
 */
public class HomeQuestionSetAdapter extends ArrayAdapter<HomeQuestionSetBean> {

    public HomeQuestionSetAdapter(Context context, List<HomeQuestionSetBean> list) {
        super(context, R.layout.item_home_question_set, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_question_set, parent, false);
        }
        // The inflated root is cast straight to ImageView, so item_home_question_set must have an
        // ImageView as its root. The application context ties the load to the app rather than to
        // this screen, and loading into a recycled view replaces its earlier request.
        Glide.with(getContext().getApplicationContext()).load(getItem(position).img).into((ImageView) convertView);
        return convertView;
    }
}
