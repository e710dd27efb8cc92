/*
 * Toggles one points item on click and keeps the adapter's running pointsTotal in step.
 * Multi-select items can be locked, and single-select items can be forced to stay as they are.
 * After each toggle the adapter is refreshed and the listener gets the new total.
 */
package com.gardatec.sdk.paytype;

import android.view.View;

import com.gardatec.sdk.model.PointsItem;
import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.util.StatReporter;

final class PointsToggleListener implements View.OnClickListener {

   final PayTypeAdapter adapter;
   final PointsItem item;


   PointsToggleListener(PayTypeAdapter adapter, PointsItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      // With multiSelect and a nonzero lockState, the item is locked: neither the total nor
      // checked changes.
      if(this.item.multiSelect) {
         if(this.item.lockState != 0) {
            return;
         }
         if(this.item.lockState == 0) {
            // Only the first qualifying click is reported, because the flag is cleared here.
            // Whether it reports cancel or choose follows initState, not the current checked
            // value.
            if(this.adapter.reportPointsClick) {
               if(this.item.initState == 1) {
                  StatReporter.report(this.adapter.statContext, this.adapter.sessionId, this.adapter.orderId, "discount.points.cancel", "", "", "", 0, "");
               } else {
                  StatReporter.report(this.adapter.statContext, this.adapter.sessionId, this.adapter.orderId, "discount.points.choose", "", "", "", 0, "");
               }
               this.adapter.reportPointsClick = false;
            }

            // The total uses the state before the flip. With total 300 and amount 100, a checked
            // item gives 200, and an unchecked one gives 400.
            if(this.item.checked) {
               this.adapter.pointsTotal = this.adapter.pointsTotal - this.item.amount;
            } else {
               this.adapter.pointsTotal = this.adapter.pointsTotal + this.item.amount;
            }
         }
      } else {
         // In single-select mode, a nonzero forceChecked blocks every toggle, checking as well as
         // unchecking.
         if(this.item.forceChecked != 0) {
            SdkLog.logInfo("user can not cancle checked! ");
            return;
         }

         if(this.item.checked) {
            this.adapter.pointsTotal = this.adapter.pointsTotal - this.item.amount;
         } else {
            this.adapter.pointsTotal = this.adapter.pointsTotal + this.item.amount;
         }
      }

      // The flip comes after the total update, so the two stay consistent.
      this.item.checked = !this.item.checked;
      if(!this.item.multiSelect) {
         // Only single-select items let the adapter adjust the other items' selection.
         this.adapter.updateSelection(this.item);
      }

      this.adapter.notifyDataSetChanged();
      if(this.adapter.listener != null) {
         this.adapter.listener.onPointsChanged(this.adapter.pointsTotal);
      }
   }
}
