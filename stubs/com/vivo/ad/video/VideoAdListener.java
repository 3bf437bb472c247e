/* Stand-in for the vivo ad SDK: the rewarded video's listener. */
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad(VideoAdResponse response);

    void onAdFailed(String msg);

    void onVideoClose(int playedSeconds);

    void onVideoCloseAfterComplete();

    void onVideoError(String msg);

    void onVideoCompletion();

    void onRequestLimit();

    void onFrequency();

    void onNetError(String msg);

    void onVideoStart();
}
