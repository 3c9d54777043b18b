package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.VideoStreamingContract;

/**
 * The screen does its work itself; the presenter only holds it.
 */
public class VideoStreamingPresenter extends VideoStreamingContract.Presenter {
    public VideoStreamingPresenter(VideoStreamingContract.View view) {
        super(view);
    }
}
