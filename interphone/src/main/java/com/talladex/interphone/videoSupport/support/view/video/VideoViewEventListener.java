/*
 * Callback a GridVideoAdapter tile fires on double tap, with its uid.
 */
package com.talladex.interphone.videoSupport.support.view.video;

import android.view.View;

public interface VideoViewEventListener {
    void onItemDoubleClick(View v, Object item, int uid);
}
