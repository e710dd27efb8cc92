/*
 * Handles one network response on the host pay screen. A failed reply to the AnClassHolder request
 * becomes a dialog: the host's standard result dialog, a two-button dialog labelled by the reply,
 * or a real-name prompt. Those dialogs' listeners later set the host's pay result and finish it.
 * Other actions or non-zero codes go to PayHelper's error dialog.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrario.qqproxy.QUIProxy;
import com.gardatec.android.qqplugin.request.AnClassHolder;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

/**
 * 请求返回
 * 
 */
final class ResponseHandler implements Runnable {

	/**
	 * Package-visible so the dialog listeners built here can reach the pay screen.
	 */
	final PayGateActivity host;
	private String action;
	private int code;
	private JSONObject result;

	ResponseHandler(PayGateActivity host, String action, int code, JSONObject result) {
		this.host = host;
		this.action = action;
		this.code = code;
		this.result = result;
	}

	@Override
	public final void run() {

		if (action.equals(AnClassHolder.className) && code == 0) {

			if (host.progressDialog != null) {
				host.progressDialog.dismiss();
			}

			// Only retcode "0" counts as success; a null result counts as failure.
			boolean success = result != null && "0".equals(result.optString("retcode"));

			if (!success) {

				ErrorDialogClickListener dialog_clicklistener;
				String returnUrl;
				String skey = "";

				// These defaults stand when retcode is not a number; for example, "abc" leaves the
				// code at -1.
				int retcode = -1;
				String retmsg = "";
				if (result != null) {
					try {
						retcode = Integer.parseInt(result.optString("retcode"));
					} catch (NumberFormatException e) {
					}
					retmsg = result.optString("retmsg");
				}

				// The message is wrapped as {"err_msg": retmsg} under the key retmsg, which the
				// error listener passes back as the pay result extras.
				Bundle bundle = new Bundle();
				JSONObject errorJson = new JSONObject();
				try {
					errorJson.putOpt("err_msg", retmsg);
				} catch (Exception e) {
				}
				bundle.putString("retmsg", errorJson.toString());
				dialog_clicklistener = new ErrorDialogClickListener(this, retcode, bundle);

				if (result == null) {
					return;
				}

				returnUrl = result.optString("returl");
				String lButton = result.optString("lbutton");
				String rButton = result.optString("rbutton");

				// Without a return URL and both button labels no custom dialog can be built, so
				// the standard result dialog is used.
				if (Utils.isNullOrEmpty(returnUrl) || Utils.isNullOrEmpty(lButton) || Utils.isNullOrEmpty(rButton)) {
					host.showResultDialog(result, dialog_clicklistener);
				} else {
					skey = result.optString("skey");
					if (!TextUtils.isEmpty(skey)) {
						host.skey = skey;

						host.transSeq = result.optInt("trans_seq");

						// skey_expire is in seconds: 7200 sets expiry to now plus 7,200,000 ms
						// before saving. Zero or missing leaves expiry and storage untouched.
						int diff = result.optInt("skey_expire");
						if (diff != 0) {
							host.skeyExpireTime = System.currentTimeMillis() + diff * 1000L;

							host.saveSkey(host.skeyExpireTime, host.skey, host.transSeq);
						}
					}

					// Here one button hands the return URL to ResultCloseListener and the other
					// ends the screen with the error result.
					if (!returnUrl.startsWith("tenpaysdk")) {

						QUIProxy.createCustomDialog(host.context, 0xE6, null, retmsg, lButton, rButton, new ResultCloseListener(this, returnUrl),
								dialog_clicklistener);

					} else {

						DialogInterface.OnClickListener dialog1_clicklisterner = new CancelDialogClickListener(this);

						// The text after the last slash keeps any query:
						// ".../bindCardVerify?showIDCardVerify=1" yields
						// "bindCardVerify?showIDCardVerify=1", which VerifyDialogClickListener
						// parses.
						String eventType = returnUrl.substring(returnUrl.lastIndexOf('/') + 1);

						if (eventType != null && eventType.startsWith("bindCardVerify")) { // 跳转实名认证页
							String timeS = result.optString("time_stamp");
							if (!TextUtils.isEmpty(timeS)) {
								try {
									// The offset is server seconds minus device seconds: server
									// 1000 and device 990 give 10.
									host.timeOffset = Long.parseLong(timeS) - System.currentTimeMillis() / 1000;
								} catch (NumberFormatException e) {
									// keep the previous offset
								}
							}

							host.bargainorId = result.optString("bargainor_id");
							host.bargainorTrueName = result.optString("bargainor_true_name");
							host.desc = result.optString("desc");
							host.totalFee = result.optString("total_fee");
							host.creditCardType = result.optString("creditcard_type");
							host.creditCardId = result.optString("creditcard_id");
							host.purchaserTrueName = result.optString("purchaser_true_name");
							host.userAttr = result.optInt("user_attr");

							DialogInterface.OnClickListener dialog2_clickListener = new VerifyDialogClickListener(this, eventType);
							QUIProxy.createCustomDialog(host.context, 0xE6, null, retmsg, lButton, rButton, dialog2_clickListener, dialog1_clicklisterner);
							
						} else {

							host.showResultDialog(result, dialog_clicklistener);
						}
					}
				}

			} else {

				PayHelper.showErrorDialog(host.context, action, code, result, host.requestCallback);
			}

		} else {
			PayHelper.showErrorDialog(host.context, action, code, result, host.requestCallback);
		}

	}

}
