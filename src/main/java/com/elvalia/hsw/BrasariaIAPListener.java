/*
 * Receives lifecycle, login and payment callbacks from the Brasaria SDK and passes on the ones the
 * game acts on. Payment success and failure go to the IAPInterface given to the constructor. An
 * exit request goes to the Unity object ChinaVersionReceiver_CN as Unity_QuitGame, with the
 * package name as the argument. The other callbacks either log or do nothing.
 */
package com.elvalia.hsw;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;

public class BrasariaIAPListener extends Brasaria_PaymentCallBack 
	implements Brasaria_CallBackListener
{
	/**
	 * The exit and payment callbacks dereference this, so it must be non-null before the SDK can
	 * deliver any of them.
	 */
	public IAPInterface context;

	public BrasariaIAPListener(IAPInterface iapInterface) {
		super();
		context = iapInterface;
	}

	@Override
	public void Brasaria_ExitGame() {
		UnityPlayer.UnitySendMessage("ChinaVersionReceiver_CN", "Unity_QuitGame", context.getPackageName());
	}

	@Override
	public void Brasaria_InitFail(int code) {
		
	}

	@Override
	public void Brasaria_InitSuccess() {
		Log.d("HSX", "掌趣SDK初始化成功");
	}

	@Override
	public void Brasaria_LoginFail(int code) {
		Log.d("HSX", "掌趣SDK初始化失败");
	}

	@Override
	public void Brasaria_LoginSuccess(String userName, String sessionId) {
	}

	@Override
	public void Brasaria_LogoutFail(int code) {
		
	}

	@Override
	public void Brasaria_LogoutSuccess() {
		
	}

	@Override
	public void Brasaria_SwitchingAccount(boolean isLogin,String userName, String sessionId) {
	}



	@Override
	public void Brasaria_OrderSuccess(int code, String orderno, String msg) {
	}


	@Override
	public void Brasaria_PaymentFail(int code, String orderno, String msg) {
		// The IAPInterface receives the code, order number and message unchanged, and is called
		// before the log line is written.
		context.purchaseFailed(code,orderno,msg);
		Log.d("HSX", code + "支付失败##" + orderno + "##" + msg);
	}
	@Override
	public void Brasaria_PaymentSuccess(int code, String orderno, String msg) {
		context.purchaseSuccess(code,orderno,msg);
		Log.d("HSX", code + "支付成功##" + orderno + "##" + msg);
	}

}
