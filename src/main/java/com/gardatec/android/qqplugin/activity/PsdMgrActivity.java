package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gardatec.android.qqplugin.util.ResourceUtil;

/**
 * Password management ("pswManage"): change the pay password, find (reset) it, or set up
 * fingerprint pay. Each row opens its screen with the caller's sign-in; closing returns 0 to the
 * host.
 */
public class PsdMgrActivity extends NetBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_psd_mgr"));
		findViewById(ResourceUtil.getViewId(this, "tenpay_psd_modify")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(new Intent(mContext, ChangePassActivity.class));
			}
		});
		findViewById(ResourceUtil.getViewId(this, "tenpay_psd_find")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ResetPassBridgeActivity.class);
				intent.putExtra("forget_pass", true);
				open(intent);
			}
		});
		findViewById(ResourceUtil.getViewId(this, "tenpay_psd_finger")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(new Intent(mContext, FingerPaySettingActivity.class));
			}
		});
		findViewById(ResourceUtil.getViewId(this, "tenpay_psd_back")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/** The next screen gets this one's extras (uin, skeys, receiver, ...). */
	private void open(Intent intent) {
		intent.putExtras(getIntent());
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		sendCallback(0, new Bundle());
		finish();
	}
}
