/*
 * Handles a pay response on BindBaseActivity. Retcode 66202015 shows a dialog wired to
 * PayHoldUpListener and HoldUpCancelListener. Any other response first goes to
 * PayHelper.showErrorDialog. Then, for request types 9 and 3, retcode 28010402 switches the input
 * area from password to SMS code, points the keyboard at smsCodeEdit and watches the SMS provider.
 * Retcode 28010400 sends request type 3 again.
 */
package com.gardatec.android.qqplugin.pay;

import android.net.Uri;
import android.view.View;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AbClassHolder;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.ReportUtil;

import org.json.JSONObject;

final class PayResultTask implements Runnable {

	final BindBaseActivity activity;
	private JSONObject response;
	private String bizType;
    private int requestType;
    PayResultTask(BindBaseActivity bindBaseActivity, JSONObject result, String bizTypeStr, int bizTypeInt) {
    	this.activity = bindBaseActivity;
    	this.response = result;
    	this.bizType = bizTypeStr;
        this.requestType = bizTypeInt;
	}
    
	@Override
	public void run() {
		// A null response skips this branch and reaches showErrorDialog as null.
		if(response != null && "66202015".equals(response.optString("retcode"))) {
        	ReportUtil.reportPay(activity.uin, activity.getReportPage(), "pay.hold-up.show", 
        			activity.reportValue, activity.reportDetail,activity.reportExtra,
        			activity.reportSource, activity.reportChannel, activity.reportScene);
        	QUIProxy.createCustomDialog(activity.hostContext,
              230,
              null,
              response.optString("retmsg"),
              activity.getString(R.string.qb_tenpay_btn_cancel),
              activity.getString(R.string.qb_tenpay_btn_confirm_pay),
              new PayHoldUpListener(this),
              new HoldUpCancelListener(this));
        } else {
        	PayHelper.showErrorDialog(activity.hostContext, bizType, requestType, response, activity.resultHandler);
        	// The retcode checks below need a response, so a null one stops after the error
        	// dialog.
        	if (response == null) {
        		return;
        	}
        	if(requestType==9) {//请求短信验证码
            	String code = response.optString("retcode");
            	if("28010402".equals(code)){//需要短信验证码后进行支付
            		activity.pwdInputLayout.setVisibility(View.GONE);
        			activity.pwdTipView.setVisibility(View.GONE);
        			activity.inputTitleText.setText(R.string.qb_tenpay_mobile_code);
        			activity.smsCodeLayout.setVisibility(View.VISIBLE);
        			activity.setSmsState("show");
        			activity.keyboard.setXMode(3);
        			activity.keyboard.setInputEditText(activity.smsCodeEdit);
        			activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, activity.smsObserver);
            	}
            	else if("28010400".equals(code)){
            		// Resends as request type 3 with a null body, using the class named by
            		// AbClassHolder.
            		activity.sendRequest(3, null, AbClassHolder.className, activity.getString(R.string.qb_tenpay_loading_text));
            	}
            }else if(requestType==3) {//进行支付请求
            	String code = response.optString("retcode");
            	if("28010402".equals(code)){//需要短信验证码后进行支付
            		// This branch differs from the type 9 one in its title text and in registering
            		// the observer first.
            		activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, activity.smsObserver);
            		activity.pwdInputLayout.setVisibility(View.GONE);
            		activity.pwdTipView.setVisibility(View.GONE);
            		activity.inputTitleText.setText(R.string.qb_tenpay_bank_pwd_reset);
            		activity.smsCodeLayout.setVisibility(View.VISIBLE);
            		activity.setSmsState("show");
            		activity.keyboard.setXMode(3);
            		activity.keyboard.setInputEditText(activity.smsCodeEdit);
            	}
            	else if("28010400".equals(code)){
            		activity.sendRequest(3, null, AbClassHolder.className, activity.getString(R.string.qb_tenpay_loading_text));
            	}
            }
        }
	}
}
