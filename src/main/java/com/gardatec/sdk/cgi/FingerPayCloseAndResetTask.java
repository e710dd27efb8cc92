/*
 * Closes finger pay with the stored request's context and config, resets SoterHelper, then reports
 * the close; an exception at any step skips the later steps and is only printed.
 */
package com.gardatec.sdk.cgi;

import com.gardatec.api.FingerPayApi;

import com.gardatec.sdk.util.Constants;
import unnamed.SoterHelper;
import unnamed.Reporter;

final class FingerPayCloseAndResetTask implements Runnable {

	final FakeUrlHandler request;

	FingerPayCloseAndResetTask(FakeUrlHandler request) {
		this.request = request;
	}

	@Override
	public void run() {
		
		try {
			FingerPayApi.closeFingerPay(request.context, request.config);
			SoterHelper.reset();
			// 关闭成功，上报数据
			Reporter.report(Constants.REPORT_CLOSE_FINGER_PAY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
