/*
 * Starts the tip text animation, hides the tip view and schedules a ReloadRunnable on the
 * activity's handler.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dorrario.R;

final class DepositHintAnimator implements Runnable {
	@Override
	public void run() {
		int staySecond=1000;//显示一秒
        // A tip wrapping to more than one line delays the reload 20000ms instead of 1000ms.
        if(activity.mTipText.getLineCount()>1){//超过一行
        	staySecond=20000;//显示二十秒
        }
		// 开始为文字显示动画
		activity.mTipText.startAnimation(AnimationUtils.loadAnimation(
				activity.mContext, R.anim.a));
		// 隐藏提示
		activity.mTipView.setVisibility(View.GONE);
		activity.mHandler.postDelayed(new ReloadRunnable(this),
				staySecond);
	}
	
	final DepositActivity activity;
	DepositHintAnimator(DepositActivity activity){
		this.activity = activity;
	}
}
