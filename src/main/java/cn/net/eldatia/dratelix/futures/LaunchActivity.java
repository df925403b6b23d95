/*
 * Entry activity that reads an incoming view link, obtains one-time consent to the service
 * agreement, and then starts the PDU runtime. The consent flag lives in the "common" shared
 * preferences under "authorization"; once it is true, the dialog is skipped and startup runs at
 * once. After agreement, permissions are requested only on Android M through P, and
 * onRequestPermissionsResult then continues to startup. startup initializes the PDU with a client
 * code, opens the STARTUP unit through Pdu.cmd and finishes this activity.
 */
package cn.net.eldatia.dratelix.futures;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.utils.SharedPreferencesHelper;
import cn.net.eldatia.dratelix.futures.widgets.dialog.ConfirmDialog;

public class LaunchActivity extends Activity {
    Activity activity;
    SharedPreferencesHelper shared;
    String clientcode;
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private final int mRequestCode = 100;//权限请求码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the task is only being brought to the front, the app is already running, so this
        // extra launcher instance closes without touching consent or startup.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        this.activity = this;
        Intent intent = getIntent();
        String action = intent.getAction();

        LogUtil.e(" launch action  " + action);

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();

            if (uri != null) {
                String scheme = uri.getScheme();
                String path = uri.toString();
                LogUtil.e(" launch scheme  " + scheme + "   path   " + path);
                String query = path.substring(scheme.length() + 1).replaceFirst("^//", "");
                String[] segments = query.split("/");
                String cmd = "";
                String second = "";
                for (int i = 0; i < segments.length; i++) {
                    if (i == 0) cmd = segments[i];
                    else if (i == 1) second = segments[i];
                }
                LogUtil.e(" first  " + cmd + "   second   " + second);
                if ("jbcgk".equals(scheme)) {
                    //处理自定义scheme逻辑
                    String[] parts = query.split("target=");
                    cmd = parts[0];
                    if (parts.length > 1) {
                        Config.Open_intent_uri = parts[1];
                    }
                }

            }
        }



        shared = new SharedPreferencesHelper(this, "common");
        boolean check = (boolean) shared.getSharedPreference("authorization", false);

        if (!check) {
            ConfirmDialog confirm = new ConfirmDialog(activity, R.style.AlertDialogStyle, new ConfirmDialog.OnCloseListener() {

                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    LogUtil.e("  弹窗点击：： " + confirm);
                    if (confirm) {
                        shared.put("authorization", true);
                        // Q and later skip the runtime permission request. M through P request
                        // permissions only when the helper returns true. Earlier versions grant
                        // permissions at install time, so startup runs directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            startup();

                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean missing = CommonUtil.getcheckSelfPermission(activity, permissions);
                            if (missing) {
                                /*ActivityCompat.requestPermissions()方法：
                                它需要传入申请权限的3个参数：1、context，2、权限（权限可以是string[]，例如：new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION}）3、请求码*/
                                ActivityCompat.requestPermissions(activity,
                                        permissions,
                                        mRequestCode);
                            } else startup();
                        } else startup();

                    } else {
                        // Declining closes the activity and leaves the flag false, so the dialog
                        // shows again on the next launch.
                        finish();
                    }
                }
            });
            confirm.setTitle("服务协议和隐私政策");
            confirm.setDesc("请你务必审慎阅读、充分理解\"用户协议\"和\"隐私政策\"各条款，包括但不限于：为了向你提供在线学习、练习进度等服务，我们需要收集你的设备信息等个人信息。你可以在\"个人资料\"中注销个人信息并管理你的授权。\n" +
                    "你可阅读 《用户协议》 和 《隐私政策》 了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。");
            confirm.setNegativeButton("暂不使用");
            confirm.setPositiveButton("同意");
            confirm.setXPosColor("#db5356", true);
            confirm.show();

        } else {
            startup();
        }


    }


    private void startup() {
        clientcode = CommonUtil.getLaunchclientcode(this);
        ((SkbApp) SkbApp.getmContext()).initpdu(clientcode);

        // Both counters are reset before the startup unit opens, so each launch starts them from
        // zero.
        SkbApp.tagcount = 0;
        SkbApp.aliascount = 0;
        String param = CommonUtil.genClickEventJson(Config.STARTUP, null, null);
        Pdu.cmd.run(this, "openUnit", param);
        finish();

    }

    /**
     * Android6.0之后需要动态申请权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Startup continues whatever the grant results are; a denied permission does not stop it.
        if (mRequestCode == requestCode) {
            startup();
        }
    }

}
