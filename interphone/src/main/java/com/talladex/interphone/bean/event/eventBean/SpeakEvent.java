/*
 * Pairs two strings, currentGroupName and speakName. Both are given to the constructor, can be
 * changed through setters, and are printed by toString.
 */
package com.talladex.interphone.bean.event.eventBean;

public class SpeakEvent {

    private String currentGroupName;
    private String speakName;

    public SpeakEvent(String currentGroupName, String speakName) {
        this.currentGroupName = currentGroupName;
        this.speakName = speakName;
    }

    public String getCurrentGroupName() {
        return currentGroupName;
    }

    public void setCurrentGroupName(String currentGroupName) {
        this.currentGroupName = currentGroupName;
    }

    public String getSpeakName() {
        return speakName;
    }

    public void setSpeakName(String speakName) {
        this.speakName = speakName;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes. A null field prints as 'null', the same text as
        // the string "null", so a log line cannot tell the two apart.
        return "SpeakEvent{" +
                "currentGroupName='" + currentGroupName + '\'' +
                ", speakName='" + speakName + '\'' +
                '}';
    }
}
