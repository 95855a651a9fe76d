/*
 * Posts an empty body, which Brasaria_Request fills with the player and game ids, to /game/custom
 * and reports on the main thread.
 */
package brasaria.android.pay;

import android.content.Context;

import org.json.JSONObject;

/**
 * The game's custom data kept on the platform server.
 */
public class Brasaria_CustomGameMethod
{
	public interface CustomGameMethodCallback
	{
		void complete(boolean isok, JSONObject jsondata);
	}

	public static void getCustomGameData(Context context, final CustomGameMethodCallback callback)
	{
		Brasaria_Request.post(context, "/game/custom", new JSONObject(), new Brasaria_Request.Listener() {
			public void onResult(JSONObject res) {
				JSONObject data = res == null ? null : res.optJSONObject("data");
				// isok needs status 0 and a "data" object; data is still handed on when the status
				// is not 0.
				callback.complete(res != null && res.optInt("status", -1) == 0 && data != null, data);
			}
		});
	}
}
