/*
 * Handles a response on the QR payment page before falling back to RequestSender.handleResult. For
 * CommandNames responses, it clears the password inputs on code 1, offers to reopen the payment
 * code for certain retcodes, skips code 4, and handles refresh and network failures on code 3. For
 * ActionConstants code 6, it either ignores network failures or reports them. Any case that
 * returns early never reaches handleResult.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.CommandNames;
import com.gardatec.android.qqplugin.hongbao.RequestSender;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

import org.json.JSONObject;

final class QrcodeResponseTask
        implements Runnable
{
    QrcodePayActivity activity;
    private final String action;
    private final int actionCode;
    private final JSONObject response;

    QrcodeResponseTask(QrcodePayActivity activity, String action, int actionCode, JSONObject response)
    {
        this.activity = activity;
        this.action = action;
        this.actionCode = actionCode;
        this.response = response;
    }

    @Override
    public final void run()
    {
        // Clearing happens before the retcode checks, so the inputs are emptied even when a reopen
        // dialog follows.
        if ((this.action.equals(CommandNames.ACTION)) && (this.actionCode == 1))
        {
            this.activity.sixPasswdEdit.setInputText("");
            this.activity.passwdEdit.setText("");
        }
        if (this.action.equals(CommandNames.ACTION))
        {
            String code = this.response.optString("retcode");
            // These four retcodes and the one below all offer to reopen the code, but they attach
            // different listeners. The check runs for every CommandNames code, so it also applies
            // to codes 3 and 4.
            if (("130231030".equals(code)) || ("130231031".equals(code))|| ("130231006".equals(code)) || ("130231032".equals(code)))
            {
                DialogFactory.createConfirmDialog(this.activity.context, null, "您需要重新开通付款码", ResourceIds.getStringId(StringRes.code96), ResourceIds.getStringId(StringRes.code372), new ResetPayCodeDialogListener(this), new RepurchaseCancelListener(this)).show();
                return;
            }
            if ("131721031".equals(code))
            {
                DialogFactory.createConfirmDialog(this.activity.context, null, "您需要重新开通付款码", ResourceIds.getStringId(StringRes.code96), ResourceIds.getStringId(StringRes.code372), new ResetPayCodeWithBuDialogListener(this), new PayCodeCancelListener(this)).show();
                return;
            }
        }
        String retCode = response.optString("retcode");
        if (action.equals(CommandNames.ACTION))
        {
            // Code 4 ends here, so its response is never passed to handleResult.
            if (actionCode == 4)
                return;
            if (actionCode == 3)
            {
                // The timer is reset before the refresh and error paths, so it restarts on every
                // code 3 response.
                activity.resetCodeTimer();
                if (activity.bindCardRefresh)
                {
                    activity.refreshPayCode();
                    return;
                }
                // Retcodes -1 and 59 show the same alert and send the same report, and both skip
                // handleResult.
                if (("-1".equals(retCode)) || ("59".equals(retCode)))
                {
                    DialogFactory.createAlertDialog(activity.context, null,
                            "当前网络异常，无“码”可用，请重新连接网络后重试",
                            ResourceIds.getStringId(StringRes.code184),
                            0, null, new PayCodeNetworkErrorListener(this)).show();
                    activity.reportActionWithSuffix("paycode.used-up.", "show");
                    return;
                }
            }
        }
        if (this.action.equals(ActionConstants.ACTION))
        {
            if (this.actionCode == 6)
            {
                // For action code 6, -1 ends silently, and 59 shows an alert only when the header
                // or the code layout is hidden. Either way, handleResult is skipped.
                if ("-1".equals(retCode))
                    return;

                if ("59".equals(retCode))
                {
                    if (((this.activity.headerView != null) && (this.activity.headerView.getVisibility() == View.GONE)) || ((this.activity.codeLayout != null) && (this.activity.codeLayout.getVisibility() == View.GONE)))
                    {
                        DialogFactory.createAlertDialog(this.activity.context, null, "网络连接失败，请检查网络设置。",
                                ResourceIds.getStringId(StringRes.code184), 0, null,
                                new NetworkErrorListener(this)).show();
                    }
                    return;
                }
            }
        }

        RequestSender.handleResult(activity.context, action, actionCode, response, activity.extraParams);
    }
}
