/*
 * Connects the game's login, real-name check, payment and exit flows to the GameCenterSDK channel,
 * with all state held in static fields. channelApplicationInit reads the AppSecret meta-data and
 * initialises the SDK, and every later call goes through GameCenterSDK.getInstance(). A purchase
 * runs from StartPay to a server charge-info request, then pay, then an SDK callback, then
 * mHandler, which drops the saved order id and reports the result to Brasaria_Statics. Login and
 * identity results go out through mSpreadsCallBack under codes 10002 and 10001. Payment steps
 * share the current ChargeInfo in Brasaria_Entry_Model, which StartPay replaces and pay and
 * mHandler read.
 */
package brasaria.android.channels.m4c;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.channels.Info.Brasaria_GetChargeInfo;
import brasaria.android.info.ChargeInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Loading;
import brasaria.android.view.Brasaria_Toast;
import brasaria.tools.android.logs.Logs;
import brasaria.tools.android.phoneinfo.DK_GetPhoneInfo;

/**
 * @描述：oppo调用***SDK
 * **/

public class Brasaria_4C_3rd{
	/**
	 * Pay type names handed back to the caller by channelInit; the array itself is returned, not a
	 * copy.
	 */
	private static final String[] mPayType = {"pcoppo", "pcoppo_wx"};
	/**
	 * Last ssoid read after login; it is reset to "" on each successful token call, so a failed
	 * parse never reports a stale value.
	 */
	private static String mSsoid;
	
	/**
	 * Filled by readGameID from manifest meta-data; it stays unassigned if that read fails.
	 */
	private static String AppSecret;
	
	
	/**
	 * Returns the same constant for every call; neither argument is used.
	 */
	public static String channelattachBaseContext(Application app, Context con){
		return "main";
	}
	
	/**
	 * readGameID must run first because GameCenterSDK.init takes the AppSecret it loads.
	 */
	public static void channelApplicationInit(Application app, Context con){
		readGameID(con);
		Log.i("msg", "oppo init start...");
		GameCenterSDK.init(AppSecret, con);
		Log.i("msg", "oppo init end...");
	}
	
	/**
	 * Reports init success at once, without waiting on the SDK, then gives the pay type list.
	 */
	public static String[] channelInit(Activity act){
		Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
		return mPayType;
	}

	public static void onStart(Activity act){
	}
	
	public static void onResume(Activity act){
	}
	
	public static void onPause(Activity act){
	}
	
	public static void onStop(Activity act){
	}
	
	public static void onRestart(Activity act){
	}
	
	public static void onConfigurationChanged(Activity act, Configuration config){
	}
	
	public static void onActivityResultBrasariaPay(Activity act, int requestCode, int resultCode, Intent data){
	}
	
	public static void onDestroy(Activity act){
	}
	
	/**
	 * Returns true right away; the game is only closed later, if the SDK calls exitGame on the
	 * callback.
	 */
	public static boolean Exit(Activity act){
	       GameCenterSDK.getInstance().onExit(act, new GameExitCallback() {
	           @Override
	           public void exitGame() {
	        	   Logs.i("msg", "oppo exit");
	        	   Brasaria_Statics.exitGame();
	           }
	       });
	       return true;
	}
	
