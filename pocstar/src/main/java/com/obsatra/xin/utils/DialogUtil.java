package com.obsatra.xin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.databinding.ProgressCustomBinding;

/**
 * The xin screens' wait dialog (progress_custom): a spinner with an optional message.
 */
public class DialogUtil {

    /**
     * Shows a wait dialog over activity and returns it; null when the activity is gone.
     */
    public static Dialog showWait(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ProgressCustomBinding binding = ProgressCustomBinding.inflate(LayoutInflater.from(activity));
        if (ObjectUtils.isEmpty(message)) {
            binding.tvProgressMessage.setVisibility(View.GONE);
        } else {
            binding.tvProgressMessage.setText(message);
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
