/*
 * Watches an input on the pay screen and enables the next or SMS button once enough characters are
 * typed. A button changes only when its state must flip, so each SMS enable or disable report is
 * sent once per change rather than on every keystroke.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class SmsInputWatcher implements TextWatcher {
    private PayActivity host;

    SmsInputWatcher(PayActivity n) {
        host = n;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The password panel is checked first unless payMode is 2;
        // otherwise the SMS panel is checked.
        if (host.passLayout.getVisibility() == View.VISIBLE && host.payMode != 2) {
            // The password needs at least six characters: length 5 keeps next off, and length 6
            // turns it on.
            if (host.getPassword().length() <= 5) {
                if (host.nextButton.isEnabled()) {
                    host.nextButton.setClickable(false);
                    host.nextButton.setEnabled(false);
                }
            } else if (!host.nextButton.isEnabled()) {
                host.nextButton.setEnabled(true);
                host.nextButton.setClickable(true);
            }
        } else if (host.smsLayout.getVisibility() == View.VISIBLE) {
            // The SMS code also needs six characters, read from smsInput rather than from
            // getPassword.
            if (host.smsInput.getText().toString().length() < 6) {
                if (host.smsButton.isEnabled()) {
                    host.smsButton.setClickable(false);
                    host.smsButton.setEnabled(false);
                    // payMode 0 is reported as small pay; every other mode, 2 included, is
                    // reported as big pay.
                    if (host.payMode == 0) {
                        TenpayReporter.addReport(host.reportTag, host.getPageName(), "smallpay.sms.disable", host.reportAppId, host.reportOrderId, host.passFlag, host.reportChannel, host.reportVersion, host.reportExtra);
                    } else {
                        TenpayReporter.addReport(host.reportTag, host.getPageName(), "bigpay.sms.disable", host.reportAppId, host.reportOrderId, host.passFlag, host.reportChannel, host.reportVersion, host.reportExtra);
                    }
                }
            } else if (!host.smsButton.isEnabled()) {
                host.smsButton.setClickable(true);
                host.smsButton.setEnabled(true);
                if (host.payMode == 0) {
                    TenpayReporter.addReport(host.reportTag, host.getPageName(), "smallpay.sms.enable", host.reportAppId, host.reportOrderId, host.passFlag, host.reportChannel, host.reportVersion, host.reportExtra);
                } else {
                    TenpayReporter.addReport(host.reportTag, host.getPageName(), "bigpay.sms.enable", host.reportAppId, host.reportOrderId, host.passFlag, host.reportChannel, host.reportVersion, host.reportExtra);
                }
            }
        }
    }

    /**
     * Only afterTextChanged is used; the other two callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
