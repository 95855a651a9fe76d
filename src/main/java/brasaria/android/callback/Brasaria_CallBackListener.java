/*
 * Callbacks the game implements; Brasaria_Init stores the listener in Brasaria_Statics, and
 * Brasaria_ExitGame reaches the game through Brasaria_Statics.exitGame only when a listener was
 * stored.
 */
package brasaria.android.callback;

/**
 * The game's listener for the platform's init, login, logout and exit events.
 */
public interface Brasaria_CallBackListener
{
	void Brasaria_ExitGame();

	void Brasaria_InitFail(int code);

	void Brasaria_InitSuccess();

	void Brasaria_LoginFail(int code);

	void Brasaria_LoginSuccess(String userName, String sessionId);

	void Brasaria_LogoutFail(int code);

	void Brasaria_LogoutSuccess();

	void Brasaria_SwitchingAccount(boolean isLogin, String userName, String sessionId);
}
