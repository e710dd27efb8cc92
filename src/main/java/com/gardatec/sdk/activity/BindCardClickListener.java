package com.gardatec.sdk.activity;

import android.view.View;

final class BindCardClickListener implements View.OnClickListener {

   final BindBankActivity activity;


   BindCardClickListener(BindBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // tipView may be null. A visible tip is hidden before bindCard runs.
      if(this.activity.tipView != null && this.activity.tipView.getVisibility() == View.VISIBLE) {
         this.activity.tipView.setVisibility(View.GONE);
      }

      this.activity.bindCard();
   }
}
