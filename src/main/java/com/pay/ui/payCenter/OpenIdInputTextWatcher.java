/*
 * Reacts to edits of the friend field by toggling the delete and pay buttons. It then compares the
 * field with the user's own openId to switch between the own-account and friend modes.
 */
package com.pay.ui.payCenter;

import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APMonthDataInterface;

final class OpenIdInputTextWatcher implements android.text.TextWatcher {
	
    private APBuyInputNumActivity activity;

    OpenIdInputTextWatcher(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
		if(editable.toString().length() > 0){
			activity.friendDeleteButton.setVisibility(View.VISIBLE);
			activity.payButton.setEnabled(true);
		}else{
			activity.friendDeleteButton.setVisibility(View.GONE);
			activity.payButton.setEnabled(false);
		}
		
		CheckBox cbox = (CheckBox)activity.findViewById(APCommMethod.getId(activity, "boss_unipay_id_buyinput_autopay"));
		
		// This is an exact string match. A match sets autopay to "1" before the box is set up and
		// shows the continue texts; any other text hides the box, shows the open texts and sets
		// autopay to "0".
		if(activity.friendEdit.getText().toString().equals(APDataInterface.singleton().getOpenId())){
			APMonthDataInterface.singleton().setAutoPay("1");
			cbox.setVisibility(View.VISIBLE);
			activity.setupAutoPayBox(cbox);
			activity.showContinueTexts();
		}else{
			cbox.setVisibility(View.GONE);
			activity.showOpenTexts();
			APMonthDataInterface.singleton().setAutoPay("0");
		}
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    	
    }
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
       
    }
}
