/*
 * getInstance returns a new object on each call, holding the given context; NetworkIsAvailable
 * reports false when there is no connectivity service or no active connected network.
 */
package brasaria.tools.android.phoneinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DK_GetPhoneInfo
{
	private Context mContext;

	private DK_GetPhoneInfo(Context context)
	{
		mContext = context;
	}

	public static DK_GetPhoneInfo getInstance(Context context)
	{
		return new DK_GetPhoneInfo(context);
	}

	public boolean NetworkIsAvailable()
	{
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
