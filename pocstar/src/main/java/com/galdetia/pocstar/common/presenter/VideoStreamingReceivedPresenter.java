package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.VideoStreamingReceivedContract;

/**
 * The screen does its work itself; the presenter only holds it.
 */
public class VideoStreamingReceivedPresenter extends VideoStreamingReceivedContract.Presenter {
    public VideoStreamingReceivedPresenter(VideoStreamingReceivedContract.View view) {
        super(view);
    }
}
