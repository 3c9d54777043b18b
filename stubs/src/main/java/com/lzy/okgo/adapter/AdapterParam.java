// Stand-in for OkGo 3's AdapterParam (com.lzy.net:okgo is not served here).
package com.lzy.okgo.adapter;

/** Options for a CallAdapter. */
public class AdapterParam {
    public boolean isAsync;
}
