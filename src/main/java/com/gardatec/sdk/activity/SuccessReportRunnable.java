/*
 * When run, stores the bank name and card tail as one JSON string through CacheManager, keyed by
 * the success screen's sessionId.
 */
package com.gardatec.sdk.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.gardatec.sdk.util.CacheManager;

final class SuccessReportRunnable implements Runnable {

   final String bankName;
   final String cardTail;
   final WithdrawSuccessActivity activity;


   SuccessReportRunnable(WithdrawSuccessActivity activity, String bankName, String cardTail) {
      this.activity = activity;
      this.bankName = bankName;
      this.cardTail = cardTail;
   }

   @Override
   public void run() {
      try {
         JSONObject object = new JSONObject();
         // JSONObject.put with a null value removes the key, so a null bankName or cardTail is
         // left out of the string.
         object.put("bank_name", this.bankName);
         object.put("card_tail", this.cardTail);
         CacheManager.save(this.activity.context, this.activity.sessionId, object.toString());
      } catch (JSONException e) {
         // If building the JSON fails, nothing is saved; the error is only printed.
         e.printStackTrace();
      }

   }
}
