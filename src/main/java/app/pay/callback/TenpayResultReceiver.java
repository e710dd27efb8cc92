package app.pay.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.pay.ui.common.APResultActivity;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.payCenter.APBuyInputNumActivity;
import com.pay.ui.payCenter.APBuyListNumActivity;
import com.gardatec.android.qqplugin.util.TenpayInterface;

import org.json.JSONObject;

/**
 * Handles result codes from the Tenpay plugin on the given handler and sends each one to the
 * matching CouponManager action.
 */
final class TenpayResultReceiver extends ResultReceiver
{
  final CouponManager host;

  TenpayResultReceiver(CouponManager couponManager, Handler handler)
  {
    super(handler);
    this.host = couponManager;
  }

  @Override
  protected final void onReceiveResult(int resultCode, Bundle resultData)
  {
    PayLogger.info("APCallTenpay", "tenpaySaveReceiver() resultCode = " + resultCode);
    // Codes 99999 and 99998 skip all payment handling. Only 99999 has an effect: its bundle goes
    // straight to statistics, and 99998 is dropped.
    if ((resultCode != 99999) && (resultCode != 99998))
    {
      if (resultData == null)
      {
        PayLogger.debug("APCallTenpay", "tenpaySaveReceiver() resultData == null");
        // An empty Bundle lets the reads below go ahead: getString gives null and getInt gives 0.
        resultData = new Bundle();
      }
      PayLogger.info("APCallTenpay", "tenpaySaveReceiver() resultData = " + resultData);
      String str1 = resultData.getString("upload_data");
      if ((str1 != null) && (str1.length() > 0))
        CouponManager.handleUploadData(str1);
      // Code -300 sends its own report below, with the elapsed time, so it is not reported twice.
      if (resultCode != -300)
      {
        // Bundle.getInt returns 0 for a missing key, so -1 stays only if the read throws.
        int j = -1;
        try
        {
          j = resultData.getInt("pay_type");
        }
        catch (Exception e)
        {
          // pay type stays -1 when it cannot be read
        }
        StatisticsReporter localStatisticsReporter = StatisticsReporter.getInstance();
        PayStateStore.getInstance();
        localStatisticsReporter.report("sdk.tenpay.callback", PayStateStore.getPayType(), null, String.valueOf(j), "resultCode=" + resultCode);
      }
      PayLogger.warn("APCallTenpay", "resultCode =" + resultCode);
      switch (resultCode)
      {
      case -300:
      {
        Activity activity = (Activity)this.host.activityRef.get();
        String str4 = PayStateStore.getInstance().expressChannel;
        PayLogger.warn("APCallTenpay", "saveReciver() previousActivity=" + activity.toString());
        PayLogger.warn("APCallTenpay", "saveReciver() expressChannel=" + str4);
        // Only the express channels bank, cft, kj and qpay close the screen, and only when the
        // previous screen is one of the two buy-number screens.
        if ((!TextUtils.isEmpty(str4)) && (!str4.equals("qdqb")) && (!str4.equals("qbqd"))
            && ((str4.equals("bank")) || (str4.equals("cft")) || (str4.equals("kj")) || (str4.equals("qpay")))
            && ((activity instanceof APBuyInputNumActivity) || (activity instanceof APBuyListNumActivity)))
        {
          try
          {
            activity.finish();
          }
          catch (Exception localException5)
          {
            localException5.printStackTrace();
          }
        }
        long l1 = System.currentTimeMillis();
        SignKeyManager.getInstance();
        // This is the time in milliseconds since the SignKeyManager start time. For example, a
        // start of 1000 and a current time of 4500 give timeConsume=3500.
        long l2 = l1 - SignKeyManager.getStartTime();
        StatisticsReporter localStatisticsReporter = StatisticsReporter.getInstance();
        PayStateStore.getInstance();
        int i9 = PayStateStore.getPayType();
        SignKeyManager.getInstance();
        // This report sends the key version where the other report sends pay_type.
        localStatisticsReporter.report("sdk.tenpay.callback", i9, null, String.valueOf(SignKeyManager.getKeyVersion()), "resultCode=" + resultCode + "&timeConsume=" + String.valueOf(l2));
        break;
      }
      case -200:
        // A failure to close is swallowed, so RefundResumeTask is still queued.
        try
        {
          TenpayInterface.closeTenpay((Activity)this.host.activityRef.get());
        }
        catch (Exception localException7)
        {
          localException7.printStackTrace();
        }
        CouponManager.runTask(this.host, new RefundResumeTask(this, resultData));
        break;
      case -5:
        CouponManager.runTask(this.host, new UnknownResultTask(this, resultCode));
        break;
      case -2:
        CouponManager.runTask(this.host, new CancelTask(this));
        break;
      case -1:
        // This call is not guarded. If closeTenpay throws, CloseTenpayTask is never queued.
        TenpayInterface.closeTenpay((Activity)this.host.activityRef.get());
        CouponManager.runTask(this.host, new CloseTenpayTask(this, resultData));
        break;
      case 0:
      {
        String str5 = StringResourceLoader.formatFee(resultData.getString("total_fee"));
        PayStateStore.getInstance();
        PayStateStore.setTotalFee(str5);
        PayStateStore.getInstance();
        PayStateStore.setOrderNo(this.host.orderNo);
        PayStateStore.getInstance();
        int m = PayStateStore.getPayType();
        int n = PayConfigHolder.getInstance().configType;
        PayStateStore.getInstance();
        String str6 = PayStateStore.getPendingToken();
        // A pending last payment resumes only when the stored pay type is 2 or 3, differs from
        // configType, and has a non-empty token. If no callback is set, normal success handling
        // continues.
        if (((m == 3) || (m == 2)) && (m != n) && (str6 != null) && (!str6.equals("")))
        {
          PayLogger.info("APCallTenpay", "receiver continueLastPaymentCallBack :" + this.host.pendingCallback);
          if (this.host.pendingCallback != null)
          {
            this.host.pendingCallback.execute();
            // Clearing the callback makes it run at most once.
            this.host.pendingCallback = null;
            break;
          }
        }
        PayStateStore.getInstance();
        int k = PayStateStore.getPayType();
        // The store's pay type is read before this into k, so the bundle value does not affect the
        // branch below.
        this.host.payType = resultData.getInt("pay_type");
        PayStateStore.getInstance();
        if (PayStateStore.getSavedData().length() != 0)
        {
          // Types other than 2 and 3 show the result in place and set the channel result to -1.
          if ((k != 3) && (k != 2))
          {
            Context context = this.host.activityRef.get();
            PayStateStore.getInstance();
            APUICommonMethod.showPayResult(context, PayStateStore.getPayType(), this.host.orderNo);
            APUICommonMethod.onPayFinished();
            StringResourceLoader.setChannelResult(this.host.channel, -1);
            break;
          }
          try
          {
            TenpayInterface.closeTenpay((Activity)this.host.activityRef.get());
          }
          catch (Exception localException2)
          {
            localException2.printStackTrace();
          }
          Context localContext2 = this.host.activityRef.get();
          PayStateStore.getInstance();
          int i7 = PayStateStore.getPayType();
          PayStateStore.getInstance();
          APUICommonMethod.showChannelResult(localContext2, i7, PayStateStore.getChannelName(), this.host.channel);
          break;
        }
        try
        {
          TenpayInterface.closeTenpay((Activity)this.host.activityRef.get());
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
        }
        Bundle localBundle = new Bundle();
        localBundle.putInt("channel", this.host.channel);
        localBundle.putInt("pay_type", this.host.payType);
        // For channel 14, the text is before_desc + refund_desc + after_desc, and a missing part
        // counts as empty. For example, "A", "B" and no after_desc give "AB". Missing or malformed
        // JSON leaves refund_desc unset.
        if (this.host.channel == 14)
        {
          try
          {
            String str3 = resultData.getString("refund");
            JSONObject json = new JSONObject(str3);
            localBundle.putString("refund_desc",
                (json.has("before_desc") ? json.getString("before_desc") : "")
                + (json.has("refund_desc") ? json.getString("refund_desc") : "")
                + (json.has("after_desc") ? json.getString("after_desc") : ""));
          }
          catch (Exception localException8)
          {
            localException8.printStackTrace();
          }
        }
        Intent intent = new Intent();
        intent.putExtras(localBundle);
        intent.setClass(this.host.activityRef.get(), APResultActivity.class);
        this.host.activityRef.get().startActivity(intent);
        ((Activity)this.host.activityRef.get()).overridePendingTransition(StringResourceLoader.getAnimResId(this.host.activityRef.get(), "boss_unipay_anim_in_from_bottom"), StringResourceLoader.getAnimResId(this.host.activityRef.get(), "boss_unipay_anim_out_to_bottom"));
        break;
      }
      default:
        // All other codes, including unknown ones, go to TaskForResult with the bundle.
        CouponManager.runTask(this.host, new TaskForResult(this, resultCode, resultData));
        break;
      }
    }
    else if (resultCode == 99999)
    {
      StatisticsReporter.getInstance();
      StatisticsReporter.reportFromBundle(resultData);
    }
  }
}
