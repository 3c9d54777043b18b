package com.galdetia.pocstar.common.lang.callback;

/**
 * A call back with one result.
 */
public interface SingleCallback<T> {
    void invoke(T t);
}
