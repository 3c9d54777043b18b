/*
 * Describes one selectable kind of Bluetooth device: a display name plus short service and
 * characteristic ids. Provider expands these ids into full UUIDs to filter scans and to subscribe
 * to notifications.
 */
package com.talladex.interphone.setting.bean;

public class BluetoothTypeBean {
    private String typeName;
    /**
     * Holds a short hex id, not a full UUID; Provider.formatUuid adds the fixed prefix and suffix
     * around it.
     */
    private String serverUuid;
    private String characterUuid;

    public BluetoothTypeBean(String typeName , String serverUuid, String characterUuid) {
        this.typeName = typeName;
        this.serverUuid = serverUuid;
        this.characterUuid = characterUuid;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getServerUuid() {
        return serverUuid;
    }

    public void setServerUuid(String serverUuid) {
        this.serverUuid = serverUuid;
    }

    public String getCharacterUuid() {
        return characterUuid;
    }

    public void setCharacterUuid(String characterUuid) {
        this.characterUuid = characterUuid;
    }
}
