package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;

/**
 * Links the six-digit password control to QrcodePayActivity: each finished input schedules an
 * InputCheckTask on the activity's handler 500 ms later.
 */
final class QrcodePasswdInputListener implements OnPasswdInputListener {

	QrcodePayActivity activity;

	QrcodePasswdInputListener(QrcodePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPasswdInputFinished() {
		activity.handler.postDelayed(new InputCheckTask(this), 500);
	}

}
