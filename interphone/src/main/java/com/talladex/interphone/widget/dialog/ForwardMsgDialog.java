/*
 * Confirm dialog for forwarding a message, showing a fixed 'send to' tip, a target text and an
 * optional image preview; build shows it so the views exist before toGroup and ivMsg fill them.
 */
package com.talladex.interphone.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;

public class ForwardMsgDialog extends CommonConfirmBaseDialog {

    private SelectableRoundedImageView imageView;
    private TextView textView;
    private TextView tv_tip;

    /**
     * The constructor is protected, so code outside this package and its subclasses creates the
     * dialog through build.
     */
    protected ForwardMsgDialog(Context context) {
        super(context);
    }

    @Override
    protected View customView() {
        return LayoutInflater.from(obtainContext()).inflate(R.layout.layout_forwardmsg_dialog, (ViewGroup) getWindow().getDecorView(), false);
    }

    @Override
    protected void bindEvent() {
        textView = mCustomView.findViewById(R.id.tv_text);
        imageView = (SelectableRoundedImageView) mCustomView.findViewById(R.id.iv_content);
        tv_tip = (TextView) mCustomView.findViewById(R.id.tv_tip);
        // The tip label gets its string through StringLoader by resource id plus a key name, as
        // the base buttons do.
        StringLoader.get().setTextViewString(tv_tip, R.string.send_to, "send_to");
    }

    public static ForwardMsgDialog build(Context context) {
        ForwardMsgDialog confirmDialog = new ForwardMsgDialog(context);
        confirmDialog.show();
        return confirmDialog;
    }

    /**
     * Callers chain this after build, since textView is bound only in onCreate.
     */
    public ForwardMsgDialog toGroup(String title) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
        return this;
    }

    /**
     * A null bitmap hides the image view; otherwise the bitmap is shown.
     */
    public ForwardMsgDialog ivMsg(Bitmap bitmap) {
        imageView.setVisibility(View.VISIBLE);
        if (bitmap != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setVisibility(View.GONE);

        }


        return this;
    }

}
