/*
 * Runs on the activity's handler for each RefreshQrcodeTask tick and reads the certificate expiry
 * time for certId through CertUtil. A positive time regenerates the code with refreshQrcode(false,
 * true). Zero or negative clears every displayed code image and text and cancels and nulls
 * refreshTimer, so no further ticks fire. It then sets isRefresh and calls requestPayMark.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.ndk.CertUtil;

class RefreshQrcodeRunnable  implements Runnable{
    final RefreshQrcodeTask task;
    RefreshQrcodeRunnable(RefreshQrcodeTask refreshQrcodeTask) {
        task = refreshQrcodeTask;
    }
    
    public void run() {
        long certExpiredTime = CertUtil.getInstance(task.activity.mContext).getCertExpireTime(task.activity.certId);
        if (certExpiredTime > 0) {
            task.activity.refreshQrcode(false, true);
        } else {// 清空当前的付款码。
            task.activity.barcodeButton.setBackgroundDrawable(null);
            task.activity.barcodeImage.setBackgroundDrawable(null);
            task.activity.codePart1.setText("");
            task.activity.codePart2.setText("");
            task.activity.codePart3.setText("");
            task.activity.codePart4.setText("");
            task.activity.codePart5.setText("");
            task.activity.qrcodeImageFull.setBackgroundDrawable(null);
            task.activity.qrcodeCopyImage.setBackgroundDrawable(null);// 清除复制二维码。
            if (task.activity.refreshTimer != null) {
                task.activity.refreshTimer.cancel();
                task.activity.refreshTimer = null;
            }
            task.activity.isRefresh = true;// 标记付款码需要刷新。
            task.activity.requestPayMark();
        }
    }
}
