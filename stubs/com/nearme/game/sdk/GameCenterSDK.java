// Stand-in for the OPPO game-center SDK (sign-in, real-name check and billing service):
// one local account, outcomes chosen by static test hooks, callbacks on the main thread.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.UUID;

public class GameCenterSDK {

    private static final String TAG = "GameCenterSDK";
    private static final String PREFS = "nearme_gamecenter";

    public static final int PAY_UNPAID = 0;
    public static final int PAY_PAID = 1;
    public static final int PAY_CANCELLED = 2;
    public static final int PAY_CARRIER = 3;

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    private static volatile Context appContext;
    private static volatile String token;
    private static volatile int loginFailure;
    // Real-name outcome: code 0 means verified with verifiedAge, otherwise onFailure with that code.
    private static volatile int verifiedCode = 1012;
    private static volatile int verifiedAge;
    private static volatile int payResult = PAY_UNPAID;
    private static volatile PayInfo lastPayInfo;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The appSecret is ignored here, while the real SDK uses it to register the app with the game
     * center.
     */
    public static void init(String appSecret, Context context) {
        Log.i(TAG, "init");
        appContext = context.getApplicationContext();
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    // ---- test hooks ----

    public static void setLoginFailure(int code) {
        loginFailure = code;
    }

    public static void setVerifiedAge(int age) {
        verifiedAge = age;
        verifiedCode = 0;
    }

    public static void setVerifiedFailure(int code) {
        verifiedCode = code;
    }

    public static void setPayResult(int result) {
        payResult = result;
    }

    public static PayInfo lastPayInfo() {
        return lastPayInfo;
    }

    // ---- SDK calls ----

    public void onExit(Activity activity, final GameExitCallback callback) {
        // This calls exitGame at once, whereas the real SDK first shows its own exit screen.
        Log.i(TAG, "onExit");
        post(new Runnable() {
            @Override
            public void run() {
                callback.exitGame();
            }
        });
    }

    public void doLogin(Activity activity, final ApiCallback callback) {
        // No sign-in screen opens here, unlike the real SDK. setLoginFailure alone decides the
        // outcome, and the token and ssoid are made locally instead of coming from the player's
        // OPPO account.
        final int failure = loginFailure;
        Log.i(TAG, "doLogin failure=" + failure);
        if (failure != 0) {
            token = null;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure("login failed", failure);
                }
            });
            return;
        }
        ssoid();
        token = UUID.randomUUID().toString().replace("-", "");
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("login success");
            }
        });
    }

    public void doGetTokenAndSsoid(final ApiCallback callback) {
        Log.i(TAG, "doGetTokenAndSsoid");
        final String t = token;
        if (t == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure("not logged in", 1001);
                }
            });
            return;
        }
        String json;
        try {
            json = new JSONObject().put("token", t).put("ssoid", ssoid()).toString();
        } catch (JSONException e) {
            json = "{}";
        }
        final String result = json;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public void doGetVerifiedInfo(final ApiCallback callback) {
        // The real SDK asks the account service. Here the hooks give the answer, which is "not
        // verified" (1012) until a test sets otherwise.
        final int code = verifiedCode;
        final int age = verifiedAge;
        Log.i(TAG, "doGetVerifiedInfo code=" + code + " age=" + age);
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess(String.valueOf(age));
                } else {
                    callback.onFailure(code == 1012 ? "not verified" : "verify failed", code);
                }
            }
        });
    }

    public void doSinglePay(Activity activity, final PayInfo payInfo, final SinglePayCallback callback) {
        // No payment screen is shown here, unlike the real SDK; setPayResult picks the outcome.
        lastPayInfo = payInfo;
        final int result = payResult;
        Log.i(TAG, "doSinglePay order=" + payInfo.getOrder() + " amount=" + payInfo.getAmount()
                + " product=" + payInfo.getProductName() + " result=" + result);
        if (result == PAY_PAID) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    notifyServer(payInfo);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess("paid");
                        }
                    });
                }
            }).start();
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (result == PAY_CANCELLED) {
                    callback.onFailure("cancelled", 1004);
                } else if (result == PAY_CARRIER) {
                    callback.onCallCarrierPay(payInfo, false);
                } else {
                    callback.onFailure("unpaid", 1010);
                }
            }
        });
    }

    // ---- helpers ----

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private static synchronized String ssoid() {
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("ssoid", null);
        if (id == null) {
            id = randomDigits();
            prefs.edit().putString("ssoid", id).apply();
        }
        return id;
    }

    private static String randomDigits() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        sb.append(1 + random.nextInt(9));
        for (int i = 1; i < 12; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // Tells the game's server about the paid order, as the billing service does.
    private static void notifyServer(PayInfo payInfo) {
        // In the real service this notification comes from the payment server, not from the
        // device, and it carries more fields than orderId and price.
        String url = payInfo.getCallbackUrl();
        if (url == null || url.length() == 0) {
            Log.w(TAG, "notify skipped: no callback url");
            return;
        }
        HttpURLConnection conn = null;
        try {
            String body = new JSONObject()
                    .put("orderId", payInfo.getOrder())
                    .put("price", payInfo.getAmount())
                    .toString();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            Log.i(TAG, "notify " + url + " -> " + conn.getResponseCode());
        } catch (Exception e) {
            Log.w(TAG, "notify failed: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
