package com.galdetia.pocstar.common.lang.runnable;

/**
 * Work that hands back a value.
 */
public interface ReturnRunnable<T> {
    T run();
}
