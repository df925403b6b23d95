/*
 * Feeds a grid of teachers from the list passed in. getCount and getItem read straight from that
 * list. getView inflates item_user_course_center_grid only when no recycled cell is offered, and
 * caches the title and image views in a ViewHolder stored as the cell's tag. It then styles the
 * title, sets the teacher's name and has Picasso load the portrait into the image.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.user_course_center.bean.UserCourseCenterTeacherBean;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class UserMyCourseCenterGridAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this initial empty list with its argument, so a null argument makes
	 * getCount throw.
	 */
	List<UserCourseCenterTeacherBean> teachers = new ArrayList<UserCourseCenterTeacherBean>();
	Context context;

	public UserMyCourseCenterGridAdapter(Context context, List<UserCourseCenterTeacherBean> list) {
		this.context = context;
		this.teachers = list;
	}

	@Override
	public int getCount() {
		return teachers.size();
	}

	@Override
	public Object getItem(int position) {
		return teachers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UserCourseCenterTeacherBean mBean=teachers.get(position);
		ViewHolder holder;
		// A null convertView means there is no cell to reuse; otherwise the holder kept in its tag
		// is reused and findViewById is skipped.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_user_course_center_grid, parent, false);
			holder.title = convertView.findViewById(R.id.tv_grid_title);
			holder.img = convertView.findViewById(R.id.tv_grid_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		// Colour and size are set on every bind, so recycled cells get the same styling as new
		// ones.
		holder.title.setTextColor(Style.gray1);
		holder.title.setTextSize(SkbApp.style.fontsize(20, false));
		
		// For a null entry, a recycled cell keeps the previous teacher's text and image.
		if(mBean!=null){
			holder.title.setText(teachers.get(position).getName());
			Picasso.with(context).load(teachers.get(position).getPortrait()).into(holder.img);
		}
		
		return convertView;
	}
	
	/**
	 * Holds a cell's two child views so they are looked up once per inflated cell.
	 */
	class ViewHolder{
		TextView title;
		ImageView img;
	}
}
