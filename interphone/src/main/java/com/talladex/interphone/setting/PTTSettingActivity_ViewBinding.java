/*
 * Binds PTTSettingActivity's two text views to its fields and sends clicks on tv_remove and
 * iv_close to target.onViewClicked. unbind undoes this and can run only once. The single-argument
 * constructor searches the window's decor view, so it needs the layout to be set first.
 */
package com.talladex.interphone.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class PTTSettingActivity_ViewBinding implements Unbinder {
    private PTTSettingActivity target;

    /**
     * Holds the two clickable views so unbind can remove their listeners. iv_close has no activity
     * field, so this is the only reference to it.
     */
    private View view2131231523;
    private View view2131231014;

    @UiThread
    public PTTSettingActivity_ViewBinding(PTTSettingActivity target) {
        // The decor view is the search root, so tv_msg, tv_remove and iv_close must already be in
        // the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PTTSettingActivity_ViewBinding(final PTTSettingActivity target, View source) {
        this.target = target;

        View view;
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // tv_remove is both a stored field and a click source; a missing id or a non-TextView
        // makes binding throw.
        view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tv_remove' and method 'onViewClicked'");
        target.tv_remove = Utils.castView(view, R.id.tv_remove, "field 'tv_remove'", TextView.class);
        view2131231523 = view;
        // The debouncing listener merges taps that arrive within one main-thread pass, so a fast
        // double tap on remove or close triggers only one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for its click only; the activity keeps no field for the close icon.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131231014 = view;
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
        PTTSettingActivity target = this.target;
        // Throws on a second call, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;
        target.tv_remove = null;

        // Detaching the listeners stops clicks from reaching the activity after its fields have
        // been set to null.
        view2131231523.setOnClickListener(null);
        view2131231523 = null;
        view2131231014.setOnClickListener(null);
        view2131231014 = null;
    }
}
