/*
 * Handles the reply to a transaction-record query. After the base class processes the finished
 * reply, a null body sets resultCode to -1 with a fixed busy message and error-code suffix. Any
 * other body is decoded to a string, logged, and kept for getTransactionJson. The start, stop,
 * error and progress callbacks do nothing.
 */
package com.pay.network.modle;

import com.pay.http.APBaseHttpAns;
import com.pay.http.APBaseHttpAnsImp;
import com.pay.http.APBaseHttpReq;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APLog;

import java.util.HashMap;

public class APTransactionAns extends APBaseHttpAnsImp {
	private String transactionJson;

	public APTransactionAns(APHttpHandle httpHandle,
			IAPHttpAnsObserver observer,
			HashMap ansMap,
			String key){
				super(httpHandle, observer, ansMap, key);
			}

	@Override
	public void onStartAns(APBaseHttpReq req) {
		
	}

	@Override
	public void onStopAns(APBaseHttpReq req) {
		
	}

	@Override
	public void onErrorAns(APBaseHttpReq req) {
		
	}

	@Override
	public void onFinishAns(byte[] result, APBaseHttpReq req) {
		super.onFinishAns(result, req);
	    if(result == null){
	    	resultCode=-1;
			resultMsg = "系统繁忙,请稍后再试" + "\n(" + 100 + "-" + 100 + "-" + "001" + ")";
		}else{
			// Uses the platform default charset and does no JSON parsing, so callers get the raw
			// text.
			transactionJson=new String(result);
			APLog.i("APTransaction", "transactionJson:"+transactionJson);
		}
	}

	@Override
	public void onReceiveAns(byte[] result, int total, long current,
			APBaseHttpReq req) {
		
	}
	public String getTransactionJson() {
		return transactionJson;
	}
    
	
}
