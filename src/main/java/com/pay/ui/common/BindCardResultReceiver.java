/*
 * Receives the bind-card result for the result screen and reacts on the handler it was given.
 */
package com.pay.ui.common;

import com.dorrario.qres.MR;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;


import unnamed.UiCommonMethod;
import unnamed.PayBuyController;

final class BindCardResultReceiver extends ResultReceiver {
   final APResultActivity activity;


   BindCardResultReceiver(APResultActivity activity, Handler handler) {
      super(handler);
      this.activity = activity;
   }

   @Override
   protected void onReceiveResult(int resultCode, Bundle resultData) {
      PayBuyController.logInfo("Call Tenpay APResultActivity", "TenpayBindCardCallback resultCode = " + resultCode);
      // Codes 99999 and 99998 are ignored. Only code 0 shows the success toast and reports it,
      // through reportFailure with code 0. Any error there is printed and dropped.
      if(resultCode != 99999 && resultCode != 99998) {
         switch(resultCode) {
         case 0:
            try {
               UiCommonMethod.showToastWithIcon(this.activity, "绑定银行卡成功", MR.drawable.r, true);
               PayBuyController.reportFailure(0, "绑定银行卡成功");
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }
}
