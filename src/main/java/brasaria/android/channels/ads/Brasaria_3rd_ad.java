/*
 * Wraps an ad SDK's interstitial, native and rewarded-video ads behind static methods that report
 * results to the shared Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener. initApplication must
 * run first. It reads the app id and the three placement ids from the manifest meta-data into
 * static fields and initialises MobAdManager, and the show methods build their ads from those
 * fields. Each show method returns "success" at once. The real outcome arrives later through the
 * SDK listeners, which forward show, click, close and failure events to the shared listener when
 * it is set. The latest ad of each kind is kept in a static field so onDestroy can release it.
 */
package brasaria.android.channels.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.opos.mobad.api.InitParams;
import com.opos.mobad.api.MobAdManager;
import com.opos.mobad.api.ad.InterstitialAd;
import com.opos.mobad.api.ad.NativeAd;
import com.opos.mobad.api.ad.RewardVideoAd;
import com.opos.mobad.api.listener.IInterstitialAdListener;
import com.opos.mobad.api.listener.INativeAdListener;
import com.opos.mobad.api.listener.IRewardVideoAdListener;
import com.opos.mobad.api.params.INativeAdData;
import com.opos.mobad.api.params.NativeAdError;
import com.opos.mobad.api.params.RewardVideoAdParams;

import java.lang.ref.WeakReference;
import java.util.List;

import brasaria.android.channels.ad.Brasaria_Base_AD;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Loading;

/**
 * @Description: 开发者服务-广告，OPPO sdk
 */
public class Brasaria_3rd_ad {

    public static final String VER = "3.2.9";
    public static final String Tag = "brasaria_ad";
    /**
     * The placement ids and appId are filled only by initApplication, each from its meta-data
     * value minus the first eight characters. A placement stays null if its key is absent or its
     * value is too short.
     */
    private static String INTERSTITIAL_POS_ID;
    private static String appId;
    private static String VIDEO_POS_ID;
    private static String NATIVE_POS_ID;
    /**
     * These hold the most recently created ad of each kind. Each show call replaces the old one,
     * and onDestroy destroys whatever is held here.
     */
    private static InterstitialAd mInterstitialAd;
    private static NativeAd mNativeAd;
    private static RewardVideoAd mRewardVideoAd;
    /**
     * Holds the first native item from the last successful native load, which is handed to the
     * dialog.
     */
    private static INativeAdData mINativeAdData;
    /**
     * Set to the interstitial just before loadAd, so onAdReady finds it and shows the ad through
     * it.
     */
    private static WeakReference<InterstitialAd> mAdWeakReference;
    /**
     * Reward flag for the current video. showVideoAD clears it, onReward sets it, and
     * onVideoPlayClose reads it to choose between VideoClosed and Closed.
     */
    private static boolean isCanReward;

    /**
     * Nothing is done at this stage; it always returns "success".
     */
    public static String initattachBaseContext(Context base) {
        return "success";
    }

    public static String initApplication(Application application) {
        // appId is read in this outer try. If it is missing or unreadable, the SDK is never
        // initialised, but the method still returns "success".
        try {
            // GET_META_DATA is required; without it metaData would be null and the first read
            // below would throw.
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // substring(8) keeps the text after the first eight characters, so a twelve-character
            // value yields its last four. A null value or one shorter than eight throws here and
            // skips SDK init.
            appId = info.metaData.getString("ad_appId").substring(8);
            Log.i(Tag, "Brasaria_AD_oppo initAD, appId == " + appId);
            // The interstitial, video and native ids each have their own try, so a missing one
            // leaves that field null without stopping SDK init.
            try {
                INTERSTITIAL_POS_ID = info.metaData.getString("INTERSTITIAL_POS_ID").substring(8);
                Log.i(Tag, "Brasaria_AD_oppo initAD, INTERSTITIAL_POS_ID == " + INTERSTITIAL_POS_ID);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(Tag, "Brasaria_AD_oppo, read INTERSTITIAL_POS_ID is fail, e == " + e);
            }
            try {
                VIDEO_POS_ID = info.metaData.getString("VIDEO_POS_ID").substring(8);
                Log.i(Tag, "Brasaria_AD_oppo initAD, VIDEO_POS_ID == " + VIDEO_POS_ID);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(Tag, "Brasaria_AD_oppo, read VIDEO_POS_ID is fail, e == " + e);
            }
            try {
                NATIVE_POS_ID = info.metaData.getString("NATIVE_POS_ID").substring(8);
                Log.i(Tag, "Brasaria_AD_oppo initAD, NATIVE_POS_ID == " + NATIVE_POS_ID);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(Tag, "Brasaria_AD_oppo, read NATIVE_POS_ID is fail, e == " + e);
            }
            // Debug logging is off. Init is reached only after appId was read, because a failure
            // above jumps to the outer catch.
            InitParams initParams = new InitParams.Builder().setDebug(false).build();
            MobAdManager.getInstance().init(application, appId, initParams);
        } catch (Exception e) {
            Log.e(Tag, "Brasaria_AD_oppo, initAD is fail, e == " + e);
        }
        return "success";
    }

