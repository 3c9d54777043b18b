package com.galdetia.pocstar.common.ble;

/**
 * Commands of a BT accessory, named by the keys of the "spp" section of its config file.
 */
public enum CommandEnum {
    PTT_DOWN("ptt_down"),
    PTT_UP("ptt_up"),
    GROUP_NEXT("group_next"),
    GROUP_PRE("group_pre"),
    SOS("sos");

    private final String command;

    CommandEnum(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    /**
     * The command for a config key, ignoring case; null for an unknown key.
     */
    public static CommandEnum statusOfCommand(String key) {
        if (key == null) {
            return null;
        }
        for (CommandEnum value : values()) {
            if (value.command.equalsIgnoreCase(key.trim())) {
                return value;
            }
        }
        return null;
    }
}
