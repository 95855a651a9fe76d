/*
 * Application subclass that starts the ad plug-ins before the channel, both when the base context
 * is attached and again in onCreate, which Android calls afterwards.
 */
package brasaria.android.channels.Info;

import android.app.Application;
import android.content.Context;

import brasaria.android.channels.ad.Brasaria_Base_AD;
import brasaria.android.channels.m4c.Brasaria_4C_3rd;

/**
 * The channel's Application: starts the ad plug-ins and the channel.
 */
public class Brasaria_Channels_Application extends Application
{
	@Override
	protected void attachBaseContext(Context base)
	{
		// super must run first so the base context is in place before the plug-ins receive it.
		super.attachBaseContext(base);
		Brasaria_Base_AD.initattachBaseContext(base);
		Brasaria_4C_3rd.channelattachBaseContext(this, base);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		Brasaria_Base_AD.initApplication(this);
		Brasaria_4C_3rd.channelApplicationInit(this, this);
	}
}
