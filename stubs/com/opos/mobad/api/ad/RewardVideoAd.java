// Stand-in for the OPPO ad SDK (an ad service): a reward video shown as a plain dialog
// that "plays" for 15 seconds, then rewards and shows an end page, from which the advertiser's
// landing page can be opened; closing the player or the end page closes the video ad.
package com.opos.mobad.api.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.opos.mobad.api.MobAdManager;
import com.opos.mobad.api.listener.IRewardVideoAdListener;
import com.opos.mobad.api.params.NativeAdError;
import com.opos.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends StandInAd {

    /** How long the stand-in video "plays". */
    public static final long VIDEO_DURATION_MILLIS = 15000L;

    private final Context context;
    private final IRewardVideoAdListener listener;
    private AlertDialog playerDialog;
    private AlertDialog endPageDialog;
    private AlertDialog landingPageDialog;
    private boolean loaded;
    private boolean playing;
    private long playStartMillis;

    private final Runnable playComplete = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            playing = false;
            Log.i(TAG, "video complete rewardVideo " + posId);
            if (listener != null) {
                listener.onVideoPlayComplete();
                Log.i(TAG, "reward rewardVideo " + posId);
                listener.onReward();
            }
            dismissPlayer();
            showEndPage();
        }
    };

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(MobAdManager.TYPE_REWARD_VIDEO, posId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The params are ignored in this stub, while the ad SDK takes its request settings from them;
     * here the result of a load depends only on the placement check and on whether the ad was
     * destroyed, both done in load().
     */
    public void loadAd(RewardVideoAdParams params) {
        load();
    }

    @Override
    void loaded() {
        loaded = true;
        Log.i(TAG, "loadAd rewardVideo " + posId + " success");
        if (listener != null) {
            listener.onAdSuccess();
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
            Log.i(TAG, "showAd rewardVideo " + posId + " failed, ad not loaded");
            if (listener != null) {
                listener.onVideoPlayError("ad not loaded");
            }
            return;
        }
        if (playing) {
            Log.i(TAG, "showAd rewardVideo " + posId + " ignored, already playing");
            return;
        }
        playerDialog = new AlertDialog.Builder(context)
                .setTitle("激励视频")
                .setMessage("视频广告播放中（" + (VIDEO_DURATION_MILLIS / 1000) + "秒）")
                .setCancelable(false)
                .setPositiveButton("点击广告", null)
                .setNegativeButton("关闭视频", null)
                .create();
        playerDialog.show();
        playing = true;
        playStartMillis = SystemClock.uptimeMillis();
        Log.i(TAG, "showAd rewardVideo " + posId);
        // Replace the default listeners so "点击广告" keeps the player open.
        playerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long elapsed = SystemClock.uptimeMillis() - playStartMillis;
                        Log.i(TAG, "click rewardVideo " + posId + " at " + elapsed);
                        if (listener != null) {
                            listener.onAdClick(elapsed);
                        }
                    }
                });
        playerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeVideoEarly();
                    }
                });
        if (listener != null) {
            listener.onVideoPlayStart();
        }
        mainHandler.postDelayed(playComplete, VIDEO_DURATION_MILLIS);
    }

    private void closeVideoEarly() {
        if (!playing) {
            return;
        }
        playing = false;
        mainHandler.removeCallbacks(playComplete);
        dismissPlayer();
        long elapsed = SystemClock.uptimeMillis() - playStartMillis;
        Log.i(TAG, "close rewardVideo " + posId + " at " + elapsed);
        if (listener != null) {
            listener.onVideoPlayClose(elapsed);
        }
    }

    private void showEndPage() {
        endPageDialog = new AlertDialog.Builder(context)
                .setTitle("激励视频")
                .setMessage("视频播放完毕，奖励已发放")
                .setCancelable(false)
                .setPositiveButton("查看详情", null)
                .setNegativeButton("关闭", null)
                .create();
        endPageDialog.show();
        Log.i(TAG, "show end page rewardVideo " + posId);
        endPageDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLandingPage();
                    }
                });
        endPageDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissEndPage();
                        Log.i(TAG, "close rewardVideo " + posId + " at end page");
                        if (listener != null) {
                            listener.onVideoPlayClose(VIDEO_DURATION_MILLIS);
                        }
                    }
                });
    }

    /** The advertiser's page over the end page; going back returns to the end page. */
    private void showLandingPage() {
        landingPageDialog = new AlertDialog.Builder(context)
                .setTitle("落地页")
                .setMessage("广告详情")
                .setCancelable(false)
                .setNegativeButton("返回", null)
                .create();
        landingPageDialog.show();
        Log.i(TAG, "open landing page rewardVideo " + posId);
        landingPageDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissLandingPage();
                        Log.i(TAG, "close landing page rewardVideo " + posId);
                        if (listener != null) {
                            listener.onLandingPageClose();
                        }
                    }
                });
        if (listener != null) {
            listener.onLandingPageOpen();
        }
    }

    @Override
    void close() {
        playing = false;
        mainHandler.removeCallbacks(playComplete);
        dismissPlayer();
        dismissEndPage();
        dismissLandingPage();
    }

    private void dismissPlayer() {
        dismiss(playerDialog);
        playerDialog = null;
    }

    private void dismissEndPage() {
        dismiss(endPageDialog);
        endPageDialog = null;
    }

    private void dismissLandingPage() {
        dismiss(landingPageDialog);
        landingPageDialog = null;
    }

}
