/*
 * Receives the key exchange result for the post-top-up screen and carries the session values
 * captured by queryBalance. On success it sends the balance query with an empty extras argument
 * and routes the answer to SaveSuccKeyQueryObserver. Cancel and failure stop the header animation,
 * pop the activity and report error -1.
 */
package com.pay.account;

import com.pay.buyManager.IAPGetKeyCallBack;
import com.pay.http.APHttpHandle;
import com.pay.network.modle.APGetAccBalanceAns;
import com.pay.network.modle.APGetAccBalanceReq;
import com.pay.tool.APCommMethod;
import com.pay.ui.common.APUICommonMethod;

import java.util.HashMap;

final class SaveSuccKeyCallBack
implements IAPGetKeyCallBack
{

	/**
	 * Package-visible so SaveSuccKeyQueryObserver can reach the activity through this callback.
	 */
	APBalanceSaveSuccActivity activity;
	/**
	 * Captured when the query is set up, so the request uses these values even if the shared
	 * singleton changes before the exchange ends.
	 */
	private final String openId;
	private final String openKey;
	private final String sessionId;
	private final String sessionType;
	private final String pf;
	private final String pfKey;
	private final String balanceType;

	SaveSuccKeyCallBack(APBalanceSaveSuccActivity activity, String openId, String openKey, String sessionId, String sessionType, String pf, String pfKey, String balanceType) {
		this.activity = activity;
		this.openId = openId;
		this.openKey = openKey;
		this.sessionId = sessionId;
		this.sessionType = sessionType;
		this.pf = pf;
		this.pfKey = pfKey;
		this.balanceType = balanceType;
	}

	public final void onGetKeyCancel()
	{
		activity.head.stopAnimation();
		APUICommonMethod.popActivity();
		APCommMethod.balanceErrorCallBack(-1, "查询余额取消");
	}

	public final void onGetKeyFail(int errorCode, String errorInfo)
	{
		activity.head.stopAnimation();
		APUICommonMethod.popActivity();
		APCommMethod.balanceErrorCallBack(-1, errorInfo);
	}

	public final void onGetKeySucc(String succdesc)
	{
		APGetAccBalanceReq req = new APGetAccBalanceReq();
		APGetAccBalanceAns ans = new APGetAccBalanceAns(APHttpHandle.getIntanceHandel(), new SaveSuccKeyQueryObserver(this), new HashMap(), "getAccBalance");
		req.setHttpAns(ans);
		req.startService(openId, openKey, sessionId, sessionType, pf, pfKey, balanceType, "");
	}
}
