/*
 * Handles a tap on a bank card in the pay-type chooser. It reports the choice, then finishes with
 * RESULT_OK for an ordinary card or for a credit-pay card with enough available amount. The Intent
 * carries the pay gate, pay_by, bank position, bank_type and content height. A credit-pay card in
 * any other webank state ends the click with no result.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.StatReporter;
import com.gardatec.sdk.view.PayTypeCard;

import org.json.JSONObject;

final class PayTypeCardClickListener implements View.OnClickListener {
	/**
	 * Credit-pay choices report under page id 403 and others under the activity's own page id. The
	 * report comes before the card check, so it is sent even when the click goes no further.
	 */
	@Override
	public void onClick(View v) {

		// 上报用户点击到银行支付
		if (creditPay) {
			StatReporter.report(activity.mStatUin, activity.mStatSessionId, 403,
					"pay.choose.creditpay", activity.mStatBankType,
					activity.mTotalFee, activity.mStatChannel, activity.mStatScene);
		} else {
			StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.getStatPageId(),
					"pay.choose.get", activity.mStatBankType, activity.mTotalFee,
					activity.mStatChannel, activity.mStatScene);
		}

		Intent data = new Intent(activity.mContext, PayActivity.class);
		data.putExtra("pay_gate", activity.mPayGate);

		int payBy = 1;

		if (card.getIs_creditpay() != 1) {
			// 普通快捷卡，不用处理
		} else if (card.getWebankStatus() == 2) {
			// 需要判断信用卡可用额度
			activity.mCreditEnough = !DisplayUtil.isAmountGreater(activity.mTotalFee, card.getAvailable_amount());
			if (!activity.mCreditEnough) {
				return;
			}
			payBy = 3;
		} else if (card.getWebankStatus() == 1) {
			// 不可点击，直接return
			return;
		} else if (card.getWebankStatus() == 3) {
			return;
		} else {
			return;
		}

		data.putExtra("pay_by", payBy);
		data.putExtra("bank_index", index);
		data.putExtra("bank_type", bankInfo.optString("bank_type"));
		data.putExtra("height", activity.mContentView.getHeight());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	final ChoosePayTypeActivity activity;
	final int index;
	final JSONObject bankInfo;
	final boolean creditPay;
	final PayTypeCard card;

	PayTypeCardClickListener(ChoosePayTypeActivity activity, boolean creditPay,
			PayTypeCard card, int bankIndex, JSONObject _bankInfo) {
		this.activity = activity;
		this.creditPay = creditPay;
		this.card = card;
		index = bankIndex;
		bankInfo = _bankInfo;
	}
}
