package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.CardActions;

/**
 * Applies a command response to ModifyPswActivity and advances its step flow; codes not listed do
 * nothing.
 */
final class CommandResponseHandler implements Runnable {
	final ModifyPswActivity activity;
	private final String cmdType;
	private final int cmdCode;
	private final JSONObject response;

	CommandResponseHandler(ModifyPswActivity owner, String type, int code, JSONObject result) {
		activity = owner;
		cmdType = type;
		cmdCode = code;
		response = result;
	}

	@Override
	public final void run() {
		activity.loadingView.setVisibility(View.GONE);
		if(ActionConstants.payInfoAction.equals(cmdType)) {
			switch(cmdCode) {
			case 6:
				// Server seconds minus local seconds, e.g. time_stamp 1000 at local 990 s gives
				// 10. A missing time_stamp keeps the previous offset.
				try {
					activity.timeOffset = Long.parseLong(response.optString("time_stamp")) - System.currentTimeMillis() / 1000L;
				} catch (NumberFormatException e) {
					// keep the previous offset
				}
				activity.bargainorName = response.optString("bargainor_true_name");
				activity.desc = response.optString("desc");
				activity.totalFee = response.optString("total_fee");
				activity.creditCardId = response.optString("creditcard_id");
				activity.purchaserName = response.optString("purchaser_true_name");
				activity.userAttr = response.optInt("user_attr");
				activity.interfCacheVer = response.optString("interf_cache_ver");
				activity.certUser = response.optInt("cert_user");
				String skey = response.optString("skey");
				// skey and trans_seq change together, only when a non-empty skey arrives;
				// otherwise the earlier pair stays.
				if(!TextUtils.isEmpty(skey)) {
					activity.transSeq = response.optInt("trans_seq");
					activity.skey = skey;
				}

				activity.mobile = response.optString("mobile");
				activity.passFlag = response.optInt("pass_flag");
				String domainName = response.optString("domain_name");
				// Empty domain_name keeps the current domain.
				if(!TextUtils.isEmpty(domainName)) {
					activity.setDomainName(domainName);
				}

				activity.refreshView();
				ModifyPswActivity.onPayInfoLoaded(activity);
				break;
			}
		}else if(cmdType.equals(CardActions.bindCardAction)) {
			switch(cmdCode) {
			case 5:
				// A missing bind_mobile_flag reads as 0, so it counts as verified.
				activity.mobileVerified = (response.optInt("bind_mobile_flag") == 0);
				// without a bound mobile, jump straight to step 3
				if(!activity.mobileVerified) {
					activity.step = 3;
				}else {
					activity.step++;
				}

				activity.showNextStep();
				break;
			case 12:
				// When certSkipped, the step stays put but onCertified and finishBinding still
				// run.
				if(!activity.certSkipped) {
					activity.step++;
					activity.showNextStep();
				}

				ModifyPswActivity.onCertified(activity);
				activity.finishBinding();
				return;
			case 13:
				activity.step++;
				activity.showNextStep();
				break;
			case 14:
				activity.passFlag = 2;
				// finishWithResult can run twice: first with 138 or 106, then with 0 when
				// finishOnSuccess is set.
				if(activity.fromChangePwd) {
					activity.finishWithResult(138, "extra.changepwd.ok");
				}else {
					activity.finishWithResult(106, "extra.changepwd.ok");
				}

				activity.keyboardView.setVisibility(View.GONE);
				ModifyPswActivity.onPswChanged(activity);
				if(activity.finishOnSuccess) {
					activity.finishWithResult(0, ((Bundle)null));
				}

				return;
			case 15:
				activity.formView.setVisibility(View.VISIBLE);
				activity.loadingDialog.dismiss();
				activity.passFlag = response.optInt("pass_flag");
				// Only pass_flag 2 shows newPswInput with the keyboard in mode 3; any other value,
				// including missing, focuses accountInput and posts a task after 100 ms.
				if(activity.passFlag == 2) {
					activity.newPswInput.setVisibility(View.VISIBLE);
					activity.accountInput.setVisibility(View.GONE);
					activity.newPswInput.requestFocus();
					activity.keyboardView.setVisibility(View.VISIBLE);
					activity.keyboardView.setInputEditText(activity.newPswInput);
					activity.keyboardView.setXMode(3);
					activity.newPswInput.setOnEditorActionListener(new EditorActionListener(this));
				}else {
					activity.accountInput.requestFocus();
					activity.keyboardView.setVisibility(View.GONE);
					activity.handler.postDelayed(new DelayedFocusTask(this), 100);
				}
			}
		}
	}
}
