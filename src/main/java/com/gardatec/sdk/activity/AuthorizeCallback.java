/*
 * Receives the result of an authentication process started for a BasePayActivity and acts on that
 * activity. A successful result stores its auth entry on the activity and pays only if the entry's
 * fid is among the activity's boundFids. Failure codes choose one of several outcomes: a toast
 * followed by closing finger pay, an error dialog with a retry button, a verify dialog, no action,
 * or the activity's auth-failed path. The only state kept is the activity and the flow type given
 * at construction.
 */
package com.gardatec.sdk.activity;

import com.dorrario.R;
import com.gardatec.enter.ApiFinger;
import com.gardatec.sdk.util.CodeTextHelper;
import com.gardatec.sdk.util.SdkLog;

import unnamed.AuthProcessCallback;
import unnamed.AuthProcessResult;
import unnamed.AuthenticationResult;
import unnamed.DialogUtils;

final class AuthorizeCallback implements AuthProcessCallback {

    private final BasePayActivity activity;

    private final int flowType;

    AuthorizeCallback(BasePayActivity activity, int flowType) {
        this.activity = activity;
        this.flowType = flowType;
    }

    @Override
    public void onResult(AuthProcessResult callBack) {
        // The cast assumes the process always delivers an AuthenticationResult; any other
        // AuthProcessResult type throws ClassCastException here.
        handleAuthorizeResult((AuthenticationResult) callBack);
    }

    /**
     * 处理授权结果返回的回调
     */
    public void handleAuthorizeResult(AuthenticationResult callback) {
        SdkLog.logInfo("requestAuthorizeAndSign: " + callback.toString());
        if (callback.isSuccess()) {

            activity.closeProgress();
            // The entry is stored before the null check, so a null entry also replaces any earlier
            // one on the activity.
            activity.authEntry = callback.getAuthEntry();
            if (activity.authEntry == null) {
                activity.onAuthFailed();
            } else {
                String fid = activity.authEntry.getFid();
                SdkLog.logInfo("fid : " + fid + "|" + activity.boundFids);
                // When boundFids is null the branch ends here, with neither a payment nor an
                // auth-failed call.
                if (activity.boundFids != null) {
                    if (activity.boundFids.contains(fid)) {
                        activity.onFidVerified();
                        activity.doPay();
                    } else {
                        // A fid that is not among the bound ones gets a toast and the failure path
                        // instead of a payment.
                        DialogUtils
                                .showToastWithDuration(
                                        activity.context,
                                        activity.getString(R.string.ed),
                                        1);
                        activity.onAuthFailed();
                    }
                }
            }
        } else if (callback.errCode == 12
                || callback.errCode == 11
                || callback.errCode == 3
                || callback.errCode == 13) {
            // 提示授权失败的原因
            String toastStr = String
                    .format(activity.getString(R.string.cp),
                            CodeTextHelper.getErrorMessage(flowType),
                            CodeTextHelper.getErrorMessage(flowType));
            // Codes 12, 11, 3 and 13 share this path, and the flow type's error message fills both
            // placeholders of the format string.
            DialogUtils.showToastWithDuration(activity.context, toastStr,
                    1);

            activity.onAuthFailed();

            // 授权失败，关闭指纹支付
            new ApiFinger().closeFingerPay(activity.context, activity.uin);
        } else if (callback.errCode == 24) {
            // 此结果不做处理
        } else if (callback.errCode == 21) {
            // Code 21 shows an error dialog titled for the flow type, and adds a retry button
            // bound to this callback only if the activity's alertDialog exists afterwards.
            activity.showErrorDialog(CodeTextHelper
                    .getErrorTitle(flowType));
            if (activity.alertDialog != null) {
                activity.alertDialog.setPositiveButton(
                        R.string.hd, new FlowRetryClickListener(this),
                        false);
            }
        } else if (callback.errCode == 25) {
            // Code 25 only opens the verify dialog, and code 24 above is ignored entirely.
            activity.showVerifyDialog();
        } else if (activity.isFinishing()) { // 界面已经finish则什么也不做
        } else {
            // Any other code reaches here only while the activity is not finishing; a finishing
            // activity gets no callback at all.
            activity.onAuthFailed();
        }
    }
}
