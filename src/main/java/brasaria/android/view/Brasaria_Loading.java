/*
 * A static field holds the one dialog, so showing always closes the previous dialog first, and
 * stopping does nothing when none is shown.
 */
package brasaria.android.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog at a time, over the given activity.
 */
public class Brasaria_Loading
{
	private static ProgressDialog mDialog;

	public static void show_Loading(Activity act, String msg, boolean cancelable)
	{
		stop_Loading();
		mDialog = new ProgressDialog(act);
		mDialog.setIndeterminate(true);
		mDialog.setMessage(msg);
		mDialog.setCancelable(cancelable);
		mDialog.show();
	}

	public static void stop_Loading()
	{
		if (mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
		mDialog = null;
	}
}
