/*
 * Keeps an Activity in a static field for code that reads ChinaNative.activity. Each construction,
 * including through init, overwrites the value left by the previous one.
 */
package com.elvalia.hsw;

import android.app.Activity;

public class ChinaNative
{
    public static Activity activity;
    String     TAG = "China Native";

	public ChinaNative(Activity activity)
	{
        this.activity = activity;
        System.out.println("ChinaNative initialised with activity " + activity);
	}

	public static ChinaNative init(Activity activity)
	{
        return new ChinaNative(activity);
	}
}
