/*
 * Handles an error response for FingerPayActivity's password or fingerprint verification. Retcode
 * 28010403 clears the input, shows retmsg in a dialog and stops. A failed Api code 1 response
 * records the failure and message, and the fingerprint-invalid code stops there. Every remaining
 * case goes to the shared error handler and resets input, fingerprint id and identify state.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.request.ApiActions;
import com.gardatec.android.qqplugin.request.ResponseHandler;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

import org.json.JSONObject;

final class PasswordResponseTask implements Runnable {
    private final String action;
    private final int code;
    private final JSONObject response;
    FingerPayActivity owner;

    PasswordResponseTask(FingerPayActivity activity, JSONObject response, String action, int code) {
        this.owner = activity;
        this.response = response;
        this.action = action;
        this.code = code;
    }

    @Override
    public final void run() {
        // The progress bar may be null, so it is hidden only when present.
        if (owner.progressBar != null) {
            owner.progressBar.setVisibility(View.GONE);
        }

        // A null response yields an empty retcode, so it reaches the null checks
        // below.
        String retcode = response != null ? response.optString("retcode") : "";
        if (("28010403".equals(retcode))) {
            owner.sixPasswdEdit.setInputText("");
            DialogFactory.createDialog(owner.context, null, response.optString("retmsg"), ResourceIds.getStringId(StringRes.code184), 0, null, new PasswordErrorDialogListener(this)).show();
            return;
        }

        // Entered for Api code 1 when the response is null or its retcode is anything but "0". A
        // "0" retcode skips this block but still reaches the generic handling below.
        if ((ApiActions.name.equals(action)) && (code == 1)
                && ((response == null) || (!"0".equals(response.optString("retcode"))))) {
            int errorCode = -1;
            String errorMessage;
            if (response != null) {
                try {
                    // Examples: "66227805" parses and selects the fingerprint-invalid path, while
                    // "" or non-digits keep -1.
                    errorCode = Integer.parseInt(retcode);
                } catch (NumberFormatException e) {
                    // a non-numeric code keeps -1
                }
                errorMessage = response.optString("retmsg");
            } else {
                errorCode = -1;
                errorMessage = "";
            }
            owner.onVerifyFailed();
            // Stored before the early return, so the message is kept on the invalid path too.
            owner.errorMessage = errorMessage;
            if (66227805 == errorCode) {
                owner.handleFingerprintInvalid();
                owner.sixPasswdEdit.setInputText("");
                return;
            }
        }

        // Every path that did not return earlier ends here. Input, fingerprint id and identify
        // state are all cleared after the shared error handling.
        ResponseHandler.handleError(owner.context, action, code, response, owner.errorListener);
        owner.sixPasswdEdit.setInputText("");
        owner.clearFingerprintId();
        owner.resetIdentifyState();
    }

}
