/*
 * Singleton facade the game calls: getInstance stores the activity that every later call uses,
 * Brasaria_Init stores the game ids and listener before starting the channel, and each other
 * method either forwards to Brasaria_4C_3rd or posts through Brasaria_Request, whose answers come
 * back on the main thread. Shared state lives in statics: the activity and current payment in
 * Brasaria_Entry_Model, the listeners and the payment-in-progress flag in Brasaria_Statics.
 * getInstance must be called before anything else, because the settings file, requests and dialogs
 * all read that activity.
 */
package brasaria.android.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_GiftExchangeCallBack;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.callback.Brasaria_SpreadsCallBack;
import brasaria.android.channels.m4c.Brasaria_4C_3rd;
import brasaria.android.info.ChargeInfo;
import brasaria.android.view.Brasaria_Toast;
import brasaria.tools.android.logs.Logs;

/**
 * The platform's entry for the game: hands each request to the channel (pay, login, real-name
 * check, exit, life-cycle) or to the platform server (orders, gift codes, notices, custom data,
 * logs).
 */
public class Brasaria_Entry
{
	private static final String TAG = "brasaria";
	private static Brasaria_Entry mInstance;

	/**
	 * The activity handed in is the one that the platform's dialogs and the channel use.
	 */
	public static synchronized Brasaria_Entry getInstance(Activity act)
	{
		if (mInstance == null)
			mInstance = new Brasaria_Entry();
		// Set on every call, not only the first, so the activity passed most recently wins.
		Brasaria_Entry_Model.mActivity = act;
		return mInstance;
	}

	public void Brasaria_Init(String gameId, String gameVersion, String sdkVersion, Brasaria_CallBackListener listener)
	{
		Logs.i(TAG, "Brasaria_Init, gameId == " + gameId + ", gameVersion == " + gameVersion + ", sdkVersion == " + sdkVersion);
		// The ids are stored before the channel starts because every request body carries gameId
		// and gameVersion from the model; sdkVersion is only logged.
		Brasaria_Entry_Model.getInstance().mGameId = gameId;
		Brasaria_Entry_Model.getInstance().mGameVersion = gameVersion;
		Brasaria_Statics.mCallBackListener = listener;
		Brasaria_4C_3rd.channelInit(Brasaria_Entry_Model.mActivity);
	}

	public void SetLogs(boolean enable)
	{
		// Logs.isLog starts true, so platform logging stays on until this is called with false.
		Logs.isLog = enable;
	}

	public void Brasaria_SetSpreadsCallBack(Brasaria_SpreadsCallBack callBack)
	{
		Brasaria_Statics.mSpreadsCallBack = callBack;
	}

	/**
	 * "ReissueOrder" asks the server for paid orders not yet delivered, "GetIdCardInfo" the
	 * channel's real-name check; anything else is a login request.
	 */
	public void Brasaria_Channel_Spreads(String arg)
	{
		if ("ReissueOrder".equals(arg)) {
			// The answer must hold an "orders" array, whose string form goes to the spreads
			// callback with type 10000; a missing array or an unreachable server is only logged,
			// and with no callback set the orders are dropped.
			Brasaria_Request.post(Brasaria_Entry_Model.mActivity, "/order/reissue", new JSONObject(), new Brasaria_Request.Listener() {
				public void onResult(JSONObject res) {
					JSONArray orders = res == null ? null : res.optJSONArray("orders");
					if (orders == null) {
						Logs.e(TAG, "ReissueOrder is error, res == " + res);
					} else if (Brasaria_Statics.mSpreadsCallBack != null) {
						Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(10000, orders.toString());
					}
				}
			});
		} else if ("GetIdCardInfo".equals(arg)) {
			Brasaria_4C_3rd.getIdCardInfo(Brasaria_Entry_Model.mActivity);
		} else {
			// Any other value, including null, falls through to a login request.
			Brasaria_4C_3rd.login_3rd(Brasaria_Entry_Model.mActivity);
		}
	}

