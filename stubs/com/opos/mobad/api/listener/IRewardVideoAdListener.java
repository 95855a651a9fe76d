// Stand-in for the OPPO ad SDK (an ad service): callbacks of a reward video ad.
package com.opos.mobad.api.listener;

public interface IRewardVideoAdListener {

    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long elapsedMillis);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long elapsedMillis);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... data);
}
