/*
 * Binds the settings layout, a LinearLayout with a profile header, toggles for dark mode,
 * fall-down, gateway and restart, a column of RowView entries and a logout view, to typed fields.
 * Inflate creates the layout and hands its root to bind. Bind checks thirty-three required views
 * in a fixed order and throws, naming the first one absent. Five gateway and account-enter views
 * are looked up without a check and stored as null when the tree lacks them. Callers must
 * therefore null-check those five @Nullable fields before use, for example when the inflated
 * layout has no gateway row.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.RowView;
import com.galdetia.pocstar.large.R;

public final class LargeActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  /**
   * Typed as ImageView despite the cb prefix, so it has no checked state of its own; only
   * cbFallDown and cbGateway are CheckBox instances.
   */
  @NonNull
  public final ImageView cbAutoBoot;

  @NonNull
  public final ImageView cbDarkmode;

  /**
   * A required CheckBox: once bound it is never null, unlike cbGateway.
   */
  @NonNull
  public final CheckBox cbFallDown;

  /**
   * Null when the tree has no cbGateway view; bind does not check it.
   */
  @Nullable
  public final CheckBox cbGateway;

  @NonNull
  public final ImageView imgHead;

  /**
   * Null when the tree has no ivAccountEnter view; bind does not check it.
   */
  @Nullable
  public final ImageView ivAccountEnter;

  @NonNull
  public final ImageView ivDarkmode;

  @NonNull
  public final ImageView ivFallDown;

  /**
   * Optional like the other gateway views: null if absent.
   */
  @Nullable
  public final ImageView ivGateway;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final RelativeLayout rlDarkMode;

  @NonNull
  public final RelativeLayout rlFallDown;

  /**
   * Container for the gateway toggle; optional, so null when absent, and its children may then be
   * null too.
   */
  @Nullable
  public final RelativeLayout rlGateway;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlRestart;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * First of fifteen required RowView fields; they, like all fields here, are declared in the same
   * order that bind looks them up and passes them to the constructor.
   */
  @NonNull
  public final RowView rvBackground;

  @NonNull
  public final RowView rvClear;

  @NonNull
  public final RowView rvDevices;

  @NonNull
  public final RowView rvFeedback;

  @NonNull
  public final RowView rvFont;

  @NonNull
  public final RowView rvLoginType;

  @NonNull
  public final RowView rvNettest;

  @NonNull
  public final RowView rvNetworkConnectionQuality;

  @NonNull
  public final RowView rvNetworkSpeedAndTraffic;

  @NonNull
  public final RowView rvPwd;

  @NonNull
  public final RowView rvRunTime;

  @NonNull
  public final RowView rvSetting;

  @NonNull
  public final RowView rvSos;

  @NonNull
  public final RowView rvStoragePath;

  @NonNull
  public final RowView rvVersion;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDarkmode;

  @NonNull
  public final TextView tvFallDown;

  /**
   * Optional gateway label: null when the tree lacks it.
   */
  @Nullable
  public final TextView tvGateway;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelfStartup;

  /**
   * Parameters are positional and many share a type (fifteen RowView, several ImageView, TextView
   * and RelativeLayout), so a swapped argument would still compile but bind the wrong view to a
   * field.
   */
  private LargeActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull ImageView cbAutoBoot, @NonNull ImageView cbDarkmode, @NonNull CheckBox cbFallDown,
      @Nullable CheckBox cbGateway, @NonNull ImageView imgHead, @Nullable ImageView ivAccountEnter,
      @NonNull ImageView ivDarkmode, @NonNull ImageView ivFallDown, @Nullable ImageView ivGateway,
      @NonNull ImageView ivRestart, @NonNull RelativeLayout rlDarkMode,
      @NonNull RelativeLayout rlFallDown, @Nullable RelativeLayout rlGateway,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlRestart,
      @NonNull RelativeLayout rlTitle, @NonNull RowView rvBackground, @NonNull RowView rvClear,
      @NonNull RowView rvDevices, @NonNull RowView rvFeedback, @NonNull RowView rvFont,
      @NonNull RowView rvLoginType, @NonNull RowView rvNettest,
      @NonNull RowView rvNetworkConnectionQuality, @NonNull RowView rvNetworkSpeedAndTraffic,
      @NonNull RowView rvPwd, @NonNull RowView rvRunTime, @NonNull RowView rvSetting,
      @NonNull RowView rvSos, @NonNull RowView rvStoragePath, @NonNull RowView rvVersion,
      @NonNull TextView tvAccount, @NonNull TextView tvDarkmode, @NonNull TextView tvFallDown,
      @Nullable TextView tvGateway, @NonNull TextView tvName, @NonNull TextView tvSelfStartup) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cbAutoBoot = cbAutoBoot;
    this.cbDarkmode = cbDarkmode;
    this.cbFallDown = cbFallDown;
    this.cbGateway = cbGateway;
    this.imgHead = imgHead;
    this.ivAccountEnter = ivAccountEnter;
    this.ivDarkmode = ivDarkmode;
    this.ivFallDown = ivFallDown;
    this.ivGateway = ivGateway;
    this.ivRestart = ivRestart;
    this.rlDarkMode = rlDarkMode;
    this.rlFallDown = rlFallDown;
    this.rlGateway = rlGateway;
    this.rlInfo = rlInfo;
    this.rlRestart = rlRestart;
    this.rlTitle = rlTitle;
    this.rvBackground = rvBackground;
    this.rvClear = rvClear;
    this.rvDevices = rvDevices;
    this.rvFeedback = rvFeedback;
    this.rvFont = rvFont;
    this.rvLoginType = rvLoginType;
    this.rvNettest = rvNettest;
    this.rvNetworkConnectionQuality = rvNetworkConnectionQuality;
    this.rvNetworkSpeedAndTraffic = rvNetworkSpeedAndTraffic;
    this.rvPwd = rvPwd;
    this.rvRunTime = rvRunTime;
    this.rvSetting = rvSetting;
    this.rvSos = rvSos;
    this.rvStoragePath = rvStoragePath;
    this.rvVersion = rvVersion;
    this.tvAccount = tvAccount;
    this.tvDarkmode = tvDarkmode;
    this.tvFallDown = tvFallDown;
    this.tvGateway = tvGateway;
    this.tvName = tvName;
    this.tvSelfStartup = tvSelfStartup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params; the caller must
    // add it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root itself comes back for bind to cast; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.large_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static LargeActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view; the gateway and
    // account-enter views are optional and may be null.
    int id;
    missingId: {
      // id is set before every lookup so that a break leaves it holding the ID that just failed.
      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cbAutoBoot;
      ImageView cbAutoBoot = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoBoot == null) {
        break missingId;
      }

      id = R.id.cbDarkmode;
      ImageView cbDarkmode = ViewBindings.findChildViewById(rootView, id);
      if (cbDarkmode == null) {
        break missingId;
      }

      id = R.id.cb_fall_down;
      CheckBox cbFallDown = ViewBindings.findChildViewById(rootView, id);
      if (cbFallDown == null) {
        break missingId;
      }

      // No null check follows: a missing cbGateway stays null and binding continues. The next
      // assignment overwrites id, so an absent optional view never reaches the error message.
      id = R.id.cbGateway;
      CheckBox cbGateway = ViewBindings.findChildViewById(rootView, id);

      // Required checks resume here; if both cbGateway and imgHead are missing, the error names
      // imgHead.
      id = R.id.imgHead;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      // Optional like cbGateway: looked up but never checked, so it may be null.
      id = R.id.ivAccountEnter;
      ImageView ivAccountEnter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_darkmode;
      ImageView ivDarkmode = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkmode == null) {
        break missingId;
      }

      id = R.id.iv_fall_down;
      ImageView ivFallDown = ViewBindings.findChildViewById(rootView, id);
      if (ivFallDown == null) {
        break missingId;
      }

      // Optional: a null result is stored as is and does not stop binding.
      id = R.id.ivGateway;
      ImageView ivGateway = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_restart;
      ImageView ivRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      id = R.id.rlDarkMode;
      RelativeLayout rlDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (rlDarkMode == null) {
        break missingId;
      }

      id = R.id.rl_fall_down;
      RelativeLayout rlFallDown = ViewBindings.findChildViewById(rootView, id);
      if (rlFallDown == null) {
        break missingId;
      }

      // Optional: a null result is stored, and the gateway toggle views inside it are each looked
      // up on their own.
      id = R.id.rlGateway;
      RelativeLayout rlGateway = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlRestart;
      RelativeLayout rlRestart = ViewBindings.findChildViewById(rootView, id);
      if (rlRestart == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // From here fifteen RowView lookups run in field order; any one missing aborts with its own
      // ID.
      id = R.id.rvBackground;
      RowView rvBackground = ViewBindings.findChildViewById(rootView, id);
      if (rvBackground == null) {
        break missingId;
      }

      id = R.id.rvClear;
      RowView rvClear = ViewBindings.findChildViewById(rootView, id);
      if (rvClear == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RowView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.rvFeedback;
      RowView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      id = R.id.rvFont;
      RowView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      id = R.id.rvLoginType;
      RowView rvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (rvLoginType == null) {
        break missingId;
      }

      id = R.id.rvNettest;
      RowView rvNettest = ViewBindings.findChildViewById(rootView, id);
      if (rvNettest == null) {
        break missingId;
      }

      id = R.id.rvNetworkConnectionQuality;
      RowView rvNetworkConnectionQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvNetworkConnectionQuality == null) {
        break missingId;
      }

      id = R.id.rvNetworkSpeedAndTraffic;
      RowView rvNetworkSpeedAndTraffic = ViewBindings.findChildViewById(rootView, id);
      if (rvNetworkSpeedAndTraffic == null) {
        break missingId;
      }

      id = R.id.rvPwd;
      RowView rvPwd = ViewBindings.findChildViewById(rootView, id);
      if (rvPwd == null) {
        break missingId;
      }

      id = R.id.rvRunTime;
      RowView rvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (rvRunTime == null) {
        break missingId;
      }

      id = R.id.rvSetting;
      RowView rvSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvSetting == null) {
        break missingId;
      }

      id = R.id.rvSos;
      RowView rvSos = ViewBindings.findChildViewById(rootView, id);
      if (rvSos == null) {
        break missingId;
      }

      id = R.id.rvStoragePath;
      RowView rvStoragePath = ViewBindings.findChildViewById(rootView, id);
      if (rvStoragePath == null) {
        break missingId;
      }

      id = R.id.rvVersion;
      RowView rvVersion = ViewBindings.findChildViewById(rootView, id);
      if (rvVersion == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_darkmode;
      TextView tvDarkmode = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkmode == null) {
        break missingId;
      }

      id = R.id.tv_fall_down;
      TextView tvFallDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFallDown == null) {
        break missingId;
      }

      // Optional: the last unchecked lookup; null is passed through to the @Nullable tvGateway
      // field.
      id = R.id.tvGateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Last required lookup; reaching the return means all thirty-three required views were
      // found.
      id = R.id.tv_self_startup;
      TextView tvSelfStartup = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfStartup == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order; the five optional values may be null
      // here.
      return new LargeActivitySettingBinding((LinearLayout) rootView, btnLogout, cbAutoBoot,
          cbDarkmode, cbFallDown, cbGateway, imgHead, ivAccountEnter, ivDarkmode, ivFallDown,
          ivGateway, ivRestart, rlDarkMode, rlFallDown, rlGateway, rlInfo, rlRestart, rlTitle,
          rvBackground, rvClear, rvDevices, rvFeedback, rvFont, rvLoginType, rvNettest,
          rvNetworkConnectionQuality, rvNetworkSpeedAndTraffic, rvPwd, rvRunTime, rvSetting, rvSos,
          rvStoragePath, rvVersion, tvAccount, tvDarkmode, tvFallDown, tvGateway, tvName,
          tvSelfStartup);
    }
    // Resolves the ID to its full resource name; for example, a missing rvSos yields a name ending
    // in "id/rvSos".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing required view is reported, since lookups after the break never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
