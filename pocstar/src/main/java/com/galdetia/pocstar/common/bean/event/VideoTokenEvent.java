/*
 * Event object that carries a single video token string from its producer to whoever listens for
 * it.
 */
package com.galdetia.pocstar.common.bean.event;

public class VideoTokenEvent {
    public String token;

    public VideoTokenEvent(String token) {
        this.token = token;
    }
}
