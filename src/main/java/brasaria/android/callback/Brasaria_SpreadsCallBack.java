/*
 * Kept in Brasaria_Statics.mSpreadsCallBack; answers that arrive while none is set are dropped.
 */
package brasaria.android.callback;

/**
 * Channel answers: 10000 reissued orders (JSON array), 10001 real-name status/adult/age, 10002 user id.
 */
public interface Brasaria_SpreadsCallBack
{
	void Brasaria_Spreads(int type, String... arg);
}
