/*
 * Applies a server reply to the bank list activity once a request finishes. For the cash command,
 * code 4 stores and shows the draw info and may prefill the amount, and code 1 builds and submits
 * the withdrawal application from the reply plus the activity's bank fields; any other code does
 * nothing. For the main command, code 6 applies the query reply and refreshes the view.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Selection;
import android.text.Spannable;

import android.view.View;
import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.pay.CashActions;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

final class ChargeResultTask implements Runnable {

	private BankListActivity activity;
	private final String command;
	private final JSONObject response;
	private final int resultCode;

	ChargeResultTask(BankListActivity activity, String command, int resultCode, JSONObject response) {
		this.activity = activity;
		this.command = command;
		this.resultCode = resultCode;
		this.response = response;
	}

	@Override
	public final void run() {
		// The loading view is hidden for every command and code, including ones
		// that are otherwise ignored.
		this.activity.loadingView.setVisibility(View.GONE);
		if (this.command.equals(CashActions.CASH)) {
			switch (this.resultCode) {
			case 4: {
				this.activity.drawInfo = this.response;
				BankListActivity.showDrawInfo(this.activity, this.activity.drawInfo.toString());
				this.activity.resetState();
				try {
					// maxAmountStr must parse as a long; if it does not, the exception is
					// swallowed and the field is left as it was, and a parsed value of -1 also
					// skips the prefill.
					final long maxAmount = Long.parseLong(this.activity.maxAmountStr);
					// Prefill the amount only when it lies within the allowed limit
					if (maxAmount != -1L && this.activity.maxAmount > 0L && this.activity.maxAmount <= maxAmount) {
						// For example, with maxAmountStr "5000" and maxAmount 3000 the field gets
						// the formatted 3000, while with maxAmount 6000 or 0 it is left alone.
						this.activity.amountEdit.setText(Utils.formatAmount(Long.toString(this.activity.maxAmount)));
						// Moves the cursor to the end of the new text so typing continues after
						// it.
						final CharSequence text2 = this.activity.amountEdit.getText();
						if (text2 instanceof Spannable) {
							Selection.setSelection((Spannable) text2, text2.length());
						}
					}
				} catch (Exception ex) {
				}
			}
				return;
			case 1: {
				// optString yields an empty string when draw_id is absent, so the request is still
				// built with an empty id.
				final String optString = this.response.optString("draw_id");
				this.activity.chargeFee = this.response.optString("charge_fee");
				final JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.putOpt("skey", this.activity.skey);
					// The amount is read back from the field, so it is what the user typed or what
					// was prefilled.
					jsonObject.putOpt("amount", Utils.parseAmount(this.activity.amountEdit.getText().toString()));
					jsonObject.putOpt("bank_type", this.activity.bankType);
					jsonObject.putOpt("card_tail", this.activity.cardTail);
					jsonObject.putOpt("bank_name", this.activity.bankName);
					jsonObject.putOpt("bind_serial", this.activity.bindSerial);
					jsonObject.putOpt("bank_true_name", this.activity.bankTrueName);
					jsonObject.putOpt("draw_id", optString);
					jsonObject.putOpt("channel", "1");
					jsonObject.putOpt("draw_type", this.activity.drawType);
					jsonObject.putOpt("free_type", "1");
					jsonObject.putOpt("desc", this.activity.desc);
					// Any exception while building the request skips both this report and the
					// submission without notice.
					TenpayReporter.addReportShort(this.activity.reportKey, this.activity.reportId, "cash.apply.ok", "", "", 2, "", this.activity.resultReceiver);
					BankListActivity.submitApply(this.activity, jsonObject);
				} catch (Exception ex2) {
				}
				break;
			}
			}
		} else if (this.command.equals(ActionConstants.MAIN) && this.resultCode == 6) {
			BankListActivity.applyQueryResult(this.activity, this.response);
			this.activity.refreshState();
		}
	}
}
