package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Finding the pay password ("findPsw"): the password is reset by verifying a bound bank card, so
 * this bridge opens BindBankActivity with "forget_pass" and hands its result to the host (0 when
 * the new password is set, -1 when the user leaves).
 */
public class ResetPassBridgeActivity extends NetBaseActivity {
	static final int REQUEST_RESET = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, BindBankActivity.class);
		intent.putExtras(getIntent());
		intent.putExtra("forget_pass", true);
		intent.putExtra("return_password", false);
		// a registered account (the card screen reads its data for from 1, and keeps the
		// forget-password flow only for a user_attr other than 0 or 3)
		intent.putExtra("from", 1);
		intent.putExtra("user_attr", 1);
		// the card screen returns here; the host's receiver is answered once, below
		intent.removeExtra("receiver");
		startActivityForResult(intent, REQUEST_RESET);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_RESET) {
			Bundle result = new Bundle();
			result.putBoolean("h5_find_pwd", getIntent().getBooleanExtra("h5_find_pwd", false));
			sendCallback(resultCode == RESULT_OK ? 0 : -1, result);
			finish();
		}
	}
}
