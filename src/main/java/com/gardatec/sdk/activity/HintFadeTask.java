/*
 * Pay-screen counterpart of ErrorShakeTask: shakes the error tip, hides the title tip, then runs
 * HintHideTask after a delay.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dorrario.R;

final class HintFadeTask implements Runnable {
	final PayActivity activity;
	
	HintFadeTask(PayActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		// 如果为多行显示
		int lineCount = activity.errorTipView.getLineCount();
		// Multi-line errors stay 10000 ms and single-line errors stay 1000 ms before the input is
		// reset.
		int disTime = lineCount > 1 ? 10000 : 1000;
		activity.errorTipView.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.shake));
		activity.titleTipView.setVisibility(View.GONE);
		activity.handler.postDelayed(new HintHideTask(this), disTime);
	}
	
}
