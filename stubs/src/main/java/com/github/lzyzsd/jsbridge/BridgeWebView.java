package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JsBridge's (lzyzsd) BridgeWebView, which is not served here: a WebView with a
 * message bridge between its page and the app. The app calls a page function by name
 * (callHandler runs window.bridgeHandlers[name](data) in the page); the page sends to a handler
 * that the app registered with window.AndroidBridge.send(name, data, callbackId), and the handler's
 * answer goes back to window.bridgeCallback(callbackId, answer). The page side is the asset page
 * that loads in it.
 */
public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(String name, String data, String callbackId) {
                main.post(() -> {
                    BridgeHandler handler = handlers.get(name);
                    if (handler != null) {
                        handler.handler(data, answer -> evaluateJavascript("window.bridgeCallback && window.bridgeCallback("
                                + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")", null));
                    }
                });
            }
        }, "AndroidBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Runs the page's handler; the page's return value (as text) goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        String script = "(function(){var h=window.bridgeHandlers&&window.bridgeHandlers[" + JSONObject.quote(handlerName)
                + "];return h?String(h(" + (data == null ? "null" : JSONObject.quote(data)) + ")):null;})()";
        evaluateJavascript(script, responseCallback == null ? null : responseCallback::onCallBack);
    }
}
