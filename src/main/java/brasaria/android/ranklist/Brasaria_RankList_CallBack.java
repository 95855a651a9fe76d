/*
 * Both methods get JSON text; Fail gets "" when the server can't be reached.
 */
package brasaria.android.ranklist;

public interface Brasaria_RankList_CallBack
{
	void Brasaria_Fail(String data);

	void Brasaria_Success(String data);
}
