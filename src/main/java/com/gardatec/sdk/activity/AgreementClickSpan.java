/*
 * Clickable text span that opens the agreement page through the red-packet activity when tapped.
 * It draws its text without the usual link underline.
 */
package com.gardatec.sdk.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gardatec.sdk.util.Constants;

final class AgreementClickSpan extends ClickableSpan {

    AgreementClickSpan(GrapSpecifyHBActivity grapSpecifyHBActivity) {
        activity = grapSpecifyHBActivity;
    }

    public void onClick(View view) {
        activity.openWebPage(Constants.AGREEMENT_URL);
    }

    public void updateDrawState(TextPaint textPaint) {
        // Calling super first keeps the default link styling; only the underline is turned off
        // afterwards.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }

    final GrapSpecifyHBActivity activity;
}
