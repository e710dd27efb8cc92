/*
 * Receives result codes from the Tenpay payment component and turns each one into a UI step or a
 * task run through the CouponManager host. For most codes it logs the result, forwards any upload
 * data, reports a statistics event and then switches on the code. Code 99999 only hands the bundle
 * to the statistics reporter, and 99998 does nothing. The receiver shares state with the
 * PayStateStore singleton and with the host's activity reference, order number, channel, pay type
 * and pending callback, and it writes the host's pay type and clears its pending callback.
 */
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
 * ResultReceiver created with a Handler delivers onReceiveResult on that handler's thread, so the
 * UI calls below run where the host's handler runs.
 */
final class TenpayResultReceiver extends ResultReceiver
{
  /**
   * Host whose activity reference, order number and channel are read here, and whose payType and
   * pendingCallback are written in the success case.
   */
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
    if ((resultCode != 99999) && (resultCode != 99998))
    {
      if (resultData == null)
      {
        PayLogger.debug("APCallTenpay", "tenpaySaveReceiver() resultData == null");
        // An empty bundle stands in for a missing one, so the later reads return null for strings
        // and 0 for ints instead of failing on null.
        resultData = new Bundle();
      }
      PayLogger.info("APCallTenpay", "tenpaySaveReceiver() resultData = " + resultData);
      String uploadData = resultData.getString("upload_data");
      // Upload data is passed on only when it is present and not empty.
      if ((uploadData != null) && (uploadData.length() > 0))
        CouponManager.handleUploadData(uploadData);
      // Code -300 is left out here because its own case sends the callback report with the elapsed
      // time and key version.
      if (resultCode != -300)
      {
        int bundlePayType = -1;
        try
        {
          bundlePayType = resultData.getInt("pay_type");
        }
        catch (Exception e)
        {
          // pay type stays -1 when it cannot be read
        }
        StatisticsReporter reporter = StatisticsReporter.getInstance();
        PayStateStore.getInstance();
        reporter.report("sdk.tenpay.callback", PayStateStore.getPayType(), null, String.valueOf(bundlePayType), "resultCode=" + resultCode);
      }
      PayLogger.warn("APCallTenpay", "resultCode =" + resultCode);
      switch (resultCode)
      {
      case -300:
      {
        Activity activity = (Activity)this.host.activityRef.get();
        String expressChannel = PayStateStore.getInstance().expressChannel;
        PayLogger.warn("APCallTenpay", "saveReciver() previousActivity=" + activity.toString());
        PayLogger.warn("APCallTenpay", "saveReciver() expressChannel=" + expressChannel);
        // The current screen is finished only when the express channel is one of the four listed
        // values and the screen is one of the two buy activities.
        if ((!TextUtils.isEmpty(expressChannel)) && (!expressChannel.equals("qdqb")) && (!expressChannel.equals("qbqd"))
            && ((expressChannel.equals("bank")) || (expressChannel.equals("cft")) || (expressChannel.equals("kj")) || (expressChannel.equals("qpay")))
            && ((activity instanceof APBuyInputNumActivity) || (activity instanceof APBuyListNumActivity)))
        {
          try
          {
            activity.finish();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        long now = System.currentTimeMillis();
        SignKeyManager.getInstance();
        // Elapsed milliseconds since the sign key start time; a start of 1000 and a now of 4500
        // give timeConsume=3500.
        long elapsed = now - SignKeyManager.getStartTime();
        StatisticsReporter reporter = StatisticsReporter.getInstance();
        PayStateStore.getInstance();
        int reportPayType = PayStateStore.getPayType();
        SignKeyManager.getInstance();
        reporter.report("sdk.tenpay.callback", reportPayType, null, String.valueOf(SignKeyManager.getKeyVersion()), "resultCode=" + resultCode + "&timeConsume=" + String.valueOf(elapsed));
        break;
      }
      case -200:
        try
        {
          TenpayInterface.closeTenpay((Activity)this.host.activityRef.get());
        }
        catch (Exception e)
        {
          e.printStackTrace();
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
        TenpayInterface.closeTenpay((Activity)this.host.activityRef.get());
        CouponManager.runTask(this.host, new CloseTenpayTask(this, resultData));
        break;
      case 0:
      {
        // Fee and order number are stored before any branch, so every success path below sees
        // them.
        String totalFee = StringResourceLoader.formatFee(resultData.getString("total_fee"));
        PayStateStore.getInstance();
        PayStateStore.setTotalFee(totalFee);
        PayStateStore.getInstance();
        PayStateStore.setOrderNo(this.host.orderNo);
        PayStateStore.getInstance();
        int lastPayType = PayStateStore.getPayType();
        int configType = PayConfigHolder.getInstance().configType;
        PayStateStore.getInstance();
        String pendingToken = PayStateStore.getPendingToken();
        // A pending payment is resumed only when the stored type is 2 or 3, it differs from the
        // config type, a pending token is present and a callback is set; the callback is cleared
        // after running so a repeated result does not run it again, and a null callback falls
        // through to normal handling.
        if (((lastPayType == 3) || (lastPayType == 2)) && (lastPayType != configType) && (pendingToken != null) && (!pendingToken.equals("")))
        {
          PayLogger.info("APCallTenpay", "receiver continueLastPaymentCallBack :" + this.host.pendingCallback);
          if (this.host.pendingCallback != null)
          {
            this.host.pendingCallback.execute();
            this.host.pendingCallback = null;
            break;
          }
        }
        PayStateStore.getInstance();
        int storedPayType = PayStateStore.getPayType();
        // The store's pay type is read before this into storedPayType, so the bundle value does not
        // affect the branch below.
        this.host.payType = resultData.getInt("pay_type");
        PayStateStore.getInstance();
        // When saved data is present, types other than 2 and 3 show the payment result and set the
        // channel result to -1, while types 2 and 3 close Tenpay and show the channel result; with
        // no saved data the result activity is opened.
        if (PayStateStore.getSavedData().length() != 0)
        {
          if ((storedPayType != 3) && (storedPayType != 2))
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
          catch (Exception e)
          {
            e.printStackTrace();
          }
          Context resultContext = this.host.activityRef.get();
          PayStateStore.getInstance();
          int resultPayType = PayStateStore.getPayType();
          PayStateStore.getInstance();
          APUICommonMethod.showChannelResult(resultContext, resultPayType, PayStateStore.getChannelName(), this.host.channel);
          break;
        }
        try
        {
          TenpayInterface.closeTenpay((Activity)this.host.activityRef.get());
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        // The result screen gets the host channel and the pay type copied from the bundle, which
        // is 0 when the key is missing.
        Bundle bundle = new Bundle();
        bundle.putInt("channel", this.host.channel);
        bundle.putInt("pay_type", this.host.payType);
        // For channel 14 the three refund texts are joined in order, with missing keys as empty,
        // so {"refund_desc":"A","after_desc":"B"} gives "AB"; a refund string that fails to parse
        // is caught and leaves refund_desc out.
        if (this.host.channel == 14)
        {
          try
          {
            String refund = resultData.getString("refund");
            JSONObject json = new JSONObject(refund);
            bundle.putString("refund_desc",
                (json.has("before_desc") ? json.getString("before_desc") : "")
                + (json.has("refund_desc") ? json.getString("refund_desc") : "")
                + (json.has("after_desc") ? json.getString("after_desc") : ""));
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The result activity is started from the host activity and given slide animations whose
        // resource ids are looked up by name.
        intent.setClass(this.host.activityRef.get(), APResultActivity.class);
        this.host.activityRef.get().startActivity(intent);
        ((Activity)this.host.activityRef.get()).overridePendingTransition(StringResourceLoader.getAnimResId(this.host.activityRef.get(), "boss_unipay_anim_in_from_bottom"), StringResourceLoader.getAnimResId(this.host.activityRef.get(), "boss_unipay_anim_out_to_bottom"));
        break;
      }
      default:
        // Any other code goes to a task that receives both the code and the bundle.
        CouponManager.runTask(this.host, new TaskForResult(this, resultCode, resultData));
        break;
      }
    }
    else if (resultCode == 99999)
    {
      StatisticsReporter.getInstance();
      // Only the statistics report is made for this code; no screen changes.
      StatisticsReporter.reportFromBundle(resultData);
    }
  }
}
