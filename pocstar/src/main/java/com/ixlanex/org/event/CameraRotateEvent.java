/*
 * Event with no fields; creating and posting an instance is the whole signal.
 */
package com.ixlanex.org.event;

/**
 * 摄像头镜像
 */
public class CameraRotateEvent {



    public CameraRotateEvent(){

    }
}
