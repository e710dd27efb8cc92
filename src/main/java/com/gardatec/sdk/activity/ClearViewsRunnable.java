/*
 * Runs on the main thread from ActivityTimerTask. If tokens remain for the current pay id, the QR
 * code is redrawn. Otherwise the code views are blanked, the refresh timer is stopped, and a new
 * code is requested.
 */
package com.gardatec.sdk.activity;

import com.gardatec.ndk.CertUtil;

/**
 * 根据证书状态显示二维码, 或清空界面后重新刷新
 */
final class ClearViewsRunnable implements Runnable
{
	final QrcodePayActivity activity;

	/**
	 * Constructor
	 *
	 * @param task
	 * @param activity
	 */
	ClearViewsRunnable(ActivityTimerTask task, QrcodePayActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 运行
	 */
	@Override
	public void run()
	{
		if(CertUtil.getInstance(activity.context).getTokenCount(activity.payCid) > 0)
		{
			activity.showQrcode(false);
		}
		else
		{
			activity.qrcodeIcon.setBackgroundDrawable(null);
			activity.fullscreenBarImage.setBackgroundDrawable(null);

			activity.codeSegment1.setText("");
			activity.codeSegment2.setText("");
			activity.codeSegment3.setText("");
			activity.codeSegment4.setText("");
			activity.codeSegment5.setText("");
			activity.fullscreenButton.setBackgroundDrawable(null);

			activity.fullscreenImage.setBackgroundDrawable(null);

			// Cancelling first stops further scheduled ticks from posting more clears.
			if(activity.refreshTimer != null)
			{
				activity.refreshTimer.cancel();   // 取消二维码刷新定时任务
				activity.refreshTimer = null;
			}
			// Marks the activity as paused before asking refreshQrCode for a new code.
			activity.paused = true;

			activity.refreshQrCode();
		}
	}
}
