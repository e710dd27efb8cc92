/*
 * Runnable that applies one server response to FingerPayActivity's views and fields. The branch is
 * chosen by the request class name in action and by the numeric type. It first hides the loading
 * bar. Pay-status type 6 updates state and then either finishes a pending result or asks for
 * status again. Credit-card type 15 stores card details and opens ModifyPswActivity. Fingerprint
 * types 1 to 3 set the prompt, add a cert, or remove a cert.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;

import android.view.View;
import com.gardatec.android.qqplugin.request.CreditCardRequest;
import com.gardatec.android.qqplugin.request.FingerPayStatusRequest;
import com.gardatec.android.qqplugin.request.FingerprintRequest;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

final class AuthResponseRunnable implements Runnable {

    private FingerPayActivity owner;
    private String action;
    private int type;
    private JSONObject response;

    AuthResponseRunnable(FingerPayActivity fingerPayActivity, String action, int type, JSONObject response) {
        owner = fingerPayActivity;
        this.action = action;
        this.type = type;
        this.response = response;
    }

    public final void run() {
        // This runs before any branch, so an action or type that matches nothing still clears the
        // spinner.
        owner.loadingBar.setVisibility(View.GONE);
        if (FingerPayStatusRequest.className.equals(action)) {
            switch (type) {
                case 6:
                    FingerPayActivity.access$800(owner, response);
                    // When a result is pending, access$2000 runs only if access$1900 returns true;
                    // otherwise the status is requested again.
                    if (owner.resultPending) {
                        if (FingerPayActivity.access$1900(owner))
                            FingerPayActivity.access$2000(owner);
                    } else
                        owner.requestPayStatus();
                    // This runs after either path above; case 6 has no break, so control drops
                    // into default and leaves the switch.
                    FingerPayActivity.access$3700(owner);
                default:
                    break;
            }
        } else if (CreditCardRequest.className.equals(action) && type == 15) {
            owner.creditCardId = response.optString("creditcard_id");
            owner.purchaserName = response.optString("purchaser_true_name");
            owner.passFlag = response.optInt("pass_flag");
            // The stored mobile and pass_flag go along as extras, and the result comes back under
            // request code 10.
            Intent intent = new Intent(owner, ModifyPswActivity.class);
            intent.putExtra("mobile", owner.mobile);
            intent.putExtra("pass_flag", owner.passFlag);
            owner.startActivityForResult(intent, 10);
            // The return keeps this response from reaching the fingerprint branch below.
            return;
        }
        if (FingerprintRequest.className.equals(action)) {
            switch (type) {
                case 1:
                    owner.pendingText = response.optString("touchid_prompt");
                    owner.fingerPayNoteText.setText(owner.pendingText);
                    // This is true for any need_bind_card other than 1, including a missing key,
                    // which optInt reads as 0.
                    owner.verifiedByResult = (1 != response.optInt("need_bind_card"));
                    owner.reportEvent("fingerprint.open.", "show");
                    break;
                case 2:
                    // The cert for owner.certId is added only when access$1200 accepts the
                    // response; the event, the switch to BASE_VIEW and access$900(true) happen
                    // either way.
                    if (FingerPayActivity.access$1200(owner, response)) {
                        CertUtil.getInstance(owner.activity).addFingerCert(owner.certId);
                    }
                    owner.reportEvent("fingerprint.password.", "go");
                    FingerPayActivity.access$700(owner, PageState.BASE_VIEW);
                    FingerPayActivity.access$900(owner, true);

                    break;

                case 3:
                    // Removal does not check the response first, unlike the add in case 2.
                    CertUtil.getInstance(owner.activity).removeFingerCert(owner.certId);
                    FingerPayActivity.access$3900(owner, true);
                    break;

            }
        }
    }
}
