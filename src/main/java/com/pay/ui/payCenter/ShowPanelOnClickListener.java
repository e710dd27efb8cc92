/*
 * Shows the activity's custom keyboard when tapped if it exists and is currently hidden or gone; a
 * missing keyboard makes the tap a no-op.
 */
package com.pay.ui.payCenter;

import android.view.View;

final class ShowPanelOnClickListener implements android.view.View.OnClickListener {

    private APBuyInputNumActivity activity;

    ShowPanelOnClickListener(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    	if(activity.keyboardWindow!=null){
    		if(activity.keyboardWindow.getVisibility() == View.INVISIBLE || activity.keyboardWindow.getVisibility() == View.GONE)
    			activity.keyboardWindow.setVisibility(View.VISIBLE);
    	}
    }
}
