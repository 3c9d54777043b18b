/*
 * Binds account-information rows, each made of a title and a value. A row is laid out on one line,
 * or on two lines when isDouble holds. Both value views receive the same subtitle, and visibility
 * decides which one appears: the first sits beside the title, and the second sits under a second
 * divider line. When a row's focus changes, the title and both values are marked selected, and a
 * gained focus reports the position.
 */
package com.obsatra.ptt.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.ptt.bean.MineCenterItem;
import com.obsatra.ptt.databinding.SmallXinViewAccountBinding;
import com.obsatra.xin.base.BaseXinAdapter;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinDrawableUtils;

import java.util.ArrayList;

public class MineCenterAdapter extends BaseXinAdapter<MineCenterItem, SmallXinViewAccountBinding> {


    public MineCenterAdapter(Context activity) {
        super(activity, new ArrayList<>());
    }

    /**
     * A row counts as double only when it is flagged double and also has a non-empty subtitle. For
     * example, a double-flagged item with an empty subtitle falls back to one line, and null gives
     * false.
     */
    private boolean isDouble(MineCenterItem item) {
        return (item != null && item.isDouble() && ObjectUtils.isNotEmpty(item.getSubTitle()));
    }

    @Override
    public void convert(SmallXinViewAccountBinding viewBinding, MineCenterItem item, int position) {
        // Passes 2 to the base sizing for double rows and 1 otherwise, so the row height follows
        // the same test as the visibility switch below.
        resetViewSize(viewBinding.accountLay, isDouble(item) ? 2 : 1);
        viewBinding.accountLay.setBackground(XinDrawableUtils.getStateDrawable());
        XinCommonUtils.setViewBackColorByName(viewBinding.accountLine, "xin_small_theme_text", Color.WHITE);
        XinCommonUtils.setViewBackColorByName(viewBinding.accountLineSecond, "xin_small_theme_text", Color.WHITE);
        viewBinding.accountTittle.setTextColor(XinDrawableUtils.getStateColor());
        viewBinding.accountValueFirst.setTextColor(XinDrawableUtils.getStateColor());
        viewBinding.accountValueSecond.setTextColor(XinDrawableUtils.getStateColor());
        // The item must be non-null from here on; the null check inside isDouble covers only that
        // method. When isNeedPoint is true, a colon and a space are added, so a title "Account"
        // shows as "Account: ".
        if (item.isNeedPoint()) {
            viewBinding.accountTittle.setText(String.format("%s: ", item.getTitle()));
        } else {
            viewBinding.accountTittle.setText(item.getTitle());
        }
        viewBinding.accountValueFirst.setText(item.getSubTitle());
        // Both value views get the text on every bind, so switching a row between layouts needs
        // only the visibility changes below.
        viewBinding.accountValueSecond.setText(item.getSubTitle());
        // Double rows show the value in the second view under the second divider; single rows show
        // it in the first view on the title line.
        if (isDouble(item)) {
            viewBinding.accountValueFirst.setVisibility(View.GONE);
            viewBinding.accountValueSecond.setVisibility(View.VISIBLE);
            viewBinding.accountLineSecond.setVisibility(View.VISIBLE);
        } else {
            viewBinding.accountValueFirst.setVisibility(View.VISIBLE);
            viewBinding.accountValueSecond.setVisibility(View.GONE);
            viewBinding.accountLineSecond.setVisibility(View.GONE);
        }
        // All three text views are marked selected together, so their state colors follow the
        // row's focus.
        viewBinding.accountLay.setOnFocusChangeListener((v, hasFocus) -> {
            viewBinding.accountTittle.setSelected(hasFocus);
            viewBinding.accountValueFirst.setSelected(hasFocus);
            viewBinding.accountValueSecond.setSelected(hasFocus);
            if (hasFocus && onStdKeyFocusListener != null) {
                onStdKeyFocusListener.onHasFocus(position);
            }
        });
    }

    @Override
    public SmallXinViewAccountBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return SmallXinViewAccountBinding.inflate(inflater, parent, attachToRoot);
    }
}
