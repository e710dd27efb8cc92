/*
 * Turns the payment SDK's answer to a rechargeQb request into a JSON string and hands it to
 * QvipPayBridgeActivity.onRechargeQbResult, together with the id and name given at construction. A
 * null response, a JSON failure and a login demand are also reported there, each with resultCode
 * -1 and its own message.
 */
package unnamed;

import com.pay.account.IAPPayAccountCallBack;
import com.pay.api.APPayResponseInfo;
import com.dorrario.QvipPayBridgeActivity;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONObject;

public class AccountCallback implements IAPPayAccountCallBack{
		  /**
		   * Passed back unchanged with every result so the activity can tell which request it
		   * belongs to.
		   */
		  final int callbackId;
		  final String callbackName;
		  final QvipPayBridgeActivity activity;
		  
		  public AccountCallback(QvipPayBridgeActivity activity,int callbackId,String callbackName){
			  this.activity = activity;
			  this.callbackId = callbackId;
			  this.callbackName = callbackName;
		  }

	@Override
	public void AccountCallBack(APPayResponseInfo payResponseInfo)
	  {
	    if (payResponseInfo != null) {
	      try
	      {
	        String str = payResponseInfo.resultMsg;
	        // A null or empty message is left as it is. With null, JSONObject.put removes the key,
	        // so resultMsg is then missing from the output.
	        if ((str != null) && (str.length() > 0)) {
	          // Each backslash is doubled before JSONObject adds its own escaping when the object
	          // is written out.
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
	          QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "rechargeQb result:" + payResult.toString());
	        }
	        this.activity.onRechargeQbResult(this.callbackId, this.callbackName, payResult.toString());
		  	
	        return;
	      }
	      catch (Exception e)
	      {
	        if (QLog.isColorLevel()) {
	          QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "rechargeQb result json exception");
	        }
	        // This fallback text uses single quotes, which org.json's parser accepts.
	        this.activity.onRechargeQbResult(this.callbackId, this.callbackName, "{\'resultCode\':-1,\'resultMsg\':\'rechargeQb result json exception\'}");
	        e.printStackTrace();
	        return;
	      }
	    }
	    if (QLog.isColorLevel()) {
	      QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "rechargeQb payResponseInfo is null");
	    }
        // Reached only when the SDK passed a null response.
        this.activity.onRechargeQbResult(this.callbackId, this.callbackName, "{\'resultCode\':-1,\'resultMsg\':\'rechargeQb payResponseInfo is null\'}");
	  }

	  @Override
	  public void AccountNeedLogin()
	  {
	    if (QLog.isColorLevel()) {
	      QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "rechargeQb auth login is error");
	    }
        // A login demand is reported through the same result method, with a message ending in
        // "NeedLogin".
        this.activity.onRechargeQbResult(this.callbackId, this.callbackName, "{\'resultCode\':-1,\'resultMsg\':\'rechargeQb auth login is error NeedLogin\'}");
	    }
	}
