/*
 * Handles a click on the weixin pay option. It first reports the choice. When mWeixinApi is set,
 * it probes that object by reflection through isWXinstalled and then isWXsupportPayApi. If either
 * returns false, it reports, shows a toast and stops. Otherwise it falls through to
 * requestWeixinParam on the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;

import java.lang.reflect.Method;

class ChoosePayTypeActivity$WeixinClickListener implements View.OnClickListener {
    final ChoosePayTypeActivity activity;

    ChoosePayTypeActivity$WeixinClickListener(ChoosePayTypeActivity choosePayTypeActivity) {
        this.activity = choosePayTypeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "pay.choose.weixin", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        // With no mWeixinApi, both checks are skipped and the parameter request goes ahead
        // unchecked.
        if (this.activity.mWeixinApi != null) {
            try {
                // The method is found by name with no parameters, so the API object's class only
                // needs to expose it as a public method; its declared type plays no part.
                Method method = this.activity.mWeixinApi.getClass().getMethod("isWXinstalled", new Class[0]);
                if (!((Boolean) method.invoke(this.activity.mWeixinApi, new Object[0])).booleanValue()) {
                    ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "extra.wxpay.noinstall", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
                    this.activity.showToast(this.activity.mContext, 1, ResourceUtil.getString(this.activity.mContext, ResourceIds.wxNotInstalled), this.activity.getTitleBarHeight(this.activity.mContext));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Method method2 = this.activity.mWeixinApi.getClass().getMethod("isWXsupportPayApi", new Class[0]);
                if (!((Boolean) method2.invoke(this.activity.mWeixinApi, new Object[0])).booleanValue()) {
                    // Reports the same event key as the not-installed case; only the toast text
                    // differs.
                    ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "extra.wxpay.noinstall", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
                    this.activity.showToast(this.activity.mContext, 1, ResourceUtil.getString(this.activity.mContext, ResourceIds.wxPayNotSupported), this.activity.getTitleBarHeight(this.activity.mContext));
                    return;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        // Reached when both checks pass or could not be run.
        this.activity.requestWeixinParam();
    }
}
