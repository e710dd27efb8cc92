/*
 * Shakes the password error text, then schedules ErrorResetTask on the activity's handler after a
 * delay that depends on the error's line count.
 */
package com.gardatec.sdk.activity;

import android.view.animation.AnimationUtils;

import com.dorrario.R;

final class ErrorShakeTask implements Runnable {
	final PassVerifyActivity activity;
	
	ErrorShakeTask(PassVerifyActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		// 如果为多行显示
		int lineCount = activity.errorTipView.getLineCount();
		// For example, a two-line message waits 20000 ms before reset, and a one-line message
		// waits 1000 ms.
		int disTime = lineCount > 1 ? 20000 : 1000;
		activity.errorTipView.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.shake));
		activity.handler.postDelayed(new ErrorResetTask(this), disTime);
	}
	
}
