package com.gardatec.android.qqplugin.activity;

import android.view.View;

/** The placeholder row: closes the certificate type list without a choice. */
class BindBankActivity$CardTypesAdapter$PlaceholderClickListener implements View.OnClickListener {
	final BindBankActivity$CardTypesAdapter adapter;

	BindBankActivity$CardTypesAdapter$PlaceholderClickListener(BindBankActivity$CardTypesAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.hideCertTypeList();
	}
}
