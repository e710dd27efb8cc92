/*
 * Decides where the recommended-channel screen goes after the express pay query. On error, or on
 * success with an unknown or blank express value, it closes the wait dialog and falls back to the
 * channel list. Success with qdqb or qbqd opens APPayExpressActivity with sub-channel 0 or 11 and
 * finishes the current activity, while cft and bank call tenpayPay or bankPay directly. Each
 * express route is skipped while IsWechatSession returns true.
 */
package com.pay.ui.channel;

import android.content.Intent;
import android.os.Bundle;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGetExpressPayAns;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.payExpress.APPayExpressActivity;

final class ExpressPayObserver implements IAPHttpAnsObserver {
	
	private APRecoChannelActivity activity;
	
	ExpressPayObserver(APRecoChannelActivity activity){
		this.activity = activity;
	}
	public final void onError(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		APRecoChannelActivity.goToChannelList(activity);
	}

	public final void onFinish(APBaseHttpAns response) {
		APGetExpressPayAns ans= (APGetExpressPayAns)response;
		int ret = ans.getResultCode();
		String express = ans.getExpress();
		switch(ret)
		{
		case 0:
			// Null is treated as empty so the equals checks below cannot throw, and empty then
			// falls through to the channel list.
			if(express == null) express = "";
			if(express.equals("qdqb") && !APCommMethod.IsWechatSession())
			{
				APUICommonMethod.dismissWaitDialog();
				APDataInterface.singleton().setPayExpress("qdqb");
				Intent intent=new Intent(activity,APPayExpressActivity.class);
				Bundle mbundle=new Bundle();
				mbundle.putInt("subChannel", 0);
				mbundle.putString("FROM_ACTIVITY", APRecoChannelActivity.FROM_ACTIVITY);
				intent.putExtras(mbundle);
				activity.startActivity(intent);
				activity.finish();
			}
			else if(express.equals("qbqd")  && !APCommMethod.IsWechatSession())
			{
				APUICommonMethod.dismissWaitDialog();
				APDataInterface.singleton().setPayExpress("qbqd");
				Intent intent=new Intent(activity,APPayExpressActivity.class);
				Bundle mbundle=new Bundle();
				mbundle.putInt("subChannel", 11);
				mbundle.putString("FROM_ACTIVITY", APRecoChannelActivity.FROM_ACTIVITY);
				intent.putExtras(mbundle);
				activity.startActivity(intent);
				activity.finish();
			}
			else if (express.equals("cft") && !APCommMethod.IsWechatSession())
			{
				APDataInterface.singleton().setPayExpress("cft");
				// Unlike the qdqb and qbqd routes, the wait dialog is left open here.
				activity.tenpayPay(activity.saveType,null);
			}
			else if (express.equals("bank") && !APCommMethod.IsWechatSession())
			{
				APDataInterface.singleton().setPayExpress("bank");
				activity.bankPay(activity.saveType,null,null);
			}					
			else{
				APUICommonMethod.dismissWaitDialog();
				APRecoChannelActivity.goToChannelList(activity);
			}
			break;	
		// Codes 1094 and 1099 neither dismiss the dialog nor navigate.
		case 1094:case 1099:
			break;
			default:
				// Other result codes fall back to the channel list only when no express value came
				// back; with one, nothing happens.
				if(express == null || express.length()==0){
					APUICommonMethod.dismissWaitDialog();
					APRecoChannelActivity.goToChannelList(activity);
				}
				break;
		}
	
	}
	public final void onStop(APBaseHttpAns ans) {
	
	}
}
