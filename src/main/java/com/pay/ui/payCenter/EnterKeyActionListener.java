/*
 * Starts payment when the enter key arrives while the custom keyboard exists and is visible and
 * the input passes checkInput.
 */
package com.pay.ui.payCenter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class EnterKeyActionListener implements TextView.OnEditorActionListener {

    private APBuyInputNumActivity activity;

    EnterKeyActionListener(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
    	try {
    		// The conditions short-circuit, so checkInput runs only once the keyboard exists.
    		if(keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER && activity.keyboardWindow !=null && activity.checkInput() && activity.keyboardWindow.getVisibility()==View.VISIBLE) {
        		activity.dopay();
        	}
    	} catch (Exception e) {
		}
    	
        // Exceptions are ignored and true is returned in every case, so the editor action always
        // counts as handled.
        return true;
    }
}
