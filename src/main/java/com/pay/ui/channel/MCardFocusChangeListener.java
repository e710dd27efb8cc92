/*
 * On focus gain calls access$3600 and, when a keyboard exists, points it at passwordEditText. On
 * focus loss it hides the image button of cardPasswordInput.
 */
package com.pay.ui.channel;

import android.view.View;

final class MCardFocusChangeListener implements View.OnFocusChangeListener{
	private APMCardInputActivity activity;
	
	MCardFocusChangeListener(APMCardInputActivity activity){
		this.activity = activity;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus)
	    {
	    	APMCardInputActivity.access$3600(activity);
	    	if(activity.keyboard != null)
	    	      activity.keyboard.setInputEditText(activity.passwordEditText);
	    }
	    else
	    {
	    	activity.cardPasswordInput.getImageButton().setVisibility(View.GONE);
	    }    
		
	}
}