    /**
     * The SDK was already started in initApplication, so this only logs.
     */
    public static String initAD(Activity act) {
        Log.i(Tag, "Brasaria_AD_oppo, initAD...");
        return "success";
    }

    /**
     * No real splash ad is shown. When a native placement was read, a native ad opens in a dialog;
     * otherwise an interstitial is shown.
     */
    public static String showSplashAD(Activity act) {
        Log.i(Tag, "Brasaria_AD_oppo, showSplashAD...");
        if (Brasaria_Statics.IsNull(NATIVE_POS_ID)) {
            showInterstitialAD(act);
        } else {
            show_native_ad(act);
        }
        return "success";
    }

    /**
     * Loads one native ad asynchronously and, on success, shows its first item in
     * Brasaria_3rd_ad_native_dialog, whose buttons report Closed and Clicked. Exceptions from
     * building or loading are logged and swallowed, so the caller gets no failure callback for
     * them.
     */
    private static void show_native_ad(final Context act) {
        try {
            mNativeAd = new NativeAd(act, NATIVE_POS_ID, new INativeAdListener() {
                // 请求广告成功回调
                @Override
                public void onAdSuccess(List<INativeAdData> adDataList) {
                    // 数据回调
                    if (adDataList != null && adDataList.size() > 0) {
                        Log.i(Tag, "INativeAdListener, onAdSuccess...");
                        // Only the first item is used and any others are ignored. A null or empty
                        // list triggers nothing, not even PreparedFailed.
                        mINativeAdData = adDataList.get(0);
                        new Brasaria_3rd_ad_native_dialog(act, mINativeAdData).show();
                    }
                }

                // 请求广告失败
                @Override
                public void onAdFailed(NativeAdError error) {
                    // 请求失败回调
                    Log.i(Tag, "INativeAdListener, onAdFailed, error == " + error);
                    // A load failure becomes PreparedFailed, while onAdError below only logs.
                    if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                        Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.PreparedFailed();
                    }
                }

                @Override
                public void onAdError(NativeAdError error, INativeAdData adData) {
                    Log.i(Tag, "INativeAdListener, onAdError, error == " + error);
                }

            });
            if (mNativeAd != null) {
                mNativeAd.loadAd();
                Log.i(Tag, "load nativead...");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(Tag, "Brasaria_AD_oppo show_native_ad is error, e == " + e);
        }
    }

    // 展示插屏广告
    private static void showInterstitialAD(Activity act) {
        // This method has no try block, so an exception while building or loading propagates to
        // the caller of showSplashAD.
        mInterstitialAd = new InterstitialAd(act, INTERSTITIAL_POS_ID);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.i(Tag, "Brasaria_AD_oppo, onAdReady...");
                // The ad shows itself as soon as loading finishes, so callers never call showAd.
                if (mAdWeakReference.get() != null) {
                    mAdWeakReference.get().showAd();
                }
            }

