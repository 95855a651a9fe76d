/*
 * Ad event callbacks with no arguments: each call says only which event happened.
 */
package brasaria.android.channels.ad;

/**
 * The game's listener for ad events, shared by every ad plug-in.
 */
public interface Brasaria_Base_AD_CallBackListener
{
	void Show();

	void PreparedFailed();

	void Closed();

	void Clicked();

	void VideoClosed();
}
