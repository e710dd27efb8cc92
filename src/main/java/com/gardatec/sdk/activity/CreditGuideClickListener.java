/*
 * Handles a button on the credit pay error dialog and picks its path from the error code given at
 * construction. For one fixed code it reports an event, opens the credit pay guide screen for a
 * result and slides the content panel up. For any other code it dismisses the error dialog. If pay
 * info is loaded, it then preselects the first bound card of the credit type and refreshes the
 * shown bank.
 */
package com.gardatec.sdk.activity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dorrario.R;
import com.gardatec.sdk.common.DeviceUtil;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.DisplayUtil;

import java.util.List;

import org.json.JSONObject;

final class CreditGuideClickListener implements DialogInterface.OnClickListener {
	final PayActivity activity;
	final String errorCode;
	
	CreditGuideClickListener(PayActivity activity, String errorCode) {
		this.activity = activity;
		this.errorCode = errorCode;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This branch returns early, so the error dialog is not dismissed here and the bank
		// selection stays unchanged.
		if ("66447001".equals(errorCode)) { // 跳转去引导说明页
			activity.reportEvent(401, "creditpay.errorlead.go");
			activity.contentPanel.setVisibility(View.VISIBLE);
			Intent intent = new Intent(activity, CreditPayGuideActivity.class);
			intent.putExtra("from_pay_err_dlg", true); // 只在这边跳转的时候传%from_pay_err_dlg%
			activity.startActivityForResult(intent, BasePayActivity.creditGuideRequestCode);
			activity.overridePendingTransition(R.anim.guide_enter, 0);
			// Moves the content panel up by 399dp, converted to pixels for the current screen,
			// over 300 ms, alongside the guide's enter transition.
			ObjectAnimator animator = ObjectAnimator.ofFloat(activity.contentPanel, "translationY", - DisplayUtil.dip2px(activity.context, 399.0F));
			animator.setDuration(300);
			animator.start();
			return;
		}
		// 弹框销毁
		if (activity.errorDialog != null && activity.errorDialog.isShowing()) {
			activity.errorDialog.dismiss();
			activity.errorDialog = null;
		}
		activity.contentPanel.setVisibility(View.VISIBLE);
		if (activity.payInfo != null) {
			boolean toSetCreditBank = false;
			List<JSONObject> datas = DeviceUtil.getJsonList(activity.payInfo, "bind_banks", "cardtype");
			// Stops at the first credit-type entry, so with several credit cards the earliest in
			// the list wins. With none, bankSelectType and selectedBankIndex keep their previous
			// values.
			for (int i = 0; i < datas.size(); i ++) {
				if (Constants.CREDIT_BANK_TYPE.equals(datas.get(i).optString("bank_type"))) {  //有信用卡，默认信用卡
					activity.bankSelectType = 1;
					activity.selectedBankIndex = i;
					toSetCreditBank = true;
					break;
				}
			}
			// The pay bank view is refreshed only when a credit card was found and a bank selector
			// exists.
			if (toSetCreditBank && activity.bankSelector != null) {
				activity.updatePayBank(activity.payInfo, activity.bankSelectType, activity.selectedBankIndex);
			}
		}
	}
	
}
