// Stand-in for Umeng Share's share action (com.umeng.socialize): no platform SDKs here, so open() shows the share panel (the platforms to choose) and a choice only closes it.
package com.umeng.socialize;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page to one of the platforms of the display list, chosen on the share panel.
 */
public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    /**
     * The share panel: the page's title and one entry per platform.
     */
    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].getName();
        }
        new AlertDialog.Builder(activity).setTitle(web == null ? null : web.getTitle()).setItems(names, null).show();
    }
}
