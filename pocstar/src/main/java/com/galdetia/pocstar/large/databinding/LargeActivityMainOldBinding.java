/*
 * Binds the large_activity_main_old layout to 24 public view fields. These cover header texts and
 * icons, group and listener rows, a plain View named viewSplitLine, a SkinCompatRecyclerView with
 * an IndicatorView, an EditTextHandleKeycodeBack input beside an ivSend image, an rvPtt
 * RelativeLayout, intercom images and an SoSImageView. inflate produces the tree and hands the
 * root to bind, which requires all 24 ids and reports the first one missing. A constructed
 * instance therefore holds no null fields.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.EditTextHandleKeycodeBack;
import com.galdetia.pocstar.large.biz.widget.IndicatorView;
import com.galdetia.pocstar.large.biz.widget.SoSImageView;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatRecyclerView;

/** Typed view handles for large_activity_main_old. */
public final class LargeActivityMainOldBinding implements ViewBinding {
  /**
   * The same object bind received, kept only for getRoot.
   */
  private final LinearLayout rootView;

  public final TextView tvTime;

  public final TextView tvUserName;

  public final ImageView ivLock;

  public final ImageView ivVolume;

  public final ImageView ivSetting;

  public final TextView tvNewBoard;

  public final ImageView ivGroup;

  public final TextView tvGroupName;

  public final TextView tvGroupNum;

  public final LinearLayout llListener;

  public final TextView tvListenerGroup;

  public final ImageView ivSpeakStatus;

  public final TextView tvSpeaking;

  /**
   * Typed as a plain View, so any widget at R.id.viewSplitLine satisfies bind without a cast
   * failure.
   */
  public final View viewSplitLine;

  public final SkinCompatRecyclerView recycler;

  public final IndicatorView idv;

  /**
   * Custom EditTextHandleKeycodeBack type. The assignment in bind casts to it, so a plain EditText
   * under R.id.etInput throws ClassCastException.
   */
  public final EditTextHandleKeycodeBack etInput;

  public final ImageView ivSend;

  public final RelativeLayout rvPtt;

  public final ImageView ivIntercom;

  public final ImageView ivIntercom2;

  public final ImageView ivIntercomPin;

  public final ImageView ivIntercomShielding;

  public final SoSImageView ivSos;

  /**
   * Only bind calls this, after every lookup has returned non-null. All 25 parameters, root
   * included, are positional.
   */
  private LargeActivityMainOldBinding(LinearLayout rootView, TextView tvTime, TextView tvUserName, ImageView ivLock, ImageView ivVolume, ImageView ivSetting, TextView tvNewBoard, ImageView ivGroup, TextView tvGroupName, TextView tvGroupNum, LinearLayout llListener, TextView tvListenerGroup, ImageView ivSpeakStatus, TextView tvSpeaking, View viewSplitLine, SkinCompatRecyclerView recycler, IndicatorView idv, EditTextHandleKeycodeBack etInput, ImageView ivSend, RelativeLayout rvPtt, ImageView ivIntercom, ImageView ivIntercom2, ImageView ivIntercomPin, ImageView ivIntercomShielding, SoSImageView ivSos) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.ivLock = ivLock;
    this.ivVolume = ivVolume;
    this.ivSetting = ivSetting;
    this.tvNewBoard = tvNewBoard;
    this.ivGroup = ivGroup;
    this.tvGroupName = tvGroupName;
    this.tvGroupNum = tvGroupNum;
    this.llListener = llListener;
    this.tvListenerGroup = tvListenerGroup;
    this.ivSpeakStatus = ivSpeakStatus;
    this.tvSpeaking = tvSpeaking;
    this.viewSplitLine = viewSplitLine;
    this.recycler = recycler;
    this.idv = idv;
    this.etInput = etInput;
    this.ivSend = ivSend;
    this.rvPtt = rvPtt;
    this.ivIntercom = ivIntercom;
    this.ivIntercom2 = ivIntercom2;
    this.ivIntercomPin = ivIntercomPin;
    this.ivIntercomShielding = ivIntercomShielding;
    this.ivSos = ivSos;
  }

  /**
   * Returns the LinearLayout root, a covariant narrowing of the View return that ViewBinding
   * declares.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is neither attached nor given parent-derived layout params.
   */
  public static LargeActivityMainOldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Forcing attach to false keeps the inflater's return value equal to the layout root, which bind
   * needs. attachToParent true with a null parent throws at addView.
   */
  public static LargeActivityMainOldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_main_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all 24 ids below it. findChildViewById searches
   * children only and never matches the root itself.
   */
  public static LargeActivityMainOldBinding bind(View rootView) {
    int id;
    // Leaving the block by break skips the return, so the code after the block runs only when a
    // view is missing.
    missingId: {
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tvNewBoard;
      TextView tvNewBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBoard == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupNum;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.llListener;
      LinearLayout llListener = ViewBindings.findChildViewById(rootView, id);
      if (llListener == null) {
        break missingId;
      }

      id = R.id.tvListenerGroup;
      TextView tvListenerGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvListenerGroup == null) {
        break missingId;
      }

      id = R.id.ivSpeakStatus;
      ImageView ivSpeakStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakStatus == null) {
        break missingId;
      }

      id = R.id.tvSpeaking;
      TextView tvSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaking == null) {
        break missingId;
      }

      // Even a plain View is required: a layout without viewSplitLine fails bind just as a missing
      // control would.
      id = R.id.viewSplitLine;
      View viewSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine == null) {
        break missingId;
      }

      id = R.id.recycler;
      SkinCompatRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.idv;
      IndicatorView idv = ViewBindings.findChildViewById(rootView, id);
      if (idv == null) {
        break missingId;
      }

      // The found view is assigned to the custom type at once, so a type mismatch throws here,
      // before any later lookup runs.
      id = R.id.etInput;
      EditTextHandleKeycodeBack etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.rvPtt;
      RelativeLayout rvPtt = ViewBindings.findChildViewById(rootView, id);
      if (rvPtt == null) {
        break missingId;
      }

      id = R.id.ivIntercom;
      ImageView ivIntercom = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercom == null) {
        break missingId;
      }

      id = R.id.ivIntercom2;
      ImageView ivIntercom2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercom2 == null) {
        break missingId;
      }

      id = R.id.ivIntercomPin;
      ImageView ivIntercomPin = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercomPin == null) {
        break missingId;
      }

      id = R.id.ivIntercomShielding;
      ImageView ivIntercomShielding = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercomShielding == null) {
        break missingId;
      }

      // Final lookup. For example, a tree missing only ivSos passes 23 checks and then reports
      // ivSos.
      id = R.id.ivSos;
      SoSImageView ivSos = ViewBindings.findChildViewById(rootView, id);
      if (ivSos == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. Adjacent ImageViews such as ivIntercom and
      // ivIntercom2 could be swapped without a compile error.
      return new LargeActivityMainOldBinding((LinearLayout) rootView, tvTime, tvUserName, ivLock, ivVolume, ivSetting, tvNewBoard, ivGroup, tvGroupName, tvGroupNum, llListener, tvListenerGroup, ivSpeakStatus, tvSpeaking, viewSplitLine, recycler, idv, etInput, ivSend, rvPtt, ivIntercom, ivIntercom2, ivIntercomPin, ivIntercomShielding, ivSos);
    }
    // id still holds the value of the failed lookup, and getResourceName maps it to a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so a layout mismatch shows up when inflate or bind is
    // called rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
