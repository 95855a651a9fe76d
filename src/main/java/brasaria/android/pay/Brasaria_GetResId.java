/*
 * Resolves resource ids in the app's own package by name and type.
 */
package brasaria.android.pay;

import android.content.Context;

/**
 * Looks the app's resources up by name.
 */
public class Brasaria_GetResId
{
	public static int GetId(Context context, String name, String type)
	{
		// getIdentifier gives 0 for an unknown name, and GetString then throws
		// Resources.NotFoundException.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String GetString(Context context, String name)
	{
		return context.getString(GetId(context, name, "string"));
	}
}
