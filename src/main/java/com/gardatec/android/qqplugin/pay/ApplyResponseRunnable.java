/*
 * Handles a server reply on the withdraw page after hiding the loading view. For the
 * PayUrlBuilderHolder request, code 1 builds the withdrawal application parameters from page
 * fields and the reply and hands them to WithdrawActivity.sendApply. Code 4 stores the reply,
 * redraws the page and may prefill the preset amount. For the AjClassHolder request, code 6 passes
 * the reply to handleCardInfo and resets the page. Every other combination is ignored.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;

import android.view.View;
import com.gardatec.android.qqplugin.request.AjClassHolder;
import com.gardatec.android.qqplugin.request.PayUrlBuilderHolder;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

final class ApplyResponseRunnable
	implements Runnable
{

	ApplyResponseRunnable(WithdrawActivity page, String action, int code, JSONObject data)
	{
		this.page = page;
		this.action = action;
		this.code = code;
		this.data = data;
	}

	public final void run()
	{
		page.loadingView.setVisibility(View.GONE);
		if(action.equals(PayUrlBuilderHolder.className))
		{
			switch(code)
			{
			default:
				return;

			case 1: // '\001'
				String chargeFee = data.optString("charge_fee");
				JSONObject applyParams = new JSONObject();
				try
				{
					applyParams.putOpt("skey", page.skey);
					String amount = data.optString("amount");
					// The amount from the reply wins; only when it is missing or empty is the
					// field's typed text parsed back with Utils.parseAmount.
					if(TextUtils.isEmpty(amount))
						applyParams.putOpt("amount", Utils.parseAmount(page.amountEdit.getText().toString()));
					else
						applyParams.putOpt("amount", amount);
					applyParams.putOpt("bank_type", page.bankType);
					applyParams.putOpt("card_tail", page.cardTail);
					applyParams.putOpt("bank_name", page.bankName);
					applyParams.putOpt("bind_serial", page.bindSerial);
					applyParams.putOpt("bank_true_name", page.bankTrueName);
					applyParams.putOpt("draw_id", data.optString("draw_id"));
					applyParams.putOpt("channel", "1");
					applyParams.putOpt("draw_type", page.drawType);
					applyParams.putOpt("free_type", "1");
					applyParams.putOpt("desc", page.desc);
					applyParams.putOpt("fee_rate", page.feeRate);
					applyParams.putOpt("pay_fee_flag", page.payFeeFlag);
					TenpayReporter.buildReportShort(page.uin, page.reportType, "cash.apply.ok", "", "", 2, "", page.resultReceiver);
					// charge_fee from the reply travels as a separate argument, not inside the
					// parameter object.
					WithdrawActivity.sendApply(page, applyParams, chargeFee);
					return;
				}
				catch(Exception exception) { }
				return;

			case 4: // '\004'
				break;
			}
			page.lastResponse = data;
			WithdrawActivity.showResponse(page, page.lastResponse.toString());
			page.refreshView();
			try
			{
				// The preset is filled in only when the balance is not -1, the preset is positive
				// and it does not exceed the balance. For example, a preset of 500 with a balance
				// of 300 leaves the field untouched.
				if(page.balance != -1L && page.presetAmount > 0L && page.presetAmount <= page.balance)
				{
					page.amountEdit.setText(Utils.formatAmount(Long.toString(page.presetAmount)));
					CharSequence amountText = page.amountEdit.getText();
					if(amountText instanceof Spannable)
						Selection.setSelection((Spannable)amountText, amountText.length());
				}
				return;
			}
			catch(Exception exception) { }
			return;
		}
		if(action.equals(AjClassHolder.className) && code == 6)
		{
			WithdrawActivity.handleCardInfo(page, data);
			page.resetAfterApply();
			return;
		} else
		{
			return;
		}
	}

	private WithdrawActivity page;
	private String action;
	private int code;
	private JSONObject data;
}
