/*
 * Close button listener that finishes the card input activity without reporting an event or
 * setting an animation.
 */
package com.pay.ui.channel;

import android.view.View;

 final class MCardCloseClickListener implements View.OnClickListener{
	
	private APMCardInputActivity activity;
	
	MCardCloseClickListener(APMCardInputActivity activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
    	activity.finish();
	}
}
