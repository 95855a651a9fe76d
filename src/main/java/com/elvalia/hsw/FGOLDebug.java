/*
 * Wraps the android.util.Log levels so that a message is written only while
 * IAPInterface.debug_Enable is true. The flag is read on every call, so a change takes effect from
 * the next log line.
 */
package com.elvalia.hsw;

import android.util.Log;

public class FGOLDebug {
	
	public static void Log_i(String tag, String msg) {
		if (IAPInterface.debug_Enable)
			Log.i(tag, msg);
	}
	
	public static void Log_e(String tag, String msg) {
		if (IAPInterface.debug_Enable)
			Log.e(tag, msg);
	}
	
	public static void Log_d(String tag, String msg) {
		if (IAPInterface.debug_Enable)
			Log.d(tag, msg);
	}
	
	public static void Log_v(String tag, String msg) {
		if (IAPInterface.debug_Enable)
			Log.v(tag, msg);
	}
	
	public static void Log_w(String tag, String msg) {
		if (IAPInterface.debug_Enable)
			Log.w(tag, msg);
	}
	
	public static void Log_wtf(String tag, String msg) {
		if (IAPInterface.debug_Enable)
			Log.wtf(tag, msg);
	}
}
