/*
 * Lets the Enter key on the field call access$2000, but only while editLayout is visible. It
 * returns true for every editor action, so the event always counts as handled.
 */
package com.pay.ui.channel;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class HfEditorActionListener implements TextView.OnEditorActionListener{
	
	private APHFPayActivity activity;
	
	HfEditorActionListener(APHFPayActivity activity){
		this.activity = activity;
	}
	public final boolean onEditorAction(TextView tv,int actionId,KeyEvent event){
		// IME action buttons deliver no key event
		if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
		  {
	   // Any exception from the visibility check or the call is swallowed.
	   try {
			if(activity.editLayout != null && activity.editLayout.getVisibility() == View.VISIBLE){
				APHFPayActivity.access$2000(activity);
				}
	   } catch (Exception e) {
	   }
		  }
	  return true;
	}
}
