/*
 * Receives the result of a bank card binding flow. Codes 99999 and 99998 are dropped. Every other
 * code, including -1, ends in the activity's handleReceiveResult after the extra steps below.
 */
package com.dorrario.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayAccountActivity$15
    extends ResultReceiver {
    final QvipPayAccountActivity activity;

    QvipPayAccountActivity$15(QvipPayAccountActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGPGx8bLNe0HFmo6KNRK7R7Lu149njMVEN2yruhbwsG1529VSIKFLN7q0WUlfLpUX/dxzCx9lgjeo=");
        super.onReceiveResult(resultCode, resultData);
        if ((resultCode != 99999) && (resultCode != 99998)) {
            if (resultCode != -1) {
                // Code 0 hides addBankcardTips and sets the activity result to RESULT_OK with
                // bindResult true, so the caller receives it when the activity finishes.
                if (resultCode == 0) {
                    this.activity.addBankcardTips.setVisibility(8);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("bindResult", true);
                    this.activity.setResult(-1, resultIntent);
                }

                if (this.activity.bindBankCard != null) {
                    // For any code other than -1, a bindBankCard of type 2 with a non-empty URL
                    // opens that URL in a web view, with the result code added by addURLPara.
                    if (this.activity.bindBankCard.type == 2) {
                        if (!TextUtils.isEmpty(this.activity.bindBankCard.URL)) {
                            String url = this.activity.addURLPara(this.activity.bindBankCard.URL, resultCode);
                            DorraRioUtils.gotoWebViewFromURL(this.activity, url);
                        }
                    }
                }
            }
            this.activity.handleReceiveResult(resultCode, resultData);
        }
    }
}
