/*
 * Gives each constant one fixed action string, read through getAction; every string is a shared
 * prefix followed by the constant's own name, so PTT_DOWN yields a string ending in PTT_DOWN.
 */
package com.galdetia.pocstar.common.constants;

public enum StandardBroadcastEnum {

    PTT_DOWN("com.talladex.pocstar.PTT_DOWN"),
    PTT_UP("com.talladex.pocstar.PTT_UP"),
    SOS("com.talladex.pocstar.SOS"),
    SOS_DOWN("com.talladex.pocstar.SOS_DOWN"),
    SOS_UP("com.talladex.pocstar.SOS_UP"),
    GROUP_PRE("com.talladex.pocstar.GROUP_PRE"),
    GROUP_NEXT("com.talladex.pocstar.GROUP_NEXT"),
    ACTION_A_DOWN ("com.talladex.pocstar.ACTION_A_DOWN"),
    ACTION_A_UP("com.talladex.pocstar.ACTION_A_UP"),
    ACTION_B_DOWN ("com.talladex.pocstar.ACTION_B_DOWN"),
    ACTION_B_UP("com.talladex.pocstar.ACTION_B_UP");

    /**
     * Final and set only in the constructor.
     */
    private final String action;
    StandardBroadcastEnum(String action){
        this.action = action;
    }
    public String getAction(){
        return action;
    }
}
