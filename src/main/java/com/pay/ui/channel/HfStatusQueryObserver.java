/*
 * Turns the HF order status answer into a result screen, and every path first closes the wait
 * dialog. A network error opens APInternalResultActivity with state delay. A finished query passes
 * the returned status on as state: succeed opens APResultActivity with a bottom slide, and any
 * other status opens APInternalResultActivity with a right-to-left slide. onStop only shows a
 * toast. The activity is reached through the HfConfirmDialogListener that started the query.
 */
package com.pay.ui.channel;

import android.content.Intent;
import android.os.Bundle;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APhfPayAns;
import com.pay.tool.APCommMethod;
import com.pay.ui.common.APInternalResultActivity;
import com.pay.ui.common.APResultActivity;
import com.pay.ui.common.APUICommonMethod;

final class HfStatusQueryObserver implements IAPHttpAnsObserver{

	private HfConfirmDialogListener listener;
	
	HfStatusQueryObserver(HfConfirmDialogListener listener){
		this.listener = listener;
	}
	
	public final void onError(APBaseHttpAns response) {
		APUICommonMethod.dismissWaitDialog();
		Intent intent=new Intent(listener.activity,APInternalResultActivity.class);
		Bundle mbundle=new Bundle();
		mbundle.putInt("channel",6);
		mbundle.putString("from","hf");
		mbundle.putString("state","delay");
		intent.putExtras(mbundle);
		listener.activity.startActivity(intent);
		listener.activity.overridePendingTransition(APCommMethod.getAnimId(listener.activity, "boss_unipay_anim_in_from_right"),APCommMethod.getAnimId(listener.activity, "boss_unipay_anim_out_to_left"));
	}
	public final void onFinish(APBaseHttpAns response) {
		 APUICommonMethod.dismissWaitDialog();
		 APhfPayAns ans  =  (APhfPayAns)response;
		 String state = ans.getHfStatus();
		 // The bundle is filled once and used by both branches. channel 6 and from hf match what
		 // HfConfirmDialogListener sends for saveType 4.
		 Bundle mbundle=new Bundle();
			mbundle.putInt("channel",6);
			mbundle.putString("from","hf");
			mbundle.putString("state",state);
		 if(state.equals("succeed")){
				Intent intent=new Intent(listener.activity,APResultActivity.class);
				intent.putExtras(mbundle);
				listener.activity.startActivity(intent);
				listener.activity.overridePendingTransition(APCommMethod.getAnimId(listener.activity, "boss_unipay_anim_in_from_bottom"),APCommMethod.getAnimId(listener.activity, "boss_unipay_anim_out_to_bottom"));
			}else{
				Intent intent=new Intent(listener.activity,APInternalResultActivity.class);
				intent.putExtras(mbundle);
				listener.activity.startActivity(intent);
				listener.activity.overridePendingTransition(APCommMethod.getAnimId(listener.activity, "boss_unipay_anim_in_from_right"),APCommMethod.getAnimId(listener.activity, "boss_unipay_anim_out_to_left"));
			}
	}
	public final void onStop(APBaseHttpAns response) {
		APUICommonMethod.dismissWaitDialog();
		// Unlike onError, this path opens no result screen.
		APUICommonMethod.showToastAlert(listener.activity,"网络错误，请稍后重试",null,true);	
	}
}
