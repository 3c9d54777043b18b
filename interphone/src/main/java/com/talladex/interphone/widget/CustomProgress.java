/*
 * A dialog that shows a spinning image and an optional text message. The static show factory
 * builds it from progress_custom with the Custom_Progress style, then applies
 * cancel-on-outside-touch, a cancel listener, centring and background dimming, and returns it
 * without displaying it. The instance show() displays it once and starts the spinner. The spinner
 * also restarts on every window focus change. Content must be set before setMessage or the
 * animation runs, because both look up views in it.
 */
package com.talladex.interphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.utils.RLog;

public class CustomProgress extends Dialog {

    private static final String TAG = CustomProgress.class.getSimpleName() ;

    /**
     * Kept so showAnimation can load the spinner animation resource.
     */
    private Context context;

    public CustomProgress(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProgress(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){

        // Runs on both gaining and losing focus, so the background is reloaded and the animation
        // reset each time.
        showAnimation();

    }

    public void setMessage(CharSequence message) {
        // Null or empty input changes nothing, so unlike the factory this never hides a message
        // that is already visible.
        if (message != null && message.length() > 0) {
            findViewById(R.id.tv_progress_message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.tv_progress_message);
            txt.setText(message);
            txt.invalidate();
        }
    }
    /**
     * 弹出自定义ProgressDialog
     */
    public static CustomProgress show(Context context, CharSequence message,
                                      boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        // Setting GONE rather than leaving the text empty removes its space from the layout.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.tv_progress_message).setVisibility(View.GONE);

        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.tv_progress_message);
            txt.setText(message);
        }
        // 点击外部是否取消
        dialog.setCanceledOnTouchOutside(cancelable);
        // 设置监听
        dialog.setOnCancelListener(cancelListener);
        // 设置居中
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // These are the same window attributes whose gravity was just set, so setAttributes
        // applies both the centring and the dim.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 设置背景层透明度
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);

        return dialog;
    }
    //显示自定义进度条
    @Override
    public void show() {
        // Prevents a second show from restarting the animation on a dialog that is already
        // visible.
        if(isShowing()){
            return;
        }
        super.show();
        showAnimation();
    }
    //显示动画
    private void showAnimation() {
        ImageView spinner = (ImageView) findViewById(R.id.iv_progress_spinner);
        ResourcesLoader.get().setBackground(spinner,"pop_new.png");
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.spinner);
        LinearInterpolator lir = new LinearInterpolator();
        // With a linear interpolator the spinner runs at a constant speed instead of easing in and
        // out.
        anim.setInterpolator(lir);
        spinner.setAnimation(anim);
        RLog.e("LoginActivity","登录动画");
    }
}
