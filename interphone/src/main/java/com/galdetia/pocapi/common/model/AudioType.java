/*
 * String constants for two audio kinds; the source-retained StringDef annotation lets lint
 * restrict String arguments to them.
 */
package com.galdetia.pocapi.common.model;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述:   音频类型
 */
public class AudioType {
    @StringDef({media, ptt})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Configs{}

    public static final String ptt = "ptt";
    public static final String media = "media";
}
