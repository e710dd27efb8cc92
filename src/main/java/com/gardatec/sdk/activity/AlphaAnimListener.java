/*
 * Copies each animation frame's float value to the activity's fade view as its alpha, skipping
 * frames while that view is null.
 */
package com.gardatec.sdk.activity;

import android.animation.ValueAnimator;

final class AlphaAnimListener implements ValueAnimator.AnimatorUpdateListener{
	final GrapHbActivity GrapHbActivity;
	AlphaAnimListener(GrapHbActivity grapHbActivity) {
		GrapHbActivity = grapHbActivity;
	}
	public void onAnimationUpdate(ValueAnimator va){	
		if(GrapHbActivity.fadeView!=null){
			GrapHbActivity.fadeView.setAlpha((Float)va.getAnimatedValue());
		}
	}
}
