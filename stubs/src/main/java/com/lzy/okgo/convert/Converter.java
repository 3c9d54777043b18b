// Stand-in for OkGo 3's Converter (com.lzy.net:okgo is not served here).
package com.lzy.okgo.convert;

/** Turns the raw okhttp response into the value a callback receives; runs off the main thread. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
