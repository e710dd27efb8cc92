package com.gardatec.android.qqplugin.activity;

import android.view.View;

import org.json.JSONObject;

/** A certificate type row: it becomes the card's certificate type and the list closes. */
class BindBankActivity$CardTypesAdapter$CardTypeClickListener implements View.OnClickListener {
	final BindBankActivity$CardTypesAdapter adapter;
	private final JSONObject cardType;

	BindBankActivity$CardTypesAdapter$CardTypeClickListener(BindBankActivity$CardTypesAdapter adapter, JSONObject cardType) {
		this.adapter = adapter;
		this.cardType = cardType;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.mCardType = cardType.optString("cre_type");
		adapter.activity.mCertTypeEdit.setText(cardType.optString("cre_desc"));
		adapter.activity.hideCertTypeList();
	}
}
