/*
 * Holds one Context for the whole app in an eagerly created singleton, so helpers without their
 * own Context can read strings, locale and preferences.
 */
package com.galdetia.deviceconfig.utils;

import android.content.Context;
import android.support.annotation.StringRes;

import java.util.Locale;

public class ContextHelper {

    public static ContextHelper get(){
        return instance;
    }
    private static final ContextHelper instance = new ContextHelper();
    private Context context;
    private ContextHelper(){}

    /**
     * Keeps the application context rather than the caller's, so a passed Activity is not
     * retained; it must run before context() or get() are used, or they see null.
     */
    public ContextHelper init(Context context){
        this.context = context.getApplicationContext();
        return this;
    }
    public Context context(){
        return context;
    }

    public String get(@StringRes int resId){
        return context.getString(resId);
    }


    public String get(@StringRes int resId,Object ... formatArgs){
        return context.getString(resId,formatArgs);
    }

    /**
     * True only for exactly zh_CN; zh_TW or a bare zh locale gives false.
     */
    public boolean isChinese(){
        return context.getResources().getConfiguration().locale.equals(Locale.CHINA);
    }

}
