/*
 * Singleton holding the payment in progress and the game ids; the activity is a static field set
 * by Brasaria_Entry.getInstance and read by the settings loader, requests and preferences.
 */
package brasaria.android.pay;

import android.app.Activity;

import brasaria.android.info.ChargeInfo;

/**
 * The platform's state: the game's activity, the game's ids and the payment in progress.
 */
public class Brasaria_Entry_Model
{
	private static Brasaria_Entry_Model mInstance;
	public static Activity mActivity;
	public ChargeInfo mChargeInfo = new ChargeInfo();
	public String mGameId = "";
	public String mGameVersion = "";

	public static synchronized Brasaria_Entry_Model getInstance()
	{
		if (mInstance == null)
			mInstance = new Brasaria_Entry_Model();
		return mInstance;
	}
}
