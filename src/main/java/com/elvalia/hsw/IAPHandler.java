/*
 * Handles messages on the thread whose Looper was current when the handler was built. For
 * INIT_FINISH it asks the IAPInterface to dismiss its progress dialog.
 */
package com.elvalia.hsw;

import android.os.Handler;
import android.os.Message;

public class IAPHandler extends Handler{
	
	private IAPInterface mIAPInterface;
	
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;
	public static final int QUERY_FINISH = 10002;
	public static final int UNSUB_FINISH = 10003;
	
	public IAPHandler(IAPInterface aIAPInterface) {
		super();
		mIAPInterface = aIAPInterface;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// BILL_FINISH, QUERY_FINISH, UNSUB_FINISH and any other what value fall to default and are
		// ignored.
		switch (msg.what) {
		case INIT_FINISH:
			mIAPInterface.dismissProgressDialog();
			break;

		default:
			break;
		}
	}

}
