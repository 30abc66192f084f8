/*
 * Web view client for the article page: it flags load errors in activity.favorited and shows the
 * network error view, hides that view after pages finish cleanly, copies the page title, and hands
 * links in the app's own scheme to handleUri.
 */
package com.torbevo.max.ui.activity;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbevo.max.R;

class ArticleDetailWebViewClient extends WebViewClient {
    final ArticleDetailActivity activity;
    ArticleDetailWebViewClient(ArticleDetailActivity a) {
        activity = a;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.favorited = true;
        activity.showNetworkError();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean retValue = false;
        // Returning true stops the WebView loading app-scheme links itself; any other URL returns
        // false and loads normally.
        if (url.startsWith(activity.getString(R.string.app_uri_scheme))) {
            Uri uri = Uri.parse(url);
            activity.handleUri(uri);
            retValue = true;
        }
        return retValue;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // onPageFinished can also run after a failed load, so the error view is hidden only when
        // no error was flagged.
        if (!activity.favorited) {
            activity.hideNetworkError();
        }
        if (view != null) {
            activity.titleView.setText(view.getTitle());
        }
    }
}
