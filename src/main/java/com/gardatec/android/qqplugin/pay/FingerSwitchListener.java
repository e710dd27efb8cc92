/*
 * Reacts only to user toggles, because setSwitchChecked detaches this listener during programmatic
 * changes. Switching on is refused, with the switch reset and a dialog shown, when a certificate
 * is already bound or verification hasn't happened. Otherwise identification starts, and the
 * prompt appears only if it actually began. Switching off asks for confirmation.
 */
package com.gardatec.android.qqplugin.pay;

import android.widget.CompoundButton;

import com.gardatec.android.qqplugin.util.DebugLog;

final class FingerSwitchListener implements CompoundButton.OnCheckedChangeListener {
	
	private FingerPayActivity activity;
	
	FingerSwitchListener(FingerPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		DebugLog.debug("CFT", "switch button check status change");
		if(isChecked) {
			activity.reportEvent("fingerprint.open.", "click");
			if(activity.hasCertBound) {
				activity.clearFingerOpenId();
				activity.setSwitchChecked(false);
				activity.showPhoneErrorDialog();
			} else if(!activity.verifiedByResult) { // 用户是否经过认证
				activity.clearFingerOpenId();
				activity.setSwitchChecked(false);
				activity.showBindCardDialog();
			} else {
				boolean scanButton = activity.openFingerPay();
				if(scanButton) {
					// 弹出指纹验证弹框
					activity.showVerifyDialog();
				}
			}
		} else {
			activity.showCloseDialog();
		}
	}

}
