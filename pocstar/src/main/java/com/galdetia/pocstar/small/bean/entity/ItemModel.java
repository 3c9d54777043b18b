package com.galdetia.pocstar.small.bean.entity;

import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.StringUtils;

/**
 * A launcher tile of the small home: icon, label, the screen it opens (may be null) and its badge
 * count.
 */
public class ItemModel {
    private final int icon;
    private final int textRes;
    private final Intent intent;
    private int redNum;

    public ItemModel(@DrawableRes int icon, @StringRes int textRes, Intent intent) {
        this.icon = icon;
        this.textRes = textRes;
        this.intent = intent;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return StringUtils.getString(textRes);
    }

    public Intent getIntent() {
        return intent;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }
}
