package com.gardatec.sdk.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gardatec.sdk.util.Constants;

/**
 * Clickable agreement link that opens the agreement page.
 */
final class AgreementClickSpan extends ClickableSpan {

    AgreementClickSpan(GrapSpecifyHBActivity grapspecifyhbactivity) {
        activity = grapspecifyhbactivity;
    }

    public void onClick(View view) {
        activity.openWebPage(Constants.AGREEMENT_URL);
    }

    public void updateDrawState(TextPaint textpaint) {
        // Keeps the default link styling from super but removes the underline.
        super.updateDrawState(textpaint);
        textpaint.setUnderlineText(false);
    }

    final GrapSpecifyHBActivity activity;
}
