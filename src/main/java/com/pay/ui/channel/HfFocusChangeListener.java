/*
 * On focus gain calls access$6500; on focus loss hides the image button of phoneInput.
 */
package com.pay.ui.channel;

import android.view.View;

final class HfFocusChangeListener  implements View.OnFocusChangeListener{

	private APHFPayActivity activity;
	
	HfFocusChangeListener(APHFPayActivity activity){
		this.activity = activity;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus)
		    {
				APHFPayActivity.access$6500(activity);
		    }
		    else
		    {
		    	activity.phoneInput.getImageButton().setVisibility(View.GONE);
		    }    	
	}
}
