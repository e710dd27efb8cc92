package com.pay.buyManager;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.common.APUICommonMethod;

/**
 * The order token answer for APGetTokenManager: a finished answer goes to handleGetTokenAns; a
 * failed request is a token failure with the request's message.
 */
final class GetTokenResponseHandler implements IAPHttpAnsObserver {
	private final APGetTokenManager manager;

	GetTokenResponseHandler(APGetTokenManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFinish(APBaseHttpAns ans) {
		APGetTokenManager.handleGetTokenAns(manager, ans);
	}

	@Override
	public void onError(APBaseHttpAns ans) {
		manager.getTokenCallBack.onGetTokenFail(ans.getErrorMessage());
	}

	@Override
	public void onStop(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
	}
}
