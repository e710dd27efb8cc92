package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

/**
 * The transfer order input ("rewardTransferInput"): the amount (yuan) and a note; the host gets
 * them back (amount in fen, "memo", the view tag) to make the transfer order. An empty or zero
 * amount stops with a toast; leaving answers -1.
 */
public class TransferOrderActivity extends NetBaseActivity {
	String mViewTag;
	EditText mAmountEdit;
	EditText mMemoEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewTag = getIntent().getStringExtra("viewTag");
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_transfer_order"));
		((TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_transfer_title"))).setText(mUserNick);
		mAmountEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_transfer_amount"));
		mMemoEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_transfer_memo"));
		findViewById(ResourceUtil.getViewId(this, "tenpay_transfer_ok")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
	}

	void confirm() {
		String fen = Utils.parseAmount(mAmountEdit.getText().toString());
		long amount;
		try {
			amount = Long.parseLong(fen);
		} catch (Exception e) {
			amount = 0;
		}
		if (amount <= 0) {
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_transfer_input_amount"), getTitleBarHeight(mContext));
			return;
		}
		Bundle data = new Bundle();
		data.putString("viewTag", mViewTag);
		data.putString("amount", Long.toString(amount));
		data.putString("memo", mMemoEdit.getText().toString());
		sendCallback(0, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		sendCallback(-1, new Bundle());
		finish();
	}
}
