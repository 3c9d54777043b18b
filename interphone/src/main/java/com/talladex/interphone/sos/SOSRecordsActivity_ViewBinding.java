/*
 * Finds the views of a SOSRecordsActivity in a view tree, fills nine of its fields and routes taps
 * on five views to its onViewClicked. The constructor does every lookup and listener hookup.
 * unbind, which the activity calls from onDestroy, nulls those fields and detaches each listener.
 * unbind works once per binding and throws on a repeat.
 */
package com.talladex.interphone.sos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.MyXRecyclerView;
import com.talladex.interphone.R;

public class SOSRecordsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    private SOSRecordsActivity target;

    private View view2131231273;
    private View view2131231280;
    private View view2131230932;
    private View view2131231013;

    private View view2131231014;

    @UiThread
    public SOSRecordsActivity_ViewBinding(SOSRecordsActivity target) {
        // Searches from the window's decor view, so it needs the content view set first; the
        // activity calls ButterKnife.bind right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SOSRecordsActivity_ViewBinding(final SOSRecordsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw with this description. castView then checks
        // the type before the field is set, and the view is kept so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_receive, "field 'rlReceive' and method 'onViewClicked'");
        target.rlReceive = Utils.castView(view, R.id.rl_receive, "field 'rlReceive'", RelativeLayout.class);
        view2131231273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_send, "field 'rlSend' and method 'onViewClicked'");
        target.rlSend = Utils.castView(view, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
        view2131231280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The search box also gets a click listener, although onViewClicked has no case for
        // et_search.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        view2131230932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view2131231013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two lists, the tab icons and the title are only looked up, with no listener, so
        // unbind just nulls their fields.
        target.rvSend = Utils.findRequiredViewAsType(source, R.id.rv_send, "field 'rvSend'", MyXRecyclerView.class);
        target.rvReceive = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'rvReceive'", MyXRecyclerView.class);
        target.iv_receive = Utils.findRequiredViewAsType(source, R.id.iv_receive, "field 'iv_receive'", ImageView.class);
        target.iv_send = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'iv_send'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // iv_close has no field in the activity; it is wired to onViewClicked, where it finishes
        // the activity.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131231014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SOSRecordsActivity target = this.target;
        // Calling unbind twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlReceive = null;
        target.rlSend = null;
        target.etSearch = null;
        target.ivClear = null;
        // The activity's onDestroy has already destroyed these lists and set both fields to null
        // before calling unbind.
        target.rvSend = null;
        target.rvReceive = null;
        target.iv_receive = null;
        target.iv_send = null;
        target.tv_title = null;

        // Detaching each listener drops the activity reference captured by the anonymous listener.
        view2131231273.setOnClickListener(null);
        view2131231273 = null;
        view2131231280.setOnClickListener(null);
        view2131231280 = null;
        view2131230932.setOnClickListener(null);
        view2131230932 = null;
        view2131231013.setOnClickListener(null);
        view2131231013 = null;

        view2131231014.setOnClickListener(null);
        view2131231014 = null;
    }
}
