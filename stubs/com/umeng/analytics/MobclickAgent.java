// Stand-in for Umeng analytics' MobclickAgent: every call is only logged with tag "Umeng".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Unlike the real Umeng agent, nothing here is sent to Umeng's analytics service.
 */
public class MobclickAgent {

    public enum EScenarioType { E_UM_GAME, E_UM_NORMAL }

    protected static final String TAG = "Umeng";

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i(TAG, "setScenarioType " + type);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        Log.i(TAG, "onEventValue " + eventId + " " + sorted(map) + " " + value);
    }

    protected static Map<String, String> sorted(Map<String, String> map) {
        return map == null ? null : new TreeMap<String, String>(map);
    }
}
