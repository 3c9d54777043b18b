package com.galdetia.pocstar.common.utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request options the image screens load with: cached on disk in every size, shown centred
 * without a cross-fade.
 */
public class GlideUtils {

    public static RequestOptions getDefOptions() {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerInside()
                .dontAnimate();
    }
}
