/*
 * Base confirm dialog with a fixed frame: close icon, cancel and confirm buttons, and a slot for a
 * subclass view. Views are built in onCreate through initViews. Within that step initViews asks
 * the subclass for customView, wires the buttons, and then calls bindEvent. The fluent setters
 * change those views and store the ConfrimAction callback. Button clicks first dismiss the dialog
 * and then notify the callback.
 */
package com.galdetia.pocstar.common.biz.dialog;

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
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;

import java.lang.ref.WeakReference;

public abstract class CommonConfirmBaseDialog extends AlertDialog {

    protected WeakReference<Context> weakReference;

    /**
     * A WeakReference holds the context, so the dialog does not keep an Activity reachable by
     * itself.
     */
    protected CommonConfirmBaseDialog(Context context) {
        super(context, R.style.CommDialog);
        // An Application context has no window token, so the window is raised to the system-alert
        // type to let it show without an Activity.
        if (context instanceof Application) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        weakReference = new WeakReference<Context>(context);
    }

    /**
     * Returns null once the context has been collected.
     */
    protected Context obtainContext() {
        if (weakReference != null && weakReference.get() != null) {
            return weakReference.get();
        }
        return null;
    }

    private FrameLayout flContainer;
    public View iv_colse;
    protected TextView tvCancel;
    protected TextView tvConfirm;
    protected View mContentView;
    protected View viewBlank;
    protected View mCustomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = (LayoutInflater.from(obtainContext()).inflate(R.layout.layout_common_confirm_base_dialog, null));
        initViews();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The dialog is the screen width minus 66dp. For example, a 1080px screen at density 3
        // gives 1080 - 198 = 882px.
        lp.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(66);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Back press and outside touches cannot close it, so only the close icon and the buttons
        // end the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(mContentView);
        // Volume keys pressed while the dialog has focus adjust the stream that
        // AudioChannelManager reports.
        setVolumeControlStream(AudioChannelManager.getLocalVolumeType());
    }

    private void initViews() {
        flContainer = (FrameLayout) mContentView.findViewById(R.id.fl_container);
        iv_colse = mContentView.findViewById(R.id.iv_colse);
        tvCancel = (TextView) mContentView.findViewById(R.id.tvCancel);
        tvConfirm = (TextView) mContentView.findViewById(R.id.tvConfirm);
        viewBlank = mContentView.findViewById(R.id.blank);
        // customView is called during onCreate, after the frame is inflated. Returning null leaves
        // the container empty.
        mCustomView = customView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        if (mCustomView != null) {
            mCustomView.setLayoutParams(lp);
            flContainer.addView(mCustomView);
        }
        // The close icon only dismisses; it calls neither confirm nor cancel on the action.
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog is dismissed before the callback runs, so the callback receives a dialog that
        // is already closing.
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (mAction != null) {
                mAction.confirm(CommonConfirmBaseDialog.this);
            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (mAction != null) {
                mAction.cancel(CommonConfirmBaseDialog.this);
            }
        });
        // bindEvent runs last, so a subclass can rely on mCustomView and the buttons being
        // assigned.
        bindEvent();
    }

    /**
     * 自定义的view
     */
    protected abstract View customView();

    /**
     * 自定义事件
     */
    protected abstract void bindEvent();

    /**
     * tvConfirm is assigned in initViews, so this and the other view setters below work only after
     * onCreate has run.
     */
    public CommonConfirmBaseDialog confirmText(String msg) {
        tvConfirm.setText(msg);
        return this;
    }

    public CommonConfirmBaseDialog cancelText(String msg) {
        tvCancel.setText(msg);
        return this;
    }

    private ConfrimAction mAction;

    /**
     * The action is read at click time, so it can be set or replaced at any point before a button
     * is pressed. With null, the buttons only dismiss.
     */
    public CommonConfirmBaseDialog action(ConfrimAction action) {
        mAction = action;
        return this;
    }

    /**
     * The blank spacer is hidden together with the cancel button, so the confirm button takes the
     * freed space.
     */
    public CommonConfirmBaseDialog hideCance() {
        tvCancel.setVisibility(View.GONE);
        viewBlank.setVisibility(View.GONE);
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


    private ConfrimAction cancelAction;

    /**
     * Each callback gets the dialog itself, so one action object can tell several dialogs apart.
     */
    public interface ConfrimAction {
        public void confirm(CommonConfirmBaseDialog dialog);

        public void cancel(CommonConfirmBaseDialog dialog);
    }

}
