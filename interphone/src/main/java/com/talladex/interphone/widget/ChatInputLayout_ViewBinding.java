/*
 * Connects a ChatInputLayout to the child views of a given root view, and detaches them again
 * later. The constructor looks up each id in the source view and stores the matching views in the
 * target's fields. For clickable ids it also attaches a listener that calls a method on the
 * target. The view references held here let unbind() later remove each listener, after it has
 * cleared the target's fields. unbind() may run only once per instance; a second call throws
 * IllegalStateException.
 */
package com.talladex.interphone.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.text.emoji.widget.EmojiEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaza.audiorecordbutton.AudioAMRRecordButton;
import com.talladex.interphone.R;

public class ChatInputLayout_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ChatInputLayout target;

  /**
   * Kept separately from target.mIvInputType because unbind() nulls the target field first and
   * still needs this view to clear its click listener.
   */
  private View inputTypeView;

  private View inputReturnView;

  private View expressionView;

  private View moreView;

  private View sendView;

  /**
   * The camera and voice layouts are stored both here and in the target's fields; the image and
   * location layouts are stored only here.
   */
  private View cameraLayoutView;

  private View voiceLayoutView;

  private View imageLayoutView;

  private View locationLayoutView;

  @UiThread
  public ChatInputLayout_ViewBinding(ChatInputLayout target) {
    // Uses the layout itself as the root for every lookup, so each id below must be the layout or
    // one of its descendants.
    this(target, target);
  }

  @UiThread
  public ChatInputLayout_ViewBinding(final ChatInputLayout target, View source) {
    this.target = target;

    View view;
    // The description string only ends up in the exception message when the id is missing;
    // castView then checks the found view against ImageView and fails if the type differs.
    view = Utils.findRequiredView(source, R.id.iv_input_type, "field 'mIvInputType' and method 'clickInputTypeBtn'");
    target.mIvInputType = Utils.castView(view, R.id.iv_input_type, "field 'mIvInputType'", ImageView.class);
    this.inputTypeView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread resets
    // its shared flag, so a fast double tap calls clickInputTypeBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInputTypeBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_return, "field 'iv_input_return' and method 'clickReturnBtn'");
    target.iv_input_return = Utils.castView(view, R.id.iv_input_return, "field 'iv_input_return'", ImageView.class);
    this.inputReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReturnBtn();
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which finds and casts in one step;
    // no view is kept here, so unbind() only nulls the target field.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_chat_message, "field 'mEtInput'", EmojiEditText.class);
    target.mBtnAudioRecord = Utils.findRequiredViewAsType(source, R.id.btn_audio_record, "field 'mBtnAudioRecord'", AudioAMRRecordButton.class);
    view = Utils.findRequiredView(source, R.id.iv_expression, "field 'mIvExpress' and method 'clickExpressBtn'");
    target.mIvExpress = Utils.castView(view, R.id.iv_expression, "field 'mIvExpress'", ImageView.class);
    this.expressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExpressBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'clickMoreBtn'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    this.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_send, "field 'mBtnSend' and method 'sendTextMessage'");
    target.mBtnSend = Utils.castView(view, R.id.tv_btn_send, "field 'mBtnSend'", TextView.class);
    this.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendTextMessage();
      }
    });
    target.tv_iamge = Utils.findRequiredViewAsType(source, R.id.tv_iamge, "field 'tv_iamge'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_camera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    target.tv_tip_msg = Utils.findRequiredViewAsType(source, R.id.tv_tip_msg, "field 'tv_tip_msg'", TextView.class);
    target.tv_red_packet = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tv_red_packet'", TextView.class);
    target.tv_video_chat = Utils.findRequiredViewAsType(source, R.id.tv_video_chat, "field 'tv_video_chat'", TextView.class);
    target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
    target.mExtensionLayout = Utils.findRequiredViewAsType(source, R.id.layout_extension, "field 'mExtensionLayout'", RelativeLayout.class);
    // layout_express is bound as an ImageView, so the cast fails if the inflated layout declares a
    // different view type for that id.
    target.mExpressLayout = Utils.findRequiredViewAsType(source, R.id.layout_express, "field 'mExpressLayout'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_camera, "field 'layout_camera' and method 'startCamera'");
    target.layout_camera = Utils.castView(view, R.id.layout_camera, "field 'layout_camera'", LinearLayout.class);
    this.cameraLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layout_voice' and method 'startVoice'");
    target.layout_voice = Utils.castView(view, R.id.layout_voice, "field 'layout_voice'", LinearLayout.class);
    this.voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startVoice();
      }
    });
    // layout_image and layout_location bind only a click method and set no target field, so
    // unbind() clears just their listeners.
    view = Utils.findRequiredView(source, R.id.layout_image, "method 'selectPhoto'");
    this.imageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'selectLocation'");
    this.locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so any later unbind()
    // call hits the exception instead of dereferencing null views.
    ChatInputLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvInputType = null;
    target.iv_input_return = null;
    target.mEtInput = null;
    target.mBtnAudioRecord = null;
    target.mIvExpress = null;
    target.mIvMore = null;
    target.mBtnSend = null;
    target.tv_iamge = null;
    target.tv_location = null;
    target.tv_camera = null;
    target.tv_tip_msg = null;
    target.tv_red_packet = null;
    target.tv_video_chat = null;
    target.tv_voice = null;
    target.mExtensionLayout = null;
    target.mExpressLayout = null;
    target.layout_camera = null;
    target.layout_voice = null;

    // Each anonymous listener holds the final target, so clearing it keeps the views from keeping
    // the layout reachable after unbind.
    this.inputTypeView.setOnClickListener(null);
    this.inputTypeView = null;
    this.inputReturnView.setOnClickListener(null);
    this.inputReturnView = null;
    this.expressionView.setOnClickListener(null);
    this.expressionView = null;
    this.moreView.setOnClickListener(null);
    this.moreView = null;
    this.sendView.setOnClickListener(null);
    this.sendView = null;
    this.cameraLayoutView.setOnClickListener(null);
    this.cameraLayoutView = null;
    this.voiceLayoutView.setOnClickListener(null);
    this.voiceLayoutView = null;
    this.imageLayoutView.setOnClickListener(null);
    this.imageLayoutView = null;
    this.locationLayoutView.setOnClickListener(null);
    this.locationLayoutView = null;
  }
}
