/*
 * Receives the outcome of a bind-card flow through Android's ResultReceiver and acts on its result
 * code. Code 99999 forwards the data bundle to PayReporter, and 99998 is dropped. Code 0 shows an
 * icon toast, calls APUICommonMethod.closeAll() and sends code 0 through the error callback. Any
 * other code does nothing.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.pay.ui.common.APResultActivity;
import com.pay.ui.common.APUICommonMethod;

public final class BindCardResultReceiver extends ResultReceiver {

	final APResultActivity activity;
	
	/**
	 * The handler picks the thread that onReceiveResult runs on; with a null handler, send() calls
	 * it directly on the sender's thread.
	 */
	public BindCardResultReceiver(APResultActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	protected final void onReceiveResult(int resultCode, Bundle data) {
		PayLog.log("Call Tenpay APResultActivity", "TenpayBindCardCallback resultCode = " + resultCode);
		if (resultCode == 99999
				|| resultCode == 99998) {
			// 99998 passes the outer test but fails this one, so it is neither reported nor
			// switched on.
			if (resultCode == 99999) {
				PayReporter.getInstance();
				PayReporter.sendResult(data);
			}
		} else {
			switch (resultCode) {
			case 0:
				// Failures in the toast, close or callback are only printed, so nothing is thrown
				// back to the sender.
				try {
					APUICommonMethod.showIconToast(activity, "绑定银行卡成功", "boss_unipay_ic_right_toast");
					APUICommonMethod.closeAll();
					APCommMethod.payErrorCallBack(0, "绑定银行卡成功");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}
}
