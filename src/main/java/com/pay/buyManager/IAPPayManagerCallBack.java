package com.pay.buyManager;

import com.pay.http.APBaseHttpAns;

/** What a pay screen hears from APPayManager about its save. */
public interface IAPPayManagerCallBack {
	void MbCheck(boolean needverify, String channelId);

	void needMb(int remain, String chinfo, String url, boolean isOnlyMethod);

	void needPhonePwd();

	void needVerifyCode(boolean isVcError, String channel, String vc, String vs);

	void onSaveFail(APBaseHttpAns ans, String errorMsg);

	void onSaveSucc(APBaseHttpAns ans, String param);
}
