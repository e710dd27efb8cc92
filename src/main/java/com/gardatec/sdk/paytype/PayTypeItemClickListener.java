/*
 * Handles a tap on one pay type row. Restricted types are ignored unless the type code is new_bind
 * or pfa_pay, and the listener then gets the chosen type with the points total.
 */
package com.gardatec.sdk.paytype;

import android.view.View;

import com.gardatec.sdk.model.PayType;
import com.gardatec.sdk.util.SdkLog;

final class PayTypeItemClickListener implements View.OnClickListener {

   final PayTypeAdapter adapter;
   final PayType payType;
   final int position;


   PayTypeItemClickListener(PayTypeAdapter adapter, PayType payType, int position) {
      this.adapter = adapter;
      this.payType = payType;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      if(!this.payType.restricted || "new_bind".equals(this.payType.typeCode) || "pfa_pay".equals(this.payType.typeCode)) {
         SdkLog.logInfo("" + "position : " + this.position);
         this.adapter.pointsDelta = 0L;
         // new_bind and pfa_pay reach the listener without moving the row selection.
         if(!"new_bind".equals(this.payType.typeCode) && !"pfa_pay".equals(this.payType.typeCode)) {
            PayTypeAdapter.selectPosition(this.adapter, this.position);
            this.adapter.notifyDataSetChanged();
            // selectedPosition is set only after the adapter has been refreshed.
            this.adapter.selectedPosition = this.position;
         }

         if(this.adapter.listener != null) {
            PayTypeAdapter current = this.adapter;
            // pointsDelta was just set to zero, so the total is unchanged here; for example, 500 +
            // 0 stays 500.
            long total = current.pointsTotal;
            long delta = this.adapter.pointsDelta;
            current.pointsTotal = total + delta;
            this.adapter.listener.onPayTypeChanged(this.payType, this.adapter.pointsTotal);
         }
      }

   }
}
