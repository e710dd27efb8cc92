/*
 * Hides the ad view only once its animation has ended, so the view stays visible for the whole
 * animation and then leaves the layout.
 */
package com.gardatec.sdk.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAdAnimListener extends AnimatorListenerAdapter {
	final GrapMchHbActivity GrapMchHbActivity;
	HideAdAnimListener(GrapMchHbActivity grapMchHbActivity) {
		GrapMchHbActivity = grapMchHbActivity;
	}
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		GrapMchHbActivity.adView.setVisibility(View.GONE);
	}
}
