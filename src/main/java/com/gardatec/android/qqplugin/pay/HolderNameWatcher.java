/*
 * Text watcher that acts when the watched text reaches exactly five characters. It marks the card
 * number view finished and moves focus through the real-name form. It reveals the holder info
 * section once and reports that step, then focuses the first empty usable field, posting delayed
 * keyboard tasks for the expiry and CVV fields.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class HolderNameWatcher implements TextWatcher {
    final RealNameActivity page;

    HolderNameWatcher(RealNameActivity page1) {
        page = page1;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only a length of exactly 5 acts: an edit that jumps past 5 does nothing, and deleting
        // back down to 5 runs this again.
        if (s.length() == 5) {
            page.cardNumberView.onInputFinished();
            // A visible, empty holder name takes focus first, and the rest of
            // the form waits.
            if ((page.holderNameEdit.getVisibility() == View.VISIBLE) && (page.holderNameEdit.getText().toString().length() == 0)) {
                page.holderNameEdit.requestFocus();
            } else {
                // The section is shown and its step reported only while it is still hidden, so
                // each reveal sends one report.
                if (page.holderInfoLayout.getVisibility() != View.VISIBLE) {
                    page.holderInfoLayout.setVisibility(View.VISIBLE);
                    if (page.isSimpleFlow) {
                        page.reportStep("name");

                    } else {
                        page.reportStep("holderinfo");
                    }
                }

                page.cardHint.setVisibility(View.GONE);

                // move focus to the first empty enabled field
                if ((page.expireDateEdit.getVisibility() == View.VISIBLE) && (page.expireDateEdit.isEnabled()) && (page.expireDateEdit.getText().toString().length() == 0)) {
                    page.expireDateEdit.requestFocus();
                    // The posted task raises the keyboard 200 ms after this focus request.
                    page.handler.postDelayed(new FocusExpireDateAfterHolderRunnable(this), 200L);
                } else if ((page.phoneEdit.getVisibility() == View.VISIBLE) && (page.phoneEdit.isEnabled()) && (page.phoneEdit.getText().toString().length() == 0)) {
                    page.phoneEdit.requestFocus();
                } else if ((page.cvvEdit.getVisibility() == View.VISIBLE) && (page.cvvEdit.isEnabled()) && (page.cvvEdit.getText().toString().length() == 0)) {
                    page.cvvEdit.requestFocus();
                    page.handler.postDelayed(new FocusCvvAfterHolderRunnable(this), 200L);
                } else if (page.mobileEdit.getText().toString().length() == 0) {
                    page.mobileEdit.requestFocus();
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
