/*
 * Empties the friend-number field when its clear control is tapped, leaving the other fields and
 * the keyboard unchanged.
 */
package com.pay.ui.payCenter;

import android.view.View;

final class ClearInputOnClickListener implements android.view.View.OnClickListener {

    private APBuyInputNumActivity activity;

    ClearInputOnClickListener(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    	
        activity.friendEdit.setText("");
    }
}
