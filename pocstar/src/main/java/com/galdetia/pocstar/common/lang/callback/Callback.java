package com.galdetia.pocstar.common.lang.callback;

/**
 * A call back with nothing to pass.
 */
public interface Callback {
    void invoke();
}
