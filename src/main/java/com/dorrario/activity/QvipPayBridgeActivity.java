/*
 * Hosts a payment task chain built from the launching intent and cancels it if the user taps after
 * the page has been visible for over five seconds. onCreate builds the processor and finishes at
 * once if none is returned. onResume and onPause track visibility and the server time of the last
 * resume, and dispatchTouchEvent compares these on each ACTION_UP.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qphone.base.util.QLog;

import unnamed.BaseWalletAction;
import unnamed.BridgeFinishListener;
import unnamed.PayPlugin;
import unnamed.TaskSequence;

/**
 * 
 * Qvip支付中转页，页面显示超过5秒后用户点击时取消支付
 * 
 */
public class QvipPayBridgeActivity extends BaseActivity {

	private PayPlugin payProcessor;
	protected boolean resumed;
	protected long lastResumeTime;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (QLog.isColorLevel()) {
			QLog.w("Q.dorrario.pay.QvipPayBridgeActivity", 2, "onCreate@" + hashCode() + ",savedInstanceState = " + savedInstanceState);
		}

		payProcessor = TaskSequence.create(this, getIntent(), new BridgeFinishListener(this));

		if (payProcessor != null) {

			payProcessor.attach(this);

		} else {

			finish();
		}
	}

	protected void onResume() {
		super.onResume();

		resumed = true;
		lastResumeTime = NetConnInfoCenter.getServerTimeMillis();
	}

	protected void onPause() {

		resumed = false;
		super.onPause();
	}

	public boolean dispatchTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:

			if (resumed && !isFinishing()) {

				long now = NetConnInfoCenter.getServerTimeMillis();

				// For example, a resume at 1000 ms and a tap at 7000 ms give 6000 ms. That is over
				// 5000, so the tap is reported, a wallet action is cancelled with -94 and the page
				// finishes.
				if (now > lastResumeTime) {

					if (now - lastResumeTime > 5000) {

						VACDReportUtil.report(null, "qqwallet", "PayBridge", "click.dorrario", "invokeId=" + TaskSequence.getInvokeId(getIntent()) + "&which=qvip", 0, null);

						if (payProcessor instanceof BaseWalletAction) {
							((BaseWalletAction) payProcessor).cancel(-94);
						}
						finish();
					}
				}
			}

			break;
		}
		// The touch is still passed on normally, including the tap that triggered the cancel.
		return super.dispatchTouchEvent(event);
	}
}
