/*
 * Handles one server response for FingerPayActivity. It first hides the progress bar, then
 * branches on action and code. The ActionConstants and CardActions checks are alternatives, but
 * the ApiActions check is separate and also runs after the first branch. Card code 15 returns
 * early and opens password modification. Api codes 1 to 3 set the prompt, save the certificate and
 * start password pay, or delete the certificate.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.request.ApiActions;
import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

final class FingerprintResponseTask implements Runnable {
    private final String action;
    private final int code;
    private final JSONObject response;
    private FingerPayActivity owner;

    FingerprintResponseTask(FingerPayActivity activity, String action, int code, JSONObject response) {
        owner = activity;
        this.action = action;
        this.code = code;
        this.response = response;
    }

    @Override
    public final void run() {
        // Hidden before any branching, so even an unmatched response clears the progress bar.
        owner.progressBar.setVisibility(View.GONE);
        if (ActionConstants.name.equals(action)) {
            switch (code) {
                case 6:
                    owner.parseRechargeResult(response);
                    // Without a pending verification, order info is requested. With one, paydom is
                    // requested only if getFingerprintIdandPay returns true. setBackGround runs
                    // either way.
                    if (!owner.verifyPending) {
                        owner.requestOrderInfo();
                    } else {
                        if (owner.getFingerprintIdandPay()) {
                            owner.requestPaydom();
                        }
                    }
                    owner.setBackGround();
                    break;
            }
        } else if (CardActions.name.equals(action)) {
            switch (code) {
                case 15:
                    // Missing keys give "" from optString and 0 from optInt.
                    owner.cardId = response.optString("creditcard_id");
                    owner.purchaserName = response.optString("purchaser_true_name");
                    owner.passFlag = response.optInt("pass_flag");
                    Intent intent = new Intent(owner, ModifyPswActivity.class);
                    intent.putExtra("mobile", owner.mobile);
                    intent.putExtra("pass_flag", owner.passFlag);
                    // Request code 10 identifies this launch when the result comes back.
                    owner.startActivityForResult(intent, 10);
                    // Returning here skips the ApiActions check below.
                    return;
            }
        }

        if (ApiActions.name.equals(action)) {
            switch (code) {
                case 1:

                    owner.domain = response.optString("touchid_prompt");
                    owner.hintText.setText(owner.domain);
                    int i = response.optInt("need_bind_card");
                    // Only need_bind_card equal to 1 clears addingFinger. Any other value,
                    // including a missing key read as 0, sets it.
                    if (i == 1) {
                        owner.addingFinger = false;
                    } else {
                        owner.addingFinger = true;
                    }
                    owner.reportClick("fingerprint.open.", "show");
                    break;
                case 2:

                    // The certificate is saved only when the response reports a bound card. The
                    // view resets and password pay starts in both cases.
                    boolean bool = owner.isBindCardNow(response);
                    if (bool) {
                        CertUtil.getInstance(owner.context).saveCert(owner.certId);
                    }
                    owner.reportClick("fingerprint.password.", "go");
                    owner.setViewState(FingerViewState.BASE_VIEW);
                    owner.clickPasswdPay(true);
                    break;
                case 3:

                    // The certificate is deleted before the balance is marked as responded.
                    CertUtil.getInstance(owner.context).deleteCert(owner.certId);
                    owner.balanceResponsed(true);
                    break;
            }
        }
    }
}
