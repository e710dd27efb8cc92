/*
 * Activity that shows whether wear pay is authorised for the current uin. onCreate binds the
 * title, switch, status text and back button. onResume rereads the per-uin preferences each time
 * the screen returns and sets the switch to match. It also fills devName, macAddress and context,
 * which WearPayCheckListener reads when the user toggles the switch.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gardatec.android.qqplugin.control.Switch;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.StateCodes;
import com.gardatec.android.qqplugin.util.TypeCodes;

public class WearPayAuthActivity extends BaseTenpayActivity implements View.OnClickListener{
	private TextView titleView;
	private Switch switchView;
	private TextView statusView;
	String devName;
	String macAddress;
	Context context;

	/**
	 * One listener is created per activity instance and reattached at the end of each onResume.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new WearPayCheckListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceIds.getLayoutId(TypeCodes.wearpayAuthLayout));

		titleView = (TextView)findViewById(ResourceIds.getViewId(StateCodes.titleText));
		titleView.setText(ResourceIds.getStringId(StringRes.code504));

		switchView = (Switch)findViewById(ResourceIds.getViewId(StateCodes.authSwitch));
		statusView = (TextView)findViewById(ResourceIds.getViewId(StateCodes.authStatus));

		// The listener uses this context to build its intent and message.
		context = this;
		
		((TextView)findViewById(ResourceIds.getViewId(StateCodes.backButton))).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == ResourceIds.getViewId(StateCodes.backButton)) this.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Detaching before setChecked stops the programmatic change from firing the listener,
		// which would otherwise open verification or clear the stored authorisation.
		switchView.setOnCheckedChangeListener(null);
        boolean status=false;
        SharedPreferences sp = getSharedPreferences("qb_tenpay_wearpay_"+uin, Activity.MODE_PRIVATE);
		String authString = sp.getString("wearpay_auth", null);

		// An empty value counts as unauthorised, which matches the listener writing an empty
		// string when the switch is turned off.
		if (!TextUtils.isEmpty(authString)) {
			status = true;
			// The stored value is Base64 text, decoded with the default flags, whose decoded form
			// is comma separated; the second field becomes macAddress. With only one field,
			// macAddress keeps its earlier value.
			String auth = new String(Base64.decode(authString, 0));
			String[] strArr = auth.split(",");
			if (strArr.length > 1) macAddress = strArr[1];
			 
			devName = sp.getString("wearpay_devName", null);
		}

		if (status) {
			switchView.setChecked(true);
			statusView.setText(ResourceIds.getStringId(StringRes.code503));
			// The device name is appended after the code503 text already set on the line above.
			statusView.setText(statusView.getText()+devName);

		}
		else {
			// When unauthorised the status text is left as it is.
			switchView.setChecked(false);
		}

		switchView.setOnCheckedChangeListener(checkedListener);
	}
}
