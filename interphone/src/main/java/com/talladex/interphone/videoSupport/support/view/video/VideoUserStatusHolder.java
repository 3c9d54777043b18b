/*
 * RecyclerView holder that only wraps the given item view, with no bound fields.
 */
package com.talladex.interphone.videoSupport.support.view.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VideoUserStatusHolder extends RecyclerView.ViewHolder {

    public VideoUserStatusHolder( View view) {
        super(view);


    }

}
