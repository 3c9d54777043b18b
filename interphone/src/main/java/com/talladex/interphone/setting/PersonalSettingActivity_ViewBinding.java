/*
 * Connects PersonalSettingActivity to the views of its layout. The constructor looks up each
 * required view by id and stores most of them in fields of the activity. For sixteen of them it
 * installs a debounced click listener that forwards every click to the activity's single
 * onViewClicked(View). Those sixteen views are also kept in this object's own fields so unbind can
 * detach their listeners later. Construction must happen after the activity's content view is set,
 * and unbind may run only once: it clears the activity's fields and the listeners, and a second
 * call throws.
 */
package com.talladex.interphone.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set in the constructor and reset to null by unbind, which uses the null
     * value to detect a second unbind call.
     */
    private PersonalSettingActivity target;

    /**
     * Each of the view… fields holds one view that received a click listener, so unbind can remove
     * it. For views bound only for their click with no activity field, such as iv_back, this is
     * the binding's only reference.
     */
    private View view7f0a006e;

    private View view7f0a00e7;

    private View view7f0a00e2;

    private View view7f0a04e3;

    private View view7f0a04e2;

    private View view7f0a04e1;

    private View view7f0a00d1;

    private View view7f0a00c1;

    private View view7f0a00bd;

    private View view7f0a00cd;

    private View view7f0a00c9;

    private View view7f0a00a5;

    private View view7f0a00b9;

    private View view7f0a00c5;

    private View view7f0a04e0;

    private View view7f0a0076;

    /**
     * Binds against the window's decor view, so the activity's layout must already be inflated
     * with setContentView; otherwise the first required lookup throws.
     */
    @UiThread
    public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
        this.target = target;

        View view;
        // Finds and casts in one step. A missing id or a view of the wrong type throws, and the
        // quoted string names the field in that error message.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        // A view that is both a field and a click target is fetched once into the shared local
        // view, cast into the activity's field, and then given the listener. The same local is
        // reused for each such view below.
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onViewClicked'");
        target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", Button.class);
        // Kept here as well as on the activity so unbind can still reach the view to remove its
        // listener after the activity's fields have been nulled.
        view7f0a006e = view;
        // DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
        // until a runnable posted after the first click has run, so a rapid double tap on logout
        // is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same method with the clicked
                // view, so the activity has to tell the sources apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tv_self_startup = Utils.findRequiredViewAsType(source, R.id.tv_self_startup, "field 'tv_self_startup'", TextView.class);
        target.tvAccout = Utils.findRequiredViewAsType(source, R.id.tv_accout, "field 'tvAccout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_debug, "field 'tv_debug' and method 'onViewClicked'");
        target.tv_debug = Utils.castView(view, R.id.tv_debug, "field 'tv_debug'", TextView.class);
        view7f0a00e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tv_run = Utils.findRequiredViewAsType(source, R.id.tv_run, "field 'tv_run'", TextView.class);
        target.tv_traffic_consumption = Utils.findRequiredViewAsType(source, R.id.tv_traffic_consumption, "field 'tv_traffic_consumption'", TextView.class);
        target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
        target.tv_run_time = Utils.findRequiredViewAsType(source, R.id.tv_run_time, "field 'tv_run_time'", TextView.class);
        target.tv_net_link_status = Utils.findRequiredViewAsType(source, R.id.tv_net_link_status, "field 'tv_net_link_status'", TextView.class);
        target.tv_net_speed = Utils.findRequiredViewAsType(source, R.id.tv_net_speed, "field 'tv_net_speed'", TextView.class);
        target.tv_setting_clear = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear, "field 'tv_setting_clear'", TextView.class);
        target.tv_sos_tip = Utils.findRequiredViewAsType(source, R.id.tv_sos_tip, "field 'tv_sos_tip'", TextView.class);
        target.tv_change_the_password = Utils.findRequiredViewAsType(source, R.id.tv_change_the_password, "field 'tv_change_the_password'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_about_us, "field 'title_about_us' and method 'onViewClicked'");
        target.title_about_us = Utils.castView(view, R.id.title_about_us, "field 'title_about_us'", TextView.class);
        view7f0a00e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", TextView.class);
        target.tv_v = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tv_v'", TextView.class);
        target.tv_switch_login_account = Utils.findRequiredViewAsType(source, R.id.tv_switch_login_account, "field 'tv_switch_login_account'", TextView.class);
        target.tv_device_manager = Utils.findRequiredViewAsType(source, R.id.tv_device_manager, "field 'tv_device_manager'", TextView.class);
        target.tv_switch_login = Utils.findRequiredViewAsType(source, R.id.tv_switch_login, "field 'tv_switch_login'", TextView.class);
        target.tv_running_settings = Utils.findRequiredViewAsType(source, R.id.tv_running_settings, "field 'tv_running_settings'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_change_psd, "field 'rl_change_psd' and method 'onViewClicked'");
        target.rl_change_psd = Utils.castView(view, R.id.rl_change_psd, "field 'rl_change_psd'", RelativeLayout.class);
        view7f0a04e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_net_speed = Utils.findRequiredViewAsType(source, R.id.rl_net_speed, "field 'rl_net_speed'", RelativeLayout.class);
        target.rl_net = Utils.findRequiredViewAsType(source, R.id.rl_net, "field 'rl_net'", RelativeLayout.class);
        target.rl_run = Utils.findRequiredViewAsType(source, R.id.rl_run, "field 'rl_run'", RelativeLayout.class);
        target.rl_restart = Utils.findRequiredViewAsType(source, R.id.rl_restart, "field 'rl_restart'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_sos, "field 'rl_sos' and method 'onViewClicked'");
        target.rl_sos = Utils.castView(view, R.id.rl_sos, "field 'rl_sos'", RelativeLayout.class);
        view7f0a04e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_manager, "field 'rl_device_manager' and method 'onViewClicked'");
        target.rl_device_manager = Utils.castView(view, R.id.rl_device_manager, "field 'rl_device_manager'", RelativeLayout.class);
        view7f0a04e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_switch_login_account, "field 'rl_switch_login_account' and method 'onViewClicked'");
        target.rl_switch_login_account = Utils.castView(view, R.id.rl_switch_login_account, "field 'rl_switch_login_account'", RelativeLayout.class);
        view7f0a00d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_running_settings, "field 'rl_running_settings' and method 'onViewClicked'");
        target.rl_running_settings = Utils.castView(view, R.id.rl_running_settings, "field 'rl_running_settings'", RelativeLayout.class);
        view7f0a00c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cb_restart = Utils.findRequiredViewAsType(source, R.id.cb_restart, "field 'cb_restart'", CheckBox.class);
        // From here on the views are bound only for clicks. The activity gets no field for them,
        // so the view… fields are the only place the binding keeps them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0a00a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_info, "method 'onViewClicked'");
        view7f0a00b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_guide, "method 'onViewClicked'");
        view7f0a00c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onViewClicked'");
        view7f0a00bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
        view7f0a00cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
        view7f0a00c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_viersion, "method 'onViewClicked'");
        view7f0a04e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_openlog, "method 'onViewClicked'");
        view7f0a0076 = view;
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
        PersonalSettingActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above rejects any later call.
        this.target = null;

        // Nulls each field the constructor assigned on the activity, including those that also
        // carry listeners, so code running after unbind sees null rather than stale views.
        target.ivHead = null;
        target.btn_logout = null;
        target.tvName = null;
        target.tv_self_startup = null;
        target.tvAccout = null;
        target.tv_debug = null;
        target.tvCache = null;
        target.tvVersion = null;
        target.tv_run = null;
        target.tv_traffic_consumption = null;
        target.tv_net = null;
        target.tv_run_time = null;
        target.tv_net_link_status = null;
        target.tv_net_speed = null;
        target.tv_setting_clear = null;
        target.tv_sos_tip = null;
        target.tv_change_the_password = null;
        target.title_about_us = null;
        target.tv_set = null;
        target.tv_v = null;
        target.tv_switch_login_account = null;
        target.tv_device_manager = null;
        target.tv_switch_login = null;
        target.tv_running_settings = null;
        target.rl_change_psd = null;
        target.rl_net_speed = null;
        target.rl_net = null;
        target.rl_run = null;
        target.rl_restart = null;
        target.rl_sos = null;
        target.rl_device_manager = null;
        target.rl_switch_login_account = null;
        target.rl_running_settings = null;
        target.cb_restart = null;

        // Each listener captures the activity, so removing it and dropping the view reference
        // stops both the view and this binding from keeping the activity reachable.
        view7f0a006e.setOnClickListener(null);
        view7f0a006e = null;
        view7f0a00e7.setOnClickListener(null);
        view7f0a00e7 = null;
        view7f0a00e2.setOnClickListener(null);
        view7f0a00e2 = null;
        view7f0a04e3.setOnClickListener(null);
        view7f0a04e3 = null;
        view7f0a04e2.setOnClickListener(null);
        view7f0a04e2 = null;
        view7f0a04e1.setOnClickListener(null);
        view7f0a04e1 = null;
        view7f0a00d1.setOnClickListener(null);
        view7f0a00d1 = null;
        view7f0a00c1.setOnClickListener(null);
        view7f0a00c1 = null;
        view7f0a00a5.setOnClickListener(null);
        view7f0a00a5 = null;
        view7f0a00b9.setOnClickListener(null);
        view7f0a00b9 = null;
        view7f0a00c5.setOnClickListener(null);
        view7f0a00c5 = null;
        view7f0a00bd.setOnClickListener(null);
        view7f0a00bd = null;
        view7f0a00cd.setOnClickListener(null);
        view7f0a00cd = null;
        view7f0a00c9.setOnClickListener(null);
        view7f0a00c9 = null;
        view7f0a04e0.setOnClickListener(null);
        view7f0a04e0 = null;
        // Last of the sixteen listener views. The order here need not match the constructor's,
        // since each pair of lines touches only its own field.
        view7f0a0076.setOnClickListener(null);
        view7f0a0076 = null;
    }
}
