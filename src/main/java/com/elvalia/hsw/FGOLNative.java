/*
 * Subclass adding nothing but a constructor that hands the activity to ChinaNative.
 */
package com.elvalia.hsw;

import android.app.Activity;

/**
 * The name that IAPInterface and FGOLBackupAgentHelper use for ChinaNative: init(Activity) and the
 * shared static activity are ChinaNative's own.
 */
public class FGOLNative extends ChinaNative
{
	public FGOLNative(Activity activity)
	{
		super(activity);
	}
}
