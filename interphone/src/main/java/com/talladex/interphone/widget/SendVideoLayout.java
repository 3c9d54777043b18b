/*
 * Compose panel for sending a single video with an optional description, built the same way as the
 * image panel. The constructor inflates the layout into itself, binds the views, localizes the
 * send label and the hint, and attaches a watcher that caps the description at 40 characters. The
 * host calls setVideo with a file path to show a preview, registers send and close listeners, and
 * reads the trimmed description through getDesc.
 */
package com.talladex.interphone.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.ToastUtils;

import java.io.File;

public class SendVideoLayout extends LinearLayout {

    @BindView(R.id.send_vidoe) SelectableRoundedImageView send_vidoe;
    @BindView(R.id.send_dec) EditText send_dec;
    @BindView(R.id.send_click) RelativeLayout send_click;
    @BindView(R.id.send_image_close) ImageView send_image_close;
    @BindView(R.id.text_num) TextView text_num;
    @BindView(R.id.tv_send) TextView tv_send;

    /**
     * Description limit; the counter suffix "/40" is a literal, not read from this field.
     */
    private int maxLength = 40;

    public SendVideoLayout(Context context) {
        this(context, null);
    }

    public SendVideoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendVideoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_send_video_dialog, this, true);
        // inflate with attachToRoot true returns this layout, so the bind fills this object's
        // fields.
        ButterKnife.bind(view);
        StringLoader.get().setTextViewString(tv_send,R.string.text_send,"text_send");
        StringLoader.get().setEditTextHintString(send_dec,R.string.description,"description");

        initListener();
    }

    private void initListener() {
        send_dec.addTextChangedListener(textWatcher);
    }


    /**
     * Keyboard hiding and clearing happen when the listener is set, not on tap; the cleared text
     * sets the counter to 0/40 through the watcher.
     */
    public void clickSendVideo(View.OnClickListener listener) {
        KeyboardUtils.hideSoftInput(send_dec);
        send_dec.setText("");
        send_click.setOnClickListener(listener);
    }

    public void clickCloseIVideo(View.OnClickListener listener) {
        KeyboardUtils.hideSoftInput(send_dec);
        send_dec.setText("");
        send_image_close.setOnClickListener(listener);
    }

    public String getDesc() {
        return send_dec.getText().toString().trim();
    }

    /**
     * An empty or null path returns with the preview untouched. An existing file is decoded by
     * Glide as a bitmap and loaded asynchronously into the rounded view; a path with no file shows
     * default_bg.
     */
    public void setVideo(String video) {
        if(TextUtils.isEmpty(video))
            return;
        if (!TextUtils.isEmpty(video)) {
            File mVideoFile = new File(video);
            if (mVideoFile.exists()) {
                Glide.with(getContext())
                        .load(mVideoFile)
                        .asBitmap()//强制Glide返回一个Bitmap对象
                        .into(send_vidoe);
            } else {
                send_vidoe.setImageResource(R.drawable.default_bg);
            }
        } else {
            send_vidoe.setImageResource(R.drawable.default_bg);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Over-limit input is cut to its first 40 characters; the setText call re-runs this
            // method with 40 characters, which updates the counter to 40/40, so the toast shows
            // once per overflow.
            if(charSequence.length() > maxLength) {
                //截取新字符串
                String newStr = charSequence.toString().substring(0,maxLength);
                send_dec.setText(newStr);
                //新字符串的长度
                send_dec.setSelection(maxLength);
                ToastUtils.showShort(StringLoader.get().getString(R.string.more_than_40,"more_than_40"));
            }else{
                text_num.setText(charSequence.length() + "/40");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
