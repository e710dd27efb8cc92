/*
 * Receives identify results and status updates from the Huawei fingerprint service for a
 * BasePayActivity. A result counts as a match only when its code is 0 and its id equals the
 * activity's fingerprintId; anything else raises the activity's shared fingerprintFailCount. Below
 * maxFingerprintTries the dialog shows a failure tip and a password button; at the limit the flow
 * moves to password entry. When the finger is lifted, scanning stops and restarts unless a match
 * was seen or the tries are used up.
 */
package com.gardatec.android.qqplugin.pay;

import com.huawei.securitymgr.HwFingerprintAuth;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.DebugLog;

// 华为Fingerpint 指纹识别Listener
final class FingerprintIdentifyCallback implements HwFingerprintAuth.IdentifyListener {

	final BasePayActivity activity;
	/**
	 * Set only by onResult and read when the finger is lifted, to decide whether to restart
	 * scanning.
	 */
	private boolean identified;

	FingerprintIdentifyCallback(BasePayActivity activity) {
		this.activity = activity;
		identified = false;
	}
	
	@Override
	public void onResult(int result, int authenId, int userIdFromAuth,
		int authType)
	{
		DebugLog.debug(BasePayActivity.TAG, "onResult");
		DebugLog.debug(BasePayActivity.TAG, "result=" + result);
		DebugLog.debug(BasePayActivity.TAG, "id=" + authenId);
		DebugLog.debug(BasePayActivity.TAG, "userData=" + userIdFromAuth);
		DebugLog.debug(BasePayActivity.TAG, "param=" + authType);

		switch(result) {
		case 0: // success
			if(authenId == activity.fingerprintId)
			{
				DebugLog.debug(BasePayActivity.TAG, "identify success");
				this.identified = true;
				BasePayActivity.finishFingerprintVerify(activity, true);
				break;
			}
			// 指纹id不匹配时按识别失败处理
			
		default:
			this.identified = false;
			
			activity.fingerprintFailCount++;
			
			// Example: with maxFingerprintTries at 3, the first and second failures leave the
			// dialog up with a retry tip, and the third switches to password verification.
			if (activity.fingerprintFailCount < activity.maxFingerprintTries) {
				
				activity.fingerprintDialog.setTipText(activity.getString(R.string.qb_tenpay_fp_identify_fail));
				activity.fingerprintDialog.setButton("输入密码", new FingerprintRetryClickListener(this));
			} else {
				
				BasePayActivity.switchToPasswordVerify(activity);
			}
			
			DebugLog.debug(BasePayActivity.TAG, "identify fail");
		}
	}

	// 指纹识别状态通知
	@Override
	public void onStatus(int status, int authType, int param) {

		switch(status)
		{
		// 等待触摸
		case 1:
			DebugLog.debug(BasePayActivity.TAG, "waiting for finger");
			
			if (activity.fingerprintDialog != null) {
				
				// 第一次弹出
				if (activity.fingerprintFailCount == 0) {
					activity.fingerprintDialog.setMessage(R.string.qb_tenpay_fp_pay_auth_dialog_msg);
				} else { // 重试弹出
					activity.fingerprintDialog.setMessage(R.string.qb_tenpay_fp_identify_fail);
				}
			}
			
			break;
			
		// 指纹读取中
		case 2:
			DebugLog.debug(BasePayActivity.TAG, "finger present");
			
			if (activity.fingerprintDialog != null) {
				activity.fingerprintDialog.setTipText(activity.getString(R.string.qb_tenpay_fp_auth_processing));
			}
			
			break;
			
		// 指纹离开
		case 3:
			
			// Identification stops every time the finger is lifted; it resumes only under the same
			// try limit that onResult checks.
			activity.stopIdentify();
			
			if (!identified && (activity.fingerprintFailCount < activity.maxFingerprintTries)) {
				activity.startIdentify();
			}
			
			DebugLog.debug(BasePayActivity.TAG, "finger up");
		}
	}
	
}
