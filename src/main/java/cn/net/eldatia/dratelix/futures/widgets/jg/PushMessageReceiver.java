/*
 * Receives JPush callbacks for this app; most of them only log under TAG. When the user opens a
 * notification whose extras carry this app's appkey, its cmd_click command type and param are
 * stored in Config static fields, and LaunchActivity is then started. Failed tag and alias
 * operations are retried on a background thread. Each kind of operation has its own failure
 * counter in SkbApp, which allows up to four retries and is reset on success.
 */
package cn.net.eldatia.dratelix.futures.widgets.jg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.LaunchActivity;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushMessageReceiver extends JPushMessageReceiver {
	private static final String TAG = "skb-jgmsg";
	/**
	 * Cached test-account flag ("1" means tester). It is read from the profile only while it is
	 * empty.
	 */
	private String tester;

	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		showlog(" msg消息 " + customMessage);
		processCustomMessage(context, customMessage);
	}

	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage message) {
		showlog(" 点击通知： " + message.toString());
		//获取推送参数
		String push_or_uri_cmdtype="";
		String push_or_uri_param="";
		JSONObject jsonObj = JsonUtil.toJSONObject(message.notificationExtras);
		// Notifications from another appkey, or without one, still open the launch page, but no
		// command is stored.
		if(null!=jsonObj&&jsonObj.toJSONString().contains("appkey")){
			if(jsonObj.getString("appkey").equals(Pdu.app.getAppkey())){
				JSONObject push = jsonObj.getJSONObject("cmd_click");
				if(null!=push){
					push_or_uri_cmdtype = push.getString("cmdType");
					push_or_uri_param = push.getString("param");
					//存入静态变量

					Config.push_or_uri_cmdtype = push_or_uri_cmdtype;
					Config.push_or_uri_param = push_or_uri_param;
					LogUtil.e(" cmdParam "+push_or_uri_param);
					LogUtil.e(" cmdType "+push_or_uri_cmdtype);
				}
			}
		}
		//打开启动页
		Intent i = new Intent(context, LaunchActivity.class);
		i.putExtras(new Bundle());
		// NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP brings an
		// existing LaunchActivity forward and removes activities above it.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		showlog(" msg [onMultiActionClicked] 用户点击了通知栏按钮");
		Bundle bundle = intent.getExtras();
		// This extra identifies which notification action button was pressed.
		String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
		//根据不同 Action 携带的 extra 字段区分按钮
		if (nActionExtra == null) {
			showlog(" msg ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
			return;
		}

		if (nActionExtra.equals("my_extra1")) {
			showlog(" msg [onMultiActionClicked] 用户点击通知栏按钮一");
		} else if (nActionExtra.equals("my_extra2")) {
			showlog(" msg [onMultiActionClicked] 用户点击通知栏按钮二");
		} else if (nActionExtra.equals("my_extra3")) {
			showlog(" msg [onMultiActionClicked] 用户点击通知栏按钮三");
		} else {
			showlog(" msg [onMultiActionClicked] 用户点击通知栏按钮未定义");
		}
	}

	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
		showlog(" 接到推送通知内容： " + message);
		String jsondata = message.notificationExtras;
		showlog(" 推送参数： " + jsondata);
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
		showlog(" msg [onNotifyMessageDismiss] " + message);
	}

	@Override
	public void onRegister(Context context, String registrationId) {
		showlog(" msg [onRegister] " + registrationId);
	}

	@Override
	public void onConnected(Context context, boolean isConnected) {
		showlog(" msg [onConnected] " + isConnected);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		showlog(" msg [onCommandResult] " + cmdMessage);
	}

	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        int errorCode = jPushMessage.getErrorCode();
		showlog(" errorcode "+errorCode+" 标签设置回调：  " + jPushMessage+"  tagcount: "+ SkbApp.tagcount);
		// tagcount counts consecutive failures. It is incremented before the check, so failures
		// one to four start a retry and the fifth does not (4 becomes 5, and 5<5 is false). Each
		// retry's outcome comes back to this same callback.
		if(errorCode!=0){
			SkbApp.tagcount++;
			if(SkbApp.tagcount<5){
				// The retry rebuilds the tags from the profile. When logged out, it deletes only
				// the tester tag, and only for a tester. When logged in, it sets the appkey tag
				// plus the tester tag for testers. Both calls use sequence 1.
				new Thread(new Runnable() {
					@Override
					public void run() {
						if(TextUtils.isEmpty(tester)){
							tester = Pdu.dp.get("p.user.profile.tester");
						}
						String push_account = Pdu.dp.get("p.user.profile.push_account");
						if (TextUtils.isEmpty(push_account)) {// 未登录
							Set<String> tagSet = new LinkedHashSet<String>();
							if("1".equals(tester)){
								tagSet.add("tester");//删除测试账号的tester标签
								LogUtil.e(" tagSet  "+tagSet.toString()+"  "+SkbApp.tagcount);
								JPushInterface.deleteTags(SkbApp.getmContext(), 1, tagSet);
							}
						}else{
							Set<String> tagSet = new LinkedHashSet<String>();
							tagSet.add(Pdu.app.getAppkey());//appkey添加到标签
							if("1".equals(tester)){
								tagSet.add("tester");//测试账号加tester标签
							}
							LogUtil.e(" tagSet  "+tagSet.toString()+"  "+SkbApp.tagcount);
							JPushInterface.setTags(SkbApp.getmContext(), 1, tagSet);
						}
					}
				}).start();
			}
		}else{
			// A success resets the counter, so a later failure gets four retries again.
			SkbApp.tagcount=0;
		}
		// The superclass is called after the retry handling, whether or not the operation failed.
		super.onTagOperatorResult(context, jPushMessage);
	}


	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		showlog(" 标签查询回调： " + jPushMessage);
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int errorCode = jPushMessage.getErrorCode();
		showlog(" errorcode "+errorCode+" 别名设置回调： " + jPushMessage+"  count: "+SkbApp.aliascount);
		if(errorCode!=0){
			// Same retry rule as tags, with the separate SkbApp.aliascount: up to 4 retries, reset on
			// success.
			SkbApp.aliascount++;
			if(SkbApp.aliascount<5){
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The alias follows login state. An empty push_account deletes the alias;
						// otherwise the alias is set to push_account, with sequence 0.
						String push_account = Pdu.dp.get("p.user.profile.push_account");
						if (TextUtils.isEmpty(push_account)) {
							JPushInterface.deleteAlias(SkbApp.getmContext(), 0);
						}else{
							JPushInterface.setAlias(SkbApp.getmContext(), 0, push_account);
						}
					}
				}).start();
			}
		}else{
			SkbApp.aliascount=0;
		}
		super.onAliasOperatorResult(context, jPushMessage);
	}

	@Override
	public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
		showlog(" 手机号码回调： " + jPushMessage);
		super.onMobileNumberOperatorResult(context, jPushMessage);
	}

	@Override
	public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
		super.onNotificationSettingsCheck(context, isOn, source);
		Log.e(TAG, "[onNotificationSettingsCheck] isOn:"+isOn+",source:"+source);
	}

	private void showlog (String msg) {
		Log.i(TAG, msg);
	}

	private void processCustomMessage(Context context, CustomMessage customMessage) {
	}
}
