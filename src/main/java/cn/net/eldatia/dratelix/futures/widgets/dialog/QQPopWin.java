/*
 * Shows a full-width popup that lists joinable groups, all built in the constructor. The title
 * text and the group list come from Pdu.dp configuration under u.exer_doexercise. Tapping a row
 * reads that item's androidkey, launches a join deep link with it and dismisses the popup. The
 * popup also closes on the close icon, on a touch outside it, or on a touch released above its
 * content.
 */
package cn.net.eldatia.dratelix.futures.widgets.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.units.exer_doexercise.adapter.QQJoinAdapter;
import cn.net.eldatia.dratelix.futures.units.exer_doexercise.model.QQjoinBean;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class QQPopWin extends PopupWindow  implements View.OnClickListener {
	private View view;
	private TextView title;
	private ImageView close;
	private ListView qqlist;
	private final View underline;
	private Context mContext;
	private LinearLayout popLayout;
	private QQJoinAdapter adapter;

	public QQPopWin(Context mContext) {
		this.mContext = mContext;
		view = LayoutInflater.from(mContext).inflate(R.layout.exer_qq, null);

		title = view.findViewById(R.id.exerqq_label);
		close = view.findViewById(R.id.exerqq_close);
		underline = view.findViewById(R.id.exerqq_line);
		qqlist = view.findViewById(R.id.exerqq_list);
		popLayout = view.findViewById(R.id.exerqq_parent);

		bindColor();
		title.setTextSize(SkbApp.style.fontsize(32, false));
		close.setOnClickListener(this);

		title.setText(JsonUtil.getJsonData(Pdu.dp.getJsonObject("u.exer_doexercise"), "data.pages.doexercise.btn_add_group.text"));
		close.setImageResource(R.drawable.fork_icon);

		// groups is final so the item listener below can index the same list the adapter shows.
		final List<QQjoinBean> groups = JsonUtil.toJSONArray(Pdu.dp.get("u.exer_doexercise.data.config.qq_group_list"), QQjoinBean.class);
		if (adapter == null) {
			adapter = new QQJoinAdapter(mContext, groups);
			qqlist.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		adapter.setOnItemClickLitener(new QQJoinAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				// position indexes groups, the same list the adapter was built on. Each item's
				// data is a JSON string of its own that holds "androidkey".
				JSONObject data = JSONObject.parseObject(groups.get(position).getData());
				String key = JsonUtil.getJsonData(data, "androidkey");
				joinQQGroup(key);
				dismiss();
			}
		});
		// 点击外部可关闭
		this.setOutsideTouchable(true);
		// 点击内容区域上方时关闭弹窗
		this.view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// top is popLayout's offset inside the inflated root view, and getY is measured in
				// the same view. With top=300, a release at y=120 falls in the transparent area
				// above the content and closes the popup, while y=450 does not. Returning true
				// consumes every touch on the root.
				int top = popLayout.getTop();
				int y = (int) event.getY();// 点击位置的y坐标
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						dismiss();
					}
				}
				return true;
			}
		});

		// The popup spans the full width and wraps its content's height.
		this.setContentView(view);
		// 设置弹出窗体的宽高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		// A focusable popup receives key events, so the back key can dismiss it.
		this.setFocusable(true);
		// 设置弹出窗体背景和动画效果
		this.setBackgroundDrawable(new ColorDrawable(0x80000000));
		this.setAnimationStyle(R.style.setting_anim);

	}

	private void bindColor() {
		underline.setBackgroundColor(Style.themeA7);
		title.setTextColor(Style.themeA7);
	}

	/**
	 * The intent carries only a data URI with key appended. When no installed app handles the
	 * scheme, startActivity throws, and the catch shows an alert and returns false.
	 */
	public boolean joinQQGroup(String key) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
		try {
			mContext.startActivity(intent);
			return true;
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
			Alert.open("未安装手Q或安装的版本不支持");
			return false;
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.exerqq_close) {
			dismiss();
		}
	}
}
