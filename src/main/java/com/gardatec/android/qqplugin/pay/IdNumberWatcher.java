/*
 * Checks the real-name ID number field as the user types. The field turns red when the number is
 * invalid, and focus moves onward when it is valid.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;

final class IdNumberWatcher implements TextWatcher
{
	private RealNameActivity page;
	IdNumberWatcher(RealNameActivity page)
	{
		this.page = page;
	}
	@Override    
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{}        	    	   
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{}
	@Override
	public final void afterTextChanged(Editable s)
	{     	     
		// only a complete, unmasked 18-character number is checked
		if (s.length() == 18) 
		{
			boolean valid = false;
			if (s.toString().indexOf('*') < 0) 
			{
				// Uppercased first, so a lowercase letter is checked the same as its capital.
				// Focus moves on only if the next field is still empty.
				valid = RealNameActivity.isValidIdNumber(s.toString().toUpperCase());
				if (valid) 
				{
					if (page.nextInput.getText().toString().length() == 0)
    	    			page.nextInput.requestFocus();	 
					page.idNumberInput.resetTextColor();
				}
				else
					page.idNumberInput.setTextColor(0xffdd0000);        		
			} 
		}
	}
}
