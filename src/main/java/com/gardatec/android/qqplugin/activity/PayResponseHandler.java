/*
 * Handles a response for the owning payment activity. A successful check action whose body has a
 * retcode other than "0" becomes a dialog. A missing response, or a blank returl, lbutton or
 * rbutton, falls back to the activity's error handling. A returned skey is saved with its expiry.
 * A "tenpaysdk" url is accepted only when its last segment starts with "bindCardVerify". Every
 * other case, including a check with retcode "0", is forwarded to RequestSender with the
 * activity's request callback.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.hongbao.RequestSender;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

final class PayResponseHandler implements Runnable {
	ThirdAppPayActivity owner;
	private final String action;
	private final int resultCode;
	private final JSONObject response;
	
	PayResponseHandler(ThirdAppPayActivity activity,
	    String action, int resultCode, JSONObject response) {
	  this.owner = activity;
    this.action = action;
    this.resultCode = resultCode;
    this.response = response;
  }
	
	@Override
	public final void run() {
		if (action.equals(CardActions.ACTION_CHECK) && resultCode == 0) {
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}
			
			if (response == null || !"0".equals(response.optString("retcode"))) {
      	// Stays -1 when the response is null or retcode is not an integer; for example "abc" makes
      	// parseInt throw, and the catch keeps -1.
      	int retcode = -1;
      	String retmsg = "";
      	if (response != null) {
      		try {
      		  retcode = Integer.parseInt(response.optString("retcode"));
      		} catch(NumberFormatException e) {}
      		retmsg = response.optString("retmsg");
      	}

      	Bundle bundle = new Bundle();
      	JSONObject inner = new JSONObject();
      	try {
      		inner.putOpt("err_msg", retmsg);
      	} catch(Exception e) {}
      	// The message is wrapped as a JSON string under err_msg, so retmsg "busy" gives
      	// {"err_msg":"busy"}.
      	bundle.putString("retmsg", inner.toString());
      	ErrorDialogAction action = new ErrorDialogAction(this, retcode, bundle);

      	if (response == null) {
      		this.owner.handleError(response, action);
      		return;
      	}

      	String url = response.optString("returl");
      	String lbutton = response.optString("lbutton");
      	String rbutton = response.optString("rbutton");
      	if (Utils.isBlank(url) ||
      			Utils.isBlank(lbutton) || Utils.isBlank(rbutton)) {
      		this.owner.handleError(response, action);
      		return;
      	}

      	String skey = response.optString("skey");
      	if (!TextUtils.isEmpty(skey)) {
      		this.owner.skey = skey;
      		this.owner.transSeq = response.optInt("trans_seq");
      		int expireSeconds = response.optInt("skey_expire");
      		// An expiry of zero or an absent field leaves the skey unsaved; for example, 300
      		// seconds sets the expiry to now plus 300000 ms.
      		if (expireSeconds != 0) {
      			this.owner.skeyExpireTime = System.currentTimeMillis() + expireSeconds * 1000L;
      			this.owner.saveSkey(this.owner.skeyExpireTime, this.owner.skey, this.owner.transSeq);
      		}
      	}

      	if (url.startsWith("tenpaysdk")) {
      		SdkRedirectAction sdkAction = new SdkRedirectAction(this);

      		String path = url.substring(url.lastIndexOf('/') + 1);
      		if (path == null || !path.startsWith("bindCardVerify")) {
      			this.owner.handleError(response, action);
      			return;
      		}

      		BindCardVerifyCallback leftListener = new BindCardVerifyCallback(this, path);
      		DialogFactory.create(this.owner.context, retmsg, lbutton,
      				rbutton, leftListener, sdkAction).show();
      	} else {
      		UrlCallback leftListener = new UrlCallback(this, url);
      		DialogFactory.create(this.owner.context, retmsg, lbutton,
      				rbutton, leftListener, action).show();
      	}
		  } else {
		    RequestSender.send(this.owner.context, action, resultCode,
	          response, this.owner.requestCallback);
		  }
		} else {
			RequestSender.send(this.owner.context, action, resultCode,
			    response, this.owner.requestCallback);
		}
	}
}
