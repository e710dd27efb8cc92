/*
 * Routes the three outcomes of an HTTP answer. The error and stop callbacks close the wait dialog
 * through APUICommonMethod. The finish callback closes nothing itself and forwards the answer,
 * with the flag fixed at construction, to the owning answer object.
 */
package com.pay.http;

import com.pay.ui.common.APUICommonMethod;

/**
 * 出错或停止时关闭等待框，完成时交给APBaseHttpAnsImp做错误处理
 */
final class FinishDismissObserver implements IAPHttpAnsObserver {
	private APBaseHttpAnsImp ansImp;
	private final boolean finishFlag;
	
	FinishDismissObserver(APBaseHttpAnsImp theAnsImp, boolean flag)
	{
		this.ansImp = theAnsImp;
		this.finishFlag = flag;
	}
	public final void onError(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
	}

	public final void onFinish(APBaseHttpAns ans) {
		this.ansImp.handleErrorFinish(ans, this.finishFlag);
	}

	public final void onStop(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
	}

}
