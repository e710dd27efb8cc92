/*
 * Closes finger pay with the stored request's context and config, then reports the close, without
 * resetting SoterHelper; if the close throws, the report is skipped and the error is only printed.
 */
package com.gardatec.sdk.cgi;

import com.gardatec.api.FingerPayApi;

import com.gardatec.sdk.util.Constants;
import unnamed.Reporter;

final class FingerPayCloseTask implements Runnable {

	final FakeUrlHandler request;

	FingerPayCloseTask(FakeUrlHandler request) {
		this.request = request;
	}

	@Override
	public void run() {
		
		try {
			FingerPayApi.closeFingerPay(request.context, request.config);
			// 关闭成功，上报数据
			Reporter.report(Constants.REPORT_CLOSE_FINGER_PAY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
