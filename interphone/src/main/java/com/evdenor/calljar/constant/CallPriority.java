/*
 * Integer codes for call priority: normal is 0x01, emergency 0x02.
 */
package com.evdenor.calljar.constant;

public class CallPriority {

    public static final int NORMAL = 0x01;

    public static final int EMERGENCY = 0x02;

}
