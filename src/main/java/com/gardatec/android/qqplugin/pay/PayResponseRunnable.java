/*
 * Runnable that handles an error response for FingerPayActivity. It hides the loading bar and then
 * checks retcode. One fixed code clears the password and shows the server message in a dialog with
 * a PwdErrorDialogListener. A failed fingerprint type 1 records the message and stops early for
 * one further code. Every other case shows PayHelper's error dialog, clears the password and the
 * finger open id, and calls access$1400.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.FingerprintRequest;
import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

final class PayResponseRunnable implements java.lang.Runnable {

    private JSONObject response;
    private String action;
    private int type;
    final FingerPayActivity owner;

    PayResponseRunnable(FingerPayActivity fingerPayActivity, JSONObject response, String action, int type) {
        owner = fingerPayActivity;
        this.response = response;
        this.action = action;
        this.type = type;
    }

    @Override
    public final void run() {
        if (owner.loadingBar != null)
            owner.loadingBar.setVisibility(View.GONE);
        String retcode = response.optString("retcode");
        if ("28010403".equals(retcode)) {
            owner.sixPasswdEditText.setInputText("");
            QUIProxy.createCustomDialog(owner.activity, 230, null, response.optString("retmsg"),
                    owner.getString(R.string.qb_tenpay_dialog_ok), null, null, new PwdErrorDialogListener(this));
            // The return skips the generic error dialog, so the user sees only the password-error
            // dialog.
            return;
        }
        if (FingerprintRequest.className.equals(action)) {
            switch (type) {
                case 1:
                    // A retcode of "0" skips this block and still reaches the generic error dialog
                    // below.
                    if (!"0".equals(response.optString("retcode"))) {
                        int error = -1;
                        try {
                            // A non-numeric retcode leaves error at -1, which cannot match the
                            // code checked below.
                            error = Integer.parseInt(retcode);
                        } catch (NumberFormatException ignore) {
                        }

                        String retmsg = response.optString("retmsg");
                        FingerPayActivity.access$3300(owner);
                        owner.errorMessage = retmsg;
                        if (66227805 == error) {
                            FingerPayActivity.access$3400(owner);
                            owner.sixPasswdEditText.setInputText("");
                            return;
                        }
                    }
            }
        }
        PayHelper.showErrorDialog(owner.activity, action, type, response, owner.sceneCode);
        owner.sixPasswdEditText.setInputText("");
        owner.clearFingerOpenId();
        FingerPayActivity.access$1400(owner);
    }
}
