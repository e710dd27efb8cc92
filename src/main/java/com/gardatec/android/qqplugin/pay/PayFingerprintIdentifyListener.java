/*
 * Callback from the device fingerprint service during a fingerprint payment. onResult counts a
 * scan as a success only when the matched id equals PayActivity's fingerprintId. On a failure it
 * counts attempts against fingerprintMaxCount and either updates the prompt with a password button
 * or switches straight to password pay. onStatus updates the prompt text as the finger waits,
 * touches and lifts. On a lift it stops identification and restarts it if the scan has not
 * succeeded and attempts remain. The identified flag carries each onResult outcome to that lift
 * handling.
 */
package com.gardatec.android.qqplugin.pay;

import com.huawei.securitymgr.HwFingerprintAuth.IdentifyListener;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.DebugLog;

/**
 * Class: PayFingerprintIdentifyListener
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     华为指纹识别的回调接口
 */
final class PayFingerprintIdentifyListener implements IdentifyListener
{
	final PayActivity activity;// 对应的activity
	/**
	 * Set by onResult and read when the finger lifts; while it is false, a lift restarts scanning
	 * if attempts remain.
	 */
	private boolean identified;// 是否识别成功
	
	PayFingerprintIdentifyListener(PayActivity activity)
	{
		this.activity = activity;
		this.identified = false;
	}

	@Override
	public final void onResult(int result, int id, int userData, int param)
	{
		DebugLog.debug(PayActivity.TAG, "onResult");
		DebugLog.debug(PayActivity.TAG, "result=" + result);
		DebugLog.debug(PayActivity.TAG, "id=" + id);
		DebugLog.debug(PayActivity.TAG, "userData=" + userData);
		DebugLog.debug(PayActivity.TAG, "param=" + param);
		switch (result)
		{
			// 识别成功
			case 0:
				// A successful scan counts only if it matched the enrolled id stored in the
				// activity; any other id is handled exactly like a failed scan.
				if (id == activity.fingerprintId)
				{
					DebugLog.debug(PayActivity.TAG, "identify success");
					
					this.identified = true;

					activity.onFingerprintResult(true);
				}
				else
				{
					this.identified = false;

					activity.fingerprintFailCount++;

					// With fingerprintMaxCount 3, the first and second failures keep the dialog
					// and give it an input-password button; the third failure switches to password
					// pay.
					if(activity.fingerprintFailCount < activity.fingerprintMaxCount)
					{
						activity.fingerprintDialog.setMessage(R.string.qb_tenpay_fp_identify_fail);
						activity.fingerprintDialog.setButton("输入密码", new FingerprintRetryListener(this));

						activity.reportEvent("fingerprint.number-exceed-error.show");
					}
					else
					{
						activity.switchToPasswordPay();
					}

					DebugLog.debug(PayActivity.TAG, "identify fail");
				}
				break;
			// 识别失败
			default:
				this.identified = false;

				activity.fingerprintFailCount++;

				if(activity.fingerprintFailCount < activity.fingerprintMaxCount)
				{
					activity.fingerprintDialog.setMessage(R.string.qb_tenpay_fp_identify_fail);
					activity.fingerprintDialog.setButton("输入密码", new FingerprintRetryListener(this));

					activity.reportEvent("fingerprint.number-exceed-error.show");
				}
				else
				{
					activity.switchToPasswordPay();
				}

				DebugLog.debug(PayActivity.TAG, "identify fail");
				break;
		}
	}

	@Override
	public final void onStatus(int status, int arg1, int arg2)
	{
		switch (status)
		{
			// 等待手指
			case 1:
				DebugLog.debug(PayActivity.TAG, "waiting for finger");
				
				if(activity.fingerprintDialog != null)
				{
					// A nonzero fail count means this wait follows a failed scan, so the failure
					// message stays on screen instead of the initial prompt.
					if (activity.fingerprintFailCount != 0)
					{
						activity.fingerprintDialog.setMessage(R.string.qb_tenpay_fp_identify_fail);
					}
					else
					{
						activity.fingerprintDialog.setMessage(R.string.qb_tenpay_fp_pay_auth_dialog_msg);
					}
				}
				break;
			// 手指按到传感器
			case 2:
				DebugLog.debug(PayActivity.TAG, "finger present");
				
				if(activity.fingerprintDialog != null)
				{
					activity.fingerprintDialog.setMessage(R.string.qb_tenpay_fp_auth_processing);
				}
				break;
			// 手指移开传感器
			case 3:
				// Identification stops on every lift and restarts only after a failure with
				// attempts left, so a success or the last failure leaves the sensor off.
				activity.stopFingerprintIdentify();
				
				if(!this.identified)// 未识别成功
				{
					if(activity.fingerprintFailCount < activity.fingerprintMaxCount)
					{
						activity.startFingerprintIdentify();
					}
				}
				
				DebugLog.debug(PayActivity.TAG, "finger up");
				break;
		}
	}
}
