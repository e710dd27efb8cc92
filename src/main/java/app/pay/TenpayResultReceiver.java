/*
 * Handles the wallet's payment result: it reports any upload data and the outcome, then branches
 * on the result code. Pay type 16 is treated apart throughout: its details come as a JSON string
 * under "retmsg" and its channel is reported as -1. Codes -5, -2, -200 and -1 go to
 * rollbackIfNeeded with a callback object for that case, and unknown codes go to showDefaultError.
 * Code 0 records the fee, then resumes a pending pay callback, shows a save-success dialog,
 * reports the code, or opens the result activity.
 */
package app.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.pay.ui.common.APResultActivity;
import com.gardatec.android.qqplugin.util.TenpayInterface;

import org.json.JSONObject;

import unnamed.DataReportManager;
import unnamed.PayBuyController;
import unnamed.PayConfig;
import unnamed.PayDialogCallback;
import unnamed.PayErrorCallback;
import unnamed.ReportParams;
import unnamed.TaskCallback;
import unnamed.TenpayBundleCallback;
import unnamed.TenpayPayer;
import unnamed.TenpayRollbackCallback;
import unnamed.UiCommonMethod;

public final class TenpayResultReceiver extends ResultReceiver
{
  public final TenpayPayer payment;

  public TenpayResultReceiver(TenpayPayer payer, Handler handler)
  {
    super(handler);
    this.payment = payer;
  }

  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    PayBuyController.logInfo("APCallTenpay", "tenpaySaveReceiver() resultCode = " + resultCode);
    // 99999 and 99998 are dropped before the data is logged or anything is reported.
    if ((resultCode == 99999) || (resultCode == 99998))
      return;
    Bundle data = resultData;
    // A missing bundle is replaced by an empty one, so the reads below get defaults instead of
    // failing on null.
    if (data == null)
    {
      PayBuyController.logError("APCallTenpay", "tenpaySaveReceiver() resultData == null");
      data = new Bundle();
    }
    PayBuyController.logInfo("APCallTenpay", "tenpaySaveReceiver() resultData = " + data);
    String uploadData = data.getString("upload_data");
    // Upload data is passed on whenever it is non-empty, whatever the result code.
    if ((uploadData != null) && (uploadData.length() > 0))
      TenpayPayer.reportPayTokens(this.payment, uploadData);
    // -300 is reported in its own case with the elapsed time, so the generic callback record is
    // skipped for it.
    if (resultCode != -300)
    {
      int saveChannel = -1;
      try
      {
        // Bundle.getInt returns 0 for a missing key, so the -1 default survives only if the read
        // itself throws.
        saveChannel = data.getInt("pay_type");
      }
      catch (Exception e)
      {
        // keep -1 when pay_type cannot be read
      }
      if (TenpayPayer.getPayType(this.payment) == 16)
        saveChannel = -1;
      DataReportManager.getInstance().addRecordWithExtra("sdk.tenpay.callback", ReportParams.getInstance().getAmount(), null, String.valueOf(saveChannel), "channel=" + TenpayPayer.getPayType(this.payment) + "&resultCode=" + resultCode);
    }
    JSONObject jsonResult;
    // Only pay type 16 parses "retmsg". An absent or invalid string gives an empty object, so
    // optString("total_fee") later yields "". For other types jsonResult stays null and is not
    // read.
    if (TenpayPayer.getPayType(this.payment) == 16)
    {
      try
      {
        String retmsg = data.getString("retmsg");
        jsonResult = new JSONObject(retmsg);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        jsonResult = new JSONObject();
      }
    }
    else
    {
      jsonResult = null;
    }
    PayBuyController.logDebug("APCallTenpay", "resultCode =" + resultCode);
    switch (resultCode)
    {
    default:
      TenpayPayer.showDefaultError(this.payment, resultCode, data);
      break;
    case -5:
      TenpayPayer.rollbackIfNeeded(this.payment, new PayErrorCallback(this, resultCode));
      break;
    case -2:
      TenpayPayer.rollbackIfNeeded(this.payment, new PayDialogCallback(this));
      break;
    case -300:
      UiCommonMethod.pauseTopActivity();
      // Milliseconds since the cache time held in PayConfig; for example, cache time 1000 and now
      // 4500 report timeConsume=3500.
      long timeConsume = System.currentTimeMillis() - PayConfig.getInstance().getCacheTime();
      DataReportManager.getInstance().addRecordWithExtra("sdk.tenpay.callback", ReportParams.getInstance().getAmount(), null, String.valueOf(PayConfig.getInstance().getPayMode()), "resultCode=" + resultCode + "&timeConsume=" + String.valueOf(timeConsume));
      break;
    case -200:
      try
      {
        // A failure to close is only printed, and the rollback below still runs.
        TenpayInterface.closeTenpay((Context)TenpayPayer.getContextRef(this.payment).get());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      TenpayPayer.rollbackIfNeeded(this.payment, new TenpayRollbackCallback(this, data));
      break;
    case -11012:
      TenpayPayer.onPayFinished(this.payment, data);
      break;
    case -1:
      try
      {
        TenpayInterface.closeTenpay((Context)TenpayPayer.getContextRef(this.payment).get());
        // Unlike -200, the close and the rollback share one try here. A close failure skips the
        // rollback and reports failure code 2 instead.
        TenpayPayer.rollbackIfNeeded(this.payment, new TenpayBundleCallback(this, data));
      }
      catch (Exception e)
      {
        e.printStackTrace();
        PayBuyController.reportFailure(2, "cancel exception");
      }
      break;
    case 0:
    {
      // For type 16 the fee comes from the parsed JSON, otherwise from the bundle; either way it
      // is formatted with 2 passed to formatAmount.
      String totalFee = PayBuyController.formatAmount(TenpayPayer.getPayType(this.payment) == 16 ? jsonResult.optString("total_fee") : data.getString("total_fee"), 2);
      ReportParams.getInstance().setTotalFee(totalFee);
      ReportParams.getInstance().setPayExtra(TenpayPayer.getChannelTag(this.payment));
      // For a rollback type with a pending pay callback, the callback is fired and cleared and
      // nothing else in this case runs. With no callback stored, the normal success path
      // continues.
      if (TenpayPayer.isRollbackType(this.payment, ReportParams.getInstance().getAmount()))
      {
        PayBuyController.logInfo("APCallTenpay", "receiver continueLastPaymentCallBack :" + TenpayPayer.getPayCallback(this.payment));
        if (TenpayPayer.getPayCallback(this.payment) != null)
        {
          TenpayPayer.getPayCallback(this.payment).onEvent();
          TenpayPayer.setPayCallback(this.payment, (TaskCallback) null);
          break;
        }
      }
      int amount = ReportParams.getInstance().getAmount();
      // The bundle's pay_type (0 if absent) is stored on the payer and later put into the result
      // activity's extras for types other than 16.
      TenpayPayer.setResultCode(this.payment, data.getInt("pay_type"));
      // A non-empty signature with amount 2 or 3 shows the save-success dialog instead of the
      // result activity.
      if ((ReportParams.getInstance().getSignature().length() != 0) && ((amount == 3) || (amount == 2)))
      {
        try
        {
          TenpayInterface.closeTenpay((Context)TenpayPayer.getContextRef(this.payment).get());
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        UiCommonMethod.showSaveSuccessDialog((Context)TenpayPayer.getContextRef(this.payment).get(), ReportParams.getInstance().getAmount(), ReportParams.getInstance().getExtraInfo(), TenpayPayer.getPayType(this.payment));
        break;
      }
      try
      {
        TenpayInterface.closeTenpay((Context)TenpayPayer.getContextRef(this.payment).get());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Type 16 with an empty pf ends with reportCode(16, 0, -1) and no result screen.
      if ((TenpayPayer.getPayType(this.payment) == 16) && (TextUtils.isEmpty(ReportParams.getInstance().getPf())))
      {
        PayBuyController.reportCode(TenpayPayer.getPayType(this.payment), 0, -1);
        break;
      }
      // The result activity always gets the channel, but gets pay_type only for types other than
      // 16.
      Bundle bundle = new Bundle();
      bundle.putInt("channel", TenpayPayer.getPayType(this.payment));
      if (TenpayPayer.getPayType(this.payment) != 16)
        bundle.putInt("pay_type", TenpayPayer.getResultCode(this.payment));
      Intent intent = new Intent();
      intent.putExtras(bundle);
      intent.setClass((Context)TenpayPayer.getContextRef(this.payment).get(), APResultActivity.class);
      UiCommonMethod.startActivityWithAnim((Context)TenpayPayer.getContextRef(this.payment).get(), intent);
      break;
    }
    }
  }
}
