/*
 * Provides the shared frame for the app's confirm dialogs: onCreate inflates a fixed layout with a
 * container, a close icon and confirm/cancel buttons, asks the subclass for its content through
 * customView, then calls bindEvent so the subclass can look up its own views. Size and cancel
 * rules are set afterwards in onCreate. The views exist only after onCreate, which show()
 * triggers, so the chained setters must run after show; each subclass's build method shows the
 * dialog before returning it. Confirm and cancel both dismiss first and then report to the same
 * ConfrimAction.
 */
package com.talladex.interphone.widget.dialog;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.DensityUtils;

import java.lang.ref.WeakReference;

/**
 * 确认对话框
 */
public abstract class CommonConfirmBaseDialog extends AlertDialog {

    private ConfrimAction mAction;
    private ConfrimAction cancelAction;
    protected WeakReference<Context> weakReference;
    private FrameLayout flContainer;
    public ImageView iv_colse;
    protected TextView tvConfirm;
    protected TextView tvCancel;
    protected View mContentView;
    protected View mCustomView;

    protected CommonConfirmBaseDialog(Context context) {
        super(context, R.style.dialog_bond);
        // An Application context has no window token, so the window is switched to a system alert
        // type to let the dialog appear outside an activity.
        if (context instanceof Application) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        weakReference = new WeakReference<>(context);


    }


    /**
     * Returns null once the held context has been collected; onCreate and the subclasses inflate
     * their layouts with this context.
     */
    protected Context obtainContext() {
        if (weakReference == null || weakReference.get() == null) {
            return null;
        } else {
            return weakReference.get();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = LayoutInflater.from(obtainContext()).inflate(R.layout.layout_common_confirm_base_dialog, null);
        initViews();
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Leaves a 33dp margin on each side; for example, if 66dp is 198 px, a 1080 px wide screen
        // gives an 882 px wide dialog.
        int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(66.0F);
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // These run after initViews, so they are the flags in force once creation ends, whatever a
        // subclass set in bindEvent.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mContentView);
    }

    private void initViews() {
        flContainer = mContentView.findViewById(R.id.fl_container);
        iv_colse = mContentView.findViewById(R.id.iv_colse);
        tvCancel = mContentView.findViewById(R.id.tv_cancel);
        tvConfirm = mContentView.findViewById(R.id.tv_confirm);
        StringLoader.get().setTextViewString(tvConfirm, R.string.confirm, "confirm");
        StringLoader.get().setTextViewString(tvCancel, R.string.cancel, "cancel");
        // customView runs before bindEvent, so subclasses can read mCustomView in bindEvent.
        mCustomView = customView();
        FrameLayout.LayoutParams customViewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customViewLp.gravity = Gravity.CENTER_HORIZONTAL;
        mCustomView.setLayoutParams(customViewLp);
        if (mCustomView != null) {
            flContainer.addView(mCustomView);
        }
        // The close icon dismisses without any callback; a subclass may replace this listener in
        // bindEvent.
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Dismisses first and then calls confirm; with no action set, the button only closes the
        // dialog.
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (mAction != null) {
                mAction.confirm(this);
            }
        });

        // The cancel button also reports through mAction, calling its cancel method.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (mAction != null) {
                mAction.cancel(this);
            }
        });

        bindEvent();
    }

    public CommonConfirmBaseDialog confirmText(String confirmText) {
        tvConfirm.setText(confirmText);
        return this;
    }

    public CommonConfirmBaseDialog cancelText(String cancelText) {
        tvCancel.setText(cancelText);
        return this;
    }

    public CommonConfirmBaseDialog action(ConfrimAction action) {
        mAction = action;
        return this;
    }

    public CommonConfirmBaseDialog hideCance() {
        tvCancel.setVisibility(View.GONE);
        return this;
    }

    public CommonConfirmBaseDialog hideConfirm() {
        tvConfirm.setVisibility(View.GONE);
        return this;
    }

    public CommonConfirmBaseDialog hideClose() {
        iv_colse.setVisibility(View.GONE);
        return this;
    }

    protected abstract void bindEvent();

    protected abstract View customView();


    public interface ConfrimAction {
        void confirm(CommonConfirmBaseDialog dialog);

        void cancel(CommonConfirmBaseDialog dialog);
    }

}
