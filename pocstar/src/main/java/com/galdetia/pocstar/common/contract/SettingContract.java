/*
 * Contract for a settings screen in which most options come as a load call and a set call on the
 * presenter, plus a refresh call on the view that takes the same kind of value. For example,
 * setVibratorToggle and loadVibratorToggle are matched by refreshVibratorToggle(boolean). The
 * presenter is built from its view. Other calls cover user info, cache size and clearing, logout
 * and upgrade, with the view answering through refresh methods and logoutFinish.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface SettingContract {
    abstract class Presenter extends BasePresenter<View>{
        public Presenter(View view) {
            super(view);
        }

        public abstract void loadUserInfo();

        public abstract void loadAutoLoginToggle();

        public abstract void setAutoLoginToggle(boolean open);

        public abstract void loadAutoBootToggle();

        public abstract void setAutoBootToggle(boolean open);

        public abstract void loadFallDownToggle();
        public abstract void setFallDownToggle(boolean open);

        public abstract void loadVibratorToggle();

        public abstract void setVibratorToggle(boolean isChecked);

        public abstract void loadPTTToneToggle();

        /**
         * The view's refreshRunTime and networkSpeedAndTraffic take Strings, so run time, speed
         * and traffic must be formatted before they reach the view.
         */
        public abstract void startTrafficAndRuntime() ;

        public abstract void setPTTToneToggle(boolean isChecked);


        public abstract void setSosAlarmToneToggle(boolean isChecked);

        public abstract void loadSosAlarmToneToggle();

        public abstract void setMsgAlarmToneToggle(boolean isChecked);

        public abstract void loadMsgAlarmToneToggle();

        public abstract void setUnDisturbedModeToggle(boolean isEnable);

        public abstract void loadUnDisturbedModeToggle();

        /**
         * No loadDarkModeToggle exists among these calls, although the view declares
         * refreshDarkModeToggle.
         */
        public abstract void setDarkModeToggle(boolean isEnable);

        /**
         * Paired with setAutoAccept below rather than with a set...Toggle method; the view
         * declares both refreshAutoAccept and refreshAutoAnswer.
         */
        public abstract void loadAutoAcceptToggle();

        public abstract void loadAccessibilityToggle();

        public abstract void setAccessibilityToggle(boolean isEnable);

        /**
         * Unlike the other load calls, this one takes its value as an argument, an int like the
         * one networkConnectionQuality passes to the view.
         */
        public abstract void loadNetworkConnectionQuality(int quality);

        public abstract void loadCurrentAppVersion();

        public abstract void setAutoAccept(boolean isChecked);

        /**
         * The mode travels as a String in both directions, matching refreshLoginMode.
         */
        public abstract void setLoginMode(String loginModeStr);

        public abstract void setCommonMsgRetentionTime(int val);

        public abstract void setVideoMsgRetentionTime(int val);

        public abstract void loadCommonMsgRetentionTime();

        public abstract void loadVideoMsgRetentionTime();

        /**
         * The view's method of the same name takes five values: four ints and audioAecmMode as a
         * String.
         */
        public abstract void loadDspConfig();

        public abstract void setAudioChannel(int val);
        public abstract void loadAudioChannel();

        public abstract void loadLoginMode();

        /**
         * Load only: no setter for the key code is declared, and the view receives it as an int.
         */
        public abstract void loadCustomPTTKeyCode();

        /**
         * Takes a long, not an int, matching refreshLocationType.
         */
        public abstract void setLocationType(long val);

        public abstract void loadLocationType();

        public abstract void setSuspendedPttViewToggle(boolean isEnable);

        public abstract void loadSuspendedPttViewToggle();

        /**
         * The cache size reaches the view as a String through refreshCacheSize.
         */
        public abstract void loadCacheSize();

        public abstract void clearCache();

        public abstract void logout();

        public abstract void appUpgrade();
    }

    interface  View extends IView{
        void refreshUserInfo(String nickName,String account);

        void refreshAutoLoginToggle(boolean isAutoLogin);

        void refreshAutoBootToggle(boolean isAutoBoot);

        void refreshFallDownToggle(boolean isFallDown);

        void refreshVibratorToggle(boolean isVibrator);

        void refreshPttTone(boolean isChecked);

        void refreshRunTime(String runTime);

        void networkSpeedAndTraffic(String speed, String traffic);

        void refreshSosAlarmToneToggle(boolean isChecked);

        void refreshMsgAlarmToneToggle(boolean isChecked);

        void refreshUnDisturbedMode(boolean isUnDisturbedMode);

        void refreshDarkModeToggle(boolean isDarkModeToggle);

        void refreshAutoAnswer(boolean isChecked);

        void refreshAccessibilityToggle(boolean isAccessibility);

        void networkConnectionQuality(int currentQuality);

        void currentAppVersion(String versionName);

        void refreshAutoAccept(boolean isChecked);

        void refreshLoginMode(String loginModeStr);

        void refreshCommonMsgRetentionTime(int time);

        void refreshVideoMsgRetentionTime(int time);

        void loadDspConfig(int audioLimiterDbFs, int audioCaptureGainEnable, int audioPlaybackDelay, int audioStreamType, String audioAecmMode);

        void refreshAudioChannel(int val);

        /**
         * SosSwitch, mandownSwitch and refreshJoinGroupMethod have no presenter call with a
         * matching name.
         */
        void SosSwitch(boolean isOpen);

        void mandownSwitch(boolean isOpen);

        void refreshCustomPTTKeyCode(int keyCode);

        void refreshLocationType(long locationType);

        void refreshSuspendedPttViewToggle(boolean isSuspendedPttViewToggle);

        void refreshCacheSize(String cacheSize);

        void logoutFinish();

        void refreshJoinGroupMethod(boolean autoJoinGroup);

    }
}
