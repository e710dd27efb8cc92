/*
 * Static helpers behind the wallet home page. postRecommands hands a home-page response and its
 * listener to a given handler. paySubscribe and payAccount each fill a request from the signed-in
 * account, its skey and the shared constants, then start payment through APAndroidPayAPI. Each
 * payment callback receives the activity and the caller's index.
 */
package com.dorrario.data;

import android.os.Handler;

import com.pay.api.APAndroidPayAPI;
import com.pay.api.request.APAccountRequest;
import com.pay.api.request.APSubscribeRequest;
import com.dorrario.activity.BaseActivity;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.utils.DorraRioUtils;

import unnamed.RecommendsResultTask;
import unnamed.SubscribePayCallback;
import unnamed.AccountPayCallback;

public class RecommendsManager {
	/************************** utility methods **************************/
	protected static void postRecommands(Handler handler,
			final RecommendsManager.OnGetRecommendsListener listener,
			final GetHomePageRsp homePageRsp) {
		// Posting moves delivery of the response onto the handler's thread instead of the
		// caller's.
		handler.post(new RecommendsResultTask(listener, homePageRsp));
	}

	/**
	 * @Title: paySubscribe
	 * @Description: 订阅QQ会员
	 * 
	 * @param baseActivity
	 * @param offerId
	 * @param index
	 * @return void
	 */
	protected static void paySubscribe(BaseActivity baseActivity,
			String offerId, int index) {
		// 设置环境
		DorraRioUtils.setEnv(baseActivity, "release", true);

		// Account and skey are read at call time, so each request carries the current login.
		String openId = DorraRioUtils.getAppInterface().getAccount();
		String openKey = DorraRioUtils.getSkey();
		// 订阅业务
		APSubscribeRequest request = new APSubscribeRequest();
		request.setOfferId(offerId);
		request.setOpenId(openId);
		request.setOpenKey(openKey);
		request.setSessionId(DorraRioConstants.SESSION_ID);
		request.setSessionType(DorraRioConstants.SESSION_TYPE);
		request.setPf(DorraRioConstants.PF);
		request.setPfKey(DorraRioConstants.PF_KEY);
		// Subscription-only fields: saveValue 3, a fixed service code and name, resource id 0,
		// isCanChange true and an empty remark; payAccount sends an empty saveValue instead.
		request.setSaveValue("3");
		request.setServiceCode("LTMCLUB");
		request.setServiceName("QQ会员");
		request.setResId(0);
		request.setIsCanChange(true);
		request.setRemark("");
		APAndroidPayAPI.launchPay(request, new SubscribePayCallback(baseActivity, index));
	}

	/**
	 * @Title: payAccount
	 * @Description: 账户充值方式
	 * 
	 * @param baseActivity
	 * @param offerId
	 * @param extra
	 * @param index
	 * @return void
	 */
	protected static void payAccount(BaseActivity baseActivity,
			String offerId, String extra, int index) {
		// 设置环境
		DorraRioUtils.setEnv(baseActivity, "release", true);
		
		// The callback is built first and keeps extra together with the activity and index until
		// the payment returns.
		AccountPayCallback accountPayCallback = new AccountPayCallback(extra, baseActivity, index);
		
		String openId = DorraRioUtils.getAppInterface().getAccount();
		String openKey=DorraRioUtils.getSkey();
		// 账户充值
		APAccountRequest accountRequest = new APAccountRequest();
		accountRequest.setOfferId(offerId);
		accountRequest.setOpenId(openId);
		accountRequest.setOpenKey(openKey);
		accountRequest.setSessionId(DorraRioConstants.SESSION_ID);
		accountRequest.setSessionType(DorraRioConstants.SESSION_TYPE);
		accountRequest.setPf(DorraRioConstants.PF);
		accountRequest.setPfKey(DorraRioConstants.PF_KEY);
		accountRequest.setSaveValue("");
		// 发起支付
		APAndroidPayAPI.launchPay(accountRequest,accountPayCallback);
	}

    public interface OnGetRecommendsListener {
        public void onRecommendsResult(GetHomePageRsp homePageRsp,boolean isFromCache);
    }
}
