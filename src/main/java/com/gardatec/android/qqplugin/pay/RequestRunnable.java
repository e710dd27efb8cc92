/*
 * Calls PayHelper.showErrorDialog for a request result on whichever thread runs it, passing the
 * page's context and dialogCallback along with the stored action, type and params.
 */
package com.gardatec.android.qqplugin.pay;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.PayHelper;

final class RequestRunnable implements Runnable {
	
	private ChargeActivity page;
	private String action;
	private int type;
	private JSONObject params;
	
	RequestRunnable(ChargeActivity page,String action,int type,JSONObject params){
		this.page=page;
		this.action=action;
		this.type=type;
		this.params=params;
	}
	
	@Override
	public final void run() {
		PayHelper.showErrorDialog(page.context, action, type, params, page.dialogCallback); 
	}

}
