/*
 * Event that carries the camera resolution in a public field set by its constructor.
 */
package com.ixlanex.org.event;

import com.ixlanex.webrtc.Size;

/**
 * 切换摄像头事件
 */
public class CameraSwitchEvent {

    public Size mResolution;

    public CameraSwitchEvent(Size resolution){
        mResolution = resolution;
    }
}
