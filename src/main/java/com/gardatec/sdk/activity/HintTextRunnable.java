/*
 * Posted task that sets the auth hint to the R.string.cs text, in the same colour
 * FingerAuthCallback applies when authentication starts.
 */
package com.gardatec.sdk.activity;

import android.graphics.Color;

import com.dorrario.R;

final class HintTextRunnable implements Runnable {
	final DepositActivity activity;

	HintTextRunnable(DepositActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.mAuthHintText.setText(R.string.cs);
		activity.mAuthHintText.setTextColor(Color.parseColor("#E8A741"));
	}
}
