/*
 * Runnable that the push receiver posts to the activity handler. When it runs, it refreshes the
 * payer cards only for action "1" with type "qrcode_trans", and only while the activity is still
 * active.
 */
package com.gardatec.android.qqplugin.activity;

import org.json.JSONObject;

class QrcodeTransActivity$1$1 implements Runnable{
	final QrcodeTransActivity$1 receiver;
	private final String action;
	private final String type;
	private final JSONObject extend;
	QrcodeTransActivity$1$1(QrcodeTransActivity$1 receiver, String action, String type, JSONObject extend){
		this.receiver = receiver;
		this.action = action;
		this.type = type;
		this.extend = extend;
	}
	@Override
	public void run() {
		if("1".equals(action) && receiver.activity.active && "qrcode_trans".equals(type)) {
			receiver.activity.updateUserView(extend);
		}
	
	}
}
