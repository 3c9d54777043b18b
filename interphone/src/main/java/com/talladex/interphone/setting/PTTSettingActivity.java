/*
 * Shows a full-screen prompt that waits for a volume key. Volume down stores "1" and volume up
 * stores "0" through AppStore.setAutoVolumeType, then the screen closes. The remove button stores
 * an empty type, posts a sticky HotKeySpeak(false) event and closes. The close button simply
 * closes. Every exit goes through the overridden finish, which plays a fade transition.
 */
package com.talladex.interphone.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.HotKeySpeak;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;

import org.greenrobot.eventbus.EventBus;

public class PTTSettingActivity extends AppCompatActivity {
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_remove)
    TextView tv_remove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android throws if a window feature is requested after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ptt_setting);
        // Must come after setContentView, because the binding searches the decor view and fails if
        // the layout is missing.
        ButterKnife.bind(this);
        // Runs after binding, since tv_remove and tvMsg are null until then.
        StringLoader.get().setTextViewString(tv_remove, R.string.remove_button, "remove_button");
        StringLoader.get().setTextViewString(tvMsg, R.string.ptt_setting_hint, "ptt_setting_hint");
    }

    @OnClick({R.id.iv_close, R.id.tv_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_remove:
                // Overwrites the stored type that onKeyDown sets with an empty one.
                AppStore.setAutoVolumeType("");
                // A sticky post lets a subscriber that registers later still receive this event.
                EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_ishotkeySpeak, new HotKeySpeak(false)));
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int k, KeyEvent e) {
        // Logs every key code, including the ones passed on below.
        RLog.d("onKeyDown=k=" + k);
        if (k == KeyEvent.KEYCODE_VOLUME_DOWN) {//音量减
            RLog.d("onKeyDown==音量减1");
            AppStore.setAutoVolumeType("1");
            finish();
            // Returning true marks the key as handled, so it never reaches super.onKeyDown's
            // default handling.
            return true;
        } else if (k == KeyEvent.KEYCODE_VOLUME_UP) {// 音量加
            RLog.d("onKeyDown==音量加0");
            AppStore.setAutoVolumeType("0");
            finish();
            return true;
        }
        // Any other key, such as back, gets default handling, so the screen can close without a
        // type being stored.
        return super.onKeyDown(k, e);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fade replaces the default exit transition. Every close
        // path in this class calls finish, so all of them fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
