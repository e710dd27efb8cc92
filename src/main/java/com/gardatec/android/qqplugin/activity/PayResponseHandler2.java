/*
 * Acts on one pay server response for PayActivity3, choosing a path from the request's action name
 * and type. A cash response of type 8 ends the activity with the parsed retcode and message, while
 * a failed card response of type 0 may store a new skey and offer a returl dialog before falling
 * back to handleResult. Every other response picks a dialog by retcode, wiring each button to a
 * small listener that reads and changes shared state through the package-visible activity field,
 * or goes to ResponseErrorHandler and resets the password inputs.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.pay.CashActions;
import com.gardatec.android.qqplugin.hongbao.ResponseErrorHandler;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

final class PayResponseHandler2 implements Runnable {
	private final String action;
	/**
	 * Left package-visible so the listener classes can reach PayActivity3's fields and methods
	 * through callback.activity.
	 */
	PayActivity3 activity;
	private final JSONObject response;
	private final int type;

	PayResponseHandler2(PayActivity3 payActivity3, JSONObject jsonObject, String action, int type) {
		this.activity = payActivity3;
		this.response = jsonObject;
		this.action = action;
		this.type = type;
	}

	@Override
	public final void run() {
		 (new Object[1])[0]= "\u652f\u4ed8\u8bf7\u6c42\u7684\u56de\u8c03\uff0c\u9519\u8bef\u7801\uff1a"
                + (this.response == null ? "" : this.response.optString("retcode"));
		// Cash responses of type 8 end the pay flow at once, whatever their retcode.
		if (this.action.equals(CashActions.ACTION_CASH) && this.type == 8) {
			Bundle bundle = new Bundle();
			// Stays -1 when retcode is missing or not an integer, because the
			// NumberFormatException is swallowed; a retcode of abc gives -1.
			int retCode = -1;
			try {
				retCode = Integer.parseInt(this.response.optString("retcode"));
			} catch (NumberFormatException numberFormatException) {
			}
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.putOpt("err_msg", this.response.optString("retmsg"));
			} catch (Exception e) {
			}
			// The message is wrapped under err_msg and stored as JSON text, so retmsg holds an
			// object like {"err_msg":"..."} rather than plain text.
			bundle.putString("retmsg", jsonObject.toString());
			this.activity.setPayResult(retCode, bundle);
			this.activity.finish();
			Utils.release(this.activity.context, this.activity.pageTag);
			return;
		}
		// Card responses of type 0 always close the progress dialog; a retcode of "0" then skips
		// the failure block and reaches the retcode checks below, ending in the final branch since
		// it matches no listed code.
		if (this.action.equals(CardActions.ACTION_CARD) && this.type == 0) {
			(new Object[1])[0]= "mWalletProgressDialog dismiss START";
			if (this.activity.progressDialog != null) {
				this.activity.progressDialog.dismiss();
			}
			(new Object[1])[0]= "mWalletProgressDialog dismiss END";
			// A null response counts as failure, and each read in this block checks for null
			// before touching it.
			if (this.response == null || !"0".equals(this.response.optString("retcode"))) {
				int retCode = -1;
				String retMsg = "";
				if (this.response != null) {
					try {
						retCode = Integer.parseInt(this.response.optString("retcode"));
					} catch (NumberFormatException numberFormatException) {
					}
					retMsg = this.response.optString("retmsg");
				}
				Bundle bundle = new Bundle();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.putOpt("err_msg", retMsg);
				} catch (Exception e2) {
				}
				bundle.putString("retmsg", jsonObject.toString());
				// PayResult wraps retCode and the bundle; it is the second listener of the URL
				// dialog and is passed to handleResult.
				PayResult payResult = new PayResult(this, retCode, bundle);
				String returl = this.response == null ? "" : this.response.optString("returl");
				String leftButton = this.response == null ? "" : this.response.optString("lbutton");
				String rightButton = this.response == null ? "" : this.response.optString("rbutton");
				// The dialog path needs returl, lbutton and rbutton all non-empty by
				// Utils.isEmpty; otherwise the code goes straight to handleResult.
				if (!(Utils.isEmpty(returl) || Utils.isEmpty(leftButton) || Utils.isEmpty(rightButton))) {
					String skey = this.response.optString("skey");
					// A non-empty skey replaces the stored skey and trans_seq, but saveSkey runs
					// only when skey_expire is non-zero.
					if (!TextUtils.isEmpty(skey)) {
						this.activity.skey = skey;
						this.activity.transSeq = this.response.optInt("trans_seq");
						int skeyExpire = this.response.optInt("skey_expire");
						if (skeyExpire != 0) {
							// skey_expire is read as seconds and turned into an absolute time in
							// milliseconds: 7200 gives now plus 7,200,000.
							this.activity.skeyExpireTime = System.currentTimeMillis() + ((long) (skeyExpire * 1000L));
							String tag = PayActivity3.TAG;
							 (new Object[1])[0]= new StringBuilder("skeyexpire time is ").append(this.activity.skeyExpireTime).toString();
							this.activity.saveSkey(this.activity.skeyExpireTime, this.activity.skey, this.activity.transSeq);
						}
					}
					// in-app action URLs carry the action name in their last path segment
					if (returl.startsWith("tenpaysdk")) {
						FallbackClickListener fallbackClickListener = new FallbackClickListener(this);
						returl = returl.substring(returl.lastIndexOf(47) + 1);
						// A tenpaysdk action that does not start with bindCardVerify shows no
						// dialog and drops through to handleResult.
						if (returl != null && returl.startsWith("bindCardVerify")) {
							DialogFactory
									.create(this.activity.context, retMsg, leftButton, rightButton,
											new BindCardVerifyListener(this, returl), fallbackClickListener)
									.show();
							return;
						}
					} else {
						// Any other returl goes to UrlClickListener, with payResult as the other
						// button's listener.
						DialogFactory
								.create(this.activity.context, retMsg, leftButton, rightButton,
										new UrlClickListener(this, returl), payResult)
								.show();
						return;
					}
				}
				// Reached when the dialog fields are incomplete or a tenpaysdk action is not
				// bindCardVerify.
				this.activity.handleResult(this.response, payResult);
				return;
			}
		}
		// From here the response is read without a null check; this is reached by any action and
		// type other than the two above, and by a card type 0 response with retcode "0".
		String code = this.response.optString("retcode");
		String message = this.response.optString("retmsg");
		// The show event is reported before the hold-up dialog is built; its buttons send the
		// hold-up request or cancel.
		if ("66202015".equals(code)) {
			TenpayReporter.addReport(this.activity.uin, this.activity.getReportType(), "pay.hold-up.show",
					this.activity.sessionId, this.activity.source, this.activity.payMethod, this.activity.billType,
					this.activity.channelId, this.activity.reportReceiver);
			DialogFactory
					.create(this.activity.context, null, this.response.optString("retmsg"),
							ResourceIds.getStringId(StringRes.code96),
							ResourceIds.getStringId(StringRes.code99), new HoldUpGoListener(this),
							new HoldUpCancelListener(this))
					.show();
		} else if ("66209020".equals(code)) {
			// Here the dialog is shown first and the condition.error.show report follows; the go
			// button leads to real-name card binding.
			DialogFactory
					.create(this.activity.context, null, this.response.optString("retmsg"),
							ResourceIds.getStringId(StringRes.code96),
							ResourceIds.getStringId(StringRes.code403), new ConditionErrorGoListener(this),
							new ConditionErrorCloseListener(this))
					.show();
			TenpayReporter.addReport(this.activity.uin, this.activity.getReportType(), "condition.error.show",
					this.activity.sessionId, this.activity.source, this.activity.payMethod, this.activity.billType,
					this.activity.channelId, this.activity.reportReceiver);
		} else if ("28010403".equals(code)) {
			// The password entry is cleared and focused before the dialog appears; with secure
			// input the confirm button is also disabled.
			if (this.activity.isSecureInput) {
				this.activity.secureInput.setInputText("");
				this.activity.secureInput.requestFocus();
				this.activity.confirmButton.setClickable(false);
				this.activity.confirmButton.setEnabled(false);
			} else {
				this.activity.pwdEdit.setText("");
				this.activity.pwdEdit.requestFocus();
			}
			DialogFactory
					.create(this.activity.context, null, this.response.optString("retmsg"),
							ResourceIds.getStringId(StringRes.code380),
							ResourceIds.getStringId(StringRes.code193), new ForgotPwdClickListener(this),
							new PwdErrorRetryListener(this))
					.show();
		} else if ("88430113".equals(code)) {
			if (this.activity.isSecureInput) {
				this.activity.secureInput.setInputText("");
				this.activity.secureInput.requestFocus();
				this.activity.confirmButton.setClickable(false);
				this.activity.confirmButton.setEnabled(false);
			} else {
				this.activity.pwdEdit.setText("");
				this.activity.pwdEdit.requestFocus();
			}
			// The server's retmsg is replaced by one of two local strings picked by isCreditMode,
			// a Boolean that is unboxed here and so must not be null.
			message = !this.activity.isCreditMode.booleanValue()
					? ResourceIds.getString(this.activity.context, StringRes.code323)
					: ResourceIds.getString(this.activity.context, StringRes.code324);
			// The second listener does nothing, while PwdCancelClickListener either sets a -200
			// result or resets the pay flow.
			DialogFactory
					.create(this.activity.context, null, message,
							ResourceIds.getStringId(StringRes.code182),
							ResourceIds.getStringId(StringRes.code322), new PwdCancelClickListener(this),
							new NoOpClickListener())
					.show();
		} else if ("66209040".equals(code)) {
			// Kept in creditDialog because both of its listeners dismiss it through that field
			// rather than their DialogInterface argument.
			this.activity.creditDialog = DialogFactory.create(this.activity.context, message, "取消", "更新有效期",
					new CreditChangeConfirmListener(this), new CreditChangeCancelListener(this));
			this.activity.creditDialog.show();
			// Reported with a fixed type 15 and the retcode parsed from the same literal as the
			// branch test.
			TenpayReporter.addReportWithDelay(this.activity.uin, 15, "creditdatechange.error.show", this.activity.sessionId,
					this.activity.source, this.activity.billType, this.activity.channelId, Integer.parseInt("66209040"),
					this.activity.pwdSkipAllowed, this.activity.reportReceiver);
		} else {
			// Fallback for all other codes: a tenpaysdk returl whose last segment starts with
			// changeSelectCard gets a change-card dialog and stops here.
			String returl = this.response.optString("returl");
			String leftButton = this.response.optString("lbutton");
			String rightButton = this.response.optString("rbutton");
			if (!Utils.isEmpty(returl) && !Utils.isEmpty(leftButton) && !Utils.isEmpty(rightButton)
					&& returl.startsWith("tenpaysdk")) {
				String changePage = returl.substring(returl.lastIndexOf(47) + 1);
				if (changePage != null && changePage.startsWith("changeSelectCard")) {
					if (this.activity.isSecureInput) {
						this.activity.secureInput.setInputText("");
						this.activity.secureInput.requestFocus();
						this.activity.confirmButton.setClickable(false);
						this.activity.confirmButton.setEnabled(false);
					} else {
						this.activity.pwdEdit.setText("");
						this.activity.pwdEdit.requestFocus();
					}
					DialogFactory
							.create(this.activity.context, message, leftButton, rightButton,
									new ChangeCardClickListener(this), new NoOpCancelListener())
							.show();
					return;
				}
			}
			// Otherwise the generic handler gets the response with errorCallback, and the page
			// state is refreshed below.
			ResponseErrorHandler.handle(this.activity.context, this.action, this.type, this.response,
					this.activity.errorCallback);
			// Updated only when showPhone is set and the number differs from lastPhoneNumber;
			// lastPhoneNumber itself is not changed here.
			if (this.activity.showPhone && this.activity.phoneNumber != null
					&& !this.activity.phoneNumber.equals(this.activity.lastPhoneNumber)) {
				// show the phone number with its middle digits masked
				String maskedPhone = "";
				// Only 11-character numbers are masked, keeping the first three and last two:
				// 12345678901 becomes 123******01, and any other length sets an empty string.
				if (this.activity.phoneNumber.length() == 11) {
					maskedPhone = new StringBuilder(String.valueOf(this.activity.phoneNumber.substring(0, 3)))
							.append("******").toString();
					maskedPhone = new StringBuilder(String.valueOf(maskedPhone))
							.append(this.activity.phoneNumber.substring(9, 11)).toString();
				}
				this.activity.phoneView.setText(maskedPhone);
			}
			// Password input is reset only while the password section is on screen.
			if (this.activity.pwdSection.isShown()) {
				if (this.activity.isSecureInput) {
					this.activity.secureInput.setInputText("");
					this.activity.secureInput.requestFocus();
					this.activity.confirmButton.setClickable(false);
					this.activity.confirmButton.setEnabled(false);
				} else {
					this.activity.pwdEdit.setText("");
					this.activity.pwdEdit.requestFocus();
				}
			}
			// With nopwdnosms_flag 1 in pageInfo and the skip view shown, confirm is re-enabled,
			// undoing the disable done above for secure input.
			if (this.activity.pageInfo != null && this.activity.pageInfo.optInt("nopwdnosms_flag") == 1
					&& this.activity.skipView.isShown()) {
				this.activity.confirmButton.setEnabled(true);
				this.activity.confirmButton.setClickable(true);
			}
		}
	}
}
