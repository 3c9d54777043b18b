/*
 * Stand-in for the slclient SDK's engine command (shipped in the SDK's binary library, served by
 * no registry): a request that the app hands to Engine.doCommand, answered by another SlCommand.
 * Known ids: 18 read a config value (answer 19), 95 play a tone, 140 LED control.
 */
package com.ixlanex.slclient;

public class SlCommand {
    public static final int GET_CONFIG = 18;
    public static final int GET_CONFIG_RESULT = 19;
    public static final int PLAY_TONE = 95;
    public static final int LED_CONTROL = 140;

    private final int id;
    private String section;
    private String key;
    private String name;
    private String method;
    private int priority;
    private long duration;
    private int freq;
    private int amplitude;
    private int background;
    private long valueint;
    private String valuestring;

    public SlCommand(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    public String section() {
        return section;
    }

    public String key() {
        return key;
    }

    public String name() {
        return name;
    }

    public String method() {
        return method;
    }

    public int priority() {
        return priority;
    }

    public long duration() {
        return duration;
    }

    public int freq() {
        return freq;
    }

    public int amplitude() {
        return amplitude;
    }

    public int background() {
        return background;
    }

    public long valueint() {
        return valueint;
    }

    public String valuestring() {
        return valuestring;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public void setAmplitude(int amplitude) {
        this.amplitude = amplitude;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setValueint(long valueint) {
        this.valueint = valueint;
    }

    public void setValuestring(String valuestring) {
        this.valuestring = valuestring;
    }

    @Override
    public String toString() {
        return "SlCommand{id=" + id + ", section=" + section + ", key=" + key + ", name=" + name + ", valueint=" + valueint + "}";
    }
}
