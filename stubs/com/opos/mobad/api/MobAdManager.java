// Stand-in for the OPPO ad SDK (an ad service): holds the init state and a small fixed
// table of placements that the ad classes check before loading.
package com.opos.mobad.api;

import android.content.Context;
import android.util.Log;

import com.opos.mobad.api.params.NativeAdError;

import java.util.HashMap;
import java.util.Map;

public class MobAdManager {

    public static final String TAG = "MobAd";

    public static final String TYPE_INTERSTITIAL = "interstitial";
    public static final String TYPE_REWARD_VIDEO = "rewardVideo";
    public static final String TYPE_NATIVE = "native";

    public static final int ERROR_NOT_INIT = 10001;
    public static final int ERROR_EMPTY_POS_ID = 10002;
    public static final int ERROR_UNKNOWN_POS_ID = 10003;
    public static final int ERROR_WRONG_AD_TYPE = 10004;
    public static final int ERROR_NOT_LOADED = 10005;

    private static final Map<String, String> PLACEMENTS = new HashMap<String, String>();

    static {
        // Placement types come from this fixed table in the stub, while the real ad SDK gets its
        // placements from its ad service; any other ID fails here with ERROR_UNKNOWN_POS_ID.
        PLACEMENTS.put("100001", TYPE_INTERSTITIAL);
        PLACEMENTS.put("100002", TYPE_REWARD_VIDEO);
        PLACEMENTS.put("100003", TYPE_NATIVE);
    }

    private static final MobAdManager INSTANCE = new MobAdManager();

    private volatile boolean initialized;

    private MobAdManager() {
    }

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams initParams) {
        if (context == null || appId == null || appId.length() == 0) {
            Log.e(TAG, "init failed, context or appId missing, appId == " + appId);
            return;
        }
        initialized = true;
        Log.i(TAG, "init appId " + appId + " " + initParams);
    }

    /**
     * Returns null if a load for this placement and ad type may go ahead, otherwise the error.
     */
    public NativeAdError checkLoad(String posId, String type) {
        if (!initialized) {
            return new NativeAdError(ERROR_NOT_INIT, "MobAdManager is not initialized");
        }
        if (posId == null || posId.length() == 0) {
            return new NativeAdError(ERROR_EMPTY_POS_ID, "posId is empty");
        }
        String known = PLACEMENTS.get(posId);
        if (known == null) {
            return new NativeAdError(ERROR_UNKNOWN_POS_ID, "unknown posId " + posId);
        }
        if (!known.equals(type)) {
            return new NativeAdError(ERROR_WRONG_AD_TYPE,
                    "posId " + posId + " is a " + known + " placement, not " + type);
        }
        return null;
    }
}
