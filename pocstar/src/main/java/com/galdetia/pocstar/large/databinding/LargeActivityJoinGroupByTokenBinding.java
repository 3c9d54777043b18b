/*
 * Wraps the join-by-token layout so callers reach its token field, word list and title-bar texts
 * through typed fields. Both inflate overloads pass the inflated root to bind. bind resolves each
 * required child in a fixed order, and it builds the instance only if all of them are present.
 * Otherwise it throws a NullPointerException naming the first missing id. The root itself is
 * exposed twice, as getRoot and as main.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityJoinGroupByTokenBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etToken;

  public final LinearLayout main;

  public final FrameLayout rlTitle;

  public final RecyclerView rvTokenWord;

  public final TextView tvBack;

  public final TextView tvRight;

  public final TextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found every child; main and rootView refer
   * to the same object.
   */
  private LargeActivityJoinGroupByTokenBinding(LinearLayout rootView, EditText etToken,
      LinearLayout main, FrameLayout rlTitle, RecyclerView rvTokenWord, TextView tvBack,
      TextView tvRight, TextView tvTitle) {
    this.rootView = rootView;
    this.etToken = etToken;
    this.main = main;
    this.rlTitle = rlTitle;
    this.rvTokenWord = rvTokenWord;
    this.tvBack = tvBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityJoinGroupByTokenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout params and addView does the
   * attaching. attachToParent true therefore needs a non-null parent.
   */
  public static LargeActivityJoinGroupByTokenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_join_group_by_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityJoinGroupByTokenBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The token field is checked first. When it is absent, none of the later views are looked up
      // and the message names etToken.
      id = R.id.etToken;
      EditText etToken = ViewBindings.findChildViewById(rootView, id);
      if (etToken == null) {
        break missingId;
      }

      // main is taken from the root instead of being looked up, so it has no null check. The cast
      // throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_title;
      // The title bar id here is rl_title and its type is FrameLayout. A view of another class
      // with this id fails the assignment cast.
      FrameLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvTokenWord;
      // The word list is typed as a plain RecyclerView, so a view with this id of an unrelated
      // class throws ClassCastException rather than breaking out.
      RecyclerView rvTokenWord = ViewBindings.findChildViewById(rootView, id);
      if (rvTokenWord == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LargeActivityJoinGroupByTokenBinding((LinearLayout) rootView, etToken, main,
          rlTitle, rvTokenWord, tvBack, tvRight, tvTitle);
    }
    // For example, an absent tvBack ends the block with id still set to it, giving a message that
    // ends in package:id/tvBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
