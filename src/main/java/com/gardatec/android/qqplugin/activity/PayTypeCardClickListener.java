/*
 * Handles a click on one payment-type card in PayActivity2. Type 5 only shows a confirmation
 * dialog. Any other type logs a "pay.choose.get" report and builds a PayActivity3 intent. Ordinary
 * cards get pay_by 1. Credit-pay cards get pay_by 3 only when their WeBank status is 2 and the fee
 * fits the available amount; in every other credit-pay case the click stops without a result. On
 * success, the card's bank index goes back as the activity result and the activity finishes.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.control.PayTypeCard;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

final class PayTypeCardClickListener implements View.OnClickListener {
    private PayActivity2 activity;
    private final int bankIndex;
    private final PayTypeCard card;
    private final int payType;

    PayTypeCardClickListener(PayActivity2 activity, int payType, PayTypeCard card,
            int bankIndex) {
        this.activity = activity;
        this.payType = payType;
        this.card = card;
        this.bankIndex = bankIndex;
    }

    @Override
    public final void onClick(View v) {
        if(payType == 5) {
            DialogFactory.create(activity.context, null, ResourceIds.getString2(activity.context, StringRes.code433), ResourceIds.getStringId(StringRes.code184), 0, null, new ConfirmDialogListener()).show();
        } else {
            // The report is logged before the credit-pay checks, so it is recorded even when a
            // credit-pay card later returns early.
            TenpayReporter.addReportShort
            (activity.reportKey, activity.getPayStatus(), "pay.choose.get", activity.reportId, activity.totalFee, activity.reportType, activity.reportTag, activity.reportListener);
            Intent intent = new Intent(activity.context, PayActivity3.class);
            intent.putExtra("pay_gate", activity.payGate);
            // Any credit-pay flag other than 1 counts as an ordinary card.
            if(card.getIs_creditpay() == 1){
                if(card.getWebankStatus() == 1) {
                    return;
                }else if(card.getWebankStatus() == 2){
                    // credit pay is only possible when the amount does not exceed the available amount
                    activity.creditPayNeeded = !Utils.isAmountExceeded(activity.totalFee, card.getAvailable_amount());
                    // creditPayNeeded lives on the activity, so the outcome of this check outlasts
                    // the click. It stays false when the fee exceeds the available amount.
                    if(activity.creditPayNeeded){
                        intent.putExtra("pay_by", 3);
                    }else{
                        return;
                    }
                }else if(card.getWebankStatus() == 3){
                    return;
                }else{
                    return;
                }
            }else{
                intent.putExtra("pay_by", 1);
            }
            // bank_index carries the card position given to this listener at construction.
            intent.putExtra("bank_index", bankIndex);
            intent.putExtra("window_style", 0);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
