package com.pay.ui.payExpress;

import com.pay.http.APBaseHttpAns;
import unnamed.ResultCallback;

/**
 * The pay button's result callback: it discards every answer it receives.
 */
final
class NoOpPayCallback
		implements ResultCallback {

	NoOpPayCallback(SureClickListener listener) {
	}

	@Override
	public void onResult(APBaseHttpAns httpAns) {
    }
}
