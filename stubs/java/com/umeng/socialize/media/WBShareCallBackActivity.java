// Stand-in for Umeng Share's Weibo callback activity (com.umeng.socialize): no Weibo SDK here, so it logs the call and closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WBShareCallBack", "share callback: " + getIntent());
        finish();
    }
}
