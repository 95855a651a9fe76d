/*
 * Keeps a private preferences store named brasaria_orders that maps each order id in payment to
 * its prop id, both taken from the current payment in Brasaria_Entry_Model, and posts a
 * delivered-order report to /order/delivered. Every method needs Brasaria_Entry_Model.mActivity to
 * be set first.
 */
package brasaria.android.channels.m4c;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Request;
import brasaria.tools.android.logs.Logs;

/**
 * Keeps the ids of the orders in payment on the device, and tells the platform server of a
 * delivered order.
 */
public class Brasaria_4C_Charging
{
	private static SharedPreferences orders()
	{
		return Brasaria_Entry_Model.mActivity.getSharedPreferences("brasaria_orders", Context.MODE_PRIVATE);
	}

	public static void saveOrderId()
	{
		// Reads the current payment, so call it only after the server's order has been parsed into
		// mChargeInfo; before that the id is still ChargeInfo's default.
		String orderId = Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId();
		orders().edit().putString(orderId, Brasaria_Entry_Model.getInstance().mChargeInfo.getPropId()).commit();
	}

	public static void deleteOrderId(String orderId)
	{
		// Removing an id that is not stored changes nothing; commit writes synchronously.
		orders().edit().remove(orderId).commit();
	}

	public static void sendPaymentSuccessLog(String orderId, String propId, String name, int price, String count)
	{
		JSONObject body = new JSONObject();
		try {
			body.put("orderId", orderId);
			body.put("propId", propId);
			body.put("name", name);
			body.put("price", price);
			body.put("count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The answer is only logged, so a failed report is not retried here.
		Brasaria_Request.post(Brasaria_Entry_Model.mActivity, "/order/delivered", body, new Brasaria_Request.Listener() {
			public void onResult(JSONObject res) {
				Logs.i("msg", "sendPaymentSuccessLog, res == " + res);
			}
		});
	}
}
