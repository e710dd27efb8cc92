/*
 * Copies each animated Integer into view.offset, logs it and posts a redraw; view must be assigned
 * before the animator runs.
 */
package com.gardatec.sdk.view;

import android.animation.ValueAnimator;

import com.gardatec.sdk.util.SdkLog;

class CompleteView$1 implements ValueAnimator.AnimatorUpdateListener {
	CompleteView	view;

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.offset = (Integer) animation.getAnimatedValue();
		SdkLog.logInfo("onAnimationUpdate: " + view.offset);
		view.postInvalidate();
	}
}
