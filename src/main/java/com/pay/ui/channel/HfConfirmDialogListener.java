/*
 * Handles the confirm button of the HF send dialog. It always reports sdk.hfpop.sent, then
 * branches on saveType. For 4 it opens APInternalResultActivity with state notsearch without
 * querying; otherwise it shows a wait dialog and queries the HF order status, and
 * HfStatusQueryObserver handles the answer.
 */
package com.pay.ui.channel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.pay.http.APNetworkManager;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APInternalResultActivity;
import com.pay.ui.common.APUICommonMethod;

final class HfConfirmDialogListener  implements DialogInterface.OnClickListener{
	
	/**
	 * Package-private so HfStatusQueryObserver can reach the activity through this listener.
	 */
	APHFPayActivity activity;
	
	HfConfirmDialogListener(APHFPayActivity activity){
		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog,int which){
		 APDataReportManager.getInstance().insertData("sdk.hfpop.sent",activity.saveType);//已发送
		 if(activity.saveType == 4){
			 Intent intent=new Intent(activity,APInternalResultActivity.class);
				Bundle mbundle=new Bundle();
				mbundle.putInt("channel",6);
				mbundle.putString("from","hf");
				mbundle.putString("state","notsearch");
				intent.putExtras(mbundle);
				activity.startActivity(intent);
				activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_right"),APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_left"));
				dialog.cancel();
		 }else{
			 APUICommonMethod.showWaitDialog(activity, "正在为您查询支付结果");
			 // The order id is the one HfSaveFinishCallback stores through setHfOrderID after a
			 // successful save.
			 APNetworkManager.getInstance().queryHFStatus(APDataInterface.singleton().getHfOrderID(), new HfStatusQueryObserver(this)); 
			 dialog.cancel();
		 }
	}
}
