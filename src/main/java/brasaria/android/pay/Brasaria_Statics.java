/*
 * Static state shared across the platform: the game's listeners, the payment result callback, the
 * payment-in-progress flag and the settings read once from the brasaria_cfg.properties asset.
 * PaymentSuccess and PaymentFail clear the flag before reporting, and the report reads the order
 * and prop id from Brasaria_Entry_Model's current payment.
 */
package brasaria.android.pay;

import java.io.InputStream;
import java.util.Properties;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.callback.Brasaria_SpreadsCallBack;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Statics
{
	public static final int PAY_SUCCESS = 101;
	private static final String CFG_FILE = "brasaria_cfg.properties";
	private static Properties mCfg;

	public static Brasaria_CallBackListener mCallBackListener;
	public static Brasaria_SpreadsCallBack mSpreadsCallBack;
	public static Brasaria_PaymentCallBack mChargingResult;
	/**
	 * True while a payment is being started; a second one is refused meanwhile.
	 */
	public static boolean IsExecute = false;

	public static boolean IsNull(String str)
	{
		// Strings of only whitespace count as empty.
		return str == null || str.trim().length() == 0;
	}

	public static void exitGame()
	{
		if (mCallBackListener != null)
			mCallBackListener.Brasaria_ExitGame();
	}

	public static void PaymentSuccess()
	{
		IsExecute = false;
		PaymentResult(true, PAY_SUCCESS);
	}

	public static void PaymentFail(int code)
	{
		IsExecute = false;
		PaymentResult(false, code);
	}

	private static void PaymentResult(boolean success, int code)
	{
		// The prop id goes out as the callback's third argument; with no callback set the result
		// is dropped, though the flag is already cleared.
		String orderId = Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId();
		String propId = Brasaria_Entry_Model.getInstance().mChargeInfo.getPropId();
		if (mChargingResult == null)
			return;
		if (success)
			mChargingResult.Brasaria_PaymentSuccess(code, orderId, propId);
		else
			mChargingResult.Brasaria_PaymentFail(code, orderId, propId);
	}

	/**
	 * A value of the platform settings file in the app's assets; "" when it is not set.
	 */
	public static synchronized String get_cfg_value(String key)
	{
		// A failed load, including one before the activity is set, leaves mCfg null and returns
		// "", so the next call tries again; once loaded, the file is not read again.
		if (mCfg == null) {
			Properties cfg = new Properties();
			try (InputStream in = Brasaria_Entry_Model.mActivity.getAssets().open(CFG_FILE)) {
				cfg.load(in);
				mCfg = cfg;
			} catch (Exception e) {
				Logs.e("brasaria", "read " + CFG_FILE + " is error, e == " + e);
				return "";
			}
		}
		return mCfg.getProperty(key, "");
	}
}
