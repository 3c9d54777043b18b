/*
 * Small spinner dialog: onCreate inflates the layout, applies any message set earlier and starts a
 * linear rotation on the icon, while show restarts that rotation each time the dialog appears.
 * setMessage may run before or after creation, since the text is kept in a field and copied into
 * the view once it exists.
 */
package com.talladex.interphone.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.talladex.interphone.R;

public class LoadingDialog extends Dialog {

    private ImageView loading;
    private String content;

    public LoadingDialog(Context context) {
        super(context, R.style.selectorDialog);
        mContext = context;
    }

    private Context mContext;

    private TextView mContent;

    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.dialog_loading, null);
        this.setContentView(view);
        mContent = (TextView) findViewById(R.id.loading_tips);
        mContent.setText(content);
        loading = (ImageView) findViewById(R.id.loading);
        operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        loading.startAnimation(operatingAnim);
        setAttribute();
        // Outside taps are ignored, but the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    private Animation operatingAnim;

    private void setAttribute() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
    }

    @SuppressLint("NewApi")
    @Override
    public void show() {
        // A second show on a visible dialog returns early, so the animation is not restarted.
        if (isShowing()) {
            return;
        }
        super.show();

        // super.show runs onCreate on the first call, so loading is set by this point; later shows
        // after a dismiss restart the rotation.
        loading.startAnimation(operatingAnim);
    }

    public void setMessage(String s) {
        content = s;
        if (null != mContent)
            mContent.setText(content);
    }

    public String getMessage() {
        return content;
    }
}
