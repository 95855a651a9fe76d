/*
 * Bridges a Unity game to Android services: the activity starts analytics, a payment and channel
 * SDK (Brasaria_Entry) and an ad layer, then exposes public methods that answer each request later
 * through UnityPlayer.UnitySendMessage. Most replies go to the ChinaVersionReceiver_CN object;
 * dialog clicks and permission results go to FGOLNativeReceiver. onCreate must run init() before
 * anything else, because init registers the payment listener, the ad callbacks and the spreads
 * callback through which inquiry, identity and login results return. Most SDK calls are posted
 * with runOnUiThread, so the caller returns at once and the answer arrives as a separate message.
 * Shared state is small: the pending ad type, the last inquiry string, the last custom game data
 * and the static SIM operator type.
 */
package com.elvalia.hsw;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.callback.Brasaria_GiftExchangeCallBack;
import brasaria.android.callback.Brasaria_SpreadsCallBack;
import brasaria.android.channels.ad.Brasaria_Base_AD;
import brasaria.android.channels.ad.Brasaria_Base_AD_CallBackListener;
import brasaria.android.pay.Brasaria_CustomGameMethod;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_GetOrderInfo;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.ranklist.Brasaria_RankList;
import brasaria.android.ranklist.Brasaria_RankList_CallBack;
import brasaria.android.uitls.Notch.Brasaria_HasNotchInScreen;

/**
 * Extends UnityPlayerActivity, so it hosts the Unity player and also owns the activity lifecycle
 * that the overrides near the end forward to the SDKs.
 */