	/**
	 * Starts a payment: prop id, price, currency type, prop name, count, description, the game's
	 * product id (the channel's charge unit). A payment already being started refuses this one.
	 */
	public void Brasaria_Pay_Console(String propId, String price, String currencyType, String propName,
			String propCount, String propDes, String productId, Brasaria_PaymentCallBack callBack)
	{
		// Only PaymentSuccess and PaymentFail in Brasaria_Statics clear this flag, so every
		// started payment must end in one of them before another can start; a refused call gives
		// the callback nothing.
		if (Brasaria_Statics.IsExecute) {
			Logs.e(TAG, "Brasaria_Pay_Console, a payment is in progress");
			return;
		}
		Brasaria_Statics.IsExecute = true;
		// Kept in statics because the channel reports the result later through Brasaria_Statics,
		// which reads both the callback and mChargeInfo.
		Brasaria_Statics.mChargingResult = callBack;
		ChargeInfo info = new ChargeInfo();
		info.setPropId(propId);
		info.setCurrencyPrice(price);
		info.setCurrencyType(currencyType);
		info.setPropName(propName);
		info.setPropCount(propCount);
		info.setPropDes(propDes);
		// PaymentResult reads the order and prop id from whatever mChargeInfo holds when the
		// channel reports, so this object, or an order parsed to replace it, must still be in
		// place then.
		Brasaria_Entry_Model.getInstance().mChargeInfo = info;
		Brasaria_4C_3rd.StartPay(productId);
	}

	public void Brasaria_ExitGame(boolean showDialog)
	{
		Brasaria_4C_3rd.Exit(Brasaria_Entry_Model.mActivity);
	}

	public void Brasaria_GetOrderInfo(String startTime, String endTime, Brasaria_GetOrderInfo.GetOrderInfoCallback callback)
	{
		Brasaria_GetOrderInfo.getOrderInfo(Brasaria_Entry_Model.mActivity, startTime, endTime, callback);
	}

	public void Brasaria_CustomGameMethod(Brasaria_CustomGameMethod.CustomGameMethodCallback callback)
	{
		Brasaria_CustomGameMethod.getCustomGameData(Brasaria_Entry_Model.mActivity, callback);
	}

