package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

/**
 * Stand-in for JsBridge's (lzyzsd) BridgeWebViewClient, which is not served here: the client that
 * a BridgeWebView's page loads with; the bridge itself needs no page hooks in this stand-in.
 */
public class BridgeWebViewClient extends WebViewClient {
    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
