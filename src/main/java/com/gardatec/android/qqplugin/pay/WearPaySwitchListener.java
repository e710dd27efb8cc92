package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Switching on starts BindCardActivity2 with the device info. Switching off reports the close,
 * clears the stored authorization and shows a toast dialog.
 */
final class WearPaySwitchListener implements
		CompoundButton.OnCheckedChangeListener {
	private WearPaySettingActivity activity;

	WearPaySwitchListener(WearPaySettingActivity a) {
		this.activity = a;
	}

	@Override
	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if (paramBoolean) {
			JSONObject localJSONObject = new JSONObject();
			try {
				// A null value removes the key, so missing device fields are left out of the JSON.
				localJSONObject.put("macAddress", this.activity.macAddress);
				localJSONObject.put("devName", this.activity.devName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Intent localIntent = new Intent();
			localIntent.setClassName(this.activity.context,
					"com.gardatec.android.qqplugin.activity.WearVerifyActivity");
			localIntent
					.putExtra("json", localJSONObject.toString());
			this.activity.startActivity(localIntent);
			
		} else {
			StringBuffer localStringBuffer = new StringBuffer()
					.append("paycode.authorize.");
			String str = "close";
			localStringBuffer.append(str);
			int i = this.activity.getReportCode();
			TenpayReporter.buildReportShort(this.activity.uin, i, localStringBuffer
					.toString(), null, null, this.activity.version,
					this.activity.pageName, this.activity.resultReceiver);
			SharedPreferences.Editor localEditor = this.activity
					.getSharedPreferences(
							"qb_tenpay_wearpay_" + this.activity.uin, Context.MODE_PRIVATE).edit();
			// Empty strings are stored rather than removed keys. WearPaySettingActivity reads
			// empty auth as not authorized.
			localEditor.putString("wearpay_auth", "");
			localEditor.putString("wearpay_devName", "");
			localEditor.commit();
			// Its dismiss listener does nothing, so the screen stays open.
			this.activity.showDismissDialog(this.activity.context,
					this.activity.getString(R.string.qb_wear_author_unbind_toast),
					new UnbindDismissListener());
		}
	}
}
