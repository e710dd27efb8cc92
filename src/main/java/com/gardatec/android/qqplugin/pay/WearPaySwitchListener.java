/*
 * Reacts to the wear-pay switch in WearPaySettingActivity. Turning it on sends the activity's MAC
 * address and device name to WearVerifyActivity as a JSON string extra named json. Turning it off
 * reports a paycode.authorize.close event and clears the stored auth and device name. It then
 * shows an unbind dialog whose dismissal does nothing.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONException;
import org.json.JSONObject;

final class WearPaySwitchListener implements
		CompoundButton.OnCheckedChangeListener {
	private WearPaySettingActivity activity;

	WearPaySwitchListener(WearPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		if (isChecked) {
			JSONObject device = new JSONObject();
			// A JSONException from put is only printed, so the intent is still started with
			// whatever fields were set.
			try {
				device.put("macAddress", this.activity.macAddress);
				device.put("devName", this.activity.devName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.setClassName(this.activity.context,
					"com.gardatec.android.qqplugin.activity.WearVerifyActivity");
			intent
					.putExtra("json", device.toString());
			this.activity.startActivity(intent);
			
		} else {
			StringBuffer reportKey = new StringBuffer()
					.append("paycode.authorize.");
			reportKey.append("close");
			int reportCode = this.activity.getReportCode();
			TenpayReporter.buildReportShort(this.activity.uin, reportCode, reportKey
					.toString(), null, null, this.activity.version,
					this.activity.pageName, this.activity.resultReceiver);
			SharedPreferences.Editor editor = this.activity
					.getSharedPreferences(
							"qb_tenpay_wearpay_" + this.activity.uin, Context.MODE_PRIVATE).edit();
			// Empty strings are written instead of removing the keys. This still reads as
			// unauthorized, since onResume treats empty auth as absent.
			editor.putString("wearpay_auth", "");
			editor.putString("wearpay_devName", "");
			editor.commit();
			this.activity.showDismissDialog(this.activity.context,
					this.activity.getString(R.string.qb_wear_author_unbind_toast),
					new UnbindDismissListener());
		}
	}
}
