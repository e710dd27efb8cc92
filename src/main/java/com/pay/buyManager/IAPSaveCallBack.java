package com.pay.buyManager;

import com.pay.http.APBaseHttpAns;

/** How a save (pay order) request of APSaveManager ended, or what it needs from the user. */
public interface IAPSaveCallBack {
	void MbCheck(boolean needverify, String channelId);

	void onLoginValid();

	void onSaveFail(APBaseHttpAns ans, String errorMsg);

	void onSaveSucc(APBaseHttpAns ans, String param);

	void onTenpaySucc(String tokenId, String relayParam);

	void needMb(int remain, String chinfo, String url, boolean isOnlyMethod);

	void needVerifyCode(boolean isVcError, String vc, String vs);

	void needPhonePwd();
}
