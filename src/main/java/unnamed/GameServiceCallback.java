/*
 * Turns the payment SDK's answer to a buyGoods request into a JSON string and hands it to
 * QvipPayBridgeActivity.onBuyGoodsResult, together with the id and name given at construction. A
 * null response, a JSON failure and a login demand are also reported there, each as resultCode -1
 * with its own message. Apart from the activity method and the log texts, it builds the same
 * fields in the same way as AccountCallback.
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayGameServiceCallBack;
import com.dorrario.QvipPayBridgeActivity;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONObject;

public class GameServiceCallback implements IAPPayGameServiceCallBack {
	  /**
	   * Passed back unchanged with each result so the activity can link the answer to its request.
	   */
	  final int callbackId;
	  final String callbackName;
	  final QvipPayBridgeActivity activity;
	  
	  public GameServiceCallback(QvipPayBridgeActivity activity,int callbackId,String callbackName){
		  this.activity = activity;
		  this.callbackId = callbackId;
		  this.callbackName = callbackName;
	  }

	  @Override
	  public void PayGameNeedLogin(){
		  if (QLog.isColorLevel())
			  QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "buyGoods auth login is error");
			 // This call runs whether or not logging is on, because only the log line is guarded
			 // by the if.
			 this.activity.onBuyGoodsResult(this.callbackId, this.callbackName, "{\'resultCode\':-1,\'resultMsg\':\'buyGoods auth login is error NeedLogin\'}");
	  }
	  
	  @Override
	  public void PayGameServiceCallBack(APPayResponseInfo payResponseInfo)
	  {
	    if (payResponseInfo != null) {
	      try
	      {
	        String str = payResponseInfo.resultMsg;
	        // A null or empty message is left as it is. With null, JSONObject.put drops the
	        // resultMsg key.
	        if ((str != null) && (str.length() > 0)) {
	          // Backslashes are doubled before JSONObject applies its own escaping on output.
	          str = str.replace("\\", "\\\\");
	        }
	        JSONObject payResult = new JSONObject();
	        payResult.put("resultCode", payResponseInfo.resultCode);
	        payResult.put("realSaveNum", payResponseInfo.realSaveNum);
	        payResult.put("payChannel", payResponseInfo.payChannel);
	        payResult.put("payState", payResponseInfo.payState);
	        payResult.put("provideState", payResponseInfo.provideState);
	        payResult.put("resultMsg", str);
	        payResult.put("extendInfo", payResponseInfo.extendInfo);
	        payResult.put("payReserve1", payResponseInfo.payReserve1);
	        payResult.put("payReserve2", payResponseInfo.payReserve2);
	        payResult.put("payReserve3", payResponseInfo.payReserve3);

	        if (QLog.isColorLevel()) {
	          QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "buyGoods result:" + payResult.toString());
	        }
		  	
	        this.activity.onBuyGoodsResult(this.callbackId, this.callbackName, payResult.toString());
	       
	        return;
	      }
	      catch (Exception e)
	      {
	        if (QLog.isColorLevel()) {
	          // Unlike AccountCallback, the log line includes the exception message.
	          QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "buyGoods result json exception:" + e.getMessage());
	        }
		  	// The fallback text uses single quotes, which org.json's parser accepts.
		  	this.activity.onBuyGoodsResult(this.callbackId, this.callbackName, "{\'resultCode\':-1,\'resultMsg\':\'buyGoods result json exception\'}");
	        e.printStackTrace();
	        return;
	      }
	    }
	    if (QLog.isColorLevel()) {
	      QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "buyGoods payResponseInfo is null");
	    }
	  	this.activity.onBuyGoodsResult(this.callbackId, this.callbackName, "{\'resultCode\':-1,\'resultMsg\':\'buyGoods payResponseInfo is null\'}");
	  }
	}
