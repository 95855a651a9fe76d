/*
 * isLog starts true, so lines are written until SetLogs(false); one flag covers both levels and
 * all tags.
 */
package brasaria.tools.android.logs;

import android.util.Log;

/**
 * Platform log lines, written only while the game has logs switched on (Brasaria_Entry.SetLogs).
 */
public class Logs
{
	public static boolean isLog = true;

	public static void i(String tag, String msg)
	{
		if (isLog)
			Log.i(tag, msg);
	}

	public static void e(String tag, String msg)
	{
		if (isLog)
			Log.e(tag, msg);
	}
}
