// Stand-in for the OPPO ad SDK (an ad service): an interstitial ad shown as a plain
// dialog with the buttons "点击广告" and "关闭广告".
package com.opos.mobad.api.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.opos.mobad.api.MobAdManager;
import com.opos.mobad.api.listener.IInterstitialAdListener;
import com.opos.mobad.api.params.NativeAdError;

public class InterstitialAd extends StandInAd {

    private final Activity activity;
    private IInterstitialAdListener listener;
    private AlertDialog dialog;
    private boolean loaded;

    public InterstitialAd(Activity activity, String posId) {
        super(MobAdManager.TYPE_INTERSTITIAL, posId);
        this.activity = activity;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    void loaded() {
        loaded = true;
        Log.i(TAG, "loadAd interstitial " + posId + " ready");
        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    void failed(NativeAdError error) {
        if (listener != null) {
            listener.onAdFailed(error.getCode(), error.getMsg());
        }
    }

    public void showAd() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    private void show() {
        if (destroyed || !loaded) {
            Log.i(TAG, "showAd interstitial " + posId + " failed, ad not loaded");
            if (listener != null) {
                listener.onAdFailed(MobAdManager.ERROR_NOT_LOADED, "ad not loaded");
            }
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            Log.i(TAG, "showAd interstitial " + posId + " ignored, already showing");
            return;
        }
        // Instead of a fetched ad, the stub shows a plain dialog with a fixed title and the
        // placement ID.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("广告")
                .setMessage("插屏广告 " + posId)
                .setCancelable(false)
                .setPositiveButton("点击广告", null)
                .setNegativeButton("关闭广告", null)
                .create();
        dialog.show();
        Log.i(TAG, "showAd interstitial " + posId);
        // Replace the default listeners so "点击广告" keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "click interstitial " + posId);
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                        Log.i(TAG, "close interstitial " + posId);
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                });
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    void close() {
        dismiss(dialog);
        dialog = null;
    }

}
