/*
 * Keeps the amount field's clear button and the confirm button in step with whether any text is
 * entered, and hides the save-money layout on every edit. In mode 0 it also mirrors the typed
 * count as yuan in moneyText.
 */
package com.pay.ui.saveAccount;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class AmountTextWatcher implements TextWatcher {
    private APSaveAccountActivity activity;
	
    AmountTextWatcher(APSaveAccountActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void afterTextChanged(Editable s) {
		if (s.length() > 0) {
	        activity.amountInput.getClearButton().setVisibility(View.VISIBLE);
	        activity.sureButton.setEnabled(true);
	        activity.hideSaveMoneyLayout();
	        try {
	        	if (s.length() == 1) {
	        		// Clearing a lone "0" fires this watcher again with empty text, which disables
	        		// the confirm button.
	        		if (s.toString().equals("0")) {
                        activity.amountInput.getEditText().setText("");	        			
	        		}
	        	} else {
		        	String firstString = s.toString().substring(0, 1);
	        		if (firstString.equals("0")) {
	        			String newString = s.toString().substring(1, s.length()-1);
	        			s.replace(0, s.length()-1, newString);
	        		}
	        	}
	        } catch (Exception e) {
	        }
        } else {
        	activity.sureButton.setEnabled(false);
        	activity.amountInput.getClearButton().setVisibility(View.INVISIBLE);
	        activity.hideSaveMoneyLayout();
		}
	}

    @Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

    @Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	    // mode is static, so one value applies to every activity instance.
	    if (APSaveAccountActivity.mode == 0) {
	    	int drawMoney = 0;
	    	try {
	    		drawMoney = Integer.parseInt(s.toString());
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
            // Integer division drops the remainder: with unitRatio 10, typing 25 shows "2元".
            // Unparseable text leaves drawMoney at 0 and shows "0元".
            activity.moneyText.setText(String.valueOf(drawMoney/activity.unitRatio) + "元");
	    }
	}
}
