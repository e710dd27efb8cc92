/*
 * Identity-card entry on the bind screen: it reports the click and opens IdVerifyActivity.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class IdentityCardClickListener implements View.OnClickListener {
    final BindBankActivity activity;

    IdentityCardClickListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        StatReporter.report(activity.appId, activity.uin, activity.getBindType(), "bind.info.identitycard",
                activity.bizCode, activity.pageId, String.valueOf(activity.holdUpType), activity.extraInfo1, activity.extraInfo2);
        Intent idVerifyIntent = new Intent(activity, IdVerifyActivity.class);
        // show_true_name is added only when trueNameFlag is nonzero. When the flag is 0 the extra
        // is left out entirely rather than set to false, so the receiving screen gets whatever
        // default it reads with.
        if (activity.trueNameFlag != 0) {
            idVerifyIntent.putExtra("show_true_name", true);
        }
        activity.startActivity(idVerifyIntent);
    }
}
