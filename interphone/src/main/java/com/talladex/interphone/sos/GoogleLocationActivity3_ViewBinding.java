/*
 * Looks up the views of a GoogleLocationActivity3 inside a given view tree, stores eleven of them
 * in the activity's fields, and sends taps on six of them to the activity's single onViewClicked
 * method, which tells them apart by the tapped view. The constructor does every lookup and
 * listener hookup in one pass. unbind undoes it by nulling the activity's fields and detaching
 * every listener it set. The two steps must run in that order, and unbind only once.
 */
package com.talladex.interphone.sos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class GoogleLocationActivity3_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is also how a second unbind call is
     * detected.
     */
    private GoogleLocationActivity3 target;

    /**
     * Each view that got a click listener is kept here, including ones with no field in the
     * activity, so unbind can detach the listener later.
     */
    private View view2131231095;
    private View view2131231094;
    private View view2131231289;
    private View view2131231288;

    private View view2131231004;

    private View view2131231411;

    @UiThread
    public GoogleLocationActivity3_ViewBinding(GoogleLocationActivity3 target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoogleLocationActivity3_ViewBinding(final GoogleLocationActivity3 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the tree, naming this description string;
        // castView then checks that the view is an ImageView before it is stored.
        view = Utils.findRequiredView(source, R.id.iv_sos_send, "field 'ivSosSend' and method 'onViewClicked'");
        target.ivSosSend = Utils.castView(view, R.id.iv_sos_send, "field 'ivSosSend'", ImageView.class);
        view2131231095 = view;
        // The debouncing listener drops a repeat tap that comes before it resets, then forwards
        // the tapped view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sos_receive, "field 'ivSosReceive' and method 'onViewClicked'");
        target.ivSosReceive = Utils.castView(view, R.id.iv_sos_receive, "field 'ivSosReceive'", ImageView.class);
        view2131231094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views found with findRequiredViewAsType get no listener, so only the activity field
        // refers to them and unbind just nulls that field.
        target.rl_sos = Utils.findRequiredViewAsType(source, R.id.rl_sos, "field 'rl_sos'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_sos_media, "field 'rl_sos_media' and method 'onViewClicked'");
        target.rl_sos_media = Utils.castView(view, R.id.rl_sos_media, "field 'rl_sos_media'", RelativeLayout.class);
        view2131231289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sos_confirm, "field 'rl_sos_confirm' and method 'onViewClicked'");
        target.rl_sos_confirm = Utils.castView(view, R.id.rl_sos_confirm, "field 'rl_sos_confirm'", RelativeLayout.class);
        view2131231288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.top_red_dot = Utils.findRequiredViewAsType(source, R.id.top_red_dot, "field 'top_red_dot'", ImageView.class);
        target.currentGroupName = Utils.findRequiredViewAsType(source, R.id.tv_current_group_name, "field 'currentGroupName'", TextView.class);
        target.ivSpeakStatues = Utils.findRequiredViewAsType(source, R.id.iv_speaking_statues, "field 'ivSpeakStatues'", ImageView.class);
        target.tvSpeakerName = Utils.findRequiredViewAsType(source, R.id.tv_speaker_name, "field 'tvSpeakerName'", TextView.class);
        target.tv_sos_confirm = Utils.findRequiredViewAsType(source, R.id.tv_sos_confirm, "field 'tv_sos_confirm'", TextView.class);
        // iv_back and top_list have no activity field; they are only wired to onViewClicked and
        // remembered in private fields for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_list, "method 'onViewClicked'");
        view2131231411 = view;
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
        GoogleLocationActivity3 target = this.target;
        // A second call throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSosSend = null;
        target.ivSosReceive = null;
        target.rl_sos = null;
        target.rl_sos_media = null;
        target.rl_sos_confirm = null;
        target.tv_content = null;
        target.top_red_dot = null;
        target.currentGroupName = null;
        target.ivSpeakStatues = null;
        target.tvSpeakerName = null;
        target.tv_sos_confirm = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // activity, so the retained views no longer point at it.
        view2131231095.setOnClickListener(null);
        view2131231095 = null;
        view2131231094.setOnClickListener(null);
        view2131231094 = null;
        view2131231289.setOnClickListener(null);
        view2131231289 = null;
        view2131231288.setOnClickListener(null);
        view2131231288 = null;

        view2131231004.setOnClickListener(null);
        view2131231004 = null;
        view2131231411.setOnClickListener(null);
        view2131231411 = null;
    }
}
