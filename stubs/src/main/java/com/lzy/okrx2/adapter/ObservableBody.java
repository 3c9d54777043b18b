// Stand-in for OkRx2 (com.lzy.net:okrx2), which no registry here serves: the adapter that turns
// an OkGo call into an RxJava 2 Observable of its body.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/** Runs the call when subscribed; emits the converted body, or the failure as an error. */
public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(final Call<T> call, AdapterParam param) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                Response<T> response = call.clone().execute();
                if (!response.isSuccessful()) {
                    Throwable throwable = response.getException();
                    if (throwable instanceof Exception) throw (Exception) throwable;
                    throw new RuntimeException(throwable);
                }
                return response.body();
            }
        });
    }
}
