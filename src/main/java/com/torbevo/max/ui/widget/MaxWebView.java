package com.torbevo.max.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.torbevo.max.web.bridge.WebBridge;

/**
 * WebView with JavaScript on and the app's WebBridge attached as {@link #JS_INTERFACE_NAME}. After
 * the page copies text through the bridge, the page's copyCallback() is called.
 */
public class MaxWebView extends WebView {

    /**
     * Name of the bridge object in the page's window.
     */
    public static final String JS_INTERFACE_NAME = "MaxBridge";

    public interface OnScrollListener {
        /**
         * @param scrollX horizontal distance scrolled since the last call
         * @param scrollY vertical distance scrolled since the last call, positive downwards
         */
        void onScroll(int scrollX, int scrollY);
    }

    private OnScrollListener scrollListener;

    public MaxWebView(Context context) {
        super(context);
        init(context);
    }

    public MaxWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaxWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init(Context context) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new WebBridge(context, new WebViewLoadCallback(this)), JS_INTERFACE_NAME);
    }

    public void setOnScrollChangedListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l - oldl, t - oldt);
        }
    }
}
