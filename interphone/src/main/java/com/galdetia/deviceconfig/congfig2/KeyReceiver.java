/*
 * Turns incoming broadcasts into device actions using the key bindings of the current
 * ConfigDevice. onReceive walks the binding list in order and keeps only entries whose broadcast
 * name equals the intent action. It tests the intent's extras according to the entry's KeyType,
 * and on the first passing entry it calls DO with that entry's FunctionType code and returns. DO
 * maps the code to a handler inherited from BaseBroadcast. Any exception during matching is logged
 * and ends handling of that broadcast, so a malformed entry also blocks the entries after it.
 */
package com.galdetia.deviceconfig.congfig2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.galdetia.deviceconfig.DevcieConfig;
import com.galdetia.deviceconfig.receiver.BaseBroadcast;
import com.galdetia.deviceconfig.utils.LogUtil;

import java.util.List;

public class KeyReceiver extends BaseBroadcast {
    private static final String TAG = KeyReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.i(TAG,"Receive_action : "+action);
        if (action == null) return;
        try {
            // Bindings apply only when the active config type equals this format's type; otherwise
            // the broadcast is ignored. A null type throws here and lands in the catch.
            String type = DevcieConfig.getConfigType();
            if (type.equals(DevcieConfig.configType)) {
                // The cast relies on the matching config type implying a ConfigDevice; a
                // ClassCastException would be caught below.
                List<ConfigDevice.KeyDataBean> keyData = ((ConfigDevice) DevcieConfig.getDevice()).getData();
                if (keyData != null && !keyData.isEmpty()) {
                    for (ConfigDevice.KeyDataBean datum : keyData) {
                        // Entries for other actions are skipped. A failed check on a matching
                        // entry breaks out of the switch, and the loop then tries the next entry.
                        // One action can therefore carry several bindings, e.g. an int extra value
                        // 1 bound to pttDown and 0 bound to pttUp.
                        if (datum.getBoradcastName().equals(action)) {
                            LogUtil.d(TAG, "datum:" + datum);
                            switch (datum.getType()) {
                                case KeyType.onlyKey:
                                    // An onlyKey binding fires on the action alone, but only when
                                    // both keyName and keyVaue are empty; if either is filled, the
                                    // entry is ignored.
                                    if (TextUtils.isEmpty(datum.getKeyName()) && TextUtils.isEmpty(datum.getKeyVaue())) {
                                        LogUtil.d(TAG,"onlyKey:");
                                        DO(datum.getKeyFunction());
                                        return;
                                    }
                                    break;
                                case KeyType.intkey:
                                    if (!TextUtils.isEmpty(datum.getKeyName()) && !TextUtils.isEmpty(datum.getKeyVaue())) {
                                        // A missing extra yields -1. With a configured value "5",
                                        // an intent lacking the extra does not match, while a
                                        // configured "-1" would.
                                        int key = intent.getIntExtra(datum.getKeyName(), -1);
                                        LogUtil.d(TAG,"intkey:"+key);
                                        // parseInt throws on a non-numeric keyVaue, which aborts
                                        // the whole scan through the catch.
                                        if (key == Integer.parseInt(datum.getKeyVaue())) {
                                            DO(datum.getKeyFunction());
                                            return;
                                        }
                                    }
                                    break;
                                case KeyType.stringkey:
                                    // Names equal to EXTRA_KEY_EVENT, true or false are reserved
                                    // for the KeyEvent and boolean kinds, so a string binding
                                    // using them never fires.
                                    if (!TextUtils.isEmpty(datum.getKeyName()) && !TextUtils.isEmpty(datum.getKeyVaue())&&!datum.getKeyName().equals(Intent.EXTRA_KEY_EVENT)&&!datum.getKeyName().equals("true")&&!datum.getKeyName().equals("false")) {
                                        String key = intent.getStringExtra(datum.getKeyName());
                                        LogUtil.d(TAG,"stringkey:"+key);
                                        // A missing or empty extra never matches.
                                        if (!TextUtils.isEmpty(key) && key.equals(datum.getKeyVaue())) {
                                            DO(datum.getKeyFunction());
                                            return;
                                        }
                                    }
                                    break;
                                case KeyType.booleankey:
                                    if (!TextUtils.isEmpty(datum.getKeyName()) && !TextUtils.isEmpty(datum.getKeyVaue())) {
                                        // The extra's name itself must be true or false; any other
                                        // name leaves a boolean binding unable to fire.
                                        if (datum.getKeyName().equals("true")||datum.getKeyName().equals("false")){
                                            boolean key = intent.getBooleanExtra(datum.getKeyName(), false);
                                            LogUtil.d(TAG,"booleankey:"+key);
                                            // parseBoolean gives true only for "true" in any
                                            // letter case, and any other text means false. So
                                            // keyVaue "false" matches when the extra is absent,
                                            // because getBooleanExtra then returns false.
                                            if (key == Boolean.parseBoolean(datum.getKeyVaue())) {
                                                DO(datum.getKeyFunction());
                                                return;
                                            }
                                        }
                                    }
                                    break;
                                case KeyType.KeyEventkey:
                                    // the configured value is the KeyEvent action to match
                                    if (!TextUtils.isEmpty(datum.getKeyVaue())){
                                        // No keyName is used; the event always comes from the
                                        // standard EXTRA_KEY_EVENT extra.
                                        KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                                        // Without an event this entry is skipped, and later
                                        // entries are still tried.
                                        if (key == null) break;
                                        LogUtil.d(TAG,"KeyEventkey:"+key.getAction());
                                        // KeyEvent.ACTION_DOWN is 0 and ACTION_UP is 1, so values
                                        // "0" and "1" can bind press and release to pttDown and
                                        // pttUp.
                                        if (key.getAction() == Integer.parseInt(datum.getKeyVaue())) {
                                            DO(datum.getKeyFunction());
                                            return;
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so a bad binding shows up only in the log.
            Log.e(TAG, "Ptt onReceive: "+e.getMessage() );
            e.printStackTrace();
        }
    }

    /**
     * Dispatches a FunctionType code to a BaseBroadcast handler. SOS calls sendSOS with true,
     * while SOSdown and SOSup call separate press and release handlers. A code with no case here
     * falls through and does nothing.
     */
    public void DO(@FunctionType.Configs int functionType) {
        LogUtil.d(TAG,"functionType:"+functionType);
        switch (functionType) {
            case FunctionType.pttDown:
                startTalk();
                break;
            case FunctionType.pttUp:
                stopTalk();
                break;
            case FunctionType.ttsBattery:
                ttsBattery();
                break;
            case FunctionType.ttsGroup:
                ttsCurrentGroup();
                break;
            case FunctionType.lastGroup:
                lastGroup();
                break;
            case FunctionType.nextGroup:
                nextGroup();
                break;
            case FunctionType.SOS:
                sendSOS(true);
                break;
            case FunctionType.SOSdown:
                sosDown();
                break;
            case FunctionType.SOSup:
                sosUp();
                break;
            case FunctionType.goMedia:
                goMedeiaActivity();
                break;
            case FunctionType.goMember:
                goMemberActivity();
                break;

            case FunctionType.slide1up:
                slide1Up();
                break;
            case FunctionType.slide1down:
                slide1Down();
                break;
            case FunctionType.slide2up:
                slide2Up();
                break;
            case FunctionType.slide2down:
                slide2Down();
                break;


        }
    }
}
