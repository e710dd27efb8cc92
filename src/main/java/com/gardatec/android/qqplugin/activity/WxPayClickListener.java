/*
 * Handles a click on the WeChat pay option. It logs a "pay.choose.weixin" report. If the activity
 * holds a WeChat API object, it uses reflection to ask whether the app is installed and whether it
 * supports the pay API. If either check answers false, it logs "extra.wxpay.noinstall", shows a
 * message with a retry listener and stops; otherwise activity.startPay() runs.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class WxPayClickListener implements View.OnClickListener {
	private PayActivity2 activity;

	WxPayClickListener(PayActivity2 activity2) {
		activity = activity2;
	}

	public final void onClick(View v) {
		TenpayReporter.addReportShort(activity.reportKey,
				activity.getPayStatus(), "pay.choose.weixin",
				activity.reportId, activity.totalFee, activity.reportType,
				activity.reportTag, activity.reportListener);
		// With no API object, both checks are skipped and payment starts directly.
		if (activity.wxApi != null) {
			try {
				Boolean flag = (Boolean) activity.wxApi.getClass().getMethod(
						"isWXinstalled").invoke(activity.wxApi);
				if (!flag.booleanValue()) {
					TenpayReporter.addReportShort(activity.reportKey,
							activity.getPayStatus(), "extra.wxpay.noinstall",
							activity.reportId, activity.totalFee,
							activity.reportType, activity.reportTag,
							activity.reportListener);
					activity.showMessage(activity.context, 1,
							ResourceIds.getStringId(StringRes.code495),
							PayActivity2.buildRetryListener(activity.context));
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Boolean isWxSupportApi = (Boolean) activity.wxApi.getClass()
						.getMethod("isWXsupportPayApi").invoke(activity.wxApi);
				if (!isWxSupportApi.booleanValue()) {
					TenpayReporter.addReportShort(activity.reportKey,
							activity.getPayStatus(), "extra.wxpay.noinstall",
							activity.reportId, activity.totalFee,
							activity.reportType, activity.reportTag,
							activity.reportListener);
					activity.showMessage(activity.context, 1,
							ResourceIds.getStringId(StringRes.code494),
							PayActivity2.buildRetryListener(activity.context));
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		activity.startPay();
	}
}
