package com.ixlanex.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Sets the resolution parameter of a stream address to a capture height, e.g.
     * "rtmp://host/live/1?resolution=480" with 720 gives "rtmp://host/live/1?resolution=720"; an
     * address without one gets it added. Null stays null.
     */
    public static String replaceResolution(String url, int resolution) {
        if (url == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("resolution=\\d*").matcher(url);
        if (matcher.find()) {
            return matcher.replaceFirst("resolution=" + resolution);
        }
        return url + (url.contains("?") ? "&" : "?") + "resolution=" + resolution;
    }
}
