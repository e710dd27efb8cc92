/*
 * Forwards a result to the follow component so that it can build its UI from it.
 */
package com.pay.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import unnamed.PayBuyController;

final class FollowResultReceiver extends ResultReceiver {
   final APComponentFollow follow;


   FollowResultReceiver(APComponentFollow follow, Handler handler) {
      super(handler);
      this.follow = follow;
   }

   @Override
   protected void onReceiveResult(int resultCode, Bundle resultData) {
      super.onReceiveResult(resultCode, resultData);
      PayBuyController.logInfo("APComponentFollow", "ResultReceiver onReceiveResult(): resultCode = " + resultCode + ", resultData = " + resultData);
      // Runs on the handler passed to the constructor and gives the follow component both the code
      // and the bundle unchanged.
      this.follow.initUI(resultCode, resultData);
   }
}
