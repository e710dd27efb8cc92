package com.gardatec.android.qqplugin.activity;

import android.view.View;

import org.json.JSONObject;

/**
 * Click handler for one credential-type row: applies that row's type and description to the
 * bind-card form.
 */
final class CreditTypeClickListener implements View.OnClickListener {
	CredentialTypeAdapter controller;
	private final JSONObject cardInfo;

	CreditTypeClickListener(CredentialTypeAdapter adapter, JSONObject item) {
		controller = adapter;
		cardInfo = item;
	}

	@Override
	public final void onClick(View view) {
		// Clicks are ignored unless the type dialog is still showing, so a click arriving after
		// dismissal changes nothing.
		if(controller.activity.creditTypeDialog != null && controller.activity.creditTypeDialog.isShowing()) {
			controller.activity.creditDescView.setText(cardInfo.optString("cre_desc"));
			// Inputs are cleared only when the type actually changes; picking the same type again
			// keeps what was typed.
			if(!cardInfo.optString("cre_type").equals(controller.activity.creditType)) {
				controller.activity.creditType = cardInfo.optString("cre_type");
				controller.activity.numberInput.setText("");
				controller.activity.cvvInput.setText("");
				// Type "1" uses numberInput; every other type uses cvvInput.
				if(controller.activity.creditType.equals("1")) {
					controller.activity.cvvInput.setVisibility(View.GONE);
					controller.activity.numberInput.setVisibility(View.VISIBLE);
					controller.activity.numberInput.requestFocus();
				}else {
					controller.activity.numberInput.setVisibility(View.GONE);
					controller.activity.cvvInput.setVisibility(View.VISIBLE);
					controller.activity.cvvInput.requestFocus();
					// Runs 200 ms later, after the dismiss below has already happened.
					controller.activity.handler.postDelayed(new DelayedDismissTask(this), 200);
				}
			}

			controller.activity.creditTypeDialog.dismiss();
			BindCardActivity.refreshCreditState(controller.activity);
		}
	}
}
