/*
 * Drives the countdown on the get-code button using the activity's countdownHandler. While
 * countdownSeconds is above zero it re-posts activity.countdownTask every second; at zero it
 * restores the button and resets the count to 60.
 */
package com.pay.ui.qdsafe;

import com.pay.tool.APCommMethod;

final class CountdownRunnable implements Runnable {
	
	private APSmmActivity activity;
	
	private CountdownRunnable(APSmmActivity activity) {
		this.activity = activity;
	}
	
	// 供外部类创建实例
	CountdownRunnable(APSmmActivity activity, byte ignored) {
		this(activity);
	}
	
	@Override
	public final void run() {
		if (activity.countdownSeconds == 0) {
	   	    // Any nonzero remainingGetTimes, negative included, re-enables the button; only
	   	    // exactly zero shows the exhausted text and disables it.
	   	    if ((activity.remainingGetTimes > 0) || (activity.remainingGetTimes < 0)){
	   	    	activity.getCodeButton.setText(APCommMethod.getStringId(activity,"boss_unipay_vercode_get"));
	   	    	activity.getCodeButton.setEnabled(true);
	   	    }else{
	   	    	activity.getCodeButton.setText(APCommMethod.getStringId(activity,"boss_unipay_vercode_over"));
	   	    	activity.getCodeButton.setEnabled(false);	
	   	    }
	   	    activity.countdownSeconds = 60;
	   	    activity.countdownHandler.removeCallbacksAndMessages(null);
	    } else {
	   		activity.countdownHandler.removeCallbacksAndMessages(null);
	   		activity.getCodeButton.setText(APCommMethod.getStringId(activity, "boss_unipay_vercode_reget")
				+ "(" + String.valueOf(activity.countdownSeconds) + ")");
				activity.countdownSeconds--;
				// Posts the activity's countdownTask field, not this instance, so ticks continue
				// through whatever runnable that field holds.
				activity.countdownHandler.postDelayed(activity.countdownTask, 1000);
	   	}
	}
}
