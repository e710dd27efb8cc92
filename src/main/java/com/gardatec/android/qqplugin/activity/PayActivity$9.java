/*
 * Click handler that shows an explanatory dialog built by DialogFactory from string resources and
 * reports the smallpay.sms.why event.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.view.View;

import com.gardatec.android.qqplugin.util.DialogFactory;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceLookup;
import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$9 implements View.OnClickListener {
    final PayActivity activity;

    PayActivity$9(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Both callbacks of the dialog listener are empty, so neither button triggers any further
        // action from this code.
        DialogFactory.createResIdButtonDialog(this.activity.mContext, 230, null, this.activity.getString(ResourceLookup.getString2(this.activity.mContext, ResourceIds.index519)), ResourceLookup.getString2(this.activity.mContext, ResourceIds.index184), 0, null, new DialogFactory.DialogListener() {
            @Override
            public void cancelCallback(final DialogInterface dialogInterface, final int n) {
            }

            @Override
            public void confirmCallback(final DialogInterface dialogInterface, final int n) {
            }
        }).show();
        // The report is sent right after show() returns, without waiting for the user to respond
        // to the dialog.
        TenpayReporter.report(this.activity.mUin, this.activity.getProcessType(), "smallpay.sms.why", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
    }
}
