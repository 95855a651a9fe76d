/*
 * Builds an order request from the game's prop and price fields, posts it to /order/create and
 * reports through a two-step listener: start() synchronously before the request goes out, then
 * GetChargeInfo_Res on the main thread with the answer's status and code. A missing status or code
 * field reads as -1.
 */
package brasaria.android.channels.Info;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.pay.Brasaria_Request;

/**
 * Asks the platform server for an order. Success is status 0 with code 21000; a server that
 * can't be reached answers status -1, code -1.
 */
public class Brasaria_GetChargeInfo
{
	public interface GetChargeInfo_Listener
	{
		void start();

		void GetChargeInfo_Res(int status, int code, JSONObject res);
	}

	private Activity mActivity;

	public Brasaria_GetChargeInfo(Activity act)
	{
		mActivity = act;
	}

	public void start_getChargeInfo_new(String propId, String propName, String propCount,
			String currencyPrice, String currencyType, String virtualCoin, String virtualCoinUnit,
			String chargeunitId, String extra, final GetChargeInfo_Listener l)
	{
		// start() runs on the caller's thread before any network work, so a loading view shown
		// there is up before the answer can arrive.
		l.start();
		JSONObject body = new JSONObject();
		try {
			body.put("propId", propId);
			body.put("propName", propName);
			body.put("propCount", propCount);
			body.put("currencyPrice", currencyPrice);
			body.put("currencyType", currencyType);
			body.put("virtualCoin", virtualCoin);
			body.put("virtualCoinUnit", virtualCoinUnit);
			body.put("chargeunitId", chargeunitId);
			body.put("extra", extra);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Brasaria_Request.post(mActivity, "/order/create", body, new Brasaria_Request.Listener() {
			public void onResult(JSONObject res) {
				// Example: an answer {"status":0,"code":21000} gives (0, 21000, res).
				if (res == null)
					l.GetChargeInfo_Res(-1, -1, null);
				else
					l.GetChargeInfo_Res(res.optInt("status", -1), res.optInt("code", -1), res);
			}
		});
	}
}
