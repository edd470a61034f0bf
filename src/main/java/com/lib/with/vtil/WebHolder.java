/*
 * Wraps a WebView found by id under a root, with chained setters for JavaScript and for loading a
 * URL.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web view found by id, loading pages inside itself. */
public class WebHolder {
    private final WebView web;

    private WebHolder(WebView web) {
        this.web = web;
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser app.
        web.setWebViewClient(new WebViewClient());
    }

    public static WebHolder of(Context context, View root, int webViewId) {
        return new WebHolder((WebView) root.findViewById(webViewId));
    }

    public WebHolder setJavaScript(boolean enabled) {
        web.getSettings().setJavaScriptEnabled(enabled);
        return this;
    }

    public WebHolder load(String url) {
        web.loadUrl(url);
        return this;
    }
}
