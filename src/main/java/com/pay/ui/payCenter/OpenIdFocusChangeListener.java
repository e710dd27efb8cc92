/*
 * When the friend field gains focus, binds the custom keyboard to it, shows the keyboard, switches
 * it to friend-number mode, puts the caret at the end and shows the delete button if there is
 * text.
 */
package com.pay.ui.payCenter;

import android.view.View;

final class OpenIdFocusChangeListener implements android.view.View.OnFocusChangeListener {

    private APBuyInputNumActivity activity;

    OpenIdFocusChangeListener(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean flag) {
        if (flag && activity.keyboardWindow != null){
    		activity.keyboardWindow.setInputEditText(activity.friendEdit);
    		
    		if(activity.keyboardWindow!=null){
    			if(activity.keyboardWindow.getVisibility() == View.INVISIBLE || activity.keyboardWindow.getVisibility() == View.GONE)
    				activity.keyboardWindow.setVisibility(View.VISIBLE);
    		}
    		
    		// 好友号码输入框对应的键盘模式
    		activity.keyboardWindow.setXMode(2);
    		activity.friendEdit.setSelection(activity.friendEdit.getText().toString().length());
    		if(activity.friendEdit.getText().toString().length()>0){
    			activity.friendDeleteButton.setVisibility(View.VISIBLE);
    		}
    	}else{
    		// Losing focus hides the delete button; so does gaining focus while the keyboard is
    		// missing.
    		activity.friendDeleteButton.setVisibility(View.GONE);
    	}
    }
}
