// Stand-in for Umeng Share's share panel (com.umeng.socialize): no share SDK here, so open() hands
// the link to the system's share sheet (ACTION_SEND), which offers the device's apps instead of
// the display list's platforms.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** The panel's platforms; the system's sheet here lists the device's apps instead. */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.title)
                .putExtra(Intent.EXTRA_TEXT, web.title + "\n" + web.description + "\n" + web.url);
        // The thumb set on the UMWeb is never sent here; Umeng shows it as the link card's
        // picture.
        activity.startActivity(Intent.createChooser(send, web.title));
    }
}
