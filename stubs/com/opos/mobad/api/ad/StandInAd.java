// Stand-in for the OPPO ad SDK (an ad service): what its three kinds of ad share. A load checks
// the placement and answers on the main thread, unless the ad has been destroyed by then.
package com.opos.mobad.api.ad;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.opos.mobad.api.MobAdManager;
import com.opos.mobad.api.params.NativeAdError;

abstract class StandInAd {

    static final String TAG = "MobAd";

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final String type;
    final String posId;
    volatile boolean destroyed;

    StandInAd(String type, String posId) {
        this.type = type;
        this.posId = posId;
    }

    void load() {
        Log.i(TAG, "loadAd " + type + " " + posId);
        final NativeAdError error = MobAdManager.getInstance().checkLoad(posId, type);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    Log.i(TAG, "loadAd " + type + " " + posId + " ignored, ad destroyed");
                } else if (error != null) {
                    Log.i(TAG, "loadAd " + type + " " + posId + " failed, " + error);
                    failed(error);
                } else {
                    loaded();
                }
            }
        });
    }

    /** The load went through; called on the main thread. */
    abstract void loaded();

    /** The load failed; called on the main thread. */
    abstract void failed(NativeAdError error);

    /** Closes what the ad shows; called on the main thread when it is destroyed. */
    void close() {
    }

    public void destroyAd() {
        destroyed = true;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
        Log.i(TAG, "destroyAd " + type + " " + posId);
    }

    void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
