/*
 * Clickable text span that asks the owning activity to open its stored text as a URL when tapped,
 * and draws the link without an underline.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class AgreementLinkSpan extends ClickableSpan
{

	AgreementLinkSpan(final NoPassVerifyActivity activity, final String text)
	{

		this.activity = activity;
		this.text = text;

	}

	@Override
	public final void onClick(final View widget)
	{

		activity.openUrl(text);

	}

	@Override
	public final void updateDrawState(final TextPaint ds)
	{

		// Keeps the base span's link colour before turning the underline off.
		super.updateDrawState(ds);
		ds.setUnderlineText(false); // remove underline

	}

	private NoPassVerifyActivity activity;
	private String text;

}
