/*
 * Number ruler for the amount animation. It renders each animated value with two decimals (3.5
 * becomes "3.50") and spans the whole string.
 */
package com.gardatec.sdk.activity;

import java.text.DecimalFormat;

final class DecimalRuler implements com.tencent.mobileqq.activity.qwallet.widget.NumAnim.Ruler {

    DecimalRuler(GrapSpecifyHBActivity grapSpecifyHBActivity) {
    }

    public com.tencent.mobileqq.activity.qwallet.widget.NumAnim.SpannableValue getNumber(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String s = decimalFormat.format(d);
        return new com.tencent.mobileqq.activity.qwallet.widget.NumAnim.SpannableValue(s, 0, s.length());
    }
}
