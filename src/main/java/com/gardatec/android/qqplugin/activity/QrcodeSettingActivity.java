package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

/**
 * Sets the amount (yuan) and a note that the receive QR code carries (QrcodePayActivity,
 * QrcodeStartActivity; "amount" is the largest amount in fen). Confirm returns "amount", "desc"
 * and isCancel false; an empty, zero, badly formed or too large amount stops with a toast; back
 * returns isCancel true.
 */
public class QrcodeSettingActivity extends TenpayUtilActivity {
	public static final int REQUEST_CODE = 1001;

	long mAmountLimit;
	EditText mAmountEdit;
	EditText mDescEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAmountLimit = getIntent().getLongExtra("amount", 0L);
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_qrcode_setting"));
		mAmountEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_qrcode_set_amount"));
		mDescEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_qrcode_set_desc"));
		findViewById(ResourceUtil.getViewId(this, "tenpay_qrcode_set_ok")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		findViewById(ResourceUtil.getViewId(this, "tenpay_qrcode_set_cancel")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	void confirm() {
		String yuan = mAmountEdit.getText().toString().trim();
		long fen = 0;
		if (Utils.isAmountFormat(yuan)) {
			try {
				fen = Long.parseLong(Utils.parseAmount(yuan));
			} catch (Exception e) {
				fen = 0;
			}
		}
		if (fen <= 0) {
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_qrcode_set_input_amount"), getTitleBarHeight(mContext));
			return;
		}
		if (mAmountLimit > 0 && fen > mAmountLimit) {
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_qrcode_set_over_limit"), getTitleBarHeight(mContext));
			return;
		}
		Intent data = new Intent();
		data.putExtra("amount", yuan);
		data.putExtra("desc", mDescEdit.getText().toString().trim());
		data.putExtra("isCancel", false);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		data.putExtra("isCancel", true);
		setResult(RESULT_CANCELED, data);
		finish();
	}
}
