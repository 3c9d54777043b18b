/*
 * Shows a centred custom toast from a string or a string resource. Each call inflates a fresh
 * toast view on the application context and tints it by theme colour name.
 */
package com.obsatra.ptt.utils;

import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.obsatra.ptt.databinding.SmallXinToastBinding;
import com.obsatra.xin.utils.XinCommonUtils;

/**
 * The xin screens' toast: the text on the theme's background (small_xin_toast), centred.
 */
public class XinToastUtils {

    public static void showToast(@StringRes int strId) {
        // The resource is resolved first, so an empty resource string ends in the empty check
        // below.
        showToast(StringUtils.getString(strId));
    }

    public static void showToast(String msg) {
        // A null or empty message shows nothing.
        if (ObjectUtils.isEmpty(msg)) return;
        SmallXinToastBinding binding = SmallXinToastBinding.inflate(LayoutInflater.from(BaseApplication.context()));
        // The background and text take the same theme colour names that other xin views use.
        XinCommonUtils.setViewBackColorByName(binding.xinToastLay, "xin_small_theme_bg", -1);
        XinCommonUtils.setTextColorByName(binding.xinToastText, "xin_small_theme_text", -1);
        binding.xinToastText.setText(msg);
        // Gravity is set on the shared default maker before each show, so toasts shown later
        // through that maker are centred as well.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.getDefaultMaker().show(binding.getRoot());
    }
}
