/*
 * When the quantity field gains focus, binds the custom keyboard to it, shows the keyboard if it
 * is hidden, switches it to quantity key mode and moves the caret to the end. Losing focus, or
 * having no keyboard, does nothing.
 */
package com.pay.ui.payCenter;

import android.view.View;

final class NumFocusChangeListener implements android.view.View.OnFocusChangeListener {

    private APBuyInputNumActivity activity;

    NumFocusChangeListener(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean flag) {
        if (flag && activity.keyboardWindow != null){
    		activity.keyboardWindow.setInputEditText(activity.numEdit);
    		if(activity.keyboardWindow!=null){
    			if(activity.keyboardWindow.getVisibility() == View.INVISIBLE || activity.keyboardWindow.getVisibility() == View.GONE)
    				activity.keyboardWindow.setVisibility(View.VISIBLE);
    		}
    		// 数量输入框对应的键盘模式
    		activity.keyboardWindow.setXMode(3);
    		activity.numEdit.setSelection(activity.numEdit.getText().toString().length());
    	}
    }
}
