// Stand-in for OkGo 3's CallAdapter (com.lzy.net:okgo is not served here).
package com.lzy.okgo.adapter;

/** Turns a call into another type (e.g. an Observable). */
public interface CallAdapter<T, R> {
    R adapt(Call<T> call, AdapterParam param);
}
