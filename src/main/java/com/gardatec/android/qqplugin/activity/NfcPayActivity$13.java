/*
 * Handles a request's reply by choosing a dialog or a UI reset. A successful PAY_GATE call whose
 * body is null or whose retcode is not "0" gets a one-button error dialog. Any other reply is
 * sorted by its retcode string: four known retcodes each open a two-button dialog, and two of them
 * first clear the password. Every other retcode goes to CallbackDispatcher, and then the masked
 * mobile, the password input and the confirm button are refreshed. The Runnable reads and writes
 * fields of the captured NfcPayActivity and touches its views directly.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;

import com.gardatec.android.qqplugin.net.ActionNames;
import com.gardatec.android.qqplugin.net.CallbackDispatcher;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.PayStatReporter;
import com.gardatec.android.qqplugin.util.ResourceHelper;

import org.json.JSONObject;

class NfcPayActivity$13 implements Runnable {
    final NfcPayActivity activity;
    private final String action;
    private final int code;
    private final JSONObject response;

    NfcPayActivity$13(NfcPayActivity nfcPayActivity, String action, int code, JSONObject response) {
        this.activity = nfcPayActivity;
        this.action = action;
        this.code = code;
        this.response = response;
    }

    public void run() {
        // Only a PAY_GATE reply with code 0 dismisses the progress dialog and passes through the
        // retcode gate below; any other action or code goes straight to the retcode checks.
        if (this.action.equals(ActionNames.PAY_GATE) && this.code == 0) {
            Logger.debug("CFT", "mWalletProgressDialog dismiss START");
            if (this.activity.mWalletProgressDialog != null) {
                this.activity.mWalletProgressDialog.dismiss();
            }
            Logger.debug("CFT", "mWalletProgressDialog dismiss END");
            // A null body, or any retcode other than the string "0", ends here with a
            // single-button error dialog; a PAY_GATE success with retcode "0" falls through to the
            // checks below.
            if (this.response == null || !"0".equals(this.response.optString("retcode"))) {
                int errCode;
                String errMsg;
                if (this.response != null) {
                    // errCode stays -1 when retcode is absent or not an integer, e.g. "" or "abc";
                    // a retcode of "1234" gives 1234.
                    errCode = -1;
                    try {
                        errCode = Integer.parseInt(this.response.optString("retcode"));
                    } catch (NumberFormatException e) {
                    }
                    errMsg = this.response.optString("retmsg");
                } else {
                    // With no body there is neither code nor message, so the dialog shows empty
                    // text.
                    errCode = -1;
                    errMsg = "";
                }
                Bundle bundle = new Bundle();
                // The message is wrapped as {"err_msg": ...} JSON text under the retmsg key, and
                // the Bundle is handed with errCode to the dialog's OK handler.
                JSONObject retJs = new JSONObject();
                try {
                    retJs.putOpt("err_msg", errMsg);
                } catch (Exception e2) {
                }
                bundle.putString("retmsg", retJs.toString());
                DialogUtil.createDialog(this.activity.mContext, 230, null, errMsg, ResourceHelper.getString(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new NfcPayActivity$13$1(this, errCode, bundle)).show();
                // Returning here keeps the error dialog from being followed by the retcode
                // handling below.
                return;
            }
        }
        // A null body gives an empty retcode, which matches none of the literals and lands in the
        // final else.
        String retCode = this.response != null ? this.response.optString("retcode") : "";
        String retMsg;
        // This retcode is reported first and then shown with cancel and confirm-pay buttons, using
        // the server's retmsg as the text.
        if ("66202015".equals(retCode)) {
            PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "pay.hold-up.show", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
            DialogUtil.createDialog(this.activity.mContext, 230, null, this.response.optString("retmsg"), ResourceHelper.getString(this.activity.mContext, "qb_tenpay_btn_cancel"), ResourceHelper.getString(this.activity.mContext, "qb_tenpay_btn_confirm_pay"), new NfcPayActivity$13$2(this), new NfcPayActivity$13$3(this)).show();
        } else if ("66209020".equals(retCode)) {
            DialogUtil.createDialog(this.activity.mContext, 230, null, this.response.optString("retmsg"), ResourceHelper.getString(this.activity.mContext, "qb_tenpay_btn_cancel"), ResourceHelper.getString(this.activity.mContext, "qb_tenpay_tenpay_shiming_btn"), new NfcPayActivity$13$4(this), new NfcPayActivity$13$5(this)).show();
            // For this retcode the report comes after the dialog is shown.
            PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "condition.error.show", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        } else if ("28010403".equals(retCode)) {
            // The typed password is discarded and focus returned to it; with mIsSixPasswdUser the
            // confirm button is also disabled, while the plain EditText path leaves the button as
            // it is.
            if (this.activity.mIsSixPasswdUser) {
                this.activity.mSixPasswdEdit.setInputText("");
                this.activity.mSixPasswdEdit.requestFocus();
                this.activity.mPayConfirmBtn.setClickable(false);
                this.activity.mPayConfirmBtn.setEnabled(false);
            } else {
                this.activity.mNormalPasswdEdit.setText("");
                this.activity.mNormalPasswdEdit.requestFocus();
            }
            DialogUtil.createDialog(this.activity.mContext, 230, null, this.response.optString("retmsg"), ResourceHelper.getString(this.activity.mContext, "qb_tenpay_retry"), ResourceHelper.getString(this.activity.mContext, "qb_tenpay_find_pwd"), new NfcPayActivity$13$6(this), new NfcPayActivity$13$7(this)).show();
        } else if ("88430113".equals(retCode)) {
            if (this.activity.mIsSixPasswdUser) {
                this.activity.mSixPasswdEdit.setInputText("");
                this.activity.mSixPasswdEdit.requestFocus();
                this.activity.mPayConfirmBtn.setClickable(false);
                this.activity.mPayConfirmBtn.setEnabled(false);
            } else {
                this.activity.mNormalPasswdEdit.setText("");
                this.activity.mNormalPasswdEdit.requestFocus();
            }
            // Unlike the other branches, the message is a local string picked by mIsCreditCard
            // rather than the server's retmsg; the Boolean is unboxed, so it has to be set by this
            // point.
            if (this.activity.mIsCreditCard.booleanValue()) {
                retMsg = ResourceHelper.getLocalizedString(this.activity.mContext, "qb_tenpay_pay_not_enough_xyk");
            } else {
                retMsg = ResourceHelper.getLocalizedString(this.activity.mContext, "qb_tenpay_pay_not_enough_cxk");
            }
            DialogUtil.createDialog(this.activity.mContext, 230, null, retMsg, ResourceHelper.getString(this.activity.mContext, "qb_tenpay_dialog_cancel"), ResourceHelper.getString(this.activity.mContext, "qb_tenpay_pay_not_enough_change_bank"), new NfcPayActivity$13$8(this), new NfcPayActivity$13$9(this)).show();
        } else {
            // Every other reply, a null one included, is passed on to CallbackDispatcher with
            // mEnterType before the local UI is refreshed.
            CallbackDispatcher.dispatch(this.activity.mContext, this.action, this.code, this.response, this.activity.mEnterType);
            // The masked number is refreshed only when mCheckMobileChanged is set, mVerifyMobile
            // is non-null and it differs from mOriginMobile.
            if (!(!this.activity.mCheckMobileChanged || this.activity.mVerifyMobile == null || this.activity.mVerifyMobile.equals(this.activity.mOriginMobile))) {
                String mobileNoHalf = "";
                // An 11-character number keeps its first three and last two characters, e.g.
                // 12345678901 becomes 123******01; any other length shows empty text.
                if (this.activity.mVerifyMobile.length() == 11) {
                    mobileNoHalf = new StringBuilder(String.valueOf(this.activity.mVerifyMobile.substring(0, 3))).append("******").toString() + this.activity.mVerifyMobile.substring(9, 11);
                }
                this.activity.mVerifyMobileTxt.setText(mobileNoHalf);
            }
            // Password input is cleared only while its layout is on screen.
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
            // Runs after the reset above so that, with nopwdnosms_flag 1 and the no-password
            // layout showing, the confirm button ends up enabled even if the reset just disabled
            // it.
            if (this.activity.mPayGateObj.optInt("nopwdnosms_flag") == 1 && this.activity.mNoPwdLayout.isShown()) {
                this.activity.mPayConfirmBtn.setEnabled(true);
                this.activity.mPayConfirmBtn.setClickable(true);
            }
        }
    }
}