public class IAPInterface extends UnityPlayerActivity
{
	private static final String TAG = "HSX";
	private ProgressDialog mProgressDialog;
	/**
	 * Created in init(), so it stays null until onCreate has run.
	 */
	public IAPIdentifier mIAPIdentifier;
	/**
	 * Built once in init() and handed both to Brasaria_Init and to every Brasaria_Pay_Console
	 * call, so all purchase results reach this same listener rather than a return value.
	 */
	private BrasariaIAPListener mListener;
	/**
	 * Same object as this, assigned in onCreate before init(); every method that builds dialogs,
	 * toasts or SDK calls from mContext relies on that order.
	 */
	private Context mContext;
	public FGOLNative fgolnative; 
	/**
	 * Static and overwritten by each Android_getMobileType call; it becomes 0 when there is no SIM
	 * or the operator code is not in any list, even though it starts at 1.
	 */
	public static int mobileType = 1;// 1移动,2联通,3电信
	/**
	 * Holds the last path built by Android_GetPicFileName.
	 */
	private String imagepath = "";
    /**
     * Stays -1 until an ad is requested; each show method sets it before calling showAD so the
     * single shared ad listener can tell which kind of ad its events belong to.
     */
    private int videoType = -1;
    /**
     * Records the last non-empty inquiry passed to Android_SpreadsInquire; starts as
     * "ReissueOrder".
     */
    public String SpreadsInquireStr = "ReissueOrder";
    /**
     * Every rank-list call below sends this same list id, so changing it moves all of them to
     * another list at once.
     */
    private static String rankListId = "4";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FGOLNative.init(this);
		ChinaNative.init(this);
		// mContext must be set before init(), which reads it for the SIM lookup and the SDK setup.
		mContext = this;
		init();
		// Analytics start after init(); the game scenario type is set so the UMGameAgent level,
		// pay and item calls below are recorded.
		UMGameAgent.setDebugMode(false);
	 	UMGameAgent.init(mContext);
	 	MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_GAME);
	}
	
	/**
	 * init() sets this to true unconditionally, so a SetDebug value only lasts if SetDebug is
	 * called after init().
	 */
	public static boolean debug_Enable = false;//调试开关 
	public void SetDebug(boolean debug)
	{
		debug_Enable = debug;
	}

	
	public void init()
	{
		debug_Enable = true;//调试开关
		FGOLDebug.Log_i(TAG,"Init our");
		// Called for its side effect on the static mobileType; the returned value is discarded
		// here.
		Android_getMobileType(mContext);
		FGOLDebug.Log_i(TAG, mContext.getPackageName() + "++" + mContext.toString());
		mIAPIdentifier = new IAPIdentifier();
		mListener = new BrasariaIAPListener(this);
		// 初始化
		Brasaria_Entry.getInstance(this).Brasaria_Init("2", "1.0", "1.0", mListener);
		Brasaria_Entry.getInstance(this).SetLogs(false);
		// One listener serves every ad type; each callback checks videoType so only rewarded-video
		// events reach Unity, as "0" shown, "1" failed to prepare or closed, and "2" video closed.
		// Interstitial events are only logged.
		Brasaria_Base_AD.initAD(this, new Brasaria_Base_AD_CallBackListener() {

			@Override
			public void Show() {
				FGOLDebug.Log_i(TAG, "广告已显示..." + videoType);
				if(videoType == Brasaria_Base_AD.Type_Video) {
					UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_ShowVideoAD", "0");
				}
			}

			@Override
			public void PreparedFailed() {
				FGOLDebug.Log_i(TAG, "广告已准备失败..." + videoType);
				if(videoType == Brasaria_Base_AD.Type_Video) {
					UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_ShowVideoAD", "1");
				}
			}

			@Override
			public void Closed() {
				FGOLDebug.Log_i(TAG, "广告窗口已关闭..." + videoType);
				if(videoType == Brasaria_Base_AD.Type_Video) {
					UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_ShowVideoAD", "1");
				}
			}

			@Override
			public void Clicked() {
				FGOLDebug.Log_i(TAG, "广告已被点击..." + videoType);
			}
			
			@Override
			public void VideoClosed() {
				FGOLDebug.Log_i(TAG, "VideoClosed..." + videoType);
				if(videoType == Brasaria_Base_AD.Type_Video) {
					UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_ShowVideoAD", "2");
				}
			}

		});
		
		// Registered last, after the SDK is initialised; Android_SpreadsInquire depends on this
		// callback to deliver its answers.
		SetSpreads();
	}
	
	
	/**
	 * Registers the spreads callback on the UI thread; the catch covers only posting the runnable,
	 * since the callback runs later outside this try.
	 */
	private void SetSpreads()
	{
		FGOLDebug.Log_e(TAG, "SetSpreads start");
		try 
	    {
	    	Runnable runnable = new Runnable() {
				public void run() {
					Brasaria_Entry.getInstance(IAPInterface.this).Brasaria_SetSpreadsCallBack(new Brasaria_SpreadsCallBack(){
						public void Brasaria_Spreads(int type, String... arg)
						{
							// The type code chooses the payload: 10000 carries order records,
							// 10001 identity data, 10002 a login UID.
							switch(type){
								case 10000:
									// arg[0] must be a JSON array; each element is sent as its own
									// Unity_SpreadsInquire message, so
									// [{"orderId":"a","propId":"b"},{"orderId":"c","propId":"d"}]
									// yields two messages. A null or empty arg[0] sends nothing,
									// and malformed JSON is only printed.
									try {
										FGOLDebug.Log_i(TAG, "arg[0] == " + arg[0]);
										if(arg[0] != null && !arg[0].equals("")){
											JSONArray myJsonArray = new JSONArray(arg[0]);
											for (int i = 0; i < myJsonArray.length(); i++) {			
												JSONObject jsonObject = myJsonArray.getJSONObject(i);	
												String spreads = jsonObject.toString();
												FGOLDebug.Log_e(TAG, "SetSpreadsCallBack_Handle sucess >>> " + spreads);
												UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_SpreadsInquire", spreads);
											}
										}

										
									} catch (JSONException e) {
										e.printStackTrace();
									}
									break;

								case 10001:
									FGOLDebug.Log_i(TAG, "arg == " + arg.length);
									String typeKeyHSW = "GetIdCardInfo";
									// Defaults of status "1", adult "1" and age "18" are sent
									// unless at least three arguments arrive, in which case the
									// first three replace them in that order.
									String status = "1";//认证状态
									String adult = "1";//是否成年
									String age = "18";//玩家年龄
									if(!arg.equals(null) && arg.length >= 3) {//取值
										FGOLDebug.Log_e(TAG, "Brasaria_SetSpreadsCallBack 10001 Error.");
										status = arg[0].toString();
										adult = arg[1].toString();
										age = arg[2].toString();
									}
									
									HashMap<String, Object> map = new HashMap<String, Object>();
					    			map.put("typeKeyHSW", typeKeyHSW);
					    			map.put("status", status);
					    			map.put("adult", adult);
					    			map.put("age", age);
					    			// Replies as JSON with typeKeyHSW "GetIdCardInfo"; the login
					    			// case below uses the same Unity method, so typeKeyHSW is what
					    			// separates the two.
					    			UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_UserVerified", new JSONObject(map).toString());
									break;


								case 10002:
									FGOLDebug.Log_i(TAG, "arg == " + arg.length);
									String typeKeyHSW2 = "login";
									// Kept as the UID when no argument arrives; otherwise arg[0]
									// replaces it.
									String UID = "Brasaria UID";
									if(!arg.equals(null) && arg.length >= 1) {//取值
										FGOLDebug.Log_e(TAG, "Brasaria_SetSpreadsCallBack 10002 Error.");
										UID = arg[0].toString();
									}
									
									HashMap<String, Object> map2 = new HashMap<String, Object>();
									map2.put("typeKeyHSW", typeKeyHSW2);
									map2.put("UID", UID);
					    			UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_UserVerified", new JSONObject(map2).toString());
									break;
								default:
									break;
							}
						}
					});					
				}
			};
			runOnUiThread(runnable);
	    } 
	    catch (Exception e)
		{
			FGOLDebug.Log_d("unity", e.toString());
		}
	    FGOLDebug.Log_e(TAG, "SetSpreads end");
	}

	/**
	 * Sends the same Unity messages the spreads callback would, without calling the SDK:
	 * "ReissueOrder" sends each of two fixed order records, "GetIdCardInfo" sends the given age
	 * with status and adult, and any other value sends a login message with a fixed UID.
	 */
	public void Android_SpreadsInquire_Cheat(String spreadsInquire, String age) {
		if(spreadsInquire.equals("ReissueOrder")) {
			String json = "[{\"orderId\":\"0012018011016563087710\",\"propId\":\"002\"},{\"orderId\":\"0012018011016563087700\",\"propId\":\"n4\"}]";
			try {
				JSONArray myJsonArray = new JSONArray(json);
				for (int i = 0; i < myJsonArray.length(); i++) {			
					JSONObject jsonObject = myJsonArray.getJSONObject(i);	
					String spreads = jsonObject.toString();
					FGOLDebug.Log_e(TAG, "SetSpreadsCallBack_Handle sucess >>> " + spreads);
					UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_SpreadsInquire", spreads);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(spreadsInquire.equals("GetIdCardInfo")) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("typeKeyHSW", "GetIdCardInfo");
			map.put("age", age);
			// These are Integer 1 rather than the string "1" used by the callback path, so the
			// JSON holds 1 instead of "1".
			map.put("status", 1);//认证状态
			map.put("adult", 1);//是否成年
			UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_UserVerified", new JSONObject(map).toString());
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("typeKeyHSW", "login");
			map.put("UID", "OPPO UID CHEAT");
			UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_UserVerified", new JSONObject(map).toString());
		}
		
	}
	
	/**
	 * Null or empty input is ignored; otherwise the value is recorded and passed to the channel on
	 * the UI thread, and the answer comes back through the callback registered in SetSpreads, not
	 * from this method.
	 */
	public void Android_SpreadsInquire(String arg)
	{
		FGOLDebug.Log_e(TAG, "SpreadsInquire start -> " + arg);
		if(arg != null && !arg.equals("")){
			SpreadsInquireStr = arg;
			try 
	        {
	        	Runnable runnable = new Runnable() {

	    			public void run() {
	    				FGOLDebug.Log_e(TAG, SpreadsInquireStr);
	    				Brasaria_Entry.getInstance(IAPInterface.this).Brasaria_Channel_Spreads(arg);			
	    			}
	    		};
	    		runOnUiThread(runnable);
	        } catch (Exception e)
	    	{
	    		FGOLDebug.Log_d("unity", e.toString());
	    	}
		}
	}

	/**
	 * The start and end strings pass through unchanged; Unity_GetOrderInfo receives either the
	 * SDK's JSON text on success or the literal "False".
	 */
	public void Android_GetOrderInfo(String starttime, String endtime)
	{
		Log.d(TAG, "startTime : " + starttime + "  endTime : " + endtime);
		try {
			Runnable runnable = new Runnable() {
				public void run() {
					Brasaria_Entry.getInstance(IAPInterface.this)
							.Brasaria_GetOrderInfo(starttime, endtime,
									new Brasaria_GetOrderInfo.GetOrderInfoCallback() {

										@Override
										public void complete(boolean isok,
												JSONObject jsondata) {
											if (isok) {
												// 成功
												Log.d(TAG, jsondata.toString());
												UnityPlayer
														.UnitySendMessage(
																"ChinaVersionReceiver_CN",
																"Unity_GetOrderInfo",
																jsondata.toString());
											} else {
												// 失败
												UnityPlayer.UnitySendMessage(
														"ChinaVersionReceiver_CN",
														"Unity_GetOrderInfo",
														"False");
											}

										}

									});
				}

			};
			runOnUiThread(runnable);
		} catch (Exception e) {
			FGOLDebug.Log_d("unity", e.toString());
		}
	}

	/**
	 * The notice is shown on the UI thread; the end log runs as soon as the runnable is posted,
	 * before the notice appears.
	 */
	public void Android_ShowNotice()
	{
		FGOLDebug.Log_e(TAG, "ShowNotice start");
		try 
        {
        	Runnable runnable = new Runnable() {
			public void run() {
				
				Brasaria_Entry.getInstance(IAPInterface.this).Brasaria_ShowNotice();
			}
            };
            runOnUiThread(runnable);
        } catch (Exception e)
    	{
    		FGOLDebug.Log_d("unity", e.toString());
    	}
		FGOLDebug.Log_e(TAG, "ShowNotice end");
	}
	
	/**
	 * Latest custom game data JSON, reset to null at the start of each request.
	 */
	String gameData = null;
    /**
     * On success the JSON text is stored in gameData and sent to Unity_CustomGameMethod; on
     * failure only a log line is written, so Unity receives no reply and gameData stays null.
     */
    public void Android_getCustomGameMethod()
    {
    	gameData = null;
    	FGOLDebug.Log_e(TAG, "GetCustomGameMethod = start");
    	try 
        {
        	Runnable runnable = new Runnable() {

    			public void run() {
    				Brasaria_Entry.getInstance(IAPInterface.this).Brasaria_CustomGameMethod(new Brasaria_CustomGameMethod.CustomGameMethodCallback() {

    					public void complete(boolean isok, JSONObject jsondata) {
    						if (isok){
    							gameData = jsondata.toString();
    							FGOLDebug.Log_e(TAG, "jsonData= sucess");
    							UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_CustomGameMethod", gameData);
    						}
    						else{
    							FGOLDebug.Log_e(TAG, "暂无游戏自定义数据");
    						}
    					}
    				});
    			}
    		};
    		runOnUiThread(runnable);
        } catch (Exception e)
    	{
    		FGOLDebug.Log_d("unity", e.toString());
    	}
    	FGOLDebug.Log_e(TAG, "GetCustomGameMethod = end");
    }

    /**
     * Unlike most calls this runs on the caller's thread. Success and failure both forward the
     * SDK's string unchanged, and an empty or null reply is replaced by a status "1" JSON, so
     * Unity must read the content to tell outcomes apart.
     */
    public void Android_selectRankList(){
    	FGOLDebug.Log_i(TAG, "Unity_selectRankList");
    	Brasaria_RankList.getInstance().Brasaria_selectRankList(mContext, rankListId, new Brasaria_RankList_CallBack(){
			public void Brasaria_Fail(String data) {
				FGOLDebug.Log_i("info", "Brasaria_selectRankList=" + data);
				String msg = data;
				if(msg == null || msg.equals("")){
					msg = "{\"status\":\"1\",\"reset\":\"ar01\",\"desc\":\"排行榜不存在\"}";
				}
				UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_selectRankList", msg);
			}

			public void Brasaria_Success(String data) {
				FGOLDebug.Log_i("info", "Brasaria_selectRankList=" + data);
				String msg = data;
				if(msg == null || msg.equals("")){
					msg = "{\"status\":\"1\",\"reset\":\"ar01\",\"desc\":\"排行榜不存在\"}";
				}
				UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_selectRankList", msg);
			}
    	});
    }

    /**
     * Same reply pattern as Android_selectRankList: both outcomes forward the raw string, with a
     * status "1" JSON substituted when it is empty or null.
     */
    public void Android_editNickName(String nickName){
    	FGOLDebug.Log_i(TAG, "Unity_editNickName");
    	Brasaria_RankList.getInstance().Brasaria_editNickName(mContext, rankListId, nickName, new Brasaria_RankList_CallBack(){
			public void Brasaria_Fail(String data) {
				FGOLDebug.Log_i("info", "Brasaria_editNickName=" + data);
				String msg = data;
				if(msg == null || msg.equals("")){
					msg = "{\"status\":\"1\",\"reset\":\"ar01\",\"desc\":\"排行榜用户昵称校验失败\"}";
				}
				UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_editNickName", msg);
			}

			public void Brasaria_Success(String data) {
				FGOLDebug.Log_i("info", "Brasaria_editNickName=" + data);
				String msg = data;
				if(msg == null || msg.equals("")){
					msg = "{\"status\":\"1\",\"reset\":\"ar01\",\"desc\":\"排行榜用户昵称校验失败\"}";
				}
				UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_editNickName", msg);
			}
    	});
    }

    /**
     * Same reply pattern as the nickname call, on the Unity_editPhone method.
     */
    public void Android_editPhone(String phone){
    	FGOLDebug.Log_i(TAG, "Unity_editPhone");
    	Brasaria_RankList.getInstance().Brasaria_editPhone(mContext, rankListId, phone, new Brasaria_RankList_CallBack(){
			public void Brasaria_Fail(String data) {
				FGOLDebug.Log_i("info", "Brasaria_editPhone=" + data);
				String msg = data;
				if(msg == null || msg.equals("")){
					msg = "{\"status\":\"1\",\"reset\":\"ar01\",\"desc\":\"排行榜用户手机号校验失败\"}";
				}
				UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_editPhone", msg);
			}

			public void Brasaria_Success(String data) {
				FGOLDebug.Log_i("info", "Brasaria_editPhone=" + data);
				String msg = data;
				if(msg == null || msg.equals("")){
					msg = "{\"status\":\"1\",\"reset\":\"ar01\",\"desc\":\"排行榜用户手机号校验失败\"}";
				}
				UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_editPhone", msg);
			}
    	});
    }

    /**
     * Score and nickname go to the SDK as given; both outcomes forward the reply, or a status "1"
     * JSON when it is empty or null.
     */
    public void Android_submitRankScore(String score, String userNickName){
    	FGOLDebug.Log_i(TAG, "Unity_submitRankScore");
    	Brasaria_RankList.getInstance().Brasaria_submitRankScore(mContext, rankListId, score, userNickName, new Brasaria_RankList_CallBack(){

			public void Brasaria_Success(String data) {
				FGOLDebug.Log_i("info", "Brasaria_Success=" + data);
				String msg = data;
				if(msg == null || msg.equals("")){
					msg = "{\"status\":\"1\",\"reset\":\"ar01\",\"desc\":\"未知异常错误\"}";
				}
				UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_submitRankScore", msg);
			}

			public void Brasaria_Fail(String data) {
				FGOLDebug.Log_i("info", "Brasaria_Fail=" + data);
				String msg = data;
				if(msg == null || msg.equals("")){
					msg = "{\"status\":\"1\",\"reset\":\"ar01\",\"desc\":\"未知异常错误\"}";
				}
				UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_submitRankScore", msg);
			}
    	});
    }

    /**
     * On success the JSON array is converted into a delimited string; every other case sends JSON,
     * so Unity can tell them apart by the "0@" prefix.
     */
    public void Android_selectRankTopNN(){
    	FGOLDebug.Log_i(TAG, "Unity_selectRankTopNN");
    	Brasaria_RankList.getInstance().Brasaria_selectRankTopNN(mContext, rankListId, new Brasaria_RankList_CallBack(){

			public void Brasaria_Success(String data) {
				if(data == null || data.equals("")){
					FGOLDebug.Log_i("info", "Brasaria_selectRankTopNN = null");
					UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_selectRankTopNN", "{\"status\":\"1\",\"reset\":\"ar01\",\"desc\":\"排行榜不存在\"}");
				}
				else{
					FGOLDebug.Log_i("info", "Brasaria_selectRankTopNN=" + data);
					try {
						StringBuilder recvSB = new StringBuilder();
						// Each entry adds "flag|nickName|score|rank|modifyTime$" with flag 1 for
						// the current user; two entries give "0@1|p1|120|1|t1$0|p2|90|2|t2$", and
						// an empty array gives just "0@". A missing field or non-array data throws
						// JSONException and falls back to the status "1" JSON.
						recvSB.append("0@");
						JSONArray myJsonArray = new JSONArray(data);
						for (int i = 0; i < myJsonArray.length(); i++) {			
							JSONObject jsonObject = myJsonArray.getJSONObject(i);
							Boolean currentUser = jsonObject.getBoolean("currentUser");
							String nickName = jsonObject.getString("nickName");
							int score = jsonObject.getInt("score");
							int rank = jsonObject.getInt("rank");
							String modifyTime = jsonObject.getString("modifyTime");
							recvSB.append((currentUser ? 1 : 0) + "|" + nickName + "|" + score +"|"+  rank +"|"+ modifyTime);
							recvSB.append("$");
						}
						UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_selectRankTopNN", recvSB.toString());
					} catch (JSONException e) {
						e.printStackTrace();
						UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_selectRankTopNN", "{\"status\":\"1\",\"reset\":\"ar01\",\"desc\":\"排行榜不存在\"}");
					}
				}
			}

			// A failure reply is forwarded as-is, with no delimited conversion.
			public void Brasaria_Fail(String data) {
				if(data == null || data.equals("")){
					FGOLDebug.Log_i("info", "Brasaria_selectRankTopNN = null");
					UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_selectRankTopNN", "{\"status\":\"1\",\"reset\":\"ar01\",\"desc\":\"排行榜不存在\"}");
				}
				else{
					FGOLDebug.Log_i("info", "Brasaria_selectRankTopNN=" + data);
					UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_selectRankTopNN", data);
				}
			}
    	});
    }
	
	/**
	 * 判断屏幕类型 检查手机是否为刘海屏
	 */
	public boolean Android_hasNotchInScreen()
	{
		// Delegates to the SDK helper and only logs the result; the width and height methods below
		// do the same.
		boolean hasNotch = Brasaria_HasNotchInScreen.hasNotchInScreen(mContext);
		
		FGOLDebug.Log_i(TAG, "hasNotch = " + hasNotch);
		return hasNotch;
	}
	/**获取 刘海区 宽度像素**/
	public int Android_getNotchPixelSize_width()
	{
		int hasNotch_width = Brasaria_HasNotchInScreen.getNotchPixelSize_width(mContext);
		
		FGOLDebug.Log_i(TAG, "hasNotch_width = " + hasNotch_width);
		return hasNotch_width;
	}
	/**获取 刘海区 高度像素**/
	public int Android_getNotchPixelSize_height()
	{
		int hasNotch_height = Brasaria_HasNotchInScreen.getNotchPixelSize_height(mContext);

		FGOLDebug.Log_i(TAG, "hasNotch_height = " + hasNotch_height);
		return hasNotch_height;
	}

	/**
	 * Reads the SIM operator code and maps it through fixed lists to 1, 2 or 3, for example
	 * "46001" gives 2. An unlisted code or an empty string, when no SIM is present, leaves 0. The
	 * result is both returned and stored in the static mobileType.
	 */
	public static int Android_getMobileType(Context _context) {
		int ret = 0;
		// ret 运营商
		// ret=1 中国移动
		// ret=2 中国联通
		// ret=3 中国电信

		TelephonyManager iPhoneManager = (TelephonyManager) _context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String iNumeric = iPhoneManager.getSimOperator();

		if (iNumeric.length() > 0) {
			if (iNumeric.equals("46000") || iNumeric.equals("46002")
					|| iNumeric.equals("46007")) {
				ret = 1;
				FGOLDebug.Log_d(TAG, "中国移动");
			} else if (iNumeric.equals("46001") || iNumeric.equals("46006")) {
				ret = 2;
				FGOLDebug.Log_d(TAG, "中国联通");
			} else if (iNumeric.equals("46003") || iNumeric.equals("46005")) {
				ret = 3;
				FGOLDebug.Log_d(TAG, "中国电信");
			} else {
				FGOLDebug.Log_d(TAG, "中国未知");
			}
		} else {
			FGOLDebug.Log_d(TAG, "未找到sim卡");
		}
		mobileType = ret;
		return ret;
	}
	
	/**
	 * 显示广告 - 插屏
	 */
	public void Android_showAD_Insert(int adType)
	{
		FGOLDebug.Log_d(TAG, "Type_Insert AD");
		// Set before posting the show call so the shared ad listener ignores this ad's events
		// instead of treating them as video events.
		videoType = Brasaria_Base_AD.Type_Insert;
		try 
        {
        	Runnable runnable = new Runnable() {
			public void run() {				
				Brasaria_Base_AD.showAD(IAPInterface.this, Brasaria_Base_AD.Type_Insert);
			}
            };
            runOnUiThread(runnable);
        } catch (Exception e)
    	{
    		FGOLDebug.Log_d(TAG, e.toString());
    	}
	}
	/**
	 * 显示广告 - 激励视频
	 */
	public void Android_showAD_Video(int adType)
	{
		FGOLDebug.Log_d(TAG, "Type_Video AD");
		// The video type is set first so the listener's callbacks report to Unity; here showAD is
		// called on the caller's thread, not posted with runOnUiThread.
		videoType = Brasaria_Base_AD.Type_Video;
		Brasaria_Base_AD.showAD(IAPInterface.this, Brasaria_Base_AD.Type_Video);
	}
	
	
	
	public void Android_doPay(final String productCode,final String productName,final String productPrice,final String productID)
	{
		try 
	        {
	        	Runnable runnable = new Runnable() {
				public void run() {				
					// Argument order matters: productCode, then productPrice, a literal "1",
					// productName, another "1", productName again and productID; the outcome
					// arrives through mListener.
					Brasaria_Entry.getInstance(IAPInterface.this).Brasaria_Pay_Console(productCode, productPrice, "1", productName,  "1", productName, productID,mListener);
				}
	            };
	            runOnUiThread(runnable);
	        } catch (Exception e)
	    	{
	    		FGOLDebug.Log_d(TAG, e.toString());
	    	}
		
	}
	
	
	public void Android_doPay_Check(final String CODE,final String clNAME,final String json,final String GAMEID)
	{
		// 100000 + Math.random() * 900000, truncated, gives an id from 100000 to 999999; for
		// example a random value of 0.5 gives 550000.
		int cusid=(int)(100000+Math.random()*(999999-100000+1));
		String ssid = String.valueOf(cusid);
		// Reports PAY_SUCCESS straight to Unity with the random id and CODE, without contacting
		// the SDK.
		purchaseSuccess(Brasaria_Statics.PAY_SUCCESS, ssid, CODE);
	}
	
	
	public void Andrdoid_GiftExchange(String CODE,String url)
	{
		try 
	        {
	        	Runnable runnable = new Runnable() {
				public void run() {				
					// A failure sends the integer type as text to Unity_GiftExchangeFailed; a
					// success sends only ActTips to Unity_GiftExchangeSucceeded, and ActResult1 is
					// just logged.
					Brasaria_Entry.getInstance(IAPInterface.this).Brasaria_GiftExchange(CODE,url,"", new Brasaria_GiftExchangeCallBack()
					{
						public void Brasaria_Fail(int type) {
							FGOLDebug.Log_d(TAG,  "f" + type);
							UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_GiftExchangeFailed", String.valueOf(type));
							
						}
				        public void Brasaria_Success(String ActTips, String ActResult1) {
				        	FGOLDebug.Log_d(TAG,  "s" + ActTips + "..." + ActResult1);
				        	UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_GiftExchangeSucceeded", ActTips);
				        }
				    });
				}
	            };
	            runOnUiThread(runnable);
	        } catch (Exception e)
	    	{
	    		FGOLDebug.Log_d("unity", e.toString());
	    	}
		
	}
	
	public String Android_getChannelName(){
		// Reads the channelName entry from the SDK configuration.
		return Brasaria_Statics.get_cfg_value("channelName");
	}
	
	public void purchaseSuccess(int result, String ssid, String pbid){
		// Builds {"statusCode":..,"orderID":..,"customizID":..}; key order in the text can vary
		// because the map is a HashMap. purchaseFailed builds the same shape, and Unity tells the
		// two apart only by the method name.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("statusCode", result);
		map.put("orderID", ssid);
		map.put("customizID", pbid);
		JSONObject json = new JSONObject(map);
		Log.d(TAG, "pay success -> json = " + json.toString());
		UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_purchaseSucceeded", json.toString());
	}
	
	public void purchaseFailed(int result, String ssid, String pbid){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("statusCode", result);
		map.put("orderID", ssid);
		map.put("customizID", pbid);
		JSONObject json = new JSONObject(map);
		Log.d(TAG, "pay fail -> json = " + json.toString());
		UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_purchaseFailed", json.toString());
	}
	

	private void showProgressDialog()
	{
		// The dialog is created once and reused; the isShowing check keeps repeated calls from
		// opening it twice.
		if (mProgressDialog == null)
		{
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍后...");
		}

		if (!mProgressDialog.isShowing())
		{
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog()
	{
		if (mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
	}
	public void showDebugToast(String str)
	{
		Toast.makeText(mContext, str, Toast.LENGTH_LONG).show();
	}
	/**
	 * The dialog cannot be cancelled, so OK is the only way out; a msg_id of -1 means no reply,
	 * otherwise a click sends for example "7:OK" to FGOLNativeReceiver.
	 */
	public void ShowMessageBox(final String title, final String message, final int msg_id)
	{
		try
		{
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						AlertDialog.Builder builder = new AlertDialog.Builder(IAPInterface.this);
						builder.setTitle(title);
						builder.setMessage(message);
						builder.setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if(msg_id != -1) {
									UnityPlayer.UnitySendMessage("FGOLNativeReceiver", "MessageBoxClick", msg_id + ":OK");
								}
								dialog.cancel();
							}
						});
						AlertDialog alertdialog = builder.create();
						alertdialog.show();
						
					} catch (Exception e) {
						System.out.println("ShowMessageBox.run: " + e.toString());
					}

				} 
			};
			this.runOnUiThread(runnable);
			
			// Runs right after posting, so this line is logged before the dialog is shown.
			System.out.println("ShowMessageBox: " + title + " msg=" + message);
		}
		catch (Exception e)
		{
			System.out.println("ShowMessageBoxWithButtons: " + e.toString());
		}
	}
	/** 查看更多游戏 */
	public void viewMoreGame()
	{
		Brasaria_Entry.getInstance(this).Brasaria_GoCenter();
	}
	/* 显示更多游戏或游戏中心 */
	public boolean ShowMoreGame() {
		boolean ret = false;
		String enable = Brasaria_Entry.getInstance(this).Brasaria_GetEnableInterface();
		FGOLDebug.Log_d("info", "enable == " + enable);
		try {
			JSONObject json = new JSONObject(enable);
			String status = json.getString("UserCenter");
			if("Enabled".equals(status)){
				ret = true;
			}else{
				ret = false;
			}					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public void Android_UMStart(String level)
	{
		// Level start and finish are matched by level name, so Android_UMEnd should pass the same
		// string given here.
		UMGameAgent.startLevel(level);
	}
	
	
	public void Android_UMEnd(String level)
	{
		UMGameAgent.finishLevel(level);
	}
	
	/**
	 * Flattens a flat JSON object into string pairs, so {"coin":5,"mode":"hard"} becomes coin="5"
	 * and mode="hard", and sends it with count as the event value. Invalid JSON is logged and no
	 * event is sent.
	 */
	public void Android_UMEvent(String eventid,String json,int count)
	{
		try {
			 JSONObject obj = new JSONObject(json);
			 Map<String, String> map = new HashMap<String, String>();
			 
			 Iterator<String> it = obj.keys();
			 while (it.hasNext())
			 {
			     String key = it.next();
			     map.put(key, obj.getString(key));
			 }
			 MobclickAgent.onEventValue(mContext, eventid, map, count);
		} catch (JSONException e) {
			FGOLDebug.Log_e(TAG, e.toString());
		}
		
	}
	
	public void Android_UMUserLevel(int level)
	{
		UMGameAgent.setPlayerLevel(level);
	}

	/**
	 * Same flattening as the overload above, but sent as a plain event through UMGameAgent with no
	 * numeric value.
	 */
	public void Android_UMEvent(String eventid,String json)
	{
		try {
			 JSONObject obj = new JSONObject(json);
			 Map<String, String> map = new HashMap<String, String>();
			 
			 Iterator<String> it = obj.keys();
			 while (it.hasNext())
			 {
			     String key = it.next();
			     map.put(key, obj.getString(key));
			     
			 }

			 Log.d(TAG, "Android_UMEvent Map Size " + map.size());
			 UMGameAgent.onEvent(mContext, eventid, map);
		} catch (JSONException e) {

			Log.e(TAG, e.toString());
		}
		
	}

	public void Android_UMUse(String item,int count,double price)
	{
		UMGameAgent.use(item, count, price);
	}
	
	public void Android_UMPay(double count,double price)
	{
		UMGameAgent.pay(count, price, 2);
	}
	
	public void Android_UMPay(double count,String currency,int pmId,double price)
	{
		UMGameAgent.pay(count, currency, pmId, price, 2);
	}
	
	public void Android_UMBuy(String item,int amount,double price)
	{
		UMGameAgent.buy(item, amount, price);
	}

	public void Android_UMEvent(String eventid)
	{
		UMGameAgent.onEvent(mContext, eventid);
	}
	
	public void Andorid_QuitGame(){
		// Passes true to the SDK's exit call and leaves the rest of the exit flow to the SDK.
		Brasaria_Entry.getInstance(this).Brasaria_ExitGame(true);
	}
	
	public boolean brasariaEnableMusic(){
		return Brasaria_Entry.getInstance(this).Brasaria_EnableMusic();
	}
	
	public String brasariaEnableInterfaces(){
		// Returns the SDK's interface-switch JSON unparsed; ShowMoreGame parses the same string
		// for its UserCenter flag.
		String ret = Brasaria_Entry.getInstance(this).Brasaria_GetEnableInterface();	
		FGOLDebug.Log_d(TAG, "brasaria need interface: " + ret);
		return ret;
	}
	
	/**
	 * 显示更多游戏
	 */
	public void brasariaMoreGame(){
		Brasaria_Entry.getInstance(this).Brasaria_GoCenter();
	}
	
	/**
	 * 发送游戏信息日志
	 */
	public void Android_SendLog(String _eventID, int _actid, String _actParams)
	{
		String Logkey = "";
		String Log_actid;
		switch(_actid) {
			case 9:
				Logkey = "role-item-update";
				Log_actid = "9";
				break;
			case 10:
				Logkey = "role-prop-update";
				Log_actid = "10";
				break;
			case 91:
				Logkey = "role-income-update";
				Log_actid = "91";
				break;
			case 1001:
				Logkey = "role-task";
				Log_actid = "1001";
				break;
			case 1002:
				Logkey = "role-stage";
				Log_actid = "1002";
				break;
			case 1003:
				Logkey = "role-act";
				Log_actid = "1003";
				break;
			case 2001:
				Logkey = "role-interact";
				Log_actid = "2001";
				break;
			default:
				Log_actid = "-1";
				break;
			}
		
    	HashMap<String,Object> _hashmap = new HashMap<String, Object>();
    	// EventID goes in first, so a params key also named EventID is skipped by the containsKey
    	// check below.
    	_hashmap.put("EventID", _eventID);
		if(Log_actid.equals("-1")){
			Log.e(TAG, "sendLog is null, Send game information to ourplam error.");
		}else{			
			try{
				
				if(_actParams != null){
					// Hand-parses a flat JSON object: {"a":"1","b":""} loses its braces, splits on
					// commas into "a":"1" and "b":"", then on colons. a=1 is kept and b is dropped
					// for an empty value. Keys and values must not hold commas, colons or braces,
					// and a pair without a colon throws, which is caught so nothing is sent.
					String[] sourceStrArray = _actParams.replace("{", "").replace("}", "").split(",");
					for (int i = 0; i < sourceStrArray.length; i++) {
						String pair = sourceStrArray[i];
						String[] sourceDatas = pair.split(":");
						String key = sourceDatas[0].replace("\"", "");
						String value = sourceDatas[1].replace("\"", "");
						if(value.equals("")||_hashmap.containsKey(key)){
							continue;
						}
						_hashmap.put(key, value);
					}
				}
				
				

				Brasaria_Entry.getInstance(this).Brasaria_SendGameInfoLog(Log_actid, Logkey, _hashmap);
			} catch (Exception e) {
				FGOLDebug.Log_e(TAG, "Send game information to ourplam error.");
			}

		}
	}
	
	/**
	 * 发送游戏信息日志
	 */
    public void Android_SendLogToBrasaRia(int _actid, String _actName, String _actParams){
    	try{
    		if(_actParams.equals("") || _actParams == null){
    			
    			FGOLDebug.Log_e(TAG, "Send game information to ourplam error.");
    			
    			return;
    		}
    		HashMap<String,Object> _hashmap = new HashMap<String, Object>();
    		
    		// actName and actId go in before the params, so the containsKey check keeps params
    		// from overriding them; params with an empty key or value are also skipped.
    		_hashmap.put("actName", _actName);
    		_hashmap.put("actId", Integer.toString(_actid));
    		
			String[] sourceStrArray = _actParams.replace("{", "").replace("}", "").split(",");
			for (int i = 0; i < sourceStrArray.length; i++) {
				String pair = sourceStrArray[i];
				String[] sourceDatas = pair.split(":");
				String key = sourceDatas[0].replace("\"", "");
				String value = sourceDatas[1].replace("\"", "");
				if(value.equals("") || key.equals("") || _hashmap.containsKey(key)){
					continue;
				}					
				_hashmap.put(key, value);
			}
						
			Log.i(TAG, "SendLog hashmap length : " + _hashmap.size());
			Brasaria_Entry.getInstance(this).Brasaria_SendGameInfoLog("1003", "role-act", _hashmap);
    		
    	}catch(Exception e){
    		FGOLDebug.Log_e(TAG, "Send game information to ourplam error. error = " + e.getMessage());
    	}
    	
    		
    }
    
  // coins 为 1 时记为金币，否则记为钻石
  public void SendLogMoney(int type, int coins, int remain, int remains, String prop_text)
  {
    	int _roleLevel = 0;//等级
    	int _roleVipLevel = 0;//vip
    	String _itemId;
    	String _itemName;
    	
    	HashMap<String,Object> _hashmap = new HashMap<String, Object>();
    	_hashmap.put("roleLevel", _roleLevel);
    	_hashmap.put("roleVipLevel", _roleVipLevel);
    	_hashmap.put("updateType", type);
    	// coins equal to 1 selects item id "1" (gold); any other value, including 0, selects id
    	// "2" (diamonds).
    	if(coins == 1)
    	{
    		_itemId = "1";
    		_itemName = "金币";
    	}
    	else
    	{
    		_itemId = "2";
    		_itemName = "钻石";
    	}
    	
    	_hashmap.put("itemId", _itemId);
    	_hashmap.put("itemName", _itemName);
    	_hashmap.put("itemCount", remain);
    	_hashmap.put("remains", remains);
    	_hashmap.put("custom", prop_text);
        Brasaria_Entry.getInstance(this).Brasaria_SendGameInfoLog("9", "role-item-update", _hashmap);
  }
  
  /**
   * 做全部业务的暂停时调用此方法
   */
  
    @Override
    protected void onPause()
    {
    	// super runs first, then analytics, the SDK entry and the ad layer are told in turn; the
    	// other lifecycle overrides keep the same order without analytics except onResume.
    	super.onPause();
    	UMGameAgent.onPause(mContext);
		Brasaria_Entry.getInstance(this).
    	Brasaria_onPause();
		Brasaria_Base_AD.onPause(this);
    }
    /**
     * 做全部业务的重启时调用此方法
     */
    @Override
	protected void onRestart() {
		super.onRestart();
		Brasaria_Entry.getInstance(this).
    	Brasaria_onRestart();
		Brasaria_Base_AD.onRestart(this);
	}
    /**
     * 做全部业务的继续时调用此方法
     */
    @Override
    protected void onResume()
    {
    	super.onResume();
    	UMGameAgent.onResume(mContext);
		Brasaria_Entry.getInstance(this).
    	Brasaria_onResume();
		Brasaria_Base_AD.onResume(this);
    }

    /**
     * 做全部业务的启动时调用此方法
     */
    @Override
	protected void onStart() {
		super.onStart();
		Brasaria_Entry.getInstance(this).
    	Brasaria_onStart();			
		Brasaria_Base_AD.onStart(this);
	}

    /**
     * 做全部业务的停止时调用此方法
     */
    @Override
	protected void onStop() {
		super.onStop();
		Brasaria_Entry.getInstance(this).
    	Brasaria_onStop();			
		Brasaria_Base_AD.onStop(this);
	}

    /**
     * 做全部业务的销毁时调用此方法
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();

		Brasaria_Entry.getInstance(this).
    	Brasaria_onDestroy();
		Brasaria_Base_AD.onDestroy(this);
	}
    
    /**
     * 界面跳转回掉时调用此方法
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Both SDKs receive every result; no requestCode is filtered here, so each must ignore
		// codes it did not start.
		Brasaria_Entry.getInstance(this).
    	Brasaria_onActivityResult(requestCode, resultCode, data);
		
		Brasaria_Base_AD.onActivityResultBrasariaPay(this, requestCode, resultCode, data);
	}
    
    /**
     * 屏幕设置变化时调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
		super.onConfigurationChanged(newConfig);
		Brasaria_Entry.getInstance(this).Brasaria_onConfigurationChanged(newConfig);
		Brasaria_Base_AD.onConfigurationChanged(this, newConfig);
		// Anything other than landscape, portrait included, triggers a request to return to
		// landscape.
		int orientation = newConfig.orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.e(TAG, "current orientation is LANDSCAPE");
		}else{
			Log.e(TAG, "current orientation not LANDSCAPE");
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		// Sends sizes in dp as JSON, for example {"screenHeightDp":411,"screenWidthDp":823}; it is
		// sent on every change, including the one that leads to the switch back to landscape.
		String screenSize = "{\"screenHeightDp\":" + newConfig.screenHeightDp + ",\"screenWidthDp\":" + newConfig.screenWidthDp + "}";
		Log.v(TAG, screenSize);
		UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_onConfigurationChanged", screenSize);

    }
    
    /**
     * 添加Action
     */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Brasaria_Entry.getInstance(this).Brasaria_onNewIntent(intent);
	}
	
	
	public String Android_GetPicFileName(String BeforeSave)
	{
		 // Returns the external storage root plus "/" + name + ".jpg", so "shot1" gives
		 // ".../shot1.jpg", and stores it in imagepath; any exception yields null. The timestamp
		 // is only logged and is not part of the name.
		 String result;
		 try 
	      {
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");     
			 Date curDate=new Date(System.currentTimeMillis());
			 String str = formatter.format(curDate); 
			
			 FGOLDebug.Log_d(TAG, "str  " + str);

	  		imagepath = Environment.getExternalStorageDirectory().getPath() +  "/" + BeforeSave + ".jpg";
	  		result = imagepath;
	      }
	      catch(Exception e) 
	      {
	       System.out.println("GetImageName() ERROR:" + e.toString()); 
	       result = null;
	      }
		  
		  return result;
		
		
	}
	
	public void Android_ShowInDCIM(String fileInfo)
	{
		if(!fileInfo.equals(""))
		 {
			try 
		     { 
				 //更新到DCIM文件夹，否则手机相册不会在文件夹中发现拍摄的照片
				 mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileInfo)));
		     }
		     catch(Exception e) 
		     {
		      System.out.println("UpdateDCIM() ERROR:" + e.toString()); 
		     }	
		  }
		
	}

	/**
	 * Like ShowMessageBox but with two labelled buttons: OK sends "id:OK" and cancel sends
	 * "id:CANCEL" to FGOLNativeReceiver, with -1 again meaning no reply.
	 */
	public void ShowMessageBoxWithButtons(final String title, final String message, final String ok_button,final String cancel_button, final int msg_id)
	{
		FGOLDebug.Log_d(TAG, "ShowMessageBoxWithButtons ");
		try
		{
			System.out.println("ShowMessageBoxWithButtons: " + title + " msg=" + message);
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setTitle(title);
						builder.setMessage(message);
						builder.setCancelable(false).setPositiveButton(ok_button, new DialogInterface.OnClickListener() {									
							public void onClick(DialogInterface dialog, int id) {
								if(msg_id != -1) {
									UnityPlayer.UnitySendMessage("FGOLNativeReceiver", "MessageBoxClick", msg_id + ":OK");
								}
								dialog.cancel();
								
							}
						}).setNegativeButton(cancel_button, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								if(msg_id != -1) {
									UnityPlayer.UnitySendMessage("FGOLNativeReceiver", "MessageBoxClick", msg_id + ":CANCEL");
								}
								dialog.cancel();
							}
						});
						AlertDialog alertdialog = builder.create();
						alertdialog.show();
						
					} catch (Exception e) {
						System.out.println("ShowMessageBoxWithButtons.run: " + e.toString());
					}

				} 
			};
			this.runOnUiThread(runnable);
		}
		catch (Exception e)
		{
			System.out.println("ShowMessageBoxWithButtons: " + e.toString());
		}
	}
	
	/**
	 * Shows a single button labelled ok_button whose click reports "id:CANCEL", not "id:OK".
	 */
	public void Android_ShowMessageBoxWithButtons_MI(final String title, final String message, final String ok_button,final String cancel_button, final int msg_id)
	{
		FGOLDebug.Log_d(TAG, "ShowMessageBoxWithButtons ");
		try
		{
			System.out.println("ShowMessageBoxWithButtons: " + title + " msg=" + message);
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setTitle(title);
						builder.setMessage(message);
						builder.setCancelable(false).setPositiveButton(ok_button, new DialogInterface.OnClickListener() {									
							public void onClick(DialogInterface dialog, int id) {
								if(msg_id != -1) {
									UnityPlayer.UnitySendMessage("FGOLNativeReceiver", "MessageBoxClick", msg_id + ":CANCEL");
								}
								dialog.cancel();
								
							}
						});
						AlertDialog alertdialog = builder.create();
						alertdialog.show();
						
					} catch (Exception e) {
						System.out.println("ShowMessageBoxWithButtons.run: " + e.toString());
					}

				} 
			};
			this.runOnUiThread(runnable);
		}
		catch (Exception e)
		{
			System.out.println("ShowMessageBoxWithButtons: " + e.toString());
		}
	}
	
	/**
	 * Scans /proc/cpuinfo for the first line starting with Hardware. "Hardware : ABC X1" splits
	 * into "Hardware" and ": ABC X1", then the colon is dropped, giving "CNA__ABC X1". With no
	 * such line the result is "CNA__".
	 */
	public String getDeviceInfo() 
	{ 
		String str = ""; 
		try
		{
			FileReader fr = new FileReader("/proc/cpuinfo"); 
			BufferedReader reader = new BufferedReader(fr); 
			// 读到第一条 Hardware 信息即停止
			readLoop:
			while (true)
			{ 
				String strLine = reader.readLine(); 
				if (strLine == null) 
					break;
				String[] fields = strLine.split("\\s+", 2); 
				for (int i = 0; i < fields.length; i++)
				{ 
					if (fields[i].startsWith("Hardware")) 
					{ 
						str = fields[i+1].trim(); 
						String[] hardwareWords = str.split("\\s+", 2);
						str = hardwareWords[1];
						break readLoop;
					} 
				}
			}
			reader.close(); 
		}
		catch (Exception e){
			e.printStackTrace();
		}

		return "CNA__" + str; 
	}
	
	public String getDeviceInfoDetails()
	{
    	String brand = Build.BRAND; //获取品牌
    	String model =Build.MODEL;  //获取型号
    	String device = Build.DEVICE; //获取设备名
    	String ram = ""; 
		try
		{
			FileReader fr = new FileReader("/proc/meminfo"); 
			BufferedReader br = new BufferedReader(fr); 
			// Only the first line is read; "MemTotal: 3876543 kB" splits into three fields and
			// becomes "3876543kB".
			String str = br.readLine(); 
			
			String[] array = str.trim().split("\\s+", 3); 		
			ram = array[1] + array[2];
			br.close(); 
		}
		catch (Exception e){
			e.printStackTrace();
		}

    	String os = Build.VERSION.RELEASE;//获取 Android 系统版本号
    	WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        String resolution = size.x + "*" + size.y;//窗口尺寸更像是分辨率
    	
    	// Joins six fields with "@", for example "brand@model@device@3876543kB@os@1080*1920"; ram
    	// stays empty if reading meminfo fails.
    	String values = brand + "@" + model + "@" + device + "@" + ram + "@" + os + "@" + resolution;
    	
		return values;
	}
	
    public String getVersion() {
    	// "1.0" is returned when the package lookup fails.
    	String ret = "1.0";
    	try {
            PackageManager pm = this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            ret = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    	return ret;
    }
    
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults)
    {
        // permissions and grantResults are parallel arrays; each permission is reported separately
        // by name as granted or refused.
        for(int permissionIndex = 0;permissionIndex<permissions.length;permissionIndex++)
        {
            if (grantResults[permissionIndex] == PackageManager.PERMISSION_GRANTED)
            {
                //用户授权回调
            	UnityPlayer.UnitySendMessage("FGOLNativeReceiver", "PermissionReceivedSuccess", permissions[permissionIndex]);
            }
            else
            {
                // 用户拒绝回调
            	UnityPlayer.UnitySendMessage("FGOLNativeReceiver", "PermissionReceivedFailed", permissions[permissionIndex]);
            }
        }

    }
}
