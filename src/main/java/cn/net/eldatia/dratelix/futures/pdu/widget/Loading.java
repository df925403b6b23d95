/*
 * Holds one dialog per activity, created on the first start and reused after that. start and
 * finish can be called any number of times in any order, because both check whether the dialog is
 * showing.
 */
package cn.net.eldatia.dratelix.futures.pdu.widget;

import android.app.Activity;
import android.app.Dialog;

import cn.net.eldatia.dratelix.futures.R;

/**
 * The spinner a page shows while it waits for the server (BaseActivity.loading).
 */
public class Loading {
    private final Activity activity;
    private Dialog dialog;

    public Loading(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        if (dialog == null) {
            // Created lazily, so a page that never waits never builds a dialog.
            dialog = new Dialog(activity, R.style.AlertDialogStyle);
            dialog.setContentView(R.layout.dialog_loading);
            // Not cancelable, so the back key can't hide it; the page has to call finish.
            dialog.setCancelable(false);
        }
        // Repeated starts do nothing, and a closing activity is never given a new dialog.
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void finish() {
        // A no-op before the first start or when the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
