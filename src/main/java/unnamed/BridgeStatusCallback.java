/*
 * Reports the outcome of an open-service call through the bridge activity's
 * reportOpenServiceResult as a result code, a message, payState and provideState, for the request
 * id given at construction. A normal response passes its own code and states through. A null
 * response, an exception and a need-login signal each report code -5 with both states -1 and a
 * message naming the case.
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayOpenServiceCallBack;
import com.dorrario.QvipPayBridgeActivity;
import com.tencent.qphone.base.util.QLog;

public class BridgeStatusCallback implements IAPPayOpenServiceCallBack {
   final QvipPayBridgeActivity activity;
   final int requestId;

   public BridgeStatusCallback(final QvipPayBridgeActivity activity, final int requestId) {
      this.activity = activity;
      this.requestId = requestId;
   }

   @Override
   public void PayOpenServiceCallBack(final APPayResponseInfo info) {
      if (info == null) {
         if (QLog.isColorLevel()) {
            QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService payResponseInfo is null");
         }

         this.activity.reportOpenServiceResult(this.requestId, -5, "open service payResponseInfo is null", -1, -1);
      } else {
         try {
            String resultMsg = info.resultMsg;
            // A non-empty message has its backslashes doubled, so a\b becomes a\\b. A null or
            // empty message goes through unchanged, which means reportOpenServiceResult can
            // receive null.
            String escapedMsg = resultMsg;
            if (resultMsg != null) {
               escapedMsg = resultMsg;
               if (resultMsg.length() > 0) {
                  escapedMsg = resultMsg.replace("\\", "\\\\");
               }
            }

            this.activity.reportOpenServiceResult(this.requestId, info.resultCode, escapedMsg, info.payState, info.provideState);
         } catch (Exception e) {
            if (QLog.isColorLevel()) {
               QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "open qzone vip openService result  exception");
            }

            this.activity.reportOpenServiceResult(this.requestId, -5, "open service exception", -1, -1);
            e.printStackTrace();
         }

      }
   }

   @Override
   public void PayOpenServiceNeedLogin() {
      if (QLog.isColorLevel()) {
         QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService auth login is error");
      }

      this.activity.reportOpenServiceResult(this.requestId, -5, "openService auth login is error NeedLogin", -1, -1);
   }
}
