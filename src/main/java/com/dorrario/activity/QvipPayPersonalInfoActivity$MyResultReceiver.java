/*
 * Turns each incoming result bundle into a response and, when it is a PersonalInfoResp, passes its
 * data to the owning activity, unless detach has already cleared that reference.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import cooperation.qwallet.plugin.ipc.BaseResp;
import cooperation.qwallet.plugin.ipc.PersonalInfoResp;

class QvipPayPersonalInfoActivity$MyResultReceiver extends ResultReceiver {
   QvipPayPersonalInfoActivity activity;

   public QvipPayPersonalInfoActivity$MyResultReceiver(QvipPayPersonalInfoActivity activity, Handler handler) {
      // Results are delivered through this handler's thread.
      super(handler);
      this.activity = activity;
   }

   protected void onReceiveResult(int resultCode, Bundle resultData) {
      BaseResp resp = BaseResp.a(resultData);
      // Bundles that yield no response, or a different response type, are ignored.
      if(resp != null && resp instanceof PersonalInfoResp) {
         PersonalInfoResp infoResp = (PersonalInfoResp)resp;
         if(activity != null) {
            activity.onGetPersonalInfo(infoResp.a_3, infoResp.a == 2);
         }
      }

   }

   /**
    * Call when the activity goes away; later results are then dropped.
    */
   public void detach() {
      activity = null;
   }
}
