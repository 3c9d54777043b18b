package com.galdetia.pocstar.network.body;

/**
 * Signed identity sent with video server requests: uKey = md5(fromUid + md5(password) + time).
 */
public class BodyVideo {
    public String fromUid;
    public long time;
    public String uKey;
}
