/*
 * Wraps the inflated large_activity_member layout so callers get typed references to sixteen views
 * instead of looking each one up by id. Callers either call inflate, which inflates the layout,
 * optionally adds it to a parent and then hands the root to bind, or call bind directly on a root
 * they already hold. bind resolves each required id in a fixed order and either builds the binding
 * or throws naming the first id it could not find. The binding holds no state beyond the final
 * view references set once in the constructor.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatTabLayout;

public final class LargeActivityMemberBinding implements ViewBinding {
  /**
   * The outer LinearLayout of the layout; it is the same object as main, because bind casts the
   * root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llCallCancel;

  /**
   * Declared as a TextView, unlike the other llCall fields, which are LinearLayouts; the generic
   * lookup in bind casts to the declared type, so a view under llCallExit that is not a TextView
   * fails with ClassCastException.
   */
  @NonNull
  public final TextView llCallExit;

  @NonNull
  public final LinearLayout llCallOperation;

  @NonNull
  public final LinearLayout llMsg;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it always refers to the
   * same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SkinCompatTabLayout tabLayout;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSessionDefine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpMember;

  /**
   * Only bind calls this private constructor, and only after every required lookup returned a
   * view, so no field is ever null.
   */
  private LargeActivityMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgRight, @NonNull FrameLayout layoutRight, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llCallCancel, @NonNull TextView llCallExit,
      @NonNull LinearLayout llCallOperation, @NonNull LinearLayout llMsg, @NonNull LinearLayout main,
      @NonNull RelativeLayout rlTitle, @NonNull SkinCompatTabLayout tabLayout,
      @NonNull TextView tvMsg, @NonNull TextView tvRight, @NonNull TextView tvSessionDefine,
      @NonNull TextView tvTitle, @NonNull ViewPager vpMember) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgRight = imgRight;
    this.layoutRight = layoutRight;
    this.llCall = llCall;
    this.llCallCancel = llCallCancel;
    this.llCallExit = llCallExit;
    this.llCallOperation = llCallOperation;
    this.llMsg = llMsg;
    this.main = main;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.tvMsg = tvMsg;
    this.tvRight = tvRight;
    this.tvSessionDefine = tvSessionDefine;
    this.tvTitle = tvTitle;
    this.vpMember = vpMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static LargeActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching under this method's control,
    // while a non-null parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.large_activity_member, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by id under rootView; rootView must be a LinearLayout because it
   * is cast for both the root field and main.
   */
  @NonNull
  public static LargeActivityMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so after a break id still holds the view that
    // was missing; if imgBack is found but imgRight is not, the exception reports imgRight's
    // resource name.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      FrameLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.llCall;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.llCallCancel;
      LinearLayout llCallCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCallCancel == null) {
        break missingId;
      }

      id = R.id.llCallExit;
      TextView llCallExit = ViewBindings.findChildViewById(rootView, id);
      if (llCallExit == null) {
        break missingId;
      }

      id = R.id.llCallOperation;
      LinearLayout llCallOperation = ViewBindings.findChildViewById(rootView, id);
      if (llCallOperation == null) {
        break missingId;
      }

      id = R.id.llMsg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it cannot be missing and needs no id
      // check.
      LinearLayout main = (LinearLayout) rootView;

      // The layout uses the id rl_title, while the field carries the camel-case name rlTitle.
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SkinCompatTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSessionDefine;
      TextView tvSessionDefine = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDefine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpMember;
      ViewPager vpMember = ViewBindings.findChildViewById(rootView, id);
      if (vpMember == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new LargeActivityMemberBinding((LinearLayout) rootView, imgBack, imgRight, layoutRight,
          llCall, llCallCancel, llCallExit, llCallOperation, llMsg, main, rlTitle, tabLayout, tvMsg,
          tvRight, tvSessionDefine, tvTitle, vpMember);
    }
    // getResourceName yields the full package:type/entry name, so the message points at the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
