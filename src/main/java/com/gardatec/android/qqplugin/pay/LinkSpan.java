/*
 * Makes a stretch of text a link: a tap opens the protocol list page through the activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gardatec.android.qqplugin.util.ApiConstants;

final class LinkSpan
		extends ClickableSpan {
	private HbThemeActivity activity;
	LinkSpan(HbThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.openUrl(ApiConstants.protocolListPageUrl);
	}

	@Override
	public final void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// The super call applies the normal link styling; only the underline is turned off.
		ds.setUnderlineText(false);
	}
}
