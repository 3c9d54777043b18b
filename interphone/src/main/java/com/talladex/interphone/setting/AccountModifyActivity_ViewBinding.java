/*
 * Connects an AccountModifyActivity to the views of its layout. Five views are stored in the
 * activity's fields, and clicks on iv_clear, rl_confirm and iv_jourdetail_back are sent to its
 * onViewClicked method through debouncing listeners. The constructor finds each view by id under
 * the source view and throws if a required one is missing or has the wrong type. The three clicked
 * views are also held here so that unbind can remove their listeners, and a second call to unbind
 * throws.
 */
package com.talladex.interphone.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class AccountModifyActivity_ViewBinding implements Unbinder {
  private AccountModifyActivity target;

  private View ivClearView;
  private View rlConfirmView;
  private View ivJourdetailBackView;

  @UiThread
  public AccountModifyActivity_ViewBinding(AccountModifyActivity target) {
    // With no source given, ids are searched in the activity window's decor view, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountModifyActivity_ViewBinding(final AccountModifyActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // iv_clear is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and the same View is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_confirm and iv_jourdetail_back get listeners but no activity field, so rlConfirmView and
    // ivJourdetailBackView are the only references to them.
    view = Utils.findRequiredView(source, R.id.rl_confirm, "method 'onViewClicked'");
    rlConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jourdetail_back, "method 'onViewClicked'");
    ivJourdetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, which is what makes a repeated unbind fail with the
    // exception above instead of running again.
    this.target = null;

    target.ivHead = null;
    target.iv_back = null;
    target.tv_confirm = null;
    target.etName = null;
    target.ivClear = null;

    // Removing each listener drops that listener's reference to the activity, so the views no
    // longer keep it reachable.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    rlConfirmView.setOnClickListener(null);
    rlConfirmView = null;
    ivJourdetailBackView.setOnClickListener(null);
    ivJourdetailBackView = null;
  }
}
