/*
 * Styled message dialog with a title, a text body or custom content view, and up to two text
 * buttons, configured by chained setters that each return the dialog. The constructor inflates the
 * layout, finds child views while it is still detached, then attaches it through the overridden
 * setContentView, which applies any stored alpha and makes the window full width with 40dp side
 * margins. Buttons start hidden: setSureButton shows only the confirm button, and setCancelButton
 * adds the cancel button and divider, so the cancel call must come after the sure call. show and
 * dismiss are guarded so repeated calls do nothing.
 */
package com.talladex.interphone.videoSupport.support.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talladex.interphone.R;

public class AlertMsgDialog extends Dialog {
    private TextView contentTv;
    private TextView titleTv;
    private TextView sureBtn;
    private TextView cancelBtn;
    private View lineView;
    private View contentView;
    protected Context context;

    private ScrollView contentSv;

    /**
     * Boxed so that null means no alpha was set; setContentView applies it only when non-null.
     */
    private Float alpha;

    public AlertMsgDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        /*
		 * 获取对话框的布局
		 */
        contentView = View.inflate(context, R.layout.alert_msg_dialog,
                null);
        this.setCanceledOnTouchOutside(true);
        // initView searches contentView directly, so it works before the layout is attached to the
        // window.
        initView();
        setContentView(contentView);
    }

    private void initView() {

        contentTv = (TextView) contentView.findViewById(R.id.dialog_title);

        titleTv = (TextView) contentView.findViewById(R.id.title_tips);

        sureBtn = (TextView) contentView.findViewById(R.id.sure_button);

        cancelBtn = (TextView) contentView.findViewById(R.id.cancel_button);

        lineView = contentView.findViewById(R.id.dialog_line);


        // Both buttons and the divider start hidden and appear only through setSureButton or
        // setCancelButton.
        sureBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);

        lineView.setVisibility(View.GONE);

        contentSv = (ScrollView) contentView.findViewById(R.id.dialog_content_sv);

    }

    public AlertMsgDialog setMessage(int messageId) {
        contentTv.setText(messageId);
        return this;
    }

    /**
     * Unlike the String overload, this one leaves the title's visibility as the layout defines it.
     */
    public AlertMsgDialog setTitleStr(int setTitle) {
        titleTv.setText(setTitle);
        return this;
    }

    public AlertMsgDialog setTitleStr(String titleStr) {
        titleTv.setText(titleStr);
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertMsgDialog setMessageColor(int colorId) {
        contentTv.setTextColor(context.getResources().getColor(colorId));
        return this;
    }

    public AlertMsgDialog setMessage(CharSequence message) {
        contentTv.setText(message);
        return this;
    }

    public AlertMsgDialog setSureButton(CharSequence buttonName,
                                        final AlertMsgDialog.OnClickListener onClickListener) {
        // An empty or null name keeps the label from the layout.
        if (!TextUtils.isEmpty(buttonName)) {
            sureBtn.setText(buttonName);
        }
        sureBtn.setVisibility(View.VISIBLE);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureBtn.setFocusable(true);
                sureBtn.setFocusableInTouchMode(true);
                sureBtn.requestFocus();
                // With a listener, dismissing is left to that listener; without one, the click
                // just closes the dialog.
                if (null != onClickListener) {
                    onClickListener.onClick(AlertMsgDialog.this);
                } else {
                    AlertMsgDialog.this.dismiss();
                }
            }
        });
        // Hides the cancel button and divider, undoing any earlier setCancelButton, so call this
        // one first when both buttons are wanted.
        cancelBtn.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        return this;
    }

    public AlertMsgDialog setCancelButton(CharSequence buttonName,
                                          final AlertMsgDialog.OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(buttonName)) {
            cancelBtn.setText(buttonName);
        }
        cancelBtn.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBtn.setFocusable(true);
                cancelBtn.setFocusableInTouchMode(true);
                cancelBtn.requestFocus();
                if (null != onClickListener) {
                    onClickListener.onClick(AlertMsgDialog.this);
                } else {
                    AlertMsgDialog.this.dismiss();
                }

            }
        });
        cancelBtn.setVisibility(View.VISIBLE);

        lineView.setVisibility(View.VISIBLE);
        return this;
    }



    public AlertMsgDialog setContentByView(View view) {

        // Existing children are removed first because a ScrollView accepts only one direct child.
        contentSv.removeAllViews();
        contentSv.addView(view);

        return this;
    }
	public AlertMsgDialog setSureButtonTextColor(int colorId) {

		sureBtn.setTextColor(context.getResources().getColor(colorId));
		return this;
	}
	public AlertMsgDialog setCancelButtonTextColor(int colorId) {

		cancelBtn.setTextColor(context.getResources().getColor(colorId));
		return this;
	}
	
	public AlertMsgDialog setSureButtonBackground(int backgroundResId) {
		sureBtn.setBackgroundResource(backgroundResId);
		return this;
	}
	
	public AlertMsgDialog setCancelButtonBackground(int backgroundResId) {
		cancelBtn.setBackgroundResource(backgroundResId);
		return this;
	}

    @Override
    public void show() {
        // Skips super.show() when already visible, so repeated show calls have no effect.
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 设置透明度
     */
    public void setAlpha(float alpha) {
        // Applies at once if a view exists, and is also stored so a later setContentView applies
        // it to the new view.
        if (contentView != null) {
            contentView.setAlpha(alpha);
        }
        this.alpha = alpha;
    }

    @Override
    public void setContentView(View view) {
        if(alpha != null) {
            view.setAlpha(alpha);
        }
        contentView = view;
        super.setContentView(view);
        setAttribute();
    }
    /**
     * 描述：dip转px.
     *
     * @param dipValue the dip value
     * @return the int
     */
    public int dip2px(float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: at density 1.5, 41dp gives
        // 61.5 + 0.5 = 62 px.
        return (int) (dipValue * scale + 0.5f);
    }

    private void setAttribute() {
        // The cast relies on the parent in the dialog window being a FrameLayout, which supplies
        // these params once super.setContentView has attached the view; a view inflated with a
        // null root has no params before that.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) contentView
                .getLayoutParams();
        linearParams.setMargins(dip2px(40.0f),
                0, dip2px(40.0f), 0);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full-width window whose height follows its content; the 40dp margins on each side make
        // the visible card narrower than the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public static interface OnClickListener {
        void onClick(AlertMsgDialog dialog);
    }

    public AlertMsgDialog getDialog() {
        return this;
    }

}
