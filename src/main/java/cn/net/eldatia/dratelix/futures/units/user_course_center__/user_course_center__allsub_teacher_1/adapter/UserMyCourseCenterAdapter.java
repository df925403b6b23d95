/*
 * Supplies course rows to an EasyRecyclerView list. RecyclerArrayAdapter stores the CourseBean
 * items, and OnCreateViewHolder builds a UserMyCourseAllsubViewHolder for each new row, handing it
 * the unit key captured by the constructor.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.model.LiveCourseBean;
import cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.ViewHolder.UserMyCourseAllsubViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class UserMyCourseCenterAdapter extends RecyclerArrayAdapter<CourseBean> {

	/**
	 * Package-visible and not set by the constructor, so it starts null and only code in this
	 * package can fill it.
	 */
	List<LiveCourseBean> list;
	String key;
    public UserMyCourseCenterAdapter(Context context,
			String unitKey) {
		super(context);
		this.key=unitKey;
	}

	@Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		// A non-null list goes to the holder together with the key; while it is null the
		// two-argument holder constructor is used instead.
		if(list!=null){
			return new UserMyCourseAllsubViewHolder(parent,list,key);
		}else{
			return new UserMyCourseAllsubViewHolder(parent,key);
		}
    }

}
