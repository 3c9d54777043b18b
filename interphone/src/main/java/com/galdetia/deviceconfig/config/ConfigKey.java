/*
 * Holds two shared lists of broadcast intent action strings for hardware key events. pttAction
 * covers push-to-talk presses and releases, and keyOther covers other keys such as channel
 * up/down, SOS and extra buttons. Both are plain public static arrays with no lookup logic, so any
 * matching against incoming broadcasts happens in code that reads them.
 */
package com.galdetia.deviceconfig.config;

public class ConfigKey {

    /**
     * Entries are not unique: com.android.intent.ptt.down, com.sdream.ls.PTT.down and
     * android.intent.action.PTT each appear twice, so the array length overstates the number of
     * distinct actions. Some actions come as down/up pairs, while others, such as
     * android.intent.action.KEY_EVENT, name no direction at all.
     */
    public static String[] pttAction = new String[]{"android.intent.action.PTT.down", "android.intent.action.PTT.up",
            "com.android.intent.ptt.down",
            "com.android.intent.ptt.up",
            "com.runbo.ptt.key.down",
            "com.runbo.ptt.key.up",
            "com.agold.hy.ptt.down",
            "com.agold.hy.ptt",
            "android.intent.action.PTT",
            "com.meigsmart.meigkeyaccessibility.onkeyevent",
            "com.evdenor.action.EVDENOR_PTT_EVENT",
            "com.evdenor.action.END_ALL_POC_CALL",
            "com.sdream.ls.PTT.down",
            "com.sdream.ls.PTT.up",
            "com.sdream.ls.PTT.down",
            "com.sdream.ls.PTT.up",
            "com.cyrus.intent.action.PTT_BUTTON",
            "com.runbo.poc.key.down",
            "com.runbo.poc.key.up",
            "android.intent.action.GLOBAL_BUTTON",
            "android.intent.action.KEY_EVENT",
            "unipro.hotkey.ptt.down",
            "unipro.hotkey.ptt.up",
            "cn.ruggear.customkey.MyAction",
            "com.ztegota.action.gotakey203",
            "android.intent.action.ptyt.key",

            "android.intent.action.side_key.keydown.PTT",
            "android.intent.action.side_key.keyup.PTT",

            "com.android.intent.ptt.down",
            "com.android.intent.ptt.up",

            "android.intent.action.PTT",
            "com.android.PTT_KEY_UP",
            "com.android.PTT_KEY_DOWN",
            "com.dfl.a9.camdown",
            "com.dfl.a9.camup",
    };

    /**
     * android.intent.action.GLOBAL_BUTTON appears here and also in pttAction, and the SOS down/up
     * actions appear twice in this list. Code that checks both lists can therefore match the same
     * broadcast in each.
     */
    public static String[] keyOther = new String[]{
            "android.intent.action.GLOBAL_BUTTON",
            "com.corget.keyevent",
            "com.talkpod.channel.left",
            "com.talkpod.channel.right",
            "com.ruggear.intent.action.PTT.CHANNEL",
            "com.ruggear.intent.action.SOS",
            "android.intent.zrk.button2.down",
            "android.intent.zrk.button2.up",
            "android.intent.zrk.button1.down",
            "android.intent.action.SOS.down",
            "android.intent.zrk.button1.up",
            "android.intent.action.SOS.up",
            "android.intent.action.SOS_BUTTON",
            "android.intent.action.SOS.down",
            "android.intent.action.SOS.up",
            "com.ztegota.action.gotakey202",

            "android.intent.action.CHANNELUP.down",
            "android.intent.action.CHANNELUP.up",
            "android.intent.action.CHANNELDOWN.down",
            "android.intent.action.CHANNELDOWN.up",
            "com.android.keysos",
            "com.ruggear.intent.action.PTT.CHANNEL.prev",
            "com.ruggear.intent.action.PTT.CHANNEL.next",
            "com.android.intent.sos.down",
            "com.android.intent.sos.up",

            "android.intent.action.CHANNELUP",
            "android.intent.action.CHANNELDOWN",
            "com.android.extKey.one.down",
            "com.android.extKey.one.up",
            "com.android.extKey.two.down",
            "com.android.extKey.two.up",
    };
}
