/*
 * Settings screen for paying with a wearable device. It shows an on/off switch and the device
 * name. Their state is rebuilt from per-uin shared preferences on every resume.
 * WearPaySwitchListener reads the devName and macAddress fields this activity fills in. The left
 * title button finishes the screen.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.control.Switch;

public class WearPaySettingActivity extends BasePayActivity2 implements
		View.OnClickListener {
	String devName;
	String macAddress;
	private TextView devNameView;
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new WearPaySwitchListener(
			this);
	Context context;
	private Switch wearSwitch;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qb_tenpay_wearpay_setting_activity);
		titleView = (TextView) findViewById(R.id.ivTitleName);
		titleView.setText(R.string.qb_wear_setting_title);
		
		wearSwitch = (Switch) findViewById(R.id.qb_wearpay_setting_switchbtn);
		devNameView = (TextView) findViewById(R.id.qb_wearpay_setting_dev_name);
		context = this;
		((TextView) findViewById(R.id.ivTitleBtnLeft))
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivTitleBtnLeft:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is detached while the switch is set from stored state, so setChecked does
		// not fire WearPaySwitchListener. It is reattached at the end.
		wearSwitch.setOnCheckedChangeListener(null);
		SharedPreferences prefs = getSharedPreferences(
				"qb_tenpay_wearpay_" + this.uin, Context.MODE_PRIVATE);
		String auth = prefs.getString("wearpay_auth", null);
		// An empty auth string, as written when the switch is turned off, counts the same as a
		// missing one.
		boolean authorized = !TextUtils.isEmpty(auth);
		if (authorized) {
			// stored auth is Base64 of a comma-separated list; the second field is the MAC address
			auth = new String(Base64.decode(auth, Base64.DEFAULT));
			String[] fields = auth.split(",");
			// With only one field, macAddress keeps its earlier value, which may be null.
			if (fields.length > 1)
				macAddress = fields[1];
			devName = prefs.getString("wearpay_devName", null);
			
		}
		if (authorized) {
			wearSwitch.setChecked(true);
			devNameView.setText(R.string.qb_wear_setting_dev);
			// The label is the string resource followed by the stored name. A missing name appends
			// the text "null".
			devNameView.setText(devNameView.getText() + devName);
		} else {
			wearSwitch.setChecked(false);
		}
		wearSwitch.setOnCheckedChangeListener(checkedChangeListener);
	}
	
}
