/*
 * Shows either inline html or a remote page in one web view, chosen by the mode argument.
 * newInstance packs html, url and mode into the arguments, and onCreateView inflates the layout
 * and loads one of the two. getScrollableView hands that same web view to ScrollableHelper so the
 * enclosing scroll container can query it. The fragment reads its arguments when the view is made,
 * so it should be created through newInstance.
 */
package cn.net.eldatia.dratelix.futures.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.widgets.ScrollableHelper;

/**
 * A shop page's intro tab: a web view that shows the given html (model "html") or loads the
 * given url (model "url").
 */
public class ShoppingGuideWebviewFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
    private static final String ARG_HTML = "html";
    private static final String ARG_URL = "url";
    private static final String ARG_MODEL = "model";
    /**
     * Assigned in onCreateView, so getScrollableView returns null until the view exists.
     */
    private WebView webView;

    public static ShoppingGuideWebviewFragment newInstance(String html, String url, String model) {
        ShoppingGuideWebviewFragment fragment = new ShoppingGuideWebviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HTML, html);
        args.putString(ARG_URL, url);
        args.putString(ARG_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_guide_webview, container, false);
        webView = view.findViewById(R.id.sg_webview);
        Bundle args = getArguments();
        // A mode other than html or url, null included, loads nothing and leaves the view blank.
        if ("html".equals(args.getString(ARG_MODEL))) {
            webView.loadDataWithBaseURL(null, args.getString(ARG_HTML), "text/html", "utf-8", null);
        } else if ("url".equals(args.getString(ARG_MODEL))) {
            webView.loadUrl(args.getString(ARG_URL));
        }
        return view;
    }

    @Override
    public View getScrollableView() {
        return webView;
    }
}
