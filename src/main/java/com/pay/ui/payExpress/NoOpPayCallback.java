package com.pay.ui.payExpress;

import com.pay.http.APBaseHttpAns;
import com.pay.ui.channel.HttpAnsCallback;

/**
 * HttpAnsCallback that discards every answer it receives.
 */
final
class NoOpPayCallback
		implements HttpAnsCallback {

	NoOpPayCallback(PayClickListener listener) {
	}

	@Override
	public void onAnswer(APBaseHttpAns httpAns) {
    }
}
