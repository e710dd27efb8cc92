/*
 * Receives fingerprint identification callbacks for PayActivity3 and counts failures on the
 * activity. A result of 0 with the expected fingerprintId calls onIdentifyFinished(true). Any
 * other result or id adds to fingerprintFailCount, shows a retry tip until fingerprintMaxRetry is
 * reached, and then stops identification and shows a dialog. onStatus starts a new pass each time
 * the finger is lifted, unless identification succeeded or the limit was reached, so
 * identifySuccess links the two callbacks.
 */
package com.gardatec.android.qqplugin.activity;

import com.huawei.securitymgr.HwFingerprintAuth;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class FingerprintIdentifyListener3 implements HwFingerprintAuth.IdentifyListener {
    PayActivity3 activity = null;
    private boolean identifySuccess = false;

    FingerprintIdentifyListener3(final PayActivity3 payActivity) {
        this.activity = payActivity;
        this.identifySuccess = false;
    }

    @Override
    public final void onResult(final int result, final int id, final int userData, final int param) {
        Object[] objs = new Object[]{"onResult"};
        objs = new Object[]{"result=" + result};
        objs = new Object[]{"id=" + id};
        objs = new Object[]{"userData=" + userData};
        objs = new Object[]{"param=" + param};
        switch (result) {
            case 0:
                if (id == this.activity.fingerprintId) {
                    objs = new Object[]{"identify success"};
                    this.identifySuccess = true;
                    this.activity.onIdentifyFinished(true);
                    break;
                }
                // 指纹 id 不匹配时按识别失败处理

            default:
                this.identifySuccess = false;
                PayActivity3 payActivity = this.activity;
                // With fingerprintMaxRetry at 3, the first and second failures give counts 1 and
                // 2, which are below 3, so a tip is shown. The third failure gives 3, which stops
                // identification and opens the too-many-failures dialog handled by
                // NumberExceedClickListener.
                payActivity.fingerprintFailCount++;
                if (this.activity.fingerprintFailCount < this.activity.fingerprintMaxRetry) {
                    this.activity.fingerprintView.showTip(ResourceIds.getString2(this.activity.context, StringRes.fingerprintRetryTip));
                    TenpayReporter.addReport(this.activity.uin, this.activity.getReportPageId(), "fingerprint.number-exceed-error.show", this.activity.reportAppId, this.activity.reportPayType, this.activity.reportBizType, this.activity.comeFrom, this.activity.reportScene, this.activity.reportSource);
                } else {
                    this.activity.stopIdentify();
                    this.activity.hideFingerprintView();
                    DialogFactory.createDialog(this.activity.context, null, ResourceIds.getString2(this.activity.context, StringRes.fingerprintTooManyFailures), ResourceIds.getStringId(StringRes.fingerprintDialogButton), 0, null, new NumberExceedClickListener(this)).show();
                }

                objs = new Object[]{"identify fail"};
                break;
        }
    }

    @Override
    public final void onStatus(final int status, final int id, final int msg) {
        Object[] objs;
        switch (status) {
            case 1:
                objs = new Object[]{"waiting for finger"};
                break;
            case 2:
                objs = new Object[]{"finger present"};
                // A finger on the sensor only changes the tip text; the result arrives later
                // through onResult.
                this.activity.fingerprintView.showTip(ResourceIds.getString2(this.activity.context, StringRes.fingerprintChecking));
                break;
            case 3:
                // Every finger-up stops the current pass; a new one starts only after a failure
                // that left the count under the limit.
                this.activity.stopIdentify();
                if (!this.identifySuccess && this.activity.fingerprintFailCount < this.activity.fingerprintMaxRetry) this.activity.startIdentify();
                objs = new Object[]{"finger up"};
                break;
            default:
                break;
        }
    }
}
