/*
 * Show a toast at once; makeText_ex uses the static activity, so Brasaria_Entry.getInstance must
 * have been called first.
 */
package brasaria.android.view;

import android.content.Context;
import android.widget.Toast;

import brasaria.android.pay.Brasaria_Entry_Model;

public class Brasaria_Toast
{
	public static void makeText(Context context, String text, int duration)
	{
		Toast.makeText(context, text, duration).show();
	}

	/**
	 * Shows the toast over the game's activity.
	 */
	public static void makeText_ex(String text, int duration)
	{
		makeText(Brasaria_Entry_Model.mActivity, text, duration);
	}
}
