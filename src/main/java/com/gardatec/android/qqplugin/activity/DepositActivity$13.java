/*
 * Reacts to a server response on the deposit screen according to its retcode. It first closes the
 * loading dialog for a DepositActions call with code 1. It then shows a dialog whose buttons run
 * DepositActivity$13$1 to $13$4, reloads the bank list, or hands the error to
 * TenpayHelper.handleError. Password input is cleared in both dialog branches, and for other
 * errors only when the password layout is visible.
 */
package com.gardatec.android.qqplugin.activity;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.BankListActions;
import com.gardatec.android.qqplugin.request.DepositActions;
import com.gardatec.android.qqplugin.request.TenpayHelper;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;

import org.json.JSONObject;

class DepositActivity$13 implements Runnable {
    final DepositActivity activity;
    final String action;
    final int code;
    final JSONObject response;

    DepositActivity$13(DepositActivity activity, String action, int code, JSONObject response) {
        this.activity = activity;
        this.action = action;
        this.code = code;
        this.response = response;
    }

    @Override
    public void run() {
        String msg;
        // The loading dialog is set to null after dismissing, so later null checks see it as
        // closed.
        if (DepositActions.ACTION.equals(this.action) && 1 == this.code && this.activity.mLoadingDialog != null) {
            this.activity.mLoadingDialog.dismiss();
            this.activity.mLoadingDialog = null;
        }
        // optString gives an empty string when retcode is absent, which matches none of the codes
        // below and falls through to the generic handler.
        String reCode = this.response.optString("retcode");
        if ("28010403".equals(reCode)) {
            // Only the six-digit input is reset here, and the confirm button is disabled because
            // the field is now empty.
            if (this.activity.mIsSixPasswdUser) {
                this.activity.mSixPasswdEdit.setInputText("");
                this.activity.mSixPasswdEdit.requestFocus();
                this.activity.mPayConfirmBtn.setClickable(false);
                this.activity.mPayConfirmBtn.setEnabled(false);
            }
            CustomDialogUtil.createDialog(this.activity.mContext, 0xe6, null, this.response.optString("retmsg"), R.string.qb_tenpay_retry, R.string.qb_tenpay_find_pwd, new DepositActivity$13$1(this), new DepositActivity$13$2(this)).show();
        } else if ("88430113".equals(reCode)) {
            if (this.activity.mIsSixPasswdUser) {
                this.activity.mSixPasswdEdit.setInputText("");
                this.activity.mSixPasswdEdit.requestFocus();
                this.activity.mPayConfirmBtn.setClickable(false);
                this.activity.mPayConfirmBtn.setEnabled(false);
            } else {
                this.activity.mNormalPasswdEdit.setText("");
                this.activity.mNormalPasswdEdit.requestFocus();
            }
            // The message depends on whether the selected card is a credit card; mIsCreditCard is
            // a Boolean, so it must not be null here.
            if (this.activity.mIsCreditCard.booleanValue()) {
                msg = this.activity.getString(R.string.qb_tenpay_pay_not_enough_xyk);
            } else {
                msg = this.activity.getString(R.string.qb_tenpay_pay_not_enough_cxk);
            }
            CustomDialogUtil.createDialog(this.activity.mContext, 0xe6, null, msg, R.string.qb_tenpay_dialog_cancel, R.string.qb_tenpay_pay_not_enough_change_bank, new DepositActivity$13$3(this), new DepositActivity$13$4(this)).show();
        } else if ("28010400".equals(reCode)) {
            // This retcode triggers a fresh bank list request (request id 3) with a loading text
            // instead of showing an error dialog.
            this.activity.sendActivityRequest(3, null, BankListActions.ACTION, this.activity.getString(R.string.qb_tenpay_loading_text));
        } else {
            TenpayHelper.handleError(this.activity.mContext, this.action, this.code, this.response, this.activity.mEnterType);
            // After the generic handler, the password is cleared only when the password layout is
            // visible, so errors raised from other views leave the inputs alone.
            if (this.activity.mPasswdLayout.isShown()) {
                if (this.activity.mIsSixPasswdUser) {
                    this.activity.mSixPasswdEdit.setInputText("");
                    this.activity.mSixPasswdEdit.requestFocus();
                    this.activity.mPayConfirmBtn.setClickable(false);
                    this.activity.mPayConfirmBtn.setEnabled(false);
                } else {
                    this.activity.mNormalPasswdEdit.setText("");
                    this.activity.mNormalPasswdEdit.requestFocus();
                }
            }
        }
    }
}
