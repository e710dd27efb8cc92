/*
 * Watches the HF phone number field. After each change the clear button shows only for non-empty
 * text. While typing, exactly 11 characters enable nextButton and set phoneState to "1"; any other
 * length disables it and hides the operator info layout.
 */
package com.pay.ui.channel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.pay.tool.APCommMethod;

final class HfPhoneTextWatcher implements TextWatcher{
  
	private APHFPayActivity activity;
	
	private HfPhoneTextWatcher(APHFPayActivity activity){
		this.activity = activity;
	}

	HfPhoneTextWatcher(APHFPayActivity activity, byte unused){
		this(activity);
	}

	public final void afterTextChanged(Editable s) {
	   String hfPhone = s.toString();
       if(hfPhone.length() <= 0)
       {
      	 activity.phoneInput.getClearButton().setVisibility(View.INVISIBLE);
       }else{
		 activity.phoneInput.getClearButton().setVisibility(View.VISIBLE);
	  }
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// For example, 10 characters disables the button, an eleventh enables it, and a twelfth
		// disables it again.
		if(s.length() == 11){
	    	  activity.nextButton.setEnabled(true);
	    	  activity.nextButton.setText("下一步");
	    	  activity.phoneState="1";
	      }else{
	    	  activity.nextButton.setEnabled(false);
	    	  activity.nextButton.setText("下一步");
	    	  // The layout is looked up by resource name on every keystroke that leaves a length
	    	  // other than 11.
	    	  LinearLayout layout = (LinearLayout)activity.findViewById(APCommMethod.getId(activity, "boss_unipay_id_operatorInfo"));
	          layout.setVisibility(View.GONE);
	      }
	    }
}
