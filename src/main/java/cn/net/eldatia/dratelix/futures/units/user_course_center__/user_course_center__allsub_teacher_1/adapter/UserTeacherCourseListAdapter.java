/*
 * Adapter for a teacher's course list. RecyclerArrayAdapter keeps the CourseBean items, and
 * OnCreateViewHolder makes a UserallsubTeacherCourseListViewHolder for each row.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.model.LiveCourseBean;
import cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.ViewHolder.UserallsubTeacherCourseListViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class UserTeacherCourseListAdapter extends RecyclerArrayAdapter<CourseBean> {
	/**
	 * Package-visible and untouched by the constructor, so it stays null until code in this
	 * package sets it.
	 */
	List<LiveCourseBean> list;

    public UserTeacherCourseListAdapter(Context context) {
		super(context);

	}

	@Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		// The holder gets list only when it is non-null; otherwise the one-argument holder
		// constructor is used.
		if(list!=null){
			return new UserallsubTeacherCourseListViewHolder(parent,list);
		}else{
			return new UserallsubTeacherCourseListViewHolder(parent);
		}
    }
}
