/*
 * Applies a successful response to the withdraw screen, choosing the work by action and result
 * code. For the cash action, code 1 builds the confirmation payload and calls confirmWithdraw, and
 * code 4 stores the withdraw bank, redraws the card view and may prefill the amount. For the bank
 * action, code 6 saves the card info and requests the withdraw bank again. Other codes do nothing.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Selection;
import android.text.Spannable;

import android.view.View;
import com.gardatec.android.qqplugin.pay.BankActions;
import com.gardatec.android.qqplugin.pay.CashActions;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

class WithdrawActivity$9 implements Runnable {
	private final String action;
	private final int code;
	private final JSONObject data;
	final WithdrawActivity activity;

	WithdrawActivity$9(WithdrawActivity activity, String action,
			int code, JSONObject data) {
		this.activity = activity;
		this.action = action;
		this.code = code;
		this.data = data;
	}

	@Override
	public void run() {
		// Unlike WithdrawActivity$8 there is no null check, so mProgressBar must already be set
		// when this runs.
		activity.mProgressBar.setVisibility(View.GONE);

		if (action.equals(CashActions.ACTION)) {
			switch (code) {
				case 1 :
					String draw_id = data.optString("draw_id");
	
					// The fee is kept on the activity and is not added to the payload.
					activity.mCharge_fee = data.optString("charge_fee");
										
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.putOpt("skey", activity.mSkey);
						// The amount is parsed back from the formatted text the user sees in the
						// field.
						jsonObject.putOpt("amount", Utils.parseAmount(activity.mWithdrawCountTxt.getText().toString()));
						jsonObject.putOpt("bank_type", activity.mBank_type);
						jsonObject.putOpt("card_tail", activity.mCard_tail);
						jsonObject.putOpt("bank_name", activity.mBank_name);
						jsonObject.putOpt("bind_serial", activity.mBind_serial);
						jsonObject.putOpt("bank_true_name", activity.mBank_true_name);
						jsonObject.putOpt("draw_id", draw_id);
						jsonObject.putOpt("channel", "1");
						jsonObject.putOpt("draw_type", activity.mDraw_type);
						jsonObject.putOpt("free_type", "1");
						jsonObject.putOpt("desc", activity.mDraw_desc);
	
						ReportUtil.report(activity.mUin, activity.process_flag, "cash.apply.ok", "", "", 2,
								"", activity.mCallbackReceiver);
						
						activity.confirmWithdraw(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
						// Any exception while building the payload or confirming ends in a toast
						// instead of a withdrawal.
						activity.showToast(activity.mContext, 1, "提现失败，请稍后重试", activity.getTitleBarHeight(activity.mContext));
					}
				break;
	
				case 4 :
					activity.mWithdrawBankObj = data;
	
					activity.setWithdrawBankInfo(activity.mWithdrawBankObj.toString(), -1);
	
					activity.refreshBankCardView();
	
					// Prefill the amount if it does not exceed the balance
					try {
						long balance = Long.parseLong(activity.mShowBalanceStr);
						// A prefill needs a positive preset no larger than the balance. With a
						// balance of 5000 and a preset of 3000, the field gets
						// formatAmount("3000"); a preset of 6000 or 0 leaves it unchanged. A
						// non-numeric balance throws, and the prefill is skipped.
						if ((balance != -1L) && (activity.mPresetWithdrawAmount > 0L) && (activity.mPresetWithdrawAmount <= balance)) {
							activity.mWithdrawCountTxt.setText(Utils.formatAmount(Long.toString(activity.mPresetWithdrawAmount)));
	
							CharSequence text = activity.mWithdrawCountTxt.getText();
	
							if ((text instanceof Spannable)) {
								Spannable spanText = (Spannable) text;
								Selection.setSelection(spanText, text.length());
							}
						}
					} catch (Exception e) {
					}
				break;
			}
			
		} else if (action.equals(BankActions.ACTION)) {
			if (this.code == 6) {
				activity.saveWithdrawBankInfo(data);
				
				activity.sendWithdrawBankInfoRequest();
			}
		}
	}
}
