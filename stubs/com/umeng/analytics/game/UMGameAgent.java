// Stand-in for Umeng's game analytics UMGameAgent: every call is only logged with tag "Umeng".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Unlike Umeng's real game agent, init, onResume and onPause track no session, and no event, level
 * or payment is uploaded; the subclass only reuses the parent's tag and key-sorted map logging.
 */
public class UMGameAgent extends MobclickAgent {

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void setPlayerLevel(int level) {
        Log.i(TAG, "setPlayerLevel " + level);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "onEvent " + eventId + " " + sorted(map));
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void use(String item, int number, double price) {
        Log.i(TAG, "use " + item + " " + number + " " + price);
    }

    public static void pay(double money, double coin, int source) {
        Log.i(TAG, "pay " + money + " " + coin + " " + source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        Log.i(TAG, "pay " + money + " " + item + " " + number + " " + price + " " + source);
    }

    public static void buy(String item, int number, double price) {
        Log.i(TAG, "buy " + item + " " + number + " " + price);
    }

    public static void startLevel(String level) {
        Log.i(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finishLevel " + level);
    }
}
