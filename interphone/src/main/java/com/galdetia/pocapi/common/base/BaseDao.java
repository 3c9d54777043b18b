package com.galdetia.pocapi.common.base;

import android.content.Context;

/**
 * Base of the database helpers: keeps the context they were made with.
 */
public class BaseDao {
    protected Context context;

    public BaseDao(Context context) {
        this.context = context;
    }
}
