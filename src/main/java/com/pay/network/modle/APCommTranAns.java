/*
 * Parses the JSON reply of a comm_tran request into a result code, a message, a balance, a gift
 * balance and a bill number. onFinishAns first runs the base handling and then reads ret. When ret
 * is 0 it picks fields by the request's cmdCode; otherwise it stores msg as the result message. A
 * null body gives code -1 and a busy message carrying error code 1004. The getters return the
 * parsed strings, which stay empty unless a matching reply set them.
 */
package com.pay.network.modle;

import com.pay.http.APBaseHttpAnsImp;
import com.pay.http.APBaseHttpReq;
import com.pay.http.APErrorCode;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * comm_tran 请求的响应
 */
public class APCommTranAns extends APBaseHttpAnsImp{
	private   String balance = "";
	private   String presentBalance = "";
	private   String billNo = "";
	public APCommTranAns(APHttpHandle http, IAPHttpAnsObserver observer, HashMap requestMap, String url) {
		super(http, observer, requestMap,
				url);
	}
	
   @Override
  public void onErrorAns(APBaseHttpReq req) {
   }

   public void onFinishAns(byte[] data, APBaseHttpReq httpReq) {
       super.onFinishAns(data, httpReq);
       if(data==null){
           this.resultCode = -1;
           this.resultMsg = "系统繁忙,请稍后再试\n"+ APErrorCode.getErrorCode(1004);
       }else {
      	
          String response = new String(data);
          APLog.i("APCommTranAns", "resultData=" + response);
          // On a JSON error, such as a missing key, resultCode is set to -1, unless a nonzero ret
          // was read (an answer without msg keeps that code). With ret 0 and a missing balance,
          // fields may be only partly set.
          boolean retRead = false;
          try {
              JSONObject json = new JSONObject(response);
              this.resultCode = json.getInt("ret");
              retRead = true;
              
              if( this.resultCode == 0)
              {
                  // The cast requires the request to be an APCommTranReq; any other type throws
                  // ClassCastException, which the JSONException handler below does not catch.
                  APCommTranReq req = (APCommTranReq)httpReq;
                  // An unrecognised cmdCode leaves every field untouched while resultCode stays 0.
                  // For getbalance, a reply {"ret":0,"balance":"100","gen_balance":"5"} sets
                  // balance to "100" and presentBalance to "5".
                  if( req.cmdCode.equals("getbalance") )
                  {
                      this.balance = json.getString("balance"); //余额
                      this.presentBalance = json.getString("gen_balance"); //赠送的余额
                  }
                  else if( req.cmdCode.equals("pay") )
                  {
                	  this.billNo = json.getString("billno");
                      this.balance = json.getString("balance"); //余额
                  }
                  else if( req.cmdCode.equals("cancelpay") ) //cancelpay 无需解析额外字段
                  {

                  }
                  else if( req.cmdCode.equals("reportgoods") )
                  {

                  }
              }
              else				//ret不为0，解析错误包
              {
                  // With ret 2 and msg "x", resultCode stays 2 and resultMsg becomes "x".
                  String errorMsg = json.getString("msg").toString();
                  this.resultMsg = errorMsg;
              }
          } catch (JSONException e) {
              e.printStackTrace();
              if (!retRead || this.resultCode == 0) {
                  this.resultCode = -1;
              }
          }
      }
  }

public void onReceiveAns(byte[] data, int length,
		long count, APBaseHttpReq req) {
}
@Override
public void onStartAns(APBaseHttpReq req) {
}

@Override
public void onStopAns(APBaseHttpReq req) {
}

/**
 * Empty until a getbalance or pay reply with ret 0 sets it.
 */
public String getBalance() {
	return balance;
}

/**
 * Set only by a getbalance reply with ret 0; otherwise empty.
 */
public String getPresentBalance() {
	return presentBalance;
}

/**
 * Set only by a pay reply with ret 0; otherwise empty.
 */
public String getBillNo() {
	return billNo;
}
}
