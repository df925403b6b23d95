/*
 * Fills an exercise-chapter card in a home list from one JSON block, taking its button labels and
 * commands from the block's JSON. It then looks up the user's saved chapter record for the current
 * subject in Pdu.dp and hands off to setRecord or setNorecord. Both helpers draw a path of group,
 * chapter and sub-chapter names taken from the subject's point tree at "p.point.<subject>". The
 * main button runs the configured command after writing a point into its param: the saved point
 * when a record exists, else the first point in the tree. Both helpers set visibility on the same
 * views, so a reused holder shows only the state of its latest bind.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Holds no fields; every member is static and works only on the holder and data passed in.
 */
public class ExerChapter {


	/**
	 * 画面设定
	 */
	public static boolean setUI(MulHomeHolder.ExerViewHolder holder, final Context context, final JSONObject data){

		// The only return is true at the end; a missing view or a bad JSON shape surfaces as an
		// exception, not as false.
		final String title = data.getString("title");
		holder.tvTitle.setText(title);
		holder.tvTitle.setTextColor(Style.black1);

		//按钮
		final String labelBegin = JsonUtil.getJsonData(data, "content.btn_right.label_begin");
		final String labelContinue = JsonUtil.getJsonData(data, "content.btn_right.label_continue");
		// The right button's command; its param is passed through Pdu.dp.updateNode at
		// options.constructParam.point before each run, so it must hold text that call can edit.
		final String conCmdType = JsonUtil.getJsonData(data, "content.btn_right.cmd_click.cmdType");
		final String conParam = JsonUtil.getJsonData(data, "content.btn_right.cmd_click.param");

		//文字
		JsonUtil.getJsonData(data,"content.text");
		// The bottom text's label and command, run as given with no point added.
		final String  bottomLabel= JsonUtil.getJsonData(data,"content.btn_bottom.label");
		final String allCmdType= JsonUtil.getJsonData(data,"content.btn_bottom.cmd_click.cmdType");
		final String allParam= JsonUtil.getJsonData(data,"content.btn_bottom.cmd_click.param");


		// Colors and size are set before the record check; the helpers then change only the colors
		// of tvSubject and tvAll.
		holder.btnStart.setTextSize(SkbApp.style.fontsize(32,false));
		holder.btnStart.setStateBackgroundColor(Style.gray5,Style.gray5,Style.gray5);
		holder.btnStart.setStateTextColor(Style.gray4,Style.gray4,Style.gray4);
		holder.btnStart.setTextColor(Style.themeA1);
		holder.tvTime.setTextColor(Style.gray9);
		holder.tvSubject.setTextColor(Style.gray2);
		holder.tvSubjectGroup.setTextColor(Style.black1);



		//判断是否已经查看过
		final String subjectKey= Pdu.dp.get("p.user.setting.subject");
		// The record key is built from the subject key, e.g. subject "math" reads
		// "p.user.record.exercise.chapter.math", so each subject keeps its own record.
		final JSONObject recordObj = Pdu.dp.getJsonObject("p.user.record.exercise.chapter."+subjectKey);
		//有记录
		boolean isContinue = false;
		// A non-null record selects continue mode and always shows the all-chapters row; without a
		// record, setNorecord shows that row only if the subject has at least one group.
		if(recordObj!=null){
			setRecord(holder,context,subjectKey,recordObj);
			holder.btnStart.setText(labelContinue);
			isContinue = true;

			//设置文字，查询全部章节;
			holder.tvAll.setText(bottomLabel);
			holder.tvAll.setTextColor(Style.themeA1);
			CommonUtil.setRvVisibility(true,holder.tvlinear);
		}else {
			setNorecord(holder, context, subjectKey);
			holder.btnStart.setText(labelBegin);
		}

		//全部章节
		holder.tvAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Pdu.cmd.run(context,allCmdType,allParam);
			}
		});

		//按钮点击事件
		final boolean finalIsContinue = isContinue;
		// isContinue is copied to a final so the listener can capture it; the mode and recordObj
		// are fixed at bind time, and a record saved later takes effect only on the next setUI
		// call.
		holder.btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(finalIsContinue){
					// Continue mode reopens the saved point by writing the record's "point" into
					// the param.
					String param = Pdu.dp.updateNode(conParam,"options.constructParam.point",recordObj.getString("point"));
					Pdu.cmd.run(context,conCmdType,param);
				}else {
					// Starting fresh uses the first group. It takes that group's first child key,
					// or the group's own key when the group has no children. Without any point
					// there is no chapter to begin.
					JSONArray array = Pdu.dp.getJsonArray("p.point."+subjectKey);
					if(array==null||array.isEmpty()){
						return;
					}
					//获取科目
					JSONObject group = array.getJSONObject(0);
					JSONArray child = group.getJSONArray("child");
					String childPoint ="";
					// Example: a first group {key:"g1", child:[{key:"c1"}]} gives "c1", while
					// child:[] gives "g1"; grandchildren are never used here.
					if(child.size()>0){
						childPoint = child.getJSONObject(0).getString("key");
					}else {
						childPoint = group.getString("key");
					}

					String param = Pdu.dp.updateNode(conParam,"options.constructParam.point",childPoint);
					Pdu.cmd.run(context,conCmdType,param);
				}
			}
		});

		return true;
	}

	//有记录
	private static void setRecord(MulHomeHolder.ExerViewHolder holder,Context context,String subjectKey,JSONObject recordObj){
		// point is the key searched for in the subject tree below; time is shown unchanged at the
		// end.
		String time  = recordObj.getString("time");
		String point = recordObj.getString("point");

		// The same reset as in setNorecord, so either state can follow the other on a reused
		// holder.
		holder.llDot.setVisibility(View.VISIBLE);
		holder.llRecord.setVisibility(View.VISIBLE);
		holder.tvAll.setVisibility(View.VISIBLE);
		holder.ivDot2.setVisibility(View.GONE);
		holder.tvNoRecord.setVisibility(View.GONE);

		//add样式
		Drawable d = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
		// ivAdd and ivtwoadd are both set from the same round_sub source, through tintDrawable and
		// tintedCopy respectively.
		Drawable tinted = DrawableUtil.tintDrawable(d,Style.themeA1);
		holder.ivAdd.setImageDrawable(tinted);
		Drawable d2 = DrawableUtil.tintedCopy(d,Style.themeA1);
		holder.ivtwoadd.setImageDrawable(d2);

		//横线样式
		holder.line.setBackgroundColor(Style.themeA1);
		holder.twoline.setBackgroundColor(Style.themeA1);

		//圆点样式
		Drawable dr = DrawableUtil.genRoundDrawable(Style.themeA1,DensityUtil.dp2px(SkbApp.getmContext(),3f));
		holder.ivDot.setImageDrawable(dr);

		JSONArray sub = Pdu.dp.getJsonArray("p.point."+subjectKey);
		String subGroup = "";
		String subject = "";
		String subthirdgroup="";

		// Searches three levels in turn: group key, then child key, then grandchild key,
		// collecting names down to the match. A break leaves only its own loop, so the outer loops
		// keep scanning after a deeper match. If no key matches, all three names stay empty.
		for (int i = 0 ; sub != null && i < sub.size(); i++){
			JSONObject group = sub.getJSONObject(i);
			String groupKey = group.getString("key");

			// A group-level match fills only subGroup, so the single-line layout below is chosen.
			if(groupKey.equals(point)){
				subGroup = group.getString("name");
				break;
			}else {
				JSONArray child = group.getJSONArray("child");
				for(int j = 0;  j < child.size(); j++){
					JSONObject childObj = child.getJSONObject(j);
					String childkey = childObj.getString("key");
					if(childkey.equals(point)){
						subGroup = group.getString("name");
						subject = childObj.getString("name");
						break;
					}else {
						JSONArray thirdchild = childObj.getJSONArray("child");
						for(int k = 0;k<thirdchild.size();k++){
							JSONObject thirdchildObj = thirdchild.getJSONObject(k);
							String thirdchildkey =thirdchildObj.getString("key");
							if(thirdchildkey.equals(point)){
								subGroup = group.getString("name");
								subject = childObj.getString("name");
								subthirdgroup = thirdchildObj.getString("name");
								break;
							}
						}
					}
				}
			}
		}

		//设置大分组名称
		if(!subGroup.equals("")){
			//如果存在分组，就设置
			holder.tvSubjectGroup.setText(subGroup);
		}
		//设置各个组成部分的布局样式
		if(!subject.equals("")&&!subGroup.equals("")){
			// Two-level layout: with group and chapter names both known, the group row, line and
			// add icon show, the dot drops 10dp and the line is 20dp tall.
			holder.tvSubject.setVisibility(View.VISIBLE);
			holder.tvSubject.setText(subject);
			holder.tvSubjectGroup.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			holder.ivAdd.setVisibility(View.VISIBLE);

			//设置圆点移动
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
			lp.setMargins(0,DensityUtil.dp2px(context,10f),0,0);
			holder.llDot.setLayoutParams(lp);
			//通用样式
			//设置圆点
			holder.ivDot.setImageDrawable(DrawableUtil.genRoundDrawable(Style.themeA1,DensityUtil.dp2px(SkbApp.getmContext(),3f)));
			//设置横线样式
			LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
			lp1.height = DensityUtil.dp2px(context,20f);
			holder.line.setLayoutParams(lp1);
			holder.tvSubject.setTextColor(Style.gray2);
		}else {
			// Single-level layout: the group name, possibly empty, goes to tvSubject. The group
			// row, line and add icon turn INVISIBLE but keep their space. The dot has no top
			// margin and uses tinted level_null in place of the round dot, and the line is 16dp
			// tall.
			holder.tvSubject.setText(subGroup);
			holder.tvSubjectGroup.setVisibility(View.INVISIBLE);
			holder.line.setVisibility(View.INVISIBLE);
			holder.ivAdd.setVisibility(View.INVISIBLE);
			//设置圆点移动
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
			lp.setMargins(0,0,0,0);
			holder.llDot.setLayoutParams(lp);

			//通用样式
			//设置圆点
			Drawable ds = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.level_null, null);
			//染色
			ds = DrawableUtil.tintDrawable(ds,Style.themeA1);
			holder.ivDot.setImageDrawable(ds);

			//设置横线样式
			LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
			lp1.height = DensityUtil.dp2px(context,16f);
			holder.line.setLayoutParams(lp1);
			holder.tvSubject.setTextColor(Style.black1);
		}

		// With a third-level match, the chapter name moves to tvsubthirdgroup and tvSubject takes
		// the third-level name; e.g. A > B > C shows tvSubjectGroup "A", tvsubthirdgroup "B",
		// tvSubject "C".
		if(!subthirdgroup.equals("")){
			holder.tvsubthirdgroup.setVisibility(View.VISIBLE);
			holder.tvtwolinear.setVisibility(View.VISIBLE);
			holder.tvsubthirdgroup.setText(subject);
			holder.tvSubject.setText(subthirdgroup);
		}else {
			holder.tvsubthirdgroup.setVisibility(View.GONE);
			holder.tvtwolinear.setVisibility(View.GONE);
		}

		//设置时间
		holder.tvTime.setText(time);
		// Time appears only in the record state; setNorecord hides it.
		holder.tvTime.setVisibility(View.VISIBLE);
	}

	//无记录
	private static void setNorecord(MulHomeHolder.ExerViewHolder holder,Context context,String subjectKey){
		// Shows the first path in the tree as a preview of where the start button leads.
		holder.llDot.setVisibility(View.VISIBLE);
		holder.llRecord.setVisibility(View.VISIBLE);
		holder.tvAll.setVisibility(View.VISIBLE);
		holder.ivDot2.setVisibility(View.GONE);
		holder.tvNoRecord.setVisibility(View.GONE);

		//add样式
		Drawable d = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
		Drawable tinted = DrawableUtil.tintDrawable(d,Style.themeA1);
		holder.ivAdd.setImageDrawable(tinted);
		Drawable d2 = DrawableUtil.tintedCopy(d,Style.themeA1);
		holder.ivtwoadd.setImageDrawable(d2);

		//横线样式
		holder.line.setBackgroundColor(Style.themeA1);
		holder.twoline.setBackgroundColor(Style.themeA1);

		//圆点样式
		Drawable dr = DrawableUtil.genRoundDrawable(Style.themeA1,DensityUtil.dp2px(SkbApp.getmContext(),3f));
		holder.ivDot.setImageDrawable(dr);

		String subGroup = "";
		String subject = "";
		String subthirdgroup="";
		JSONArray sub = Pdu.dp.getJsonArray("p.point."+subjectKey);

		// The all-chapters row shows only when the tree has at least one group; a null or empty
		// array hides it and leaves all names empty.
		if(sub!=null){
			if(sub.size()>0){
				CommonUtil.setRvVisibility(true,holder.tvlinear);
				JSONObject group = sub.getJSONObject(0);
				subGroup = group.getString("name");

				//获取第一节
				JSONArray array = group.getJSONArray("child");
				// The preview goes down to the first grandchild's name, while the start click in
				// setUI stops at the first child's key.
				if(array.size()>0){
					JSONObject firstChild = array.getJSONObject(0);
					subject = firstChild.getString("name");
					JSONArray grandchildren =firstChild.getJSONArray("child");
					if(grandchildren.size()>0){
						subthirdgroup = grandchildren.getJSONObject(0).getString("name");
					}
				}
			}else {
				CommonUtil.setRvVisibility(false,holder.tvlinear);
			}
		}else {
			CommonUtil.setRvVisibility(false,holder.tvlinear);
		}
		// From here the layout follows the same rules as in setRecord, using the first-path names
		// in place of the matched ones.
		if(!subGroup.equals("")){
			holder.tvSubjectGroup.setText(subGroup);
		}
		//设置各个组成部分的布局样式
		if(!subject.equals("")&&!subGroup.equals("")){
			holder.tvSubject.setVisibility(View.VISIBLE);
			holder.tvSubject.setText(subject);
			holder.tvSubjectGroup.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			holder.ivAdd.setVisibility(View.VISIBLE);

			//设置圆点移动
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
			lp.setMargins(0,DensityUtil.dp2px(context,10f),0,0);
			holder.llDot.setLayoutParams(lp);
			//通用样式
			//设置圆点
			holder.ivDot.setImageDrawable(DrawableUtil.genRoundDrawable(Style.themeA1,DensityUtil.dp2px(SkbApp.getmContext(),3f)));
			//设置横线样式
			LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
			lp1.height = DensityUtil.dp2px(context,20f);
			holder.line.setLayoutParams(lp1);
			holder.tvSubject.setTextColor(Style.gray2);
		}else {
			holder.tvSubject.setText(subGroup);
			holder.tvSubjectGroup.setVisibility(View.INVISIBLE);
			holder.line.setVisibility(View.INVISIBLE);
			holder.ivAdd.setVisibility(View.INVISIBLE);
			//设置圆点移动
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
			lp.setMargins(0,0,0,0);
			holder.llDot.setLayoutParams(lp);

			//通用样式
			//设置圆点
			Drawable ds = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.level_null, null);
			//染色
			ds = DrawableUtil.tintDrawable(ds,Style.themeA1);
			holder.ivDot.setImageDrawable(ds);

			//设置横线样式
			LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
			lp1.height = DensityUtil.dp2px(context,16f);
			holder.line.setLayoutParams(lp1);
			holder.tvSubject.setTextColor(Style.black1);
		}
		if(!subthirdgroup.equals("")){
			holder.tvsubthirdgroup.setVisibility(View.VISIBLE);
			holder.tvtwolinear.setVisibility(View.VISIBLE);
			holder.tvsubthirdgroup.setText(subject);
			holder.tvSubject.setText(subthirdgroup);
		}else {
			holder.tvsubthirdgroup.setVisibility(View.GONE);
			holder.tvtwolinear.setVisibility(View.GONE);
		}

		// No record means no time to show; GONE also removes its space.
		holder.tvTime.setVisibility(View.GONE);
	}
}
