/*
 * Builds the upgrade notice from the shared UpgradeHelper state when the screen is created. Every
 * way out, either button or the back key, ends in leave(). leave() reads the forced-update flag
 * again: a forced update hands off to AppActivityManager's AppExit, and an optional one just
 * closes this screen with a fade.
 */
package com.talladex.interphone.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.UpgradeHelper;
import com.talladex.interphone.utils.AppActivityManager;

/**
 * New-version notice, opened when UpgradeHelper's check finds a version (from the settings, or by
 * MainActivity for a forced update). It shows the version and the server's reminder. An optional
 * update can be put off; a forced one cannot: leaving the notice closes the app.
 */
public class upgradeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        // UpgradeHelper is queried as a singleton, not passed in, so the screen shows whatever its
        // last check stored. The same isForceUpdata() flag decides the label and the hidden button
        // here, and is read again in leave().
        UpgradeHelper upgrade = UpgradeHelper.get();
        TextView title = (TextView) findViewById(R.id.tv_upgrade_title);
        TextView version = (TextView) findViewById(R.id.tv_upgrade_version);
        TextView reminder = (TextView) findViewById(R.id.tv_upgrade_reminder);
        Button later = (Button) findViewById(R.id.btn_upgrade_later);
        Button ok = (Button) findViewById(R.id.btn_upgrade_ok);
        StringLoader.get().setTextViewString(title, R.string.upgrade_title, "upgrade_title");
        // The loaded prefix and the version are joined with no separator added, so any space has
        // to be part of the string resource or its configured replacement.
        version.setText(StringLoader.get().getString(R.string.upgrade_version, "upgrade_version") + upgrade.getNewVersion());
        // A null or empty reminder leaves the layout's own text in place.
        if (!TextUtils.isEmpty(upgrade.getReminder())) {
            reminder.setText(upgrade.getReminder());
        }
        StringLoader.get().setButtonString(later, R.string.upgrade_later, "upgrade_later");
        // A forced update relabels the confirm button with upgrade_exit instead of upgrade_ok,
        // matching what leave() then does for it.
        StringLoader.get().setButtonString(ok, upgrade.isForceUpdata() ? R.string.upgrade_exit : R.string.upgrade_ok,
                upgrade.isForceUpdata() ? "upgrade_exit" : "upgrade_ok");
        // With the later button gone, a forced notice shows a single button.
        later.setVisibility(upgrade.isForceUpdata() ? View.GONE : View.VISIBLE);
        // Both buttons share this listener, and onClick ignores which view was pressed, so they
        // act the same.
        later.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        leave();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through leave(). Passing it on would only finish this screen
        // and skip the forced exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void leave() {
        if (UpgradeHelper.get().isForceUpdata()) {
            AppActivityManager.getAppActivityManager().AppExit();
        } else {
            finish();
            // Called right after finish() so the fade pair replaces the default closing
            // transition.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
