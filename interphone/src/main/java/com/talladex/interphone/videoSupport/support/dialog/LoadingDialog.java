/*
 * Spinner dialog with a text line shown beside a continuously rotating image. Views are built in
 * onCreate, which the platform runs on the first show. setMessage before then only stores the
 * text, and onCreate applies it; later calls update the label directly. show restarts the rotation
 * each time the dialog goes from hidden to visible.
 */
package com.talladex.interphone.videoSupport.support.dialog;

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
	private Context mContext;
	private View view;
	private Animation operatingAnim;
	private ImageView loading;
	private TextView mContent;
	private String content;

	public LoadingDialog(Context context) {
		super(context, R.style.selectorDialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = View.inflate(mContext, R.layout.dialog_loading, null);
		setContentView(view);
		mContent = (TextView) findViewById(R.id.loading_tips);
		mContent.setText(content);
		loading = (ImageView) findViewById(R.id.loading);
		operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		// A linear interpolator keeps the rotation at constant speed, with no easing at the start
		// and end of each turn.
		operatingAnim.setInterpolator(lin);
		loading.startAnimation(operatingAnim);
		setAttribute();
		// The back key can still cancel the dialog, but touches outside it cannot.
		setCanceledOnTouchOutside(false);
		setCancelable(true);
	}

	private void setAttribute() {
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void show() {
		if (isShowing()) {
			return;
		}
		super.show();
		loading.startAnimation(operatingAnim);
	}
	
	public void setMessage(String message){
		content = message;
		if (mContent != null) {
			mContent.setText(content);
		}
	}

	public String getMessage(){
		return content;
	}
}
