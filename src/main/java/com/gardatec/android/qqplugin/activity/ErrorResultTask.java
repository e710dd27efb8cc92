/*
 * Routes a request result for the payment activity. A cash reply with code 7 whose retcode is not
 * "0", or a null reply, becomes a retcode plus a bundle holding the message as JSON and goes to
 * the activity's error handler; every other result is forwarded unchanged to RequestSender.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;

import com.gardatec.android.qqplugin.pay.CashActions;
import com.gardatec.android.qqplugin.hongbao.RequestSender;

import org.json.JSONObject;

final class ErrorResultTask implements Runnable {
	
	PayActivity5 owner;
	private final String command;
	private final int resultCode;
    private final JSONObject response;

	ErrorResultTask(PayActivity5 owner, String command, int resultCode, JSONObject response) {
		this.owner = owner;
		this.command = command;
		this.resultCode = resultCode;
		this.response = response;
	}

	@Override
	public final void run() {
		if (this.command.equals(CashActions.CASH) && this.resultCode == 7 && (this.response == null || !"0".equals(this.response.optString("retcode")))) {
			int retcode = -1;
			
            String retMsg;
            if (this.response != null) {
            	try {
            		// A missing or non-numeric retcode makes parseInt throw, so retcode stays -1;
            		// a null reply also leaves it at -1 with an empty message.
            		retcode = Integer.parseInt(this.response.optString("retcode"));
            	} catch (NumberFormatException e) {
            	}
            	retMsg = this.response.optString("retmsg");
            } else {
                retMsg = "";
            }
            Bundle bundle = new Bundle();
            JSONObject jsonObject = new JSONObject();
            try {
            	jsonObject.putOpt("err_msg", retMsg);
            } catch (Exception e2) {
            }
            // The bundle carries the message wrapped as a JSON object under err_msg, not the raw
            // text.
            bundle.putString("retmsg", jsonObject.toString());
            PayResultListener resultListener = new PayResultListener(this, retcode, bundle);
            this.owner.handleError(this.response, resultListener);
		} else {
			RequestSender.send(this.owner.context, this.command, this.resultCode, this.response, this.owner.requestArgs);
		}
	}

}