	/**
	 * On success the ssoid is fetched in a second call; on failure 10002 is sent with an empty id,
	 * the same shape getSsoid uses when it fails.
	 */
	public static void login_3rd(final Activity act){
		//初始化成功后调用登录
		GameCenterSDK.getInstance().doLogin(act, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
            	getSsoid();
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
            	Logs.i("msg", "login onFailure, resultMsg == " + resultMsg 
            			+ ", resultCode == " + resultCode);
            	if(null != Brasaria_Statics.mSpreadsCallBack){
            		Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(10002, "");
            	}
            }
        });
	}
	
	/**
	 * Parses resultMsg as JSON and reads "ssoid"; if the JSON is bad or the key is missing, the
	 * exception is caught and 10002 still goes out with "".
	 */
	private static void getSsoid(){
		GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                mSsoid = "";
                //解析用户登录后返回的数据，可以获取到 ssosid 用于实名认证
                try {
                    JSONObject jsonObject = new JSONObject(resultMsg);
                    mSsoid = jsonObject.getString("ssoid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logs.i("msg", "getSsoid onSuccess, mSsoid =="+mSsoid);
                if(null != Brasaria_Statics.mSpreadsCallBack){
                	Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(10002, mSsoid);
                }
            }
            
            @Override
			public void onFailure(String resultMsg, int resultCode) {
            	Logs.i("msg", "getSsoid onFailure, resultMsg == " + resultMsg 
            			+ ", resultCode == " + resultCode);
            	if(null != Brasaria_Statics.mSpreadsCallBack){
            		Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(10002, "");
            	}
			}
        });
	}
    
	/**
	 * resultMsg is read as an age: "17" gives sendIdCardInfo(1, 0, 17) and "18" gives (1, 1, 18),
	 * while text that is not a number gives (0, 0, 0).
	 */
	public static void getIdCardInfo(Activity act){
		GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
		    @Override
		    public void onSuccess(String resultMsg) {
		        try {
		        	int age = Integer.parseInt(resultMsg);
		        	if(age < 18){
		        		sendIdCardInfo(1, 0, age);
		        	} else{
		        		sendIdCardInfo(1, 1, age);
		        	}
				} catch (Exception e) {
					e.printStackTrace();
					sendIdCardInfo(0, 0, 0);
				}
		    }

		    @Override
		    public void onFailure(String resultMsg, int resultCode) {
		    	// 1012 reports "no result" as (0, 0, 0); 1013 shows a toast and posts 80000 so the
		    	// game exits 5000 ms later; any other code sends nothing.
		    	if(resultCode == 1012){
		    		sendIdCardInfo(0, 0, 0);
		    	} else if(resultCode == 1013){
		    		Brasaria_Toast.makeText_ex("实名认证失败，5秒自动退出游戏！",Toast.LENGTH_LONG);
					mHandler.sendEmptyMessageDelayed(80000, 5000);
		    	}
		    }
		});
	}
	
	/**
	 * Forwards the three numbers as strings under code 10001; nothing is sent if no spreads
	 * callback is set.
	 */
	private static void sendIdCardInfo(int status, int adult, int age){
		Logs.i("msg", "sendIdCardInfo, status == "+status
				+", adult == "+adult
				+", age == "+age);
		if(null != Brasaria_Statics.mSpreadsCallBack){
			Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(10001, ""+status, ""+adult, ""+age);
		}
	}
	
    /**
     * Expects StartPay to have already replaced mChargeInfo with the server's charge info,
     * including the order id.
     */
    private static void pay(Activity act, String payType, String mCallUrl){  
        try {
        	Logs.i("msg", "oppo Pay");
        	// The order id is saved before the SDK call, and every mHandler result case except
        	// 80000 deletes it again.
        	Brasaria_4C_Charging.saveOrderId();
        	// The combine price is parsed as a float and cut to an int, so "600.9" becomes 600.
        	int amount = (int) Float.parseFloat(Brasaria_Entry_Model.getInstance().mChargeInfo.getCombinePrice());
            PayInfo payInfo = new PayInfo(Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId(), "", amount);
            payInfo.setProductDesc(Brasaria_Entry_Model.getInstance().mChargeInfo.getPropDes()); //设置商品描述
            String unit = Brasaria_Entry_Model.getInstance().mChargeInfo.getPropName();
            String count = Brasaria_Entry_Model.getInstance().mChargeInfo.getPropCount();
            String product_name;
            // A count of "1" uses the bare name; count "10" with name "gems" gives "10gems".
            if("1".equals(count)){
            	product_name = unit;
            } else{
            	product_name = count + unit;
            }
            payInfo.setProductName(product_name); //设置商品名称
            payInfo.setCallbackUrl(mCallUrl);
            payInfo.setShowCpSmsChannel(false);//设置是否在经典计费点显示cp计费入口
            // Only this payType string switches to type 3 without cached channel; any other value
            // keeps the SDK defaults.
            if("pay_oppo_wx".equals(payType)){
            	Logs.i("msg", "use weixin pay");
            	payInfo.setType(3);
            	payInfo.setUseCachedChannel(false);//设置为不走缓存的计费方式
            }
            GameCenterSDK.getInstance().doSinglePay(act, payInfo, new SinglePayCallback() {
                @Override
                public void onSuccess(String resultMsg) {
                	mHandler.sendEmptyMessage(60000);
                }

                @Override
                public void onFailure(String resultMsg, int resultCode) {
                	Logs.i("msg", "oppo pay fail, resultMsg == "+resultMsg);
                	// Failure code 1004 goes to 50000, which mHandler treats as a cancel
                	// (PaymentFail 103); every other code goes to 70000 (PaymentFail 102).
                	if(1004 != resultCode){
                		mHandler.sendEmptyMessage(70000);
                	} else{
                		mHandler.sendEmptyMessage(50000);
                	}
                }
                
                @Override
                public void onCallCarrierPay(PayInfo payInfo, boolean bool){
                	mHandler.sendEmptyMessage(40000);
                }
            });
		} catch (Exception e) {
			Logs.e("msg", "e == "+e);
			mHandler.sendEmptyMessage(70000);
		}
    } 
    
	/**
	 * The no-argument Handler binds to the Looper of the thread that first initialises this class,
	 * so that is where results are handled.
	 */
	private static Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			Logs.i("msg", "mHandler, msg.what == "+msg.what);
			switch (msg.what) {
			case 60000://支付成功
				Brasaria_4C_Charging.deleteOrderId(Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId());
				String name;
				if("1".equals(Brasaria_Entry_Model.getInstance().mChargeInfo.getPropCount())){
					name = Brasaria_Entry_Model.getInstance().mChargeInfo.getPropName();
				} else{
					name = Brasaria_Entry_Model.getInstance().mChargeInfo.getPropCount() + Brasaria_Entry_Model.getInstance().mChargeInfo.getPropName();
				}
				// The currency price must be a whole-number string here, since "6.00" would throw
				// NumberFormatException inside handleMessage.
				int price = Integer.parseInt(Brasaria_Entry_Model.getInstance().mChargeInfo.getCurrencyPrice());
				// The success log uses the same name rule as pay, so it matches the product name
				// shown at checkout.
				Brasaria_4C_Charging.sendPaymentSuccessLog(Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId(), 
						Brasaria_Entry_Model.getInstance().mChargeInfo.getPropId(), 
						name, price, Brasaria_Entry_Model.getInstance().mChargeInfo.getPropCount());
				Brasaria_Statics.PaymentSuccess();
				break;

			case 40000://运营商计费，地区限制无法支付
				Brasaria_4C_Charging.deleteOrderId(Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId());
				Brasaria_Toast.makeText_ex("地区限制暂无法支付，请检查是否已开通OPPO支付", Toast.LENGTH_SHORT);
				Brasaria_Statics.PaymentFail(-4);
				break;
				
			case 50000://用户取消支付
				Brasaria_4C_Charging.deleteOrderId(Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId());
				Brasaria_Statics.PaymentFail(103);
				break;

			case 70000://支付失败
				Brasaria_4C_Charging.deleteOrderId(Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId());
				Brasaria_Statics.PaymentFail(102);
				break;

			case 80000://实名认证失败，退出游戏
				Brasaria_Statics.exitGame();
				break;

				
			default:
				
				break;
			}
		};
	};
	
	/**
	 * Reads the "AppSecret" meta-data entry and trims it; a missing package, missing meta-data or
	 * missing key all end in the catch, which only logs.
	 */
	private static void readGameID(Context con){
		try {
			ApplicationInfo appInfo = con.getPackageManager()
					.getApplicationInfo(con.getPackageName(),
							PackageManager.GET_META_DATA);
			AppSecret = appInfo.metaData.getString("AppSecret").trim();
			Log.i("msg", "AppSecret loaded");

		} catch (Exception e) {
			e.printStackTrace();
			Logs.e("msg", "oppo readGameID is error");
		}
	}
	
	/**
	 * Takes the prop details from the current ChargeInfo, asks the server for charge info and
	 * starts the SDK payment only when the reply is valid.
	 */
	public static void StartPay(final String chargeunitId){
		// With no network it fails at once with -5 and sends no request.
		if (!DK_GetPhoneInfo.getInstance(Brasaria_Entry_Model.mActivity).NetworkIsAvailable()) {
			Brasaria_Toast.makeText_ex( Brasaria_GetResId.GetString(
					Brasaria_Entry_Model.mActivity, "brasaria_tip_opennetwork"),
					Toast.LENGTH_LONG );
			Brasaria_Statics.PaymentFail(-5);
			return;
		}
		Brasaria_GetChargeInfo mGetChargeInfo = new Brasaria_GetChargeInfo(Brasaria_Entry_Model.mActivity);
		// These values are copied before the request because the reply replaces mChargeInfo with a
		// newly parsed object.
		final String mPropId = Brasaria_Entry_Model.getInstance().mChargeInfo.getPropId();
		final String mPropName = Brasaria_Entry_Model.getInstance().mChargeInfo.getPropName();
		final String mPropDes = Brasaria_Entry_Model.getInstance().mChargeInfo.getPropDes();
		final String mPropCount = Brasaria_Entry_Model.getInstance().mChargeInfo.getPropCount();
		final String mCurrencyPrice = Brasaria_Entry_Model.getInstance().mChargeInfo.getCurrencyPrice();
		final String mCurrencyType = Brasaria_Entry_Model.getInstance().mChargeInfo.getCurrencyType();
		mGetChargeInfo.start_getChargeInfo_new(mPropId,
				mPropName, mPropCount, mCurrencyPrice, mCurrencyType,"","",chargeunitId,"",
				new Brasaria_GetChargeInfo.GetChargeInfo_Listener() {
					@Override
					public void start() {
						Brasaria_Loading.show_Loading(
								Brasaria_Entry_Model.mActivity,
								Brasaria_GetResId.GetString(
										Brasaria_Entry_Model.mActivity,
										"brasaria_tip_pay_prepareing"), false);
					}

					@Override
					public void GetChargeInfo_Res(int status, int code,
							JSONObject res) {
						Brasaria_Loading.stop_Loading();
						// Only code 21000 with status 0 counts as a good reply; anything else
						// shows the error tip with the code appended and fails with that code.
						if (code == 21000
								&& status == 0) {
								Brasaria_Entry_Model.getInstance().mChargeInfo = ChargeInfo
										.praseToChargeInfo(mPropId,
												mCurrencyType, res);
								// A null parse result clears IsExecute and fails with 106, then
								// returns early, skipping the shared IsExecute reset below.
								if (Brasaria_Entry_Model.getInstance().mChargeInfo != null) {
									// The parsed info gets the name, count, description and price
									// copied before the request, so pay and mHandler read the
									// caller's values.
									Brasaria_Entry_Model.getInstance().mChargeInfo.setPropName(mPropName);
									Brasaria_Entry_Model.getInstance().mChargeInfo.setPropCount(mPropCount);
									Brasaria_Entry_Model.getInstance().mChargeInfo.setPropDes(mPropDes);
									// The charge unit id travels in the virtual coin unit, for
									// example "42" becomes "brasariaParam=42".
									Brasaria_Entry_Model.getInstance().mChargeInfo.setVirtualCoinUnit("brasariaParam="+chargeunitId);
									Brasaria_Entry_Model.getInstance().mChargeInfo.setVirtualCoin("");
									Brasaria_Entry_Model.getInstance().mChargeInfo.setCurrencyPrice(mCurrencyPrice);
									
									// Only charge type "1" goes on to pay; any other type ends
									// here with just IsExecute cleared.
									if(Brasaria_Entry_Model.getInstance().mChargeInfo.getChargeType().equals("1")){
										try {
											// Both keys must exist in the channel data; a missing
											// key lands in the catch, which reports a failure with
											// code, here 21000.
											String mCallUrl = Brasaria_Entry_Model.getInstance().mChargeInfo.getChannelData().getString("oppo_notify_url");
											String paytype = Brasaria_Entry_Model.getInstance().mChargeInfo.getChannelData().getString("payType");
											pay(Brasaria_Entry_Model.mActivity, paytype, mCallUrl);
										} catch (Exception e) {
											e.printStackTrace();
											Logs.e("msg", "Analysis_ChargrInfo, e == "+e);
											Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, 
													Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_tip_getcharginfoerror")+code, 
													Toast.LENGTH_SHORT);
											Brasaria_Statics.mChargingResult.Brasaria_PaymentFail(code, "", mPropId);
										 }
									}

								} else {
									Brasaria_Statics.IsExecute = false;
									Brasaria_Toast.makeText(
											Brasaria_Entry_Model.mActivity,
											Brasaria_GetResId
													.GetString(
														Brasaria_Entry_Model.mActivity,
														"brasaria_tip_prasecharginfoerror"),
											Toast.LENGTH_SHORT);
									Brasaria_Statics.mChargingResult
											.Brasaria_PaymentFail(
												106,
												"",
												mPropId);
									return;
								}
						} else {
							Brasaria_Toast.makeText(
									Brasaria_Entry_Model.mActivity,
									Brasaria_GetResId
											.GetString(
												Brasaria_Entry_Model.mActivity,
												"brasaria_tip_getcharginfoerror")
											+ code, Toast.LENGTH_SHORT);
							Brasaria_Statics.mChargingResult
									.Brasaria_PaymentFail(code, "",
											mPropId);
						}
						// Runs for every path except the null-parse branch, which clears the flag
						// itself; the payment outcome arrives later through mHandler.
						Brasaria_Statics.IsExecute = false;
					}
				});
	}
}
