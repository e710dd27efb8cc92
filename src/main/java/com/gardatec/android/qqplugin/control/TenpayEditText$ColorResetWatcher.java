/*
 * Resets the wrapped edit text's color on every text change by calling its restoreTextColor; the
 * before and after callbacks are left empty.
 */
package com.gardatec.android.qqplugin.control;

import android.text.Editable;
import android.text.TextWatcher;

class TenpayEditText$ColorResetWatcher implements TextWatcher
{
  private TenpayEditText editText;

  TenpayEditText$ColorResetWatcher(TenpayEditText editText)
  {
    this.editText = editText;
  }  
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		editText.restoreTextColor();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}
}
