/*
 * Refreshes the shared IP list after a list request. Only a finished answer with result code 0
 * triggers updateIPList; errors and stops are ignored.
 */
package com.pay.http;

import com.pay.tool.APLog;

final class IpListUpdateObserver implements IAPHttpAnsObserver {
	private APIPList ipList ;
	IpListUpdateObserver(APIPList theIpList)
	{
		this.ipList = theIpList;
	}
	@Override
	public void onError(APBaseHttpAns ans) {
	}

	@Override
	public void onFinish(APBaseHttpAns ans) {
		if(ans.getResultCode() == 0)
		{
			APLog.i("APIPList", "update ip list succ");
			ipList.updateIPList();
		}
	}

	@Override
	public void onStop(APBaseHttpAns ans) {
		
	}
}
