/*
 * Compose panel for sending one or more images with an optional description. The constructor
 * inflates the layout into itself, binds the views, localizes the send label and the hint, and
 * attaches a length-limiting watcher to the description box. A host then calls setImages or
 * setImage to show either one bitmap or a grid, and registers send and close listeners through
 * clickSendImage and clickCloseImage. When sending, the host reads the trimmed text with getDesc.
 * The watcher keeps the description within 40 characters and mirrors its length in the counter.
 */
package com.talladex.interphone.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.media.adapter.SendImageAdapter;
import com.talladex.interphone.utils.ChatUtils;
import com.talladex.interphone.utils.ToastUtils;

public class SendImageLayout extends LinearLayout {

    @BindView(R.id.send_image) ImageView send_image;
    @BindView(R.id.send_dec) EditText send_dec;
    @BindView(R.id.send_click) RelativeLayout send_click;
    @BindView(R.id.send_image_close) ImageView send_image_close;
    @BindView(R.id.send_image_grid) GridView send_image_grid;
    @BindView(R.id.text_num) TextView text_num;
    @BindView(R.id.tv_send) TextView tv_send;


    private InputMethodManager mInputManager;//软键盘管理类
    /**
     * Cap on description length in characters; the counter suffix "/40" is written as a literal,
     * not taken from this value.
     */
    private int maxLength = 40;

    public SendImageLayout(Context context) {
        this(context, null);
    }

    public SendImageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendImageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this layout itself, so the bind below fills this
        // object's fields from its children.
        View view = inflater.inflate(R.layout.layout_send_image_dialog, this, true);
        ButterKnife.bind(view);
        StringLoader.get().setTextViewString(tv_send,R.string.text_send,"text_send");
        StringLoader.get().setEditTextHintString(send_dec,R.string.description,"description");

        mInputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);//初始化宿主输入管理

        initListener();
    }

    private void initListener() {
        send_dec.addTextChangedListener(textWatcher);
    }

    /**
     * Hides the keyboard and clears the description when the listener is registered, not when the
     * button is tapped; clearing fires the watcher, which resets the counter to 0/40.
     */
    public void clickSendImage(View.OnClickListener listener) {
        KeyboardUtils.hideSoftInput(send_dec);
        send_dec.setText("");
        send_click.setOnClickListener(listener);
    }

    public void clickCloseImage(View.OnClickListener listener) {
        KeyboardUtils.hideSoftInput(send_dec);
        send_dec.setText("");
        send_image_close.setOnClickListener(listener);
    }

    /**
     * Trimmed, so a description made only of spaces comes back as an empty string.
     */
    public String getDesc() {
        return send_dec.getText().toString().trim();
    }

    /**
     * An empty array leaves the views unchanged. Two or more paths switch to the grid backed by
     * SendImageAdapter; exactly one path shows that image in the single view.
     */
    public void setImages(String[] images) {
        if(images.length <= 0)
            return;
        if(images.length > 1) {
            send_image.setVisibility(GONE);
            send_image_grid.setVisibility(VISIBLE);
            SendImageAdapter adapter = new SendImageAdapter(getContext(),images);
            send_image_grid.setAdapter(adapter);
        }else{
            send_image.setVisibility(VISIBLE);
            send_image_grid.setVisibility(GONE);
            Bitmap bitmap = ChatUtils.get().getBitmap(images[0]);
            // If no bitmap comes back, the view keeps whatever image it showed before.
            if(bitmap != null)
                send_image.setImageBitmap(bitmap);
        }
    }

    /**
     * Same single-image path as setImages with one entry; an empty or null path is ignored.
     */
    public void setImage(String image) {
        if(TextUtils.isEmpty(image))
            return;
        send_image.setVisibility(VISIBLE);
        send_image_grid.setVisibility(GONE);
        Bitmap bitmap = ChatUtils.get().getBitmap(image);
        if(bitmap != null)
            send_image.setImageBitmap(bitmap);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Example: pasting text that brings the box to 45 characters keeps the first 40; the
            // setText call re-enters this watcher with length 40, which takes the else branch and
            // shows 40/40, so the toast appears once per overflow.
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
