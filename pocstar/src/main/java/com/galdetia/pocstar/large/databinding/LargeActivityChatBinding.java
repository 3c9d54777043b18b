/*
 * Holds typed references to the views of the chat screen layout, each found once by id. inflate
 * creates the layout and passes it to bind. bind looks up each required view in order and builds
 * the binding only when every one is found.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.ChatInputView;
import com.galdetia.pocstar.large.biz.widget.ImageDescribeView;

/** Typed view handles for large_activity_chat. */
public final class LargeActivityChatBinding implements ViewBinding {
  /**
   * The inflated layout's root, cast in bind, so the layout's root must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final LinearLayout llRoot;

  public final FrameLayout llContainer;

  public final ChatInputView chatInput;

  public final ImageDescribeView imageDescribeView;

  private LargeActivityChatBinding(LinearLayout rootView, RelativeLayout rlTitle, LinearLayout llRoot, FrameLayout llContainer, ChatInputView chatInput, ImageDescribeView imageDescribeView) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.llRoot = llRoot;
    this.llContainer = llContainer;
    this.chatInput = chatInput;
    this.imageDescribeView = imageDescribeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityChatBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent until it is attached.
    return inflate(inflater, null, false);
  }

  public static LargeActivityChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout's own root is returned; if asked, it is added to
    // the parent afterwards, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.large_activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityChatBinding bind(View rootView) {
    // id always holds the last id tried, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llContainer;
      FrameLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.chatInput;
      ChatInputView chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.imageDescribeView;
      ImageDescribeView imageDescribeView = ViewBindings.findChildViewById(rootView, id);
      if (imageDescribeView == null) {
        break missingId;
      }

      return new LargeActivityChatBinding((LinearLayout) rootView, rlTitle, llRoot, llContainer, chatInput, imageDescribeView);
    }
    // Reports a missing view as a NullPointerException naming its resource, for example the
    // chatInput id when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
