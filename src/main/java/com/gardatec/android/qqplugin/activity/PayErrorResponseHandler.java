/*
 * Runs on the UI thread with a failed response. It first closes the progress dialog for a
 * WalletActions result with code 1, then branches on the response's retcode. Two retcodes clear
 * the password entry and show a two-button dialog whose positive action goes to ForgetPassListener
 * or BankDepositListener. A third retcode shows a message through showMessage, and any other goes
 * to RequestSender.handleError. The listeners reach the pay screen through the package-visible
 * host field.
 */
package com.gardatec.android.qqplugin.activity;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.hongbao.ActionNames;
import com.gardatec.android.qqplugin.hongbao.RequestSender;
import com.gardatec.android.qqplugin.hongbao.WalletActions;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

final class PayErrorResponseHandler implements Runnable {
    PayActivity host;
    private final String cmd;
    private final int resultCode;
    private final JSONObject response;

    PayErrorResponseHandler(PayActivity n, String str, int i, JSONObject jSONObject) {
        host = n;
        cmd = str;
        resultCode = i;
        response = jSONObject;
    }

    @Override
    public final void run() {
        if (WalletActions.ACTION.equals(cmd) && 1 == resultCode && host.progressDialog != null) {
            host.progressDialog.dismiss();
            PayActivity.hideProgress(host);
        }
        // A missing retcode matches none of the literals and falls to the last branch.
        String optString = response.optString("retcode");
        if ("28010403".equals(optString)) {
            // Only the custom input is cleared here, and the next button is disabled until new
            // input arrives. oldPassInput is left untouched in this branch.
            if (host.useCustomInput) {
                host.customPassInput.setInputText("");
                host.customPassInput.requestFocus();
                host.nextButton.setClickable(false);
                host.nextButton.setEnabled(false);
            }
            DialogFactory.create(host.context, null, response.optString("retmsg"), ResourceIds.getStringId(StringRes.code380), ResourceIds.getStringId(StringRes.code193), new ForgetPassListener(this), new DialogCancelListener()).show();
        } else if ("88430113".equals(optString)) {
            if (host.useCustomInput) {
                host.customPassInput.setInputText("");
                host.customPassInput.requestFocus();
                host.nextButton.setClickable(false);
                host.nextButton.setEnabled(false);
            } else {
                host.oldPassInput.setText("");
                host.oldPassInput.requestFocus();
            }
            // The message text depends on isBigPay. isBigPay is unboxed, so it must be non-null
            // here.
            DialogFactory.create(host.context, null, !host.isBigPay.booleanValue() ? ResourceIds.getString2(host.context, StringRes.code247) : ResourceIds.getString2(host.context, StringRes.code248), ResourceIds.getStringId(StringRes.code172), ResourceIds.getStringId(StringRes.code170), new BankDepositListener(this), new DialogCancelListener2()).show();
        } else if ("28010400".equals(optString)) {
            host.showMessage(3, null, ActionNames.ACTION, host.getString(ResourceIds.getStringId(StringRes.code153)));
        } else {
            RequestSender.handleError(host.context, cmd, resultCode, response, host.errorHandler);
            // Input is cleared only when the error view is shown after handleError returns.
            if (host.errorView.isShown()) {
                if (host.useCustomInput) {
                    host.customPassInput.setInputText("");
                    host.customPassInput.requestFocus();
                    host.nextButton.setClickable(false);
                    host.nextButton.setEnabled(false);
                } else {
                    host.oldPassInput.setText("");
                    host.oldPassInput.requestFocus();
                }
            }
        }
    }
}
