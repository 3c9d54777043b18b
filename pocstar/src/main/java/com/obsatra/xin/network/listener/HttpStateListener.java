package com.obsatra.xin.network.listener;

/**
 * callback of network
 */

public interface HttpStateListener<T> {

    /**
     * Called when network starts
     *
     * @param url provided url for network
     */
    void onStart(String url);

    /**
     * Called when network operation fails
     */
    void onError(int code, String message);

    /**
     * Returns 200 unless an implementation overrides it.
     */
    default int getSuccessCode() {
        return 200;
    }

    /**
     * Called when network operation is successful
     *
     * @param data the result of the network operation
     */
    void onSuccess(T data);

    /**
     * Called when network completes including success and failure
     */
    void onComplete(boolean state, String url);

    /**
     * Only onSuccess is left abstract, so an Adapter can be written as a lambda.
     */
    interface Adapter<T> extends HttpStateListener<T> {

        @Override
        default void onStart(String url) {
        }

        @Override
        default void onError(int code, String message) {
        }

        @Override
        default void onComplete(boolean state, String url) {
        }

    }

}
