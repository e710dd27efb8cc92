/*
 * Reports a game payment result to QvipPayBridgeActivity.onPayResult as separate values rather
 * than JSON, tagged only by the id given at construction.
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayGameServiceCallBack;
import com.dorrario.QvipPayBridgeActivity;
import com.tencent.qphone.base.util.QLog;

public class PayGameCallback implements IAPPayGameServiceCallBack {
    final int callbackId;
    final QvipPayBridgeActivity activity;
    public PayGameCallback(QvipPayBridgeActivity activity,int callbackId){
       this.activity = activity;
       this.callbackId = callbackId;
     }

	@Override
	public void PayGameServiceCallBack(APPayResponseInfo payResponseInfo){
	    // These defaults are sent when the response is null: resultCode -1, realSaveNum 0, the
	    // other states -1 and the message "payResp null". When a response exists, the message
	    // stays empty because resultMsg is not forwarded.
	    int realSaveNum = 0;
	    int resultCode = -1;
	    int payChannel = -1;
	    int payState = -1;
	    int provideState = -1;
	    String msg = "";
        if(payResponseInfo != null){
        	realSaveNum = payResponseInfo.realSaveNum;
        	payChannel = payResponseInfo.payChannel;
        	payState = payResponseInfo.payState;
        	provideState = payResponseInfo.provideState;
        	resultCode = payResponseInfo.resultCode;
        }else{
        	msg = "payResp null";
        }
        this.activity.onPayResult(this.callbackId, resultCode, realSaveNum, payChannel, payState, provideState, msg);
      
    }

    @Override
    public void PayGameNeedLogin()
    {
      if (QLog.isColorLevel()) {
        QLog.d("Q.dorrario.pay.QvipPayBridgeActivity", 2, "PayGameNeedLogin");
      }
      // A login demand is sent as resultCode 5 with realSaveNum 0 and the states -1.
      this.activity.onPayResult(this.callbackId, 5, 0, -1, -1, -1, "pay need login");   
      }
    }
