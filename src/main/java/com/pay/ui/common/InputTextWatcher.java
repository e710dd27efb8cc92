/*
 * Keeps the code field's helper image button and the confirm button in step with the text.
 * Non-empty text shows the image button and enables confirm; empty text hides it and disables
 * confirm.
 */
package com.pay.ui.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import com.pay.tool.APCommMethod;

final class InputTextWatcher
  implements TextWatcher
{
  private APPayVerifyCodeActivity activity;

  InputTextWatcher(APPayVerifyCodeActivity activity)
  {
    this.activity = activity;
  }

  public final void afterTextChanged(Editable editable)
  {
	 if(editable.length()!=0){
		 ((ImageButton)activity.findViewById(APCommMethod.getId(activity, "boss_unipay_id_apEdittextImg"))).setVisibility(View.VISIBLE);
		 if(!TextUtils.isEmpty(editable.toString())){
			   activity.confirmButton.setEnabled(true);
		 }
		
	 }else{
		 ((ImageButton)activity.findViewById(APCommMethod.getId(activity, "boss_unipay_id_apEdittextImg"))).setVisibility(View.GONE);
		 activity.confirmButton.setEnabled(false);
	 }
  }

  /**
   * Only afterTextChanged is needed, so the other two callbacks are left empty.
   */
  public final void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
  }
}
