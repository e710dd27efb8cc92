/*
 * Reports "pay.choose.weixin". When the activity has an mWeChatPay helper, it checks first that
 * the client is installed and then that it supports the pay API. A failed check reports
 * "extra.wxpay.noinstall", shows a long toast and stops. When both checks pass, or mWeChatPay is
 * null, startWeChatPay runs.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.Toast;

import com.dorrario.R;

import com.gardatec.sdk.util.StatReporter;

import unnamed.DialogUtils;

final class WeixinPayClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {

		/** 微信支付上报 */
		StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.getStatPageId(),
				"pay.choose.weixin", activity.mStatBankType, activity.mTotalFee, activity.mStatChannel,
				activity.mStatScene);

		// 如果weixin不为空
		if (activity.mWeChatPay != null) {
			boolean isWXSupport = false;
			String str = "";

			// 判断手机中是否安装微信
			try {
				isWXSupport = activity.mWeChatPay.isWXinstalled();
				if (!isWXSupport) {
					/** 微信客户端未安装上报 */
					StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.getStatPageId(),
							"extra.wxpay.noinstall", activity.mStatBankType, activity.mTotalFee,
							activity.mStatChannel, activity.mStatScene);

					str = activity.getString(R.string.io);
					DialogUtils.showToastWithGravity(activity.mContext, str,
							Toast.LENGTH_LONG);
					return;
				}
			} catch (Exception e) {
				// A thrown installation check is only printed, and the pay API check below still
				// runs.
				e.printStackTrace();
			}

			// 判断微信版本是否支持支付
			try {
				isWXSupport = activity.mWeChatPay.isWXsupportPayApi();

				// Both failed checks report the same event and differ only in the toast string
				// shown.
				if (!isWXSupport) {
					/** 微信客户端未安装上报 */
					StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.getStatPageId(),
							"extra.wxpay.noinstall", activity.mStatBankType, activity.mTotalFee,
							activity.mStatChannel, activity.mStatScene);
					str = activity.getString(R.string.in);

					DialogUtils.showToastWithGravity(activity.mContext, str,
							Toast.LENGTH_LONG);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// 拉起微信支付
		activity.startWeChatPay();

	}

	final ChoosePayTypeActivity activity;

	WeixinPayClickListener(ChoosePayTypeActivity activity) {
		this.activity = activity;
	}

}
