package com.pay.ui.qdsafe;

import android.content.Intent;
import android.view.View;

/**
 * The link under the code field opens the safe center's page of this check (requesturl); its
 * result (10, 11) comes back as request 100002.
 */
final class AgreementClickListener implements View.OnClickListener {
	private final APSmmActivity activity;

	AgreementClickListener(APSmmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, APSafeCenterWebActivity.class);
		intent.putExtra("requesturl", activity.requestUrl);
		activity.startActivityForResult(intent, 100002);
	}
}
