/*
 * Passes a payment outcome to the bridge activity's reportPayResult as separate numbers plus an
 * error message, keyed by the request id given at construction. A null response is reported as
 * resultCode -1 with all states -1, realSaveNum 0 and "payResp null". A need-login signal is
 * reported as resultCode 5.
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayOpenServiceCallBack;
import com.dorrario.QvipPayBridgeActivity;
import com.tencent.qphone.base.util.QLog;

public class BridgeResultCallback implements IAPPayOpenServiceCallBack {
   final QvipPayBridgeActivity activity;
   final int requestId;

   public BridgeResultCallback(final QvipPayBridgeActivity activity, final int requestId) {
      this.activity = activity;
      this.requestId = requestId;
   }

   @Override
   public void PayOpenServiceCallBack(final APPayResponseInfo info) {
      // These defaults cover the null case. A non-null response overwrites all five numbers but
      // leaves errorMsg empty, because resultMsg is never read here.
      int realSaveNum = 0;
      int payChannel = -1;
      int payState = -1;
      int provideState = -1;
      int resultCode = -1;
      String errorMsg = "";
      if (info != null) {
         realSaveNum = info.realSaveNum;
         payChannel = info.payChannel;
         payState = info.payState;
         provideState = info.provideState;
         resultCode = info.resultCode;
      } else {
         payChannel = -1;
         payState = -1;
         errorMsg = "payResp null";
         provideState = -1;
         resultCode = -1;
      }

      this.activity.reportPayResult(this.requestId, resultCode, realSaveNum, payChannel, payState, provideState, errorMsg);
   }

   @Override
   public void PayOpenServiceNeedLogin() {
      if (QLog.isColorLevel()) {
         QLog.d("Q.dorrario.pay.QvipPayBridgeActivity", 2, "PayGameNeedLogin");
      }

      this.activity.reportPayResult(this.requestId, 5, 0, -1, -1, -1, "pay need login");
   }
}
