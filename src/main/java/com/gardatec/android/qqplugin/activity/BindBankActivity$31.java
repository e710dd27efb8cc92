/*
 * Handles one server response for BindBankActivity, using the parsed response, command name and
 * request code given at construction. run does nothing for a null response, and answers retcode
 * 66202015 with a two-button confirm or cancel dialog. Some non-zero retcodes get their own dialog
 * and end there. All other cases go to CommandRouter.handleResult, after which a few retcodes
 * trigger follow-up actions on the activity.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.command.BalanceCommand;
import com.gardatec.android.qqplugin.command.BankListCommand;
import com.gardatec.android.qqplugin.command.CommandRouter;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONObject;

class BindBankActivity$31 implements Runnable {
    final BindBankActivity activity;
    private final JSONObject response;
    private final String cmd;
    private final int code;

    BindBankActivity$31(BindBankActivity activity, JSONObject response, String cmd, int code) {
        this.activity = activity;
        this.response = response;
        this.cmd = cmd;
        this.code = code;
    }

    @Override
    public void run() {
        if (this.response != null) {
            String retcode = this.response.optString("retcode");
            if ("66202015".equals(retcode)) {
                ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "pay.hold-up.show", this.activity.mPayTokenId, this.activity.mTotalFee,
                        String.valueOf(this.activity.mPassFlag), this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
                CustomDialogUtil.createDialog(this.activity.mContext, 230, null, this.response.optString("retmsg"), ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_btn_cancel"),
                        ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_btn_confirm_pay"), new BindBankActivity$31$1(this),
                        new BindBankActivity$31$2(this)).show();
            } else {
                // A missing retcode is also unequal to "0" and takes this path.
                if (!"0".equals(retcode)) {
                    // A bank-list error with request code 2, or a balance error with code 6, gets
                    // the activity's error dialog and skips CommandRouter. A bank-list error with
                    // any other code falls through to the checks below.
                    if (this.cmd.equals(BankListCommand.CMD)) {
                        if (this.code == 2) {
                            this.activity.showErrCustomDialog(this.response, new BindBankActivity$31$3(this));
                            return;
                        }
                    } else if (BalanceCommand.CMD.equals(this.cmd) && this.code == 6) {
                        this.activity.showErrCustomDialog(this.response, new BindBankActivity$31$4(this));
                        return;
                    }

                    // This retcode shows retmsg in a one-button dialog and also skips
                    // CommandRouter.
                    if ("28010402".equals(retcode)) {
                        String retmsg = this.response.optString("retmsg");
                        CustomDialogUtil.createDialog(this.activity.mContext, 230, null, retmsg, ResourceUtil.getStringId(this.activity.mContext, "tenpay_dialog_ok"), 0, null,
                                new BindBankActivity$31$5(this)).show();
                        return;
                    }
                }

                // Reached for success and for every error not handled above, so the router always
                // runs before the follow-up checks below.
                CommandRouter.handleResult(this.activity.mContext, this.cmd, this.code, this.response, this.activity.mEnterType);
                if ("28010400".equals(retcode)) {
                    // This retcode re-requests the bank list as request 3.
                    this.activity.sendActivityRequest(3, null, BankListCommand.CMD,
                            this.activity.getString(ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_loading_text")));
                } else {
                    if ("28010403".equals(retcode)) {
                        // The six-digit password field is emptied before retmsg is shown in a
                        // one-button dialog.
                        this.activity.mPassEditSix.setInputText("");
                        CustomDialogUtil.createDialog(this.activity.mContext, 230, null, this.response.optString("retmsg"),
                                ResourceUtil.getStringId(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new BindBankActivity$31$6(this))
                                .show();
                    }

                    if ("28010408".equals(retcode)) {
                        // This retcode switches the activity to view 3.
                        this.activity.showView(3);
                    }
                }
            }
        }
    }
}
