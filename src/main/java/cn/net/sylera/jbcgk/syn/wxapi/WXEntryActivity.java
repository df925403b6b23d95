/*
 * Empty subclass that inherits all its behaviour from the share library's callback activity.
 */
package cn.net.sylera.jbcgk.syn.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
