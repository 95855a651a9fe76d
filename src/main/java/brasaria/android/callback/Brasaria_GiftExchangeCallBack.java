/*
 * Result of Brasaria_GiftExchange: Brasaria_Fail gets the server status, or -1 when no answer
 * came.
 */
package brasaria.android.callback;

public interface Brasaria_GiftExchangeCallBack
{
	void Brasaria_Fail(int type);

	void Brasaria_Success(String ActTips, String ActResult1);
}
