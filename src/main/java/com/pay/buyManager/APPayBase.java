package com.pay.buyManager;

import android.content.Context;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;

/**
 * What the pay managers share: the context, the order's save type and channel, and the order
 * token that each save needs first (getTokenAndSave, then doSave).
 */
public class APPayBase {
	public Context context;
	public int saveType = 0;
	public int curChannel = 0;
	IAPGetTokenCallBack getTokenCallBack;
	IAPGetBuyInfoCallBack getBuyInfoCallBack;
	/** An expired login ends the flow needing login. */
	IAPLoginCallBack loginCallBack = new IAPLoginCallBack() {
		@Override
		public void onLoginFail() {
			APCommMethod.loginCallBack();
		}
	};

	public APPayBase(Context context) {
		this.context = context;
	}

	/** The channel of the current save, as the callbacks name it. */
	public String getCurrentChannel() {
		return String.valueOf(curChannel);
	}

	/** Asks for the order token, then saves with it (doSave). */
	protected void getTokenAndSave(int saveTypeIn) {
		saveType = saveTypeIn;
		APUICommonMethod.showWaitDialog(context, null);
		new APGetTokenManager(context).getToken(false, new IAPGetTokenCallBack() {
			@Override
			public void onGetTokenSucc(String token) {
				doSave(saveType);
			}

			@Override
			public void onGetTokenFail(String errorMsg) {
				APUICommonMethod.dismissWaitDialog();
				APUICommonMethod.showToastAlert(context, errorMsg, null, true);
			}

			@Override
			public void onLoginValid() {
				APUICommonMethod.dismissWaitDialog();
				loginErrorProgress(4);
			}
		});
	}

	/** Reports the save; subclasses send it. */
	public void doSave(int saveTypeIn) {
		APDataReportManager.getInstance().insertData("sdk.pay.save", saveTypeIn, null, getCurrentChannel(), null);
	}

	/** Tells the user that the login expired. */
	protected void showLoginErrorAlert(String message) {
		APUICommonMethod.showToastAlert(context, message, null, true);
	}

	/** The session is no longer valid: the flow ends needing login. */
	public void loginErrorProgress(int code) {
		APDataReportManager.getInstance().insertData("sdk.pay.login", saveType, null, String.valueOf(code), null);
		APUICommonMethod.clearActivities();
		APCommMethod.loginCallBack();
	}
}
