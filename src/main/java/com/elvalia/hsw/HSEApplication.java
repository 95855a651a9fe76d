/*
 * Counts the started activities across the whole app. It tells the Unity object
 * ChinaVersionReceiver_CN when the app as a whole becomes visible or hidden.
 */
package com.elvalia.hsw;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import brasaria.android.channels.Info.Brasaria_Channels_Application;

public class HSEApplication extends Brasaria_Channels_Application {

	/**
	 * Number of activities between onStart and onStop. A message goes to Unity only when this
	 * count crosses between 0 and 1.
	 */
	private int m_count = 0;

	@Override
	public void onCreate()
	{
		super.onCreate();
				registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
					@Override
					public void onActivityStopped(Activity activity) {
						// Android starts the next activity before it stops the previous one, so
						// moving from A to B takes the count 1, 2, 1 and sends nothing. The count
						// reaches 0, and Unity_onActivityStopped is sent, only when no activity
						// remains started.
						--m_count;
						Log.v("HSX", activity + " -> onActivityStopped -> m_count : " + m_count);
						if(m_count == 0)
						{
							UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_onActivityStopped", "");
						}
					}

					@Override
					public void onActivityStarted(Activity activity) {
						++m_count;
						Log.v("HSX", activity + " -> onActivityStarted -> m_count : " + m_count);
						// The first start after every activity has stopped, including the launch,
						// takes the count from 0 to 1 and sends Unity_onActivityStarted.
						if(m_count == 1)
						{
							UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_onActivityStarted", "");
						}
					}

					@Override
					public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
						Log.v("HSX", activity + " -> onActivitySaveInstanceState");
					}

					@Override
					public void onActivityResumed(Activity activity) {
						Log.v("HSX", activity + " -> onActivityResumed");
					}

					@Override
					public void onActivityPaused(Activity activity) {
						Log.v("HSX", activity + " -> onActivityPaused");
					}

					@Override
					public void onActivityDestroyed(Activity activity) {
						Log.v("HSX", activity + " -> onActivityDestroyed");
					}

					@Override
					public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
						Log.v("HSX", activity + " -> onActivityCreated");
					}
				});
	}
}
