// Stand-in for Umeng Share's WeChat callback activity (com.umeng.socialize): no WeChat SDK here, so it logs the call and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXCallback", "share callback: " + getIntent());
        finish();
    }
}
