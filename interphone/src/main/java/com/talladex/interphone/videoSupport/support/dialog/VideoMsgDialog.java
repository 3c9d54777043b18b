/*
 * Fixed-height message dialog with a title text and image, a text body or custom content view, and
 * two image buttons, configured through chained setters that return the dialog. Views are looked
 * up from the detached layout first; then the overridden setContentView applies any stored alpha
 * and sizes the window to full width. Both buttons keep the visibility the layout gives them, and
 * setSureButton and setCancelButton only attach click handlers. The overrides make the dialog
 * ignore outside touches and skip dismissal once its activity is finishing.
 */
package com.talladex.interphone.videoSupport.support.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.videoSupport.support.utils.UIUtils;

public class VideoMsgDialog extends Dialog {
    private TextView contentTv;
    private ImageView title_tips_img;
    private TextView titleTv;
    private ImageView sureBtn;
    private ImageView cancelBtn;
    private View contentView;
    protected Context context;

    private ScrollView contentSv;

    /**
     * Boxed so that null means unset; only a non-null value is applied to a new content view.
     */
    private Float alpha;

    public VideoMsgDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        /*
		 * 获取对话框的布局
		 */
        contentView = View.inflate(context, R.layout.video_msg_dialog,
                null);
        // Through the override below, this call ends up passing false, so outside touches do not
        // close the dialog.
        this.setCanceledOnTouchOutside(true);
        initView();
        setContentView(contentView);
    }

    private void initView() {

        contentTv = (TextView) contentView.findViewById(R.id.dialog_title);

        title_tips_img = (ImageView) contentView.findViewById(R.id.title_tips_img);

        titleTv = (TextView) contentView.findViewById(R.id.title_tips);

        sureBtn = (ImageView) contentView.findViewById(R.id.sure_button);

        cancelBtn = (ImageView) contentView.findViewById(R.id.cancel_button);

        contentSv = (ScrollView) contentView.findViewById(R.id.dialog_content_sv);

    }

    public VideoMsgDialog setMessage(int messageId) {
        contentTv.setText(messageId);
        return this;
    }

    public VideoMsgDialog setTitleStr(int setTitle) {
        titleTv.setText(setTitle);
        return this;
    }

    public VideoMsgDialog setTitleStr(String titleStr) {
        titleTv.setText(titleStr);
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Sets the image as the view's background, not its source.
     */
    public VideoMsgDialog setTitleImg(int ImgId) {
        title_tips_img.setBackgroundResource(ImgId);
        return this;
    }

    public VideoMsgDialog setMessageColor(int colorId) {
        contentTv.setTextColor(context.getResources().getColor(colorId));
        return this;
    }

    public VideoMsgDialog setMessage(CharSequence message) {
        contentTv.setText(message);
        return this;
    }

    public VideoMsgDialog setSureButton(final VideoMsgDialog.OnClickListener onClickListener) {
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureBtn.setFocusable(true);
                sureBtn.setFocusableInTouchMode(true);
                sureBtn.requestFocus();
                // A non-null listener takes over the click, including any dismissal; with null,
                // the click only closes the dialog.
                if (null != onClickListener) {
                    onClickListener.onClick(VideoMsgDialog.this);
                } else {
                    VideoMsgDialog.this.dismiss();
                }
            }
        });

        return this;
    }

    public VideoMsgDialog setCancelButton(final VideoMsgDialog.OnClickListener onClickListener) {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBtn.setFocusable(true);
                cancelBtn.setFocusableInTouchMode(true);
                cancelBtn.requestFocus();
                if (null != onClickListener) {
                    onClickListener.onClick(VideoMsgDialog.this);
                } else {
                    VideoMsgDialog.this.dismiss();
                }
            }
        });
        return this;
    }

    public VideoMsgDialog setContentByView(View view) {

        contentSv.removeAllViews();
        contentSv.addView(view);

        return this;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Ignores the argument and always disables cancel-on-outside-touch, including for the
        // constructor's call.
        super.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Skips dismissal when the dialog is hidden or the owning activity is finishing; the
            // cast assumes an Activity context, and any exception, including a failed cast, is
            // swallowed, so the call then does nothing.
            if (isShowing() && !((Activity) context).isFinishing()) {
                super.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置透明度
     */
    public void setAlpha(float alpha) {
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
        // Alpha is applied before attaching, and setAttribute runs after, once the view has layout
        // params from its parent.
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
        // Rounds to the nearest pixel: at density 3.0, 40dp gives 120 + 0.5 = 120.5, truncated to
        // 120 px.
        return (int) (dipValue * scale + 0.5f);
    }

    private void setAttribute() {
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) contentView
                .getLayoutParams();
        // 40dp margins on both sides narrow the content inside the full-width window.
        linearParams.setMargins(dip2px(40.0f),
                0, dip2px(40.0f), 0);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is set to a fixed UIUtils.dip2px(140.0f) instead of wrapping the content.
        lp.height = UIUtils.dip2px(140.0f);
        dialogWindow.setAttributes(lp);
    }

    public static interface OnClickListener {
        void onClick(VideoMsgDialog dialog);
    }

    public VideoMsgDialog getDialog() {
        return this;
    }

}
