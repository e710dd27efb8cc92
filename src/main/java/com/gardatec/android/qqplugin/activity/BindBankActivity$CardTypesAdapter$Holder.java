package com.gardatec.android.qqplugin.activity;

import android.widget.TextView;

/** The row's text view, kept in the row's tag. */
class BindBankActivity$CardTypesAdapter$Holder {
	final BindBankActivity$CardTypesAdapter adapter;
	TextView textView;

	BindBankActivity$CardTypesAdapter$Holder(BindBankActivity$CardTypesAdapter adapter) {
		this.adapter = adapter;
	}
}
