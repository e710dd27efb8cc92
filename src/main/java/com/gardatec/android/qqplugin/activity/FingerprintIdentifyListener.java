/*
 * Receives results and status events from a fingerprint identify session and drives the activity's
 * fingerprint dialog. A result of 0 whose id equals mFingerprintId finishes auth with success. Any
 * other result, or a mismatched id, counts as a failure and increments the activity's
 * mFingerprintRetryCount. Once that count reaches mTouchidRetryMaxCount, identify is cancelled,
 * the dialog is dismissed, a report is sent and an exceed dialog is shown. On each finger-up
 * status the session is cancelled and then restarted, unless success was recorded or the retries
 * are used up. The identifySuccess flag carries the outcome of onResult over to onStatus.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Dialog;

import com.huawei.securitymgr.HwFingerprintAuth;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.LogUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class FingerprintIdentifyListener implements HwFingerprintAuth.IdentifyListener {
    /**
     * DepositActivity
     */
    final DepositActivity depositActivity;

    /**
     * 判断指纹是否验证成功
     */
    private boolean identifySuccess;

    /**
     * 构造FingerprintIdentifyListener
     * 
     * @param depositActivity
     *        DepositActivity
     */
    FingerprintIdentifyListener(DepositActivity depositActivity) {
        this.depositActivity = depositActivity;
        // The flag starts false, so a finger-up that arrives before any result restarts identify.
        identifySuccess = false;
    }

    /**
     * 指纹验证结果返回
     * 
     * @param result
     *        返回结果
     * @param id
     *        识别出的指纹id
     * @param userData
     *        用户数据
     * @param param
     *        附加参数
     */
    @Override
    public void onResult(int result, int id, int userData, int param) {
        LogUtil.log(DepositActivity.TAG, "onResult");
        LogUtil.log(DepositActivity.TAG, "result=" + result);
        LogUtil.log(DepositActivity.TAG, "id=" + id);
        LogUtil.log(DepositActivity.TAG, "userData=" + userData);
        LogUtil.log(DepositActivity.TAG, "param=" + param);
        switch (result) {
        case 0:
            // The break sits inside the if, so only a matching id stops here; every other case
            // continues into the failure path.
            if (id == depositActivity.mFingerprintId) {
                LogUtil.log(DepositActivity.TAG, "identify success");
                // 指纹验证成功
                identifySuccess = true;
                depositActivity.finishFingerprintAuth(true);
                break;
            }
            // 指纹id不匹配时按识别失败处理
        default:
            // Clearing the flag lets the next finger-up restart identify while retries remain.
            identifySuccess = false;
            // 指纹识别次数递增
            depositActivity.mFingerprintRetryCount++;
            // For example, with a maximum of 3, failures 1 and 2 only show the retry tip. The
            // third failure brings the count to 3 and takes the exceed path.
            if (depositActivity.mFingerprintRetryCount < depositActivity.mTouchidRetryMaxCount) {
                depositActivity.mFingerprintDialog.setTipText(ResourceUtil.getString(depositActivity.mContext, "qb_tenpay_fp_identify_fail"));
            } else {
                // 指纹识别失败超过次数
                depositActivity.cancelIdentify();
                Dialog dialog;
                // dismiss fingerprint dialog
                depositActivity.dismissFingerprintDialog();
                // 上报 指纹识别次数超限
                ReportUtil.report(depositActivity.mUin,
                        depositActivity.getProcessType(),
                        "fingerprint.number-exceed-error.show",
                        depositActivity.mPayTokenId, depositActivity.mTotalFee, depositActivity.mPassFlag,
                        depositActivity.mComeFrom, depositActivity.mAppInfo, depositActivity.mCallbackReceiver);
                // This listener is handed to the exceed dialog's button, which reaches the
                // activity through it to reset the screen.
                dialog = CustomDialogUtil.createDialog(depositActivity.mContext, 230,
                        null,
                        ResourceUtil.getString(depositActivity.mContext, "tenpay_fp_retry_max_msg"),
                        ResourceUtil.getStringId(depositActivity.mContext, "tenpay_dialog_ok"), 0, null,
                        new FingerprintExceedErrorListener(this));
                dialog.show();
            }
            LogUtil.log(DepositActivity.TAG, "identify fail");
            break;
        }
    }

    /**
     * 指纹验证显示状态
     * 
     * @param status
     *        指纹验证的状态
     * @param param1
     *        指纹验证的第二个状态
     * @param param2
     *        指纹验证的第三个状态
     */
    @Override
    public void onStatus(int status, int param1, int param2) {
        // As the log lines show, 2 is finger present, 1 is waiting for finger and 3 is finger up;
        // any other status is ignored.
        switch (status) {
        case 2:
            LogUtil.log(DepositActivity.TAG, "finger present");
            depositActivity.mFingerprintDialog.setTipText(ResourceUtil.getString(depositActivity.mContext,
                    "qb_tenpay_fp_auth_processing"));
            break;
        case 1:
            LogUtil.log(DepositActivity.TAG, "waiting for finger");
            break;
        case 3:
            // Identify is always cancelled on finger-up. After the exceed path, the count is no
            // longer below the maximum, so no restart follows.
            depositActivity.cancelIdentify();
            // 未验证成功\指纹识别次数未达到上限 => 重新启动指纹识别
            if (!identifySuccess
                    && (depositActivity.mFingerprintRetryCount < depositActivity.mTouchidRetryMaxCount)) {
                depositActivity.startIdentify();
            }
            LogUtil.log(DepositActivity.TAG, "finger up");
            break;
        default:
            break;
        }
    }
}
