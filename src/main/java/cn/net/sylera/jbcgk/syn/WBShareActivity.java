/*
 * Empty subclass that inherits all its behaviour from the share library's callback activity.
 */
package cn.net.sylera.jbcgk.syn;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
