/*
 * Receives the outcome of a region-data update and decides the bind screen's next move: continue
 * at once, warn the user with a toast, or show a waiting dialog while local data is loaded. Result
 * code 0 means continue immediately. Any other code is interpreted through the bundle's
 * updateResult and isUpdateSuccess values. The receiver shares the activity's waitingDialog field
 * with DismissWaitingDialogRunnable, which closes a dialog left open by the fallback branch.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.R;
import com.gardatec.sdk.util.SdkLog;

import java.io.File;

import unnamed.DialogUtils;
import unnamed.RegionConfigLoader;
import unnamed.RegionPicker;

/**
 * 更新结果接收器
 */
final class UpdateResultReceiver extends ResultReceiver {
    final BindBankActivity activity;
    /**
     * Opaque tag handed unchanged to handleUpdateResult.
     */
    final String tag;

    UpdateResultReceiver(BindBankActivity activity, Handler handler,
                         String tag) {
        super(handler);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        SdkLog.logInfo("resultCode : " + resultCode);
        super.onReceiveResult(resultCode, resultData);
        // Code 0 skips the bundle entirely. A nonzero code with null data does nothing at all.
        if (resultCode == 0) {
            activity.handleUpdateResult(tag);
        } else if (null != resultData) {
            SdkLog.logInfo("updateResult : "
                    + resultData.getInt("updateResult"));
            // Bundle.getInt returns 0 for a missing key, so a bundle without updateResult is
            // handled as if it held 0.
            final int updateResult = resultData.getInt("updateResult");
            if (updateResult == 2) {
                DialogUtils.showToastResId(activity.context,
                        R.string.region_update_frequent);
            } else if (updateResult == 0) {
                final int isUpdateSuccess = resultData
                        .getInt("isUpdateSuccess");
                SdkLog.logInfo("isUpdateSuccess : " + isUpdateSuccess);
                // A waiting dialog is created only when none is showing and isUpdateSuccess is 0.
                // That dialog may be closed again immediately below.
                if ((null == activity.waitingDialog || !activity.waitingDialog.isShowing())
                        && isUpdateSuccess == 0) {
                    SdkLog.logInfo("QUIProxy.showWaitingDialog...");
                    activity.waitingDialog = DialogUtils
                            .createProgressDialog(activity.context,
                                    activity
                                            .getString(R.string.region_updating),
                                    R.dimen.waiting_dialog_size);
                }
                File configFile = new File(RegionPicker.configPath);
                // Data counts as missing when the update did not report 1 and the config file is
                // absent or empty. Example: isUpdateSuccess 0 with a 0-byte file closes the dialog
                // and shows the missing-data toast.
                if (isUpdateSuccess != 1
                        && (!configFile.exists() || configFile.length() <= 0)) {
                    if (null != activity.waitingDialog
                            && activity.waitingDialog.isShowing()) {
                        activity.waitingDialog.dismiss();
                        activity.waitingDialog = null;
                    }
                    DialogUtils.showToastResId(
                            activity.context,
                            R.string.region_data_missing);
                } else {
                    // 显示本地已下载的数据
                    SdkLog.logInfo("show local data...");
                    // Reached when the update reported 1 or a non-empty file exists. The data is
                    // loaded and the dialog closed before handleUpdateResult runs.
                    activity.regionConfig = RegionConfigLoader
                            .loadConfig(configFile);
                    if (null != activity.waitingDialog
                            && activity.waitingDialog.isShowing()) {
                        activity.waitingDialog.dismiss();
                        activity.waitingDialog = null;
                    }
                    activity.handleUpdateResult(tag);
                }
            } else {
                if (null == activity.waitingDialog || !activity.waitingDialog.isShowing()) {
                    SdkLog.logInfo("QUIProxy.showWaitingDialog...");
                    activity.waitingDialog = DialogUtils
                            .createProgressDialog(activity.context,
                                    activity
                                            .getString(R.string.region_updating),
                                    R.dimen.waiting_dialog_size);
                }
                // For any other updateResult the dialog stays up and is closed after 60 seconds,
                // unless something dismisses it first.
                activity.contentView.postDelayed(new DismissWaitingDialogRunnable(this),
                        60000L);
            }
        }
    }
}
