/*
 * Handles a cancel click on APSaveAccountActivity by reporting a cancel event, storing values in
 * the shared ReportParams singleton and then closing the activity.
 */
package com.pay.ui.saveAccount;

import android.content.Context;
import android.view.View;

import com.pay.ui.common.APUICommonMethod;

import app.pay.PayManager;

import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;

final class CancelResetClickListener implements View.OnClickListener {

      final APSaveAccountActivity activity;
     CancelResetClickListener(APSaveAccountActivity activity){
          this.activity=activity;
          }
         @Override
         public void onClick(View v) {
             // The activity's saveType and reportPrefix are read when the click happens, not when
             // the listener is built.
             APDataReportManager.getInstance().insertData("sdk.accountinput.cancel", activity.saveType, null,activity.reportPrefix, null);
             ReportParams.getInstance().setAmount(PayManager.getInstance().payStatus);
             ReportParams.getInstance().setSandboxUrl(activity.saveNumber);
             APUICommonMethod.closeActivity((Context) activity);
         }
     }
