package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.BankImageUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

/**
 * Before a card is unbound (MyBankcardActivity's action sheet): shows the card ("bank",
 * "cardTail", "bankIconId") and what unbinding means; "unbind" goes on to UnbindBankActivity
 * ("bankType", "bankSerial"), whose RESULT_OK closes this screen with RESULT_OK too.
 */
public class UnBindRemindActivity extends NetBaseActivity {
	static final int REQUEST_UNBIND = 1;
	String mBankType;
	String mBankSerial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mBankType = intent.getStringExtra("bankType");
		mBankSerial = intent.getStringExtra("bankSerial");
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_unbind_remind"));
		((TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_unbind_bank"))).setText(
				intent.getStringExtra("bank") + "(" + intent.getStringExtra("cardTail") + ")");
		BankImageUtil.getInstance(mContext).setBankImage(intent.getStringExtra("bankIconId"),
				findViewById(ResourceUtil.getViewId(this, "tenpay_unbind_bank_icon")));
		findViewById(ResourceUtil.getViewId(this, "tenpay_unbind_go")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent unbind = new Intent(mContext, UnbindBankActivity.class);
				unbind.putExtras(getIntent());
				unbind.putExtra("bank_type", mBankType);
				unbind.putExtra("bind_serial", mBankSerial);
				startActivityForResult(unbind, REQUEST_UNBIND);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_UNBIND && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
