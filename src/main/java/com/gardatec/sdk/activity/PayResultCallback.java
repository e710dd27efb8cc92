/*
 * Applies a pay type picked by the user to BusinessPayActivity. pfa_pay and new_bind hand off to
 * other flows without recording a selection. balance, fast_pay and spfa_pay record the type and
 * points and set payMode to 0, 1 and 5 respectively. Unknown type strings are ignored.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.model.PayType;
import com.gardatec.sdk.paytype.PayTypeListener;

final class PayResultCallback implements PayTypeListener {
    final BusinessPayActivity activity;

    PayResultCallback(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // com.gardatec.sdk.paytype.PayTypeListener
    public final void onPayTypeChanged(PayType payType, long j) {
        // Comparing against the literal means a null type falls through every branch instead of
        // throwing.
        if ("pfa_pay".equals(payType.type)) {
            this.activity.payWithPfa(payType.data);
        } else if ("new_bind".equals(payType.type)) {
            this.activity.startBindCard();
        } else if ("balance".equals(payType.type)) {
            this.activity.payTypeSelected = true;
            this.activity.points = j;
            this.activity.selectedPayType = payType;
            this.activity.payMode = 0;
            this.activity.selectPayType(payType);
            this.activity.refreshPayInfo();
        } else if ("fast_pay".equals(payType.type)) {
            this.activity.payTypeSelected = true;
            this.activity.points = j;
            this.activity.selectedPayType = payType;
            this.activity.payMode = 1;
            this.activity.selectPayType(payType);
            this.activity.refreshPayInfo();
            this.activity.showFastPayInfo();
        } else if ("spfa_pay".equals(payType.type)) {
            this.activity.payTypeSelected = true;
            this.activity.selectedPayType = payType;
            this.activity.points = j;
            // Unlike the other two selections, spfa_pay refreshes before payMode changes and does
            // not call selectPayType; it also stores the uin from the type's data.
            this.activity.refreshPayInfo();
            this.activity.payMode = 5;
            this.activity.spfaUin = payType.data.optString("uin");
        }
    }

    @Override // com.gardatec.sdk.paytype.PayTypeListener
    public final void onPointsChanged(long j) {
        // Only the points change; the selected type and payMode stay as they are.
        this.activity.points = j;
        this.activity.refreshPayInfo();
    }
}
