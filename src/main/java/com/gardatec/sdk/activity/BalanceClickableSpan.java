/*
 * ClickableSpan for the balance link in RedPackDetailView. It draws in R.color.balance_link_text
 * without underline and routes a click to sendWhat.
 */
package com.gardatec.sdk.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dorrario.R;

final class BalanceClickableSpan extends ClickableSpan {

    final RedPackDetailView host;

    BalanceClickableSpan(RedPackDetailView redPackDetailView) {
        host = redPackDetailView;
    }

    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(host.context.getResources().getColor(R.color.balance_link_text));
        textPaint.setUnderlineText(false);
    }

    public void onClick(View view) {
        String s = ((TextView) view).getText().toString();
        // The longer literal is tested first because the shorter one is its prefix. Text with the
        // longer one sends what 10, other text with the shorter one sends 11, and anything else
        // does nothing.
        if (s.contains("\u4F59\u989D\u4F7F\u7528"))
            host.sendWhat(10);
        else if (s.contains("\u4F59\u989D"))
            host.sendWhat(11);
    }
}
