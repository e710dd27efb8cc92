/*
 * Runnable that handles a request response on the modify-password page. It first hides the loading
 * view and any showing progress dialog. It then either shows a dialog whose button ends the page,
 * or shows the shared error dialog followed by retcode-specific clean-up.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.PasswordAction;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.request.PayInfoAction;

import org.json.JSONObject;

final class ResponseRunnable implements Runnable
{
    private String action;
    private int code;
    private JSONObject response;
    final ModifyPswActivity page;

    ResponseRunnable(ModifyPswActivity modifyPswActivity, String action, int code, JSONObject callback)
    {
        page = modifyPswActivity;
        this.action = action;
        this.code = code;
        this.response = callback;
    }

    @Override
    public void run()
    {
        if (page.loadingView != null) {
            page.loadingView.setVisibility(View.GONE);
        }
        if (page.progressDialog != null && page.progressDialog.isShowing()) {
            page.progressDialog.dismiss();
        }
        // Only PayInfoAction with code 6 and PasswordAction with code 15 return early; every other
        // combination reaches PayHelper.showErrorDialog.
        if (PayInfoAction.className.equals(action)) {
            if (code == 6) {
                page.showResponseDialog(response, new TimeOutFinishListener(this));
                return;
            }
        } else if (action.equals(PasswordAction.className) && code == 15) {
            page.showResponseDialog(response, new BindTimeOutClickListener(this));
            return;
        }
        PayHelper.showErrorDialog(page.context, action, code, response, page.sourceType);

        String retCode = response.optString("retcode");
        String retMsg = response.optString("retmsg");

        // Both retcodes clear the password input; the second also shows retmsg in its own dialog
        // with a dismiss-only button.
        if ("28010406".equals(retCode)) {
            page.inputPwd.setInputText("");
        } else if ("28010403".equals(retCode)) {
            QUIProxy.createCustomDialog(page.context, 230, null, retMsg, page.getString(R.string.qb_tenpay_dialog_ok),
                    null, null, new DismissOnClickListener());
            page.inputPwd.setInputText("");
        }
    }
}
