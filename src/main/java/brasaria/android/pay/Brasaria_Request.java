/*
 * Every platform call goes through post: it adds the player id, channel name and game ids to the
 * caller's body, then a new thread per call sends it and a main-thread Handler delivers the single
 * result. getUserId keeps the player id in private preferences so it survives restarts.
 */
package brasaria.android.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.json.JSONObject;

import brasaria.tools.android.logs.Logs;

/**
 * Sends one request to the platform server (serverUrl in the settings file) as JSON on a worker
 * thread, and hands the JSON answer back on the main thread: null when the server can't be reached
 * or does not answer JSON.
 */
public class Brasaria_Request
{
	public interface Listener
	{
		void onResult(JSONObject res);
	}

	public static void post(Context context, final String path, final JSONObject body, final Listener l)
	{
		// If serverUrl is unset, the url is only the path, for example "/notice", which URL
		// rejects, so the listener gets null.
		final String url = Brasaria_Statics.get_cfg_value("serverUrl") + path;
		final Handler main = new Handler(Looper.getMainLooper());
		try {
			// These writes change the caller's JSONObject and overwrite any keys of the same names
			// it already held.
			body.put("userId", getUserId(context));
			body.put("channel", Brasaria_Statics.get_cfg_value("channelName"));
			body.put("gameId", Brasaria_Entry_Model.getInstance().mGameId);
			body.put("gameVersion", Brasaria_Entry_Model.getInstance().mGameVersion);
		} catch (Exception e) {
			Logs.e("brasaria", "request " + path + ", e == " + e);
		}
		new Thread(new Runnable() {
			public void run() {
				JSONObject res = null;
				try {
					HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
					// Connecting times out after 5 s and reading after 10 s; either exception ends
					// in a null result.
					con.setConnectTimeout(5000);
					con.setReadTimeout(10000);
					con.setDoOutput(true);
					con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = con.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					// Codes 400 and up read the error stream, so an error answer that is JSON is
					// still returned and the caller tells failure by its status field.
					InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					byte[] b = new byte[4096];
					for (int n; (n = in.read(b)) > 0;)
						buf.write(b, 0, n);
					in.close();
					res = new JSONObject(buf.toString("UTF-8"));
				} catch (Exception e) {
					Logs.e("brasaria", "request " + url + " is error, e == " + e);
				}
				final JSONObject result = res;
				// The result, null or not, reaches the listener exactly once, on the main thread.
				main.post(new Runnable() {
					public void run() {
						l.onResult(result);
					}
				});
			}
		}).start();
	}

	/**
	 * The player on this device: an id made once and kept.
	 */
	public static String getUserId(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("brasaria", Context.MODE_PRIVATE);
		// The id is made on first use and committed synchronously, so the same id is sent from
		// then on.
		String id = prefs.getString("userId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("userId", id).commit();
		}
		return id;
	}
}