	/**
	 * Gift code: success hands on the server's tips and result, failure its status.
	 */
	public void Brasaria_GiftExchange(String code, String url, String extra, final Brasaria_GiftExchangeCallBack callBack)
	{
		JSONObject body = new JSONObject();
		try {
			body.put("code", code);
			body.put("url", url);
			body.put("extra", extra);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Brasaria_Request.post(Brasaria_Entry_Model.mActivity, "/gift/exchange", body, new Brasaria_Request.Listener() {
			public void onResult(JSONObject res) {
				// Example: {"status":3} gives Brasaria_Fail(3); an answer without status gives -1,
				// the same as no answer; status 0 passes "tips" and "result", each "" when absent.
				if (res == null)
					callBack.Brasaria_Fail(-1);
				else if (res.optInt("status", -1) != 0)
					callBack.Brasaria_Fail(res.optInt("status", -1));
				else
					callBack.Brasaria_Success(res.optString("tips"), res.optString("result"));
			}
		});
	}

	/**
	 * Shows the server's notices in a dialog, or a toast when there are none.
	 */
	public void Brasaria_ShowNotice()
	{
		final Activity act = Brasaria_Entry_Model.mActivity;
		Brasaria_Request.post(act, "/notice", new JSONObject(), new Brasaria_Request.Listener() {
			public void onResult(JSONObject res) {
				JSONArray notices = res == null ? null : res.optJSONArray("notices");
				if (notices == null || notices.length() == 0) {
					Brasaria_Toast.makeText(act, "暂无公告", Toast.LENGTH_SHORT);
					return;
				}
				StringBuilder text = new StringBuilder();
				for (int i = 0; i < notices.length(); i++) {
					JSONObject notice = notices.optJSONObject(i);
					// Each notice adds title, newline, content and a blank line; trim then drops
					// the trailing blank line, so notices A/a and B/b give "A\na\n\nB\nb".
					text.append(notice.optString("title")).append("\n").append(notice.optString("content")).append("\n\n");
				}
				// The answer arrives on the main thread, so the dialog is built here directly over
				// the activity captured when the request started.
				new AlertDialog.Builder(act).setTitle("公告").setMessage(text.toString().trim())
						.setPositiveButton("知道了", null).show();
			}
		});
	}

	public void Brasaria_SendGameInfoLog(String actId, String key, HashMap<String, Object> map)
	{
		JSONObject body = new JSONObject();
		try {
			body.put("actId", actId);
			body.put("key", key);
			// The map's entries become the "data" object; the request adds the player and game
			// fields, and the answer is only logged.
			body.put("data", new JSONObject(map));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Brasaria_Request.post(Brasaria_Entry_Model.mActivity, "/log", body, new Brasaria_Request.Listener() {
			public void onResult(JSONObject res) {
				Logs.i(TAG, "Brasaria_SendGameInfoLog, res == " + res);
			}
		});
	}

	public boolean Brasaria_EnableMusic()
	{
		// parseBoolean gives true only for "true" in any case, so an unset key gives false.
		return Boolean.parseBoolean(Brasaria_Statics.get_cfg_value("EnableMusic"));
	}

	/**
	 * The interfaces that the settings file switches on, as JSON.
	 */
	public String Brasaria_GetEnableInterface()
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The value is passed as the settings file holds it, so an unset key gives
		// {"UserCenter":""}.
		map.put("UserCenter", Brasaria_Statics.get_cfg_value("UserCenter"));
		return new JSONObject(map).toString();
	}

	/**
	 * Opens the game center page when the center is enabled.
	 */
	public void Brasaria_GoCenter()
	{
		// Only the exact value "Enabled" opens the page; any other value, including an unset key,
		// only logs.
		if (!"Enabled".equals(Brasaria_Statics.get_cfg_value("UserCenter"))) {
			Logs.i(TAG, "Brasaria_GoCenter, UserCenter is not enabled");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Brasaria_Statics.get_cfg_value("centerUrl")));
		Brasaria_Entry_Model.mActivity.startActivity(intent);
	}

	public void Brasaria_onStart()
	{
		// Each life-cycle method forwards to the channel with the stored activity, so the game
		// must call it from the matching callback of that same activity.
		Brasaria_4C_3rd.onStart(Brasaria_Entry_Model.mActivity);
	}

	public void Brasaria_onRestart()
	{
		Brasaria_4C_3rd.onRestart(Brasaria_Entry_Model.mActivity);
	}

	public void Brasaria_onResume()
	{
		Brasaria_4C_3rd.onResume(Brasaria_Entry_Model.mActivity);
	}

	public void Brasaria_onPause()
	{
		Brasaria_4C_3rd.onPause(Brasaria_Entry_Model.mActivity);
	}

	public void Brasaria_onStop()
	{
		Brasaria_4C_3rd.onStop(Brasaria_Entry_Model.mActivity);
	}

	public void Brasaria_onDestroy()
	{
		Brasaria_4C_3rd.onDestroy(Brasaria_Entry_Model.mActivity);
	}

	public void Brasaria_onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Brasaria_4C_3rd.onActivityResultBrasariaPay(Brasaria_Entry_Model.mActivity, requestCode, resultCode, data);
	}

	public void Brasaria_onConfigurationChanged(Configuration newConfig)
	{
		Brasaria_4C_3rd.onConfigurationChanged(Brasaria_Entry_Model.mActivity, newConfig);
	}

	public void Brasaria_onNewIntent(Intent intent)
	{
		// Only logged; the intent is not passed to the channel.
		Logs.i(TAG, "Brasaria_onNewIntent, intent == " + intent);
	}
}
