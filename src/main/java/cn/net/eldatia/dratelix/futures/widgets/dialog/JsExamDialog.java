/*
 * Shows a dialog whose title, button text and list rows come from the JSON string given to the
 * three-argument constructor. onCreate sets the layout and then calls initView, which styles the
 * views, parses the JSON and fills a JsExamDiaFocusAdapter. Tapping the button text dismisses the
 * dialog.
 */
package cn.net.eldatia.dratelix.futures.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.js_exam.adapter.JsExamDiaFocusAdapter;
import cn.net.eldatia.dratelix.futures.units.js_exam.bean.FollowDialogBean;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.MyListView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsExamDialog extends Dialog implements View.OnClickListener{
	private JsExamDiaFocusAdapter adapter;
	/**
	 * This list is handed to the adapter. initView clears it before refilling it, so the rows come
	 * only from the current json.
	 */
	List<FollowDialogBean> dataList = new ArrayList<FollowDialogBean>();

	private Context mContext;
	private TextView tv_title, tv_desc, tv_label;
	private MyListView mlist;
	private View line;
	private LinearLayout ll;

	private String json;



	public JsExamDialog(Context context) {
		super(context);
		mContext = context;
	}

	public JsExamDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	/**
	 * This is the only constructor that sets json. With the other two, json stays null when
	 * initView parses it.
	 */
	public JsExamDialog(Context context, int theme, String json) {
		super(context, theme);
		mContext = context;
		this.json=json;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run after setContentView, because its findViewById calls search the
		// content view set here.
		setContentView(R.layout.dialog_jsjob);
		initView();
	}
	
	private void initView() {
		tv_title = findViewById(R.id.diajs_title);
		tv_desc = findViewById(R.id.diajs_desc);
		mlist = findViewById(R.id.diajs_list);
		tv_label = findViewById(R.id.diajs_label);
		ll = findViewById(R.id.diajs_ll);
		line = findViewById(R.id.diajs_line);
		tv_desc.setOnClickListener(this);
		tv_title.setTextSize(SkbApp.style.fontsize(36, false));
		tv_label.setTextSize(SkbApp.style.fontsize(30, false));
		tv_desc.setTextSize(SkbApp.style.fontsize(30, false));
		tv_title.setTextColor(Color.parseColor("#2F2F2F"));
		tv_label.setTextColor(Color.parseColor("#9599A2"));
		tv_desc.setTextColor(Color.parseColor("#61C288"));
		line.setBackgroundColor(Style.gray13);
		tv_label.setVisibility(View.GONE);
		ll.setBackgroundResource(R.drawable.aroundwhite);


		// The expected keys are title, btn_sure (the text of the dismiss control) and list, a JSON
		// array of FollowDialogBean rows. If parsing gives null, the texts keep their layout
		// defaults and no adapter is attached.
		JSONObject jsonObj = JsonUtil.toJSONObject(json);
		if (jsonObj!=null){
			String title=JsonUtil.getJsonData(jsonObj,"title");
			String btn_sure=JsonUtil.getJsonData(jsonObj,"btn_sure");
			List<FollowDialogBean> netlist =JsonUtil.toJSONArray(JsonUtil.getJsonData(jsonObj,"list"),FollowDialogBean.class);

			tv_title.setText(title);
			tv_desc.setText(btn_sure);
			dataList.clear();
			// When list is absent or unparseable, netlist is null and the adapter gets an empty
			// list.
			if(netlist!=null){
				dataList.addAll(netlist);
			}

			adapter=new JsExamDiaFocusAdapter(mContext, dataList);
			mlist.setAdapter(adapter);
		}
		setCancelable(true);
	}

	@Override
	public void onClick(View view) {
		// tv_desc is the only view registered with this listener, so it acts as the confirm
		// button.
		if(view.getId()==R.id.diajs_desc){
			dismiss();
		}
	}

}
