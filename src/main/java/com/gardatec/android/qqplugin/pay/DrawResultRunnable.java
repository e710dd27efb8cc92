package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import android.view.View;
import com.gardatec.android.qqplugin.request.PayUrlBuilderHolder;

import org.json.JSONObject;

final class DrawResultRunnable implements Runnable {

	private String action;

	private JSONObject data;

	private PasswordPage page;

	private int step;

	DrawResultRunnable(PasswordPage page, String action,
			int step, JSONObject data) {
		this.page = page;
		this.action = action;
		this.step = step;
		this.data = data;
	}

	/**
	 * Always hides the progress view. Only step 2 of the draw action fills in the
	 * page. Any other action or step stops after hiding the progress view.
	 */
	public final void run() {
		if (this.page.progressView != null) {
			this.page.progressView.setVisibility(View.GONE);
		}
		if (this.action.equals(PayUrlBuilderHolder.DRAW_URL)) {
			switch (this.step) {
			case 2:
				this.page.drawId = this.data.optString("draw_id");
				this.page.chargeFee = this.data.optString("charge_fee");
				this.page.transactionId = this.data
						.optString("transaction_id");
				String amount = this.data.optString("amount");
				String successDesc = this.data
						.optString("draw_succ_desc");
				// An empty amount in the response falls back to the page's default amount.
				if (TextUtils.isEmpty(amount))
					amount = this.page.defaultAmount;
				PasswordPage.showDrawResult(this.page, amount, successDesc);
				break;
			}
		}
	}
}
