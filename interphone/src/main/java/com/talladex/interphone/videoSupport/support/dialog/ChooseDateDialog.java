/*
 * Bottom-anchored, full-width dialog holding two WheelView pickers separated by a divider, with
 * confirm and cancel controls. The constructor attaches the layout and window settings before
 * looking up the wheels, because Dialog.findViewById searches the attached content. Click handlers
 * are wired in show, each time it runs while the dialog is hidden, and confirm passes both wheels'
 * selected items to the OnClickListener.
 */
package com.talladex.interphone.videoSupport.support.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.talladex.interphone.R;
import com.talladex.interphone.videoSupport.support.view.WheelView;

public class ChooseDateDialog extends Dialog {

    private View lineView;
    private View contentView;
    protected Context context;
    protected OnClickListener onClickListener;
    private WheelView wheelItemOne;
    private WheelView wheelItemTwo;

    public ChooseDateDialog(Context context) {
        super(context, R.style.AlertDialogStyle1);
        this.context = context;
        /*
         * 获取对话框的布局
		 */
        contentView = View.inflate(context, R.layout.wheel_date_dialog, null);
        this.setCanceledOnTouchOutside(true);
        setContentView(contentView);
        setAttribute();
        // Looked up only after setContentView; before that, the dialog's findViewById would find
        // nothing.
        wheelItemOne = ((WheelView) findViewById(R.id.item_left));
        wheelItemTwo = ((WheelView) findViewById(R.id.item_right));
        lineView = findViewById(R.id.line);



    }

    public WheelView getLeftItem() {
        return wheelItemOne;
    }

    public WheelView getRightItem(){
        return wheelItemTwo;
    }

    /**
     * Hides or shows the right wheel and its divider together, leaving a single-column picker when
     * false.
     */
    public void setRightItemVisilly(boolean visilly) {
        if (visilly) {
            wheelItemTwo.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }else {
            wheelItemTwo.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        findViewById(R.id.date_wheel_sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != onClickListener) {
                    // The right wheel's selection is passed even when that wheel is hidden, so
                    // with one column rightValue still carries the hidden wheel's item.
                    onClickListener.onClick(ChooseDateDialog.this, wheelItemOne.getSeletedItem(), wheelItemTwo.getSeletedItem());
                }
                // Dismisses after the callback whether or not a listener is set.
                ChooseDateDialog.this.dismiss();
            }
        });

        findViewById(R.id.date_wheel_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChooseDateDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        if (!isShowing()) {
            // The handlers read onClickListener at click time, so setOnClickListener may be called
            // before or after show.
            initView();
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
     * 描述：dip转px.
     *
     * @param dipValue the dip value
     * @return the int
     */
    public int dip2px(float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.0, 10.3dp gives 20.6 + 0.5 = 21.1, truncated
        // to 21.
        return (int) (dipValue * scale + 0.5f);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void setAttribute() {
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) contentView
                .getLayoutParams();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Gravity.BOTTOM pins the full-width window to the lower edge of the screen.
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);
    }

    public static interface OnClickListener {
        void onClick(ChooseDateDialog dialog, String leftValue, String rightValue);
    }

}
