/*
 * Turns the result of a password-check request into UI on the page's thread. A failed check for
 * the AlClassHolder action with resultCode 1 builds a result Bundle and shows a result dialog
 * whose button finishes the page with it. A retcode of 28010403 resets the input and offers retry
 * or password recovery. Anything else goes to PayHelper's generic error dialog.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AlClassHolder;
import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

final class CheckPswResponseHandler implements Runnable {

    final CheckPswActivity page;
    private String action;
    private int resultCode;
    private JSONObject response;

    CheckPswResponseHandler(CheckPswActivity page, String action, int resultCode,
            JSONObject jsonResponse) {
        this.page = page;
        this.action = action;
        this.resultCode = resultCode;
        this.response = jsonResponse;
    }

    @Override
    public void run() {
        // Only this action and resultCode pairing gets the result dialog; a retcode of "0" here
        // falls through to the branches below.
        if (action.equals(AlClassHolder.className) && resultCode == 1) {
            page.hideProgress();

            if (response == null
                    || !"0".equals(response.optString("retcode"))) {
                //error
                int retCode = -1;
                // A missing or non-numeric retcode leaves retCode at -1, e.g. "abc" gives -1 while
                // "28010403" gives 28010403.
                try {
                    retCode = response != null ? Integer
                            .parseInt(response.optString("retcode")) : -1;
                } catch (NumberFormatException e) {
                }
                String retMsg = response != null ? response
                        .optString("retmsg") : "";

                Bundle retData = new Bundle();

                // retmsg is wrapped as a JSON string such as {"err_msg":"..."} rather than stored
                // raw.
                JSONObject retObj = new JSONObject();
                try {
                    retObj.putOpt("err_msg", retMsg);
                } catch (Exception e) {
                }
                retData.putString("retmsg", retObj.toString());

                // With a null response, retdata is the empty object "{}".
                JSONObject data = new JSONObject();
                try {
                    if (response != null) {
                        data.putOpt("return_code",
                                response.optString("return_code"));
                        data.putOpt("return_msg",
                                response.optString("return_msg"));
                    }
                } catch (Exception e) {
                }

                retData.putString("retdata", data.toString());
                ResultDialogListener listener = new ResultDialogListener(this, retCode, retData);
                page.showResultDialog(response, listener);
                return;
            }
        }

        // Reached whenever the block above does not return; a null response here goes to the
        // generic error dialog.
        if (response != null && "28010403".equals(response.optString("retcode"))) {
            page.resetInput();
            QUIProxy.createCustomDialog(
                page.context, 230,
                null,
                response.optString("retmsg"),
                page.getString(R.string.qb_tenpay_retry),
                page.getString(R.string.qb_tenpay_find_pwd),
                new ForgetPasswordListener(this),
                new RetryListener(this));

        } else {
            PayHelper.showErrorDialog(page.context, action, resultCode, response,
                page.errorCode);
        }
    }
}
