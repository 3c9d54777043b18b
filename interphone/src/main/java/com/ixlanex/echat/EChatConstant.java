package com.ixlanex.echat;

/**
 * Tones the engine asks for, by index: the name of each and its sound (frequency in Hz, length in
 * ms) for players that synthesise it.
 */
public final class EChatConstant {

    private EChatConstant() {
    }

    public static final String[] TONE_NAME = {
            "ptt_down",        // 0 自己开始讲话
            "ptt_up",          // 1 自己停止讲话
            "ptt_refused",     // 2 抢麦失败
            "offline",         // 3 离线
            "member_down",     // 4 成员开始讲话
            "member_up",       // 5 成员停止讲话
            "online",          // 6 上线
            "call_coming"      // 7 呼叫到来
    };

    public static final int[][] TONE_SOUNDS = {
            {1000, 150},
            {800, 150},
            {400, 300},
            {300, 500},
            {1200, 100},
            {900, 100},
            {1500, 200},
            {1100, 400}
    };
}
