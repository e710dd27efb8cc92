/*
 * Click listener that passes its activity to APHFPayActivity.access$2000, the same call
 * HfEditorActionListener makes on Enter.
 */
package com.pay.ui.channel;

import android.view.View;

final class HfClearInputListener  implements View.OnClickListener{
    private APHFPayActivity activity;
      
    HfClearInputListener(APHFPayActivity activity){
    	this.activity = activity;
    }
      public final void onClick(View view)
      {
        APHFPayActivity.access$2000(activity);
      }
}
