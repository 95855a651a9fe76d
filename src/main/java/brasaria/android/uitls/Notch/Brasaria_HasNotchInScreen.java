/*
 * All three public methods recompute through getNotch, which needs Android P or later and an
 * Activity whose window is attached; only the first bounding rectangle of the cutout is measured,
 * in pixels.
 */
package brasaria.android.uitls.Notch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Reads the display cutout (notch) of the activity's window; no cutout gives false and 0.
 */
public class Brasaria_HasNotchInScreen
{
	public static boolean hasNotchInScreen(Context context)
	{
		return getNotch(context) != null;
	}

	public static int getNotchPixelSize_width(Context context)
	{
		Rect notch = getNotch(context);
		return notch == null ? 0 : notch.width();
	}

	public static int getNotchPixelSize_height(Context context)
	{
		Rect notch = getNotch(context);
		return notch == null ? 0 : notch.height();
	}

	private static Rect getNotch(Context context)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity))
			return null;
		// getRootWindowInsets is null before the decor view is attached, which counts as no notch,
		// so call this once the window is shown.
		WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
		DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
		if (cutout == null || cutout.getBoundingRects().isEmpty())
			return null;
		return cutout.getBoundingRects().get(0);
	}
}
