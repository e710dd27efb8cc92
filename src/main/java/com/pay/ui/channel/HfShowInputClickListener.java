/*
 * Reveals editLayout when it is hidden (INVISIBLE or GONE), then calls access$6500. If editLayout
 * is null or already visible, the click does nothing.
 */
package com.pay.ui.channel;

import android.view.View;

final class HfShowInputClickListener implements View.OnClickListener{
	private APHFPayActivity activity;
	HfShowInputClickListener(APHFPayActivity activity){
		this.activity = activity;
	}
	public final void onClick(View v){
		if(activity.editLayout != null && (activity.editLayout.getVisibility()==View.INVISIBLE ||activity.editLayout.getVisibility()==View.GONE)){
			activity.editLayout.setVisibility(View.VISIBLE);
			APHFPayActivity.access$6500(activity);
		}
	}
	
}
