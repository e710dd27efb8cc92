/*
 * Runnable that decides how a request result is shown, keyed on the request class name, the step
 * number and the retcode. For QrcodeRequest results it first clears both password inputs at step 1
 * and turns certain retcodes into a reopen dialog. Later checks silence or special-case some steps
 * and codes. Anything not handled falls through to PayHelper.showErrorDialog. The dialog listeners
 * it creates reach the activity through its package-visible field.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.request.QrcodeQueryRequest;
import com.gardatec.android.qqplugin.request.QrcodeRequest;

import org.json.JSONObject;

final class ResultHandlerTask implements Runnable
{
    final QrCodePayActivity activity;
    private String type;
    private int step;
    private JSONObject result;

    ResultHandlerTask(QrCodePayActivity activity, String type, int step, JSONObject result)
    {
        this.activity = activity;
        this.type = type;
        this.step = step;
        this.result = result;
    }

    public final void run()
    {
        // Each early return below skips the generic error dialog at the end.
        if (type.equals(QrcodeRequest.className))
          {
        	  // At step 1 both password inputs are emptied before any dialog appears, so a retry
        	  // starts from blank fields.
        	  if (this.step == 1)
        	  {
      		  activity.sixPasswdEdit.setInputText("");
      		  activity.normalPasswdEdit.setText("");	
        	  }
            String code = result.optString("retcode");
            
              // These four retcodes and 131721031 below show the same reopen prompt with different
              // listeners; only the 131721031 pair uses ReopenListener, which also shows the more
              // button.
              if (("130231030".equals(code)) || ("130231031".equals(code)) || ("130231006".equals(code)) || ("130231032".equals(code)))
            	  {
            		  QUIProxy.createCustomDialog(activity.context, 230, null, "您需要重新开通付款码", activity.getString(R.string.qb_tenpay_btn_cancel), activity.getString(R.string.qb_tenpay_qrcode_reopen), new ReopenCancelListener(this), new RetryOnClickListener(this));
            		  return;
            	  }
            	  if ("131721031".equals(code))
            	  {
            		  QUIProxy.createCustomDialog(activity.context, 230, null, "您需要重新开通付款码", activity.getString(R.string.qb_tenpay_btn_cancel), activity.getString(R.string.qb_tenpay_qrcode_reopen), new ReopenListener(this), new ReopenRetryOnClickListener(this));
            		  return;
            	  }
          }

        String code = result.optString("retcode");
        if (type.equals(QrcodeRequest.className))
        {
          // Step 4 of a QrcodeRequest never shows any dialog, whatever the retcode.
          if (step == 4) return;
          if (step == 3)
          {
        	  activity.hideLoading();
            // While bindcardRefresh is set, the bind-card list is refreshed instead of any error
            // being shown, whatever the retcode.
            if (activity.bindcardRefresh)
            {
            	activity.refreshBindCard();
              return;
            }
            // Example: retcode 59 at step 3 shows the network dialog and logs its display. Retcode
            // 59 at step 2 matches none of these checks and falls through to the generic dialog.
            if (("-1".equals(code)) || ("59".equals(code)))
            {
              QUIProxy.createCustomDialog(activity.context, 230, null, "当前网络异常，无“码”可用，请重新连接网络后重试", activity.getString(R.string.qb_tenpay_dialog_ok), null, null, new UsedUpConfirmListener(this));
              activity.reportAction("paycode.used-up.", "show");
              return;
            }
          }
        }
        if (type.equals(QrcodeQueryRequest.className))
        {
          if (step == 6)
          {
            // For a query at step 6, retcode -1 is dropped silently.
            if ("-1".equals(code)) return;
            if ("59".equals(code))
            {
              // Retcode 59 shows the exit dialog only when the pay layout or the QR code layout is
              // gone; otherwise nothing is shown. Either way the generic dialog is skipped.
              if (((activity.payLayout != null) && (activity.payLayout.getVisibility() == View.GONE)) || ((activity.qrcodeLayout != null) && (activity.qrcodeLayout.getVisibility() == View.GONE))) {
                QUIProxy.createCustomDialog(activity.context, 230, null, "网络连接失败，请检查网络设置。", activity.getString(R.string.qb_tenpay_dialog_ok), null, null, new NetworkErrorExitListener(this));
              }
              return;
            }
          }
        }
        // Any result not handled above, of any request type, reaches the generic error dialog
        // together with the activity's errorType.
        PayHelper.showErrorDialog(activity.context, type, step, result, activity.errorType);
    }
}
