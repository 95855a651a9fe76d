/*
 * Holds constant version strings for the main channel library and its companion libraries.
 */
package brasaria.android.channels.Info;

public class Brasaria_Channels_Version 
{
	// 主渠道库的版本号
	public static final String CHANNELS_VER = "10286.008";
	
	// 其他库的版本号
	public static final String Other_VER = "2.0.2.306.20190910";
}
