/*
 * Payment result receiver kept in Brasaria_Statics.mChargingResult; PaymentSuccess and PaymentFail
 * there call the two result methods with code 101 or the failure code.
 */
package brasaria.android.callback;

/**
 * Receives the end of a payment: (code, order number, prop id).
 */
public abstract class Brasaria_PaymentCallBack
{
	public abstract void Brasaria_OrderSuccess(int code, String orderno, String msg);

	public abstract void Brasaria_PaymentFail(int code, String orderno, String msg);

	public abstract void Brasaria_PaymentSuccess(int code, String orderno, String msg);
}
