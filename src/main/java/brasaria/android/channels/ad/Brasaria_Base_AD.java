/*
 * Routes ad calls from the game to two optional ad back ends, a third-party one and a yumi one,
 * found by class name at run time so the app still runs when either is absent from the build.
 * Every call looks the class up with Class.forName, invokes a static method by reflection, and
 * logs and swallows any failure. initAD stores the listener and records whether any back end came
 * up. showAD then either shows an ad, falling back from the third-party interstitial to yumi, or
 * opens a simulated dialog that fires the same listener callbacks. Lifecycle methods forward
 * Activity events, mostly to the third-party class only.
 */
package brasaria.android.channels.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Brasaria_Base_AD 
{
	public 			static final String	Tag 		= "brasaria_ad";
	/**
	 * These are the values showAD's switch acts on; any other type passes the canUseAD check but
	 * shows nothing.
	 */
	public 	static final int Type_Insert = 1;
	public 	static final int Type_Video = 2;
	public 			static final String	VERSION 	= "1.0.2";
	/**
	 * Set only by the first initAD call; showYumiAD and the simulated dialog's buttons read it,
	 * and each checks for null first.
	 */
	public static Brasaria_Base_AD_CallBackListener 		mBrasaria_Base_AD_CallBackListener 		= null;
	/**
	 * Last type passed to showAD while ads were usable; it stays 0 until then, so showYumiAD does
	 * nothing before such a call.
	 */
	private static	  int 	 mType		= 0;
	/*-控制广告接口是否能使用
	 * 
	 * true  			 - 初始化成功，可以使用广告接口；
	 * false			 - 初始化失败，无法显示广告；
	 */
	private static boolean canUseAD = false;
	
	/**
	 * 是否已经进行过广告初始化
	 */
	private static boolean isInit = false;
	
//////////////////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////							广告接口 							/////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 初始化广告 - attachBaseContext()
	 */
	public static void initattachBaseContext(Context context)
	{
		Log.i(Tag, "Brasaria_Base_AD, initattachBaseContext...");
		
		// Each back end has its own try block, so a missing third-party class does not stop yumi
		// from being initialised, and the same holds in initApplication and initAD.
		try
		{
			// 第三方广告
			Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");
			Method initattachBaseContext = _class.getDeclaredMethod("initattachBaseContext", Context.class);
			initattachBaseContext.invoke(null, context);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, 3rd initattachBaseContext is error, e == " + e);
		}
		
		try
		{
			// yumi SDK 广告
			Class<?> _class = Class.forName("brasaria.android.channels.ads.yumi.Brasaria_AD_yumi");
			
			Method yumiInitattachBaseContext = _class.getDeclaredMethod("initattachBaseContext", Context.class);
			yumiInitattachBaseContext.invoke(null, context);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, yumi initattachBaseContext is error, e == " + e);
		}
	}
	
	/**
	 * 初始化广告 - Application
	 */
	public static void initApplication(Application app)
	{
		Log.i(Tag, "Brasaria_Base_AD, initApplication...");
		
		try
		{
			// 第三方广告
			Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");
			Method initApplication = _class.getDeclaredMethod("initApplication", Application.class);
			initApplication.invoke(null, app);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, 3rd initApplication is error, e == " + e);
		}
		
		try
		{
			// yumi SDK 广告
			Class<?> _class = Class.forName("brasaria.android.channels.ads.yumi.Brasaria_AD_yumi");
			Method yumiInitApplication = _class.getDeclaredMethod("initApplication", Application.class);
			yumiInitApplication.invoke(null, app);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, yumi initApplication is error, e == " + e);
		}
	}
	
	/**
	 * 初始化第三方渠道 - 对所有第三方插件初始化
	 * 
	 * @param activity			 - 游戏activity
	 * @param l					 - 广告回调监听
	 */
	public static void initAD(Activity activity, Brasaria_Base_AD_CallBackListener l)
	{
		// isInit is set even when both back ends failed, so a failed init is never retried and a
		// listener passed to a later call is ignored.
		if(isInit)
		{
			Log.i(Tag, "Brasaria_Base_AD, already initAD...");
			return;
		}
		
		Log.i(Tag, "Brasaria_Base_AD, initAD...");
		
		mBrasaria_Base_AD_CallBackListener = l;
		
		// 第三方广告的初始化 - 只要有一个初始化成功，就可以使用广告功能
		try
		{
			Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");
			Method initAD = _class.getDeclaredMethod("initAD", Activity.class);
			initAD.invoke(null, activity);
			// Reached only if the reflective invoke did not throw; either back end succeeding is
			// enough to enable ads.
			canUseAD = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, 3rd initAD is error, e == " + e);
		}
		
		// yumi 广告的初始化 - 只要有一个初始化成功，就可以使用广告功能
		try
		{
			// yumi SDK 广告
			Class<?> _class = Class.forName("brasaria.android.channels.ads.yumi.Brasaria_AD_yumi");
			Method yumiInitAD = _class.getDeclaredMethod("initAD", Activity.class);
			yumiInitAD.invoke(null, activity);
			canUseAD = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, yumi initAD is error, e == " + e);
		}
		
		// 设置已经进行过初始化广告了。
		isInit = true;
	}
	
	/**
	 * 显示广告
	 * 
	 * @param act		- 当前的activity
	 * @param type		- 广告类型 （1-插屏，2-视频）
	 */
	public static void showAD(final Activity act, final int type)
	{
		Log.i(Tag, "Brasaria_Base_AD, showAD, type == " + type + ", canUseAD == " + canUseAD);
		
		// With no initialised back end, the simulated dialog stands in, so callers still receive
		// Clicked, Closed or VideoClosed callbacks.
		if(!canUseAD)
		{
			showTipDialog(act, type);
			return;
		}
		
		// Stored for showYumiAD, which can repeat an interstitial through yumi only when this is
		// Type_Insert.
		mType = type;
		
		// Stays null if the third-party call throws or returns null; either way the check below
		// falls through to yumi.
		String result = null;
		
		switch(type)
		{
		case Type_Insert:
			
			// 第三方广告的插屏
			try
			{
				Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");
				Method showAD = _class.getDeclaredMethod("showSplashAD", Activity.class);
				// A non-String return value makes the cast throw ClassCastException, which is
				// caught and leaves result null.
				result = (String) showAD.invoke(null, act);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Log.e(Tag, "Brasaria_Base_AD, 3rd showAD is error, e == " + e);
			}
			
			// yumi 广告
			try
			{
				// 如果第三方广告没有成功弹出
				if(!"success".equals(result))
				{
					// yumi SDK 广告
					Class<?> _class = Class.forName("brasaria.android.channels.ads.yumi.Brasaria_AD_yumi");
					
					// Example: the third-party call returns "fail" or throws, so result is not
					// "success" and yumi's showSplashAD is tried; a "success" result skips yumi
					// entirely.
					Method yumiShowSplashAD = _class.getDeclaredMethod("showSplashAD", Activity.class);
					yumiShowSplashAD.invoke(null, act);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Log.e(Tag, "Brasaria_Base_AD, yumi showAD is error, e == " + e);
			}
			
			break;
		case Type_Video:
			
			// 第三方视频广告
			try
			{
				// Video ads have no yumi fallback; a failure here is only logged and no listener
				// callback fires.
				Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");
				Method showAD = _class.getDeclaredMethod("showVideoAD", Activity.class);
				showAD.invoke(null, act);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Log.e(Tag, "Brasaria_Base_AD, 3rd showAD is error, e == " + e);
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 *  显示 yumi SDK 的广告
	 * @param act
	 */
	public static void showYumiAD(final Activity act)
	{
		Log.i(Tag, "Brasaria_Base_AD, showYumiAD...");
		
		// Only an interstitial can be retried here; for video, or while mType is still 0, the call
		// does nothing.
		switch(mType)
		{
		case Type_Insert:
			// yumi SDK 广告
			try
			{
				Class<?> _class = Class.forName("brasaria.android.channels.ads.yumi.Brasaria_AD_yumi");
				Method yumiShowSplashAD = _class.getDeclaredMethod("showSplashAD", Activity.class);
				yumiShowSplashAD.invoke(null, act);
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Log.e(Tag, "Brasaria_Base_AD, yumi showAD is error, e == " + e);
				
				// Unlike showAD, a failure on this path is reported to the listener through
				// PreparedFailed.
				if (mBrasaria_Base_AD_CallBackListener != null) 
				{
					mBrasaria_Base_AD_CallBackListener.PreparedFailed();
				}
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * onStart()时候调用
	 * 
	 * @param act
	 */
	public static void onStart(final Activity act)
	{
		// 第三方广告
		try
		{
			// Lifecycle forwarding from onStart through onConfigurationChanged reaches only the
			// third-party class; yumi is told only of onDestroy.
			Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");						
			Method m = _class.getDeclaredMethod("onStart", Activity.class);
			m.invoke(null, act);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, 3rd onStart is error, e == " + e);
		}
	}
	
	/**
	 * onRestart()时候调用
	 * 
	 * @param act
	 */
	public static void onRestart(final Activity act)
	{
		// 第三方广告
		try
		{
			Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");						
			Method m = _class.getDeclaredMethod("onRestart", Activity.class);
			m.invoke(null, act);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, 3rd onRestart is error, e == " + e);
		}
	}
	
	/**
	 * onResume()时候调用
	 * 
	 * @param act
	 */
	public static void onResume(final Activity act)
	{
		// 第三方广告
		try
		{
			Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");						
			Method m = _class.getDeclaredMethod("onResume", Activity.class);
			m.invoke(null, act);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, 3rd onResume is error, e == " + e);
		}
	}
	
	/**
	 * onPause()时候调用
	 * 
	 * @param act
	 */
	public static void onPause(final Activity act)
	{
		// 第三方广告
		try
		{
			Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");						
			Method m = _class.getDeclaredMethod("onPause", Activity.class);
			m.invoke(null, act);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, 3rd onPause is error, e == " + e);
		}
	}
	
	/**
	 * onStop()时候调用
	 * 
	 * @param act
	 */
	public static void onStop(final Activity act)
	{
		// 第三方广告
		try
		{
			Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");						
			Method m = _class.getDeclaredMethod("onStop", Activity.class);
			m.invoke(null, act);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, 3rd onStop is error, e == " + e);
		}
	}
	
	/**
	 * onDestroy()时候调用
	 * 
	 * @param act
	 */
	public static void onDestroy(final Activity act)
	{
		// 第三方广告
		try
		{
			Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");						
			Method m = _class.getDeclaredMethod("onDestroy", Activity.class);
			m.invoke(null, act);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, 3rd onDestroy is error, e == " + e);
		}
		
		// yumi 广告
		try
		{
			// Runs after the third-party onDestroy and independently of whether that call failed.
			Class<?> _class = Class.forName("brasaria.android.channels.ads.yumi.Brasaria_AD_yumi");						
			Method m = _class.getDeclaredMethod("onDestroy", Activity.class);
			m.invoke(null, act);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, 3rd onDestroy is error, e == " + e);
		}
	}
	
	/**
	 * onConfigurationChanged()时候调用，横竖屏切换
	 */
	public static void onConfigurationChanged(Activity act, Configuration newConfig)
	{
		// 第三方广告
		try
		{
			Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");						
			Method m = _class.getDeclaredMethod("onConfigurationChanged", Activity.class, Configuration.class);
			m.invoke(null, act, newConfig);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, 3rd onConfigurationChanged is error, e == " + e);
		}
	}
	
	/**
	 * onActivityResult()时候调用
	 */
	public static void onActivityResultBrasariaPay(Activity act, int requestCode, int resultCode, Intent data)
	{
		// 第三方广告
		try
		{
			Class<?> _class = Class.forName("brasaria.android.channels.ads.Brasaria_3rd_ad");						
			// The lookup uses boxed Integer parameter types, so it matches only a target declared
			// with Integer, not int; invoke autoboxes the int arguments.
			Method m = _class.getDeclaredMethod("onActivityResultBrasariaPay", Activity.class, Integer.class, Integer.class, Intent.class);
			m.invoke(null, act, requestCode, resultCode, data);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(Tag, "Brasaria_Base_AD, 3rd onActivityResultBrasariaPay is error, e == " + e);
		}
	}
	
	/**
	 * 无广告插件时，弹出模拟测试对话框
	 */
	private static void showTipDialog(final Activity act, final int type)
	{
		// Builds a two-button dialog that imitates an ad; the button pressed decides which
		// listener callback fires.
		AlertDialog.Builder dialog = new AlertDialog.Builder(act);
		dialog.setTitle("无广告插件模拟测试");
		dialog.setMessage("请选择你要测试的按钮。");
		
		String PositiveButtonText = "点击广告";
		String NegativeButtonText = "关闭广告";
		
		dialog.setPositiveButton(PositiveButtonText, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				Toast.makeText(act, "广告已被点击！", Toast.LENGTH_LONG).show();
				
				// Clicked fires whatever the type argument is.
				if (mBrasaria_Base_AD_CallBackListener != null) 
				{
					mBrasaria_Base_AD_CallBackListener.Clicked();
				}
				
				try 
				{
					Field field;
					// Writing false into the Dialog superclass's private mShowing field makes
					// dismiss treat the dialog as already hidden, so it stays on screen after this
					// click and further buttons can be tried; any reflection failure is only
					// printed.
					field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
					field.setAccessible(true);
					field.set(dialog, false);
					dialog.dismiss();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		dialog.setNegativeButton(NegativeButtonText, new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if (mBrasaria_Base_AD_CallBackListener != null) 
				{
					// Toasts and callbacks come only when a listener is set; a type other than
					// Type_Insert or Type_Video closes the dialog without a callback.
					if (type == Type_Insert) 
					{
						Toast.makeText(act, "插屏广告已被关闭！", Toast.LENGTH_LONG).show();
						mBrasaria_Base_AD_CallBackListener.Closed();
					}
					else if (type == Type_Video) 
					{
						Toast.makeText(act, "视频广告已被关闭！", Toast.LENGTH_LONG).show();
						mBrasaria_Base_AD_CallBackListener.VideoClosed();
					}
				}
				
				try
				{
					Field field;
					field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
					field.setAccessible(true);
					// Restoring mShowing to true, even after earlier positive clicks set it false,
					// lets this dismiss actually close the dialog.
					field.set(dialog, true);
					dialog.dismiss();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});
		
		// Returns at once; the button handlers above run later on the UI thread when the user
		// presses one.
		dialog.show();
	}
}
