/*
 * Handles the HF save answer. It closes the wait dialog and stores the result code on the
 * activity. On code 0 it copies operator, area, access number and message, hfUpTimes, price and
 * tips; on any other code it copies the error message. It then sends message 1 to
 * activity.handler.
 */
package com.pay.ui.channel;

import com.pay.http.APBaseHttpAns;
import com.pay.network.modle.APSaveAns;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APUICommonMethod;

final class HfSaveFinishCallback  implements  IAPPayFinishCallBack{

	private APHFPayActivity activity;
	
	HfSaveFinishCallback(APHFPayActivity activity){
		this.activity = activity;
	}

	public final void onFinish(APBaseHttpAns ans)
    {
      APUICommonMethod.dismissWaitDialog();
      APSaveAns saveAns = (APSaveAns)ans;
      // A null answer returns silently, with no message sent to the handler.
      if (saveAns != null)
      {
        activity.resultCode = saveAns.getResultCode();
        switch (activity.resultCode)
        {
        case 0:
          activity.hfOperator = saveAns.getHf_operator();
          activity.hfArea = saveAns.getHf_area();
          activity.hfAccessNum = saveAns.getHf_accessnum();
          activity.hfAccessMsg = saveAns.getHf_accessmsg();
          // The bill number goes to APDataInterface, where HfConfirmDialogListener reads it for
          // the status query.
          APDataInterface.singleton().setHfOrderID(saveAns.getHf_billno());
          activity.hfUpTimes = saveAns.getHf_upTimes();
          activity.hfPrice = saveAns.getHf_price();
          activity.hfTips = saveAns.getHf_Tips();
          break;
        default:
          activity.errorMessage = saveAns.getErrorMessage();
        }
        activity.handler.sendEmptyMessage(1);
      }
    }
}
