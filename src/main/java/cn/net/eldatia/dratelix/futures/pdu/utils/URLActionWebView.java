/*
 * The WebView client installed in the constructor sorts every link by scheme. The WebView loads
 * http and https pages itself; any other link is sent as a VIEW intent, and the WebView never
 * loads it.
 */
package cn.net.eldatia.dratelix.futures.pdu.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that keeps web links (http, https) inside itself and hands every other link (tel:,
 * mailto:, an app's own scheme) to the app that handles it.
 */
public class URLActionWebView extends WebView {

    public URLActionWebView(Context context) {
        // Chains to the two-argument constructor, so both ways of creating the view install the
        // client.
        this(context, null);
    }

    public URLActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                    // false lets the WebView load the page itself.
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK is needed because getContext() may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app for this link: it is left alone.
                }
                // true even when no app handled the link, so the WebView never tries to load a
                // non-web scheme.
                return true;
            }
        });
    }
}
