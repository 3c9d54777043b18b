/*
 * Holds one SOS record as four public mutable fields, all set together through the single
 * constructor without any checks.
 */
package com.galdetia.pocstar.common.bean.entity;

public class SOSRecordEntity {

    public String userName;
    public String time;
    public String groupName;
    public int sosStatus;

    public SOSRecordEntity(String userName, String time, String groupName, int sosStatus) {
        this.userName = userName;
        this.time = time;
        this.groupName = groupName;
        this.sosStatus = sosStatus;
    }
}
