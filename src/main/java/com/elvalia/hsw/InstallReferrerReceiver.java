/*
 * Handles a broadcast that carries a referrer extra. It keeps the first referrer in the FGOLNative
 * preferences and sends it to the Unity object King as InstallReferrerReceiver.
 */
package com.elvalia.hsw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class InstallReferrerReceiver extends BroadcastReceiver {
	private static final String TAG = "InstallReferrerReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception thrown while reading, storing or forwarding is caught and dropped.
		try {
			if (intent.hasExtra("referrer")) {
				String referrer = intent.getStringExtra("referrer");
				Log.d(TAG, "referrer: "+referrer);
				SharedPreferences prefs = context.getSharedPreferences("FGOLNative", context.MODE_MULTI_PROCESS);
				// only the first referrer received is stored and forwarded
				if (!prefs.contains("referrer"))
				{
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("referrer", referrer);
					// The key is saved synchronously before the Unity call, so later broadcasts
					// find it and skip forwarding, even if this send throws.
					editor.commit(); //save					
					UnityPlayer.UnitySendMessage ("King", "InstallReferrerReceiver", referrer);
				}				
			}
		} catch (Exception e) {}
	}
}
