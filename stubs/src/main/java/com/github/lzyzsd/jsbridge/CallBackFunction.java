package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's (lzyzsd) CallBackFunction, which is not served here: the answer to a
 * message between the page and the app.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
