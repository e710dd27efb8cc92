/*
 * A text watcher that shows the given message as a QQ toast after each edit leaving the text at 30
 * characters or more. It never trims the text, so every further edit at or past the limit shows
 * the toast again.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dorrario.qqproxy.QUIProxy;

/**
 * 自定义的长度限制监听类
 * 
 */
final class MaxLengthWatcher implements TextWatcher {
	/**
	 * The limit is fixed here; the constructor does not set it.
	 */
	private int maxLength = 30;
	private Context context = null;
	private String message = null;

	MaxLengthWatcher(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(s.toString())) {
			if (s.length() >= maxLength)
				QUIProxy.showQQToast(this.context, this.message, 1);
		}
	}
}
