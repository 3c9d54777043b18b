package com.obsatra.xin.network.adapter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.R;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.utils.XinCommonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * simple implement of Observer
 */

public abstract class SimpleObserver<T, V extends XinIView> implements Observer<T> {
    //To mark that the result is null, received json result null
    public static final int ERROR_NULL_VALUE = -1;
    //To mark that there is no network
    public static final int ERROR_NETWORK = -2;

    /**
     * The view collects this observer's Disposables. The listener is optional, and every callback
     * below checks it for null.
     */
    private final V view;
    private final String url;
    private final HttpStateListener<T> stateListener;

    /**
     * Set true by onNext and false by onError. A stream that completes without emitting an item
     * leaves it false, so onComplete reports failure.
     */
    private boolean state;

    public SimpleObserver(V view) {
        this(view, "", null);
    }

    public SimpleObserver(V view, String url, HttpStateListener<T> listener) {
        this.view = view;
        this.url = url;
        this.stateListener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With a null view, the subscription is not registered with anything here.
        if (view != null)
            view.addDisposable(d);
    }

    @Override
    public void onError(Throwable e) {
        state = false;
        LogUtils.eTag("HttpSdk.LOG_TAG_HTTP_COMM", e);
        // Connectivity is checked first. Any error while offline is reported as ERROR_NETWORK with
        // the string resource, whatever the throwable says.
        if (!XinCommonUtils.isConnected()) {
            if (stateListener != null) {
                stateListener.onError(ERROR_NETWORK, StringUtils.getString(R.string.network_state_view_tip));
            }
        } else {
            String message = e.getMessage();
            if (null != message) {
                // The message is lowercased before the prefix match, so "Failed to connect to"
                // also matches.
                if (message.toLowerCase().startsWith("failed to connect to")) {
                    //The server could not be reached, reported as a network error
                    if (stateListener != null) {
                        stateListener.onError(ERROR_NETWORK, message);
                    }
                    return;
                } else if (ObjectUtils.equals("The mapper function returned a null value.", message)) {
                    // The exact text matched above is RxJava's message when a map function returns
                    // null.
                    if (stateListener != null) {
                        stateListener.onError(ERROR_NULL_VALUE, message);
                    }
                    return;
                }
            }

            // Any other message is parsed as a JSON body with code and msg. A null or non-JSON
            // message throws, and the listener is then told through onComplete that the request failed.
            try {
                if (stateListener != null) {
                    EmptyResponse response = GsonUtils.fromJson(e.getMessage(), EmptyResponse.class);
                    stateListener.onError(response.getCode(), response.getMsg());
                }
            } catch (Exception ignored) {
                if (stateListener != null) {
                    stateListener.onComplete(false, url);
                }
            }
        }
    }

    @Override
    public void onNext(T t) {
        try {
            //An error thrown by the listener is passed on to onError
            state = true;
            if (stateListener != null) {
                stateListener.onSuccess(t);
            }
        } catch (Throwable throwable) {
            // The listener's own exception goes to onError, which resets state to false. A later
            // onComplete then reports failure.
            onError(throwable);
        }
    }

    @Override
    public void onComplete() {
        if (stateListener != null) {
            // RxJava does not call onComplete after onError, so upstream failures reach the
            // listener only through onError.
            stateListener.onComplete(state, url);
        }
    }
}
