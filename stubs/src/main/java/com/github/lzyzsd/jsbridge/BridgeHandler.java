package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's (lzyzsd) BridgeHandler, which is not served here: the app's handler of
 * a message that the page sends under a name.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
