// Stand-in for the OPPO ad SDK (an ad service): callbacks of an interstitial ad.
package com.opos.mobad.api.listener;

public interface IInterstitialAdListener {

    void onAdReady();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClose();

    void onAdClick();
}
