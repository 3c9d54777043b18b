/*
 * Wraps the large_view_chat_input layout: a LinearLayout root with eight required children,
 * including an EditTextHandleKeycodeBack, a SkinCompatRecyclerView and a VoiceButton. The inflate
 * overloads create the view tree and pass it to bind, which finds each child in a fixed order and
 * throws on the first one missing. The instance is created only after all eight are found, so
 * every public field is non-null for its whole lifetime.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.voicebutton.VoiceButton;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.EditTextHandleKeycodeBack;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatRecyclerView;

public final class LargeViewChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed as the custom EditTextHandleKeycodeBack, so the view under R.id.etInput
   * must be that class, or the lookup fails with a cast error.
   */
  @NonNull
  public final EditTextHandleKeycodeBack etInput;

  @NonNull
  public final ImageView ivInputType;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final SkinCompatRecyclerView recycler;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final VoiceButton voiceBtn;

  /**
   * Parameter order matches the lookup order in bind; the constructor stores them and does nothing
   * else.
   */
  private LargeViewChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextHandleKeycodeBack etInput, @NonNull ImageView ivInputType,
      @NonNull ImageView ivMore, @NonNull LinearLayout layoutInput, @NonNull LinearLayout llVoice,
      @NonNull SkinCompatRecyclerView recycler, @NonNull TextView tvSend,
      @NonNull VoiceButton voiceBtn) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivInputType = ivInputType;
    this.ivMore = ivMore;
    this.layoutInput = layoutInput;
    this.llVoice = llVoice;
    this.recycler = recycler;
    this.tvSend = tvSend;
    this.voiceBtn = voiceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeViewChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to anything, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeViewChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root, not the parent, for bind to
    // use.
    View root = inflater.inflate(R.layout.large_view_chat_input, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeViewChatInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If etInput is present but ivInputType is missing, the
    // message names ivInputType and the remaining six IDs are never checked.
    missingId: {
      id = R.id.etInput;
      EditTextHandleKeycodeBack etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivInputType;
      ImageView ivInputType = ViewBindings.findChildViewById(rootView, id);
      if (ivInputType == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The resource entry is layout_input while the field is layoutInput; ll_voice below maps to
      // llVoice the same way.
      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.recycler;
      SkinCompatRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.voiceBtn;
      VoiceButton voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      // All eight children were found. The cast still needs the root to be a LinearLayout.
      return new LargeViewChatInputBinding((LinearLayout) rootView, etInput, ivInputType, ivMore,
          layoutInput, llVoice, recycler, tvSend, voiceBtn);
    }
    // The message carries the full resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
