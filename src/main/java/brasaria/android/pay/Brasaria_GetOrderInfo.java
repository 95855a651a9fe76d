/*
 * Posts the two times to /order/query and calls back on the main thread.
 */
package brasaria.android.pay;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's orders made between two times ("yyyy-MM-dd HH:mm:ss").
 */
public class Brasaria_GetOrderInfo
{
	public interface GetOrderInfoCallback
	{
		void complete(boolean isok, JSONObject jsondata);
	}

	public static void getOrderInfo(Context context, String startTime, String endTime, final GetOrderInfoCallback callback)
	{
		JSONObject body = new JSONObject();
		try {
			body.put("startTime", startTime);
			body.put("endTime", endTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Brasaria_Request.post(context, "/order/query", body, new Brasaria_Request.Listener() {
			public void onResult(JSONObject res) {
				// isok is true only for status 0, but the whole answer is handed on either way,
				// and it is null when the server can't be reached.
				boolean ok = res != null && res.optInt("status", -1) == 0;
				callback.complete(ok, res);
			}
		});
	}
}