            @Override
            public void onAdShow() {
                Log.i(Tag, "Brasaria_AD_oppo, onAdShow...");
                if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                    Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.Show();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                Log.i(Tag, "Brasaria_AD_oppo, onAdFailed..." + msg);
                if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                    Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.PreparedFailed();
                }
            }

            // Both onAdFailed overloads map to PreparedFailed, whichever one the SDK calls.
            @Override
            public void onAdFailed(int code, String msg) {
                Log.i(Tag, "Brasaria_AD_oppo, onAdFailed..." + code);
                if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                    Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.PreparedFailed();
                }
            }

            @Override
            public void onAdClose() {
                Log.i(Tag, "Brasaria_AD_oppo, onAdClose...");
                if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                    Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.Closed();
                }
            }

            @Override
            public void onAdClick() {
                Log.i(Tag, "Brasaria_AD_oppo, onAdClick...");
                if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                    Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.Clicked();
                }
            }
        });
        mAdWeakReference = new WeakReference<InterstitialAd>(mInterstitialAd);
        // loadAd comes last so the listener and weak reference are in place before any callback
        // can fire.
        mInterstitialAd.loadAd();
    }

    /**
     * Shows a loading indicator, loads a rewarded video and plays it from onAdSuccess. The
     * indicator is stopped on load success, load failure, play error or close. On a full watch,
     * onAdSuccess shows the ad, onReward sets isCanReward, and onVideoPlayClose sends VideoClosed.
     * Closing before onReward sends Closed instead.
     */
    public static String showVideoAD(Activity act) {
        Log.i(Tag, "Brasaria_AD_oppo, showVideoAD...");
        Brasaria_Loading.show_Loading(act, "视频广告加载中...", false);
        // Cleared for every request so a reward from an earlier video cannot carry over.
        isCanReward = false;
        mRewardVideoAd = new RewardVideoAd(act, VIDEO_POS_ID, new IRewardVideoAdListener() {
            @Override
            public void onVideoPlayStart() {
                Log.i(Tag, "Brasaria_AD_oppo, onVideoPlayStart...");
            }

            @Override
            public void onVideoPlayError(String msg) {
                Log.i(Tag, "Brasaria_AD_oppo, onVideoPlayError...error == " + msg);
                // A play error stops the indicator but sends no callback to the shared listener.
                Brasaria_Loading.stop_Loading();
            }

            @Override
            public void onVideoPlayComplete() {
                Log.i(Tag, "Brasaria_AD_oppo, onVideoPlayComplete...");
            }

            @Override
            public void onVideoPlayClose(long elapsedMillis) {
                // The video ad is closed: VideoClosed (reward) is sent only if onReward fired
                // earlier for this video. Otherwise a plain Closed is sent.
                Log.i(Tag, "Brasaria_AD_oppo, onVideoPlayClose...elapsedMillis == " + elapsedMillis);
                Brasaria_Loading.stop_Loading();
                if (isCanReward) {
                    if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                        Log.i(Tag, "Brasaria_AD_oppo video CanReward...");
                        Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.VideoClosed();
                    }
                } else {
                    if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                        Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.Closed();
                    }
                }
            }

            @Override
            public void onLandingPageOpen() {
                Log.i(Tag, "Brasaria_AD_oppo, onLandingPageOpen...");
            }

            @Override
            public void onLandingPageClose() {
                // Only logged: the video ad is still open, and its close reports the outcome.
                Log.i(Tag, "Brasaria_AD_oppo, onLandingPageClose...");
            }

            @Override
            public void onAdSuccess() {
                Log.i(Tag, "Brasaria_AD_oppo, onAdSuccess...");
                Brasaria_Loading.stop_Loading();
                // Plays the video as soon as it has loaded.
                mRewardVideoAd.showAd();
            }

            @Override
            public void onAdFailed(String msg) {
                Log.i(Tag, "Brasaria_AD_oppo, onAdFailed...error == " + msg);
                Brasaria_Loading.stop_Loading();
                if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                    Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.PreparedFailed();
                }
            }

            @Override
            public void onAdClick(long elapsedMillis) {
                Log.i(Tag, "Brasaria_AD_oppo, onAdClick...elapsedMillis == " + elapsedMillis);
                if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                    Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.Clicked();
                }
            }

            @Override
            public void onReward(Object... data) {
                Log.i(Tag, "Brasaria_AD_oppo, onReward...");
                // 可以在此给用户下发奖励或者做其他事情
                isCanReward = true;
            }

            // This second failure overload behaves the same as the one taking only a message.
            @Override
            public void onAdFailed(int code, String msg) {
                Log.i(Tag, "Brasaria_AD_oppo, onAdFailed...error == " + msg);
                Brasaria_Loading.stop_Loading();
                if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
                    Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.PreparedFailed();
                }
            }

        });
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000).build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
        return "success";
    }

    /**
     * Releases whichever ads have been created; the act argument is not used.
     */
    public static void onDestroy(Activity act) {
        Log.i(Tag, "Brasaria_AD_oppo, onDestroy...");
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
    }

}
