/*
 * Handles a cancel click on APSaveAccountActivity by reporting a cancel event, copying values from
 * PayContext and the activity into the shared PayState singleton, and then closing the activity.
 */
package com.pay.ui.saveAccount;

import android.content.Context;
import android.view.View;

import com.pay.ui.common.APUICommonMethod;

import model.PayContext;

import unnamed.PayState;
import com.pay.tool.APDataReportManager;

final class CancelRestoreClickListener implements View.OnClickListener {
     final APSaveAccountActivity activity;
     CancelRestoreClickListener(APSaveAccountActivity activity){
          this.activity=activity;
          }
         /**
             * 余额不足界面的取消按钮, 恢复之前的支付参数
             */
         @Override
         public void onClick(View v) {
             APDataReportManager.getInstance().insertData("sdk.accountinput.cancel", activity.saveType, null,activity.reportPrefix, null);
             // PayState is filled one field at a time, mostly from PayContext but with the bank
             // code taken from the activity's savedAmount, and all four setters run before the
             // activity closes.
             PayState.getInstance().setResultCode(PayContext.getInstance().saveType);

             PayState.getInstance().setBankCode(activity.savedAmount);
             
             PayState.getInstance().setPayCardType(PayContext.getInstance().pendingValue);
             PayState.getInstance().setRefundId(PayContext.getInstance().extraInfo);

             APUICommonMethod.closeActivity((Context) activity);
         }
     }
