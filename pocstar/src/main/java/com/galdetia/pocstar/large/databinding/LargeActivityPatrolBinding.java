/*
 * Binds the large_activity_patrol layout, giving typed access to three recycler views, a
 * SwipeRefreshLayout, a RelativeLayout and four text views. inflate creates the tree and forwards
 * its root to bind. bind looks up all nine children by id in a fixed order, stops at the first
 * that is absent and throws with its resource name. On success the private constructor stores each
 * view once, and the binding holds nothing else.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatRecyclerView;

public final class LargeActivityPatrolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCurrentTask;

  @NonNull
  public final RecyclerView recyclerTodoTask;

  /**
   * Declared as SkinCompatRecyclerView while the other two lists are plain RecyclerView, so the
   * view under recycler_unfinished_task must be that class or a subclass, or the lookup's cast
   * fails.
   */
  @NonNull
  public final SkinCompatRecyclerView recyclerUnfinishedTask;

  /**
   * Required like every other child here, so a layout without a view under refresh makes bind
   * throw.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCurrentTaskNone;

  @NonNull
  public final TextView tvMoreRecords;

  @NonNull
  public final TextView tvTodoTaskNone;

  @NonNull
  public final TextView tvUnfinishedTaskNone;

  /**
   * Called only from bind, once all nine lookups have returned non-null views.
   */
  private LargeActivityPatrolBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerCurrentTask, @NonNull RecyclerView recyclerTodoTask,
      @NonNull SkinCompatRecyclerView recyclerUnfinishedTask, @NonNull SwipeRefreshLayout refresh,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCurrentTaskNone,
      @NonNull TextView tvMoreRecords, @NonNull TextView tvTodoTaskNone,
      @NonNull TextView tvUnfinishedTaskNone) {
    this.rootView = rootView;
    this.recyclerCurrentTask = recyclerCurrentTask;
    this.recyclerTodoTask = recyclerTodoTask;
    this.recyclerUnfinishedTask = recyclerUnfinishedTask;
    this.refresh = refresh;
    this.rlTitle = rlTitle;
    this.tvCurrentTaskNone = tvCurrentTaskNone;
    this.tvMoreRecords = tvMoreRecords;
    this.tvTodoTaskNone = tvTodoTaskNone;
    this.tvUnfinishedTaskNone = tvUnfinishedTaskNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attachment happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.large_activity_patrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityPatrolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Layout ids use snake_case, such as recycler_current_task, while fields use camel case; the
      // id, not the field name, has to match the layout file.
      id = R.id.recycler_current_task;
      RecyclerView recyclerCurrentTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCurrentTask == null) {
        break missingId;
      }

      id = R.id.recycler_todo_task;
      RecyclerView recyclerTodoTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTodoTask == null) {
        break missingId;
      }

      id = R.id.recycler_unfinished_task;
      SkinCompatRecyclerView recyclerUnfinishedTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUnfinishedTask == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_task_none;
      TextView tvCurrentTaskNone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTaskNone == null) {
        break missingId;
      }

      id = R.id.tv_more_records;
      TextView tvMoreRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRecords == null) {
        break missingId;
      }

      id = R.id.tv_todo_task_none;
      TextView tvTodoTaskNone = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoTaskNone == null) {
        break missingId;
      }

      id = R.id.tv_unfinished_task_none;
      TextView tvUnfinishedTaskNone = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfinishedTaskNone == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child was found, so a root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new LargeActivityPatrolBinding((LinearLayout) rootView, recyclerCurrentTask,
          recyclerTodoTask, recyclerUnfinishedTask, refresh, rlTitle, tvCurrentTaskNone,
          tvMoreRecords, tvTodoTaskNone, tvUnfinishedTaskNone);
    }
    // If the first eight views exist but tv_unfinished_task_none does not, id still holds that
    // last assigned id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
