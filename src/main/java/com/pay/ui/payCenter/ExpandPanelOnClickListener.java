/*
 * Makes the activity's custom keyboard visible when the control is tapped and the keyboard is
 * hidden or gone; if the keyboard is missing, the tap does nothing.
 */
package com.pay.ui.payCenter;

import android.view.View;

final class ExpandPanelOnClickListener implements android.view.View.OnClickListener {

    private APBuyInputNumActivity activity;

    ExpandPanelOnClickListener(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    	if(activity.keyboardWindow!=null){
    		if(activity.keyboardWindow.getVisibility() == View.INVISIBLE || activity.keyboardWindow.getVisibility() == View.GONE){
    			activity.keyboardWindow.setVisibility(View.VISIBLE);
    		}
    	}
    }
}
