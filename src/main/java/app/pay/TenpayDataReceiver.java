/*
 * Handles the wallet's account-info reply delivered through a ResultReceiver. It reports the
 * reply, then turns it into a user type, a balance and one ChannelInfo per bound bank card. The
 * result goes to the payer's data callback, which is cleared on the payer straight after. There
 * are three paths. With no bundle the callback gets user type "0", balance "0" and an empty list.
 * A parsed reply passes on the parsed values with the original code. Any parsing exception passes
 * code -1, user type "", balance "0" and an empty list.
 */
package app.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChannelInfo;
import unnamed.DataReportManager;
import unnamed.PayBuyController;
import unnamed.ReportParams;
import unnamed.TenpayDataCallback;
import unnamed.TenpayPayer;

public final class TenpayDataReceiver extends ResultReceiver
{
  final TenpayPayer payment;

  public TenpayDataReceiver(TenpayPayer payer, Handler handler)
  {
    super(handler);
    payment = payer;
  }

  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    PayBuyController.logInfo("APCallTenpay", (new StringBuilder()).append("TenpayDatareceiver resultCode:").append(resultCode).append(", data=").append(resultData).toString());
    // Codes 99999 and 99998 end handling here with no report and no callback, so the data callback
    // is not cleared for them.
    if (resultCode == 99999 || resultCode == 99998)
        return;
    // The report extra is "resultCode=N&data=..." or, with no bundle, "resultCode=N&cftData=null".
    // For example, code 0 with no bundle gives "resultCode=0&cftData=null".
    StringBuilder builder = new StringBuilder();
    builder.append((new StringBuilder()).append("resultCode=").append(resultCode).toString());
    if (resultData == null)
    {
      builder.append("&");
      builder.append((new StringBuilder()).append("cftData=").append("null").toString());
    } else
    {
      builder.append((new StringBuilder()).append("&data=").append(resultData.toString()).toString());
    }
    DataReportManager.getInstance().addRecordWithExtra("sdk.tenpay.dataCallback", ReportParams.getInstance().getAmount(), null, null, builder.toString());
    // Filled only on the parse path; the null-bundle and error paths pass it empty.
    ArrayList channels = new ArrayList();
    if (resultData == null)
    {
      Bundle bundle = new Bundle();
      bundle.putString("userType", "0");
      bundle.putString("balance", "0");
      TenpayPayer.getDataCallback(payment).onDataResult(resultCode, bundle, channels);
      TenpayPayer.setDataCallback(payment, (TenpayDataCallback) null);
      return;
    }
    String resultdata = resultData.getString("retdata"); // where getTenpayInfo puts the wallet's answer
    PayBuyController.logInfo("APCallTenpay", (new StringBuilder()).append("TenpayDatareceiver resultdata:").append(resultdata).toString());
    try
    {
      // A missing or malformed "retdata" string throws here, and the catch below reports -1 in
      // place of the received code.
      JSONObject jsonobject = new JSONObject(resultdata);
      String balance = "";
      String userType = jsonobject.has("user_attr") ? jsonobject.getString("user_attr") : "";
      PayBuyController.logDebug("APCallTenpay", (new StringBuilder()).append("getCFTInfo banlance start").toString());
      if (jsonobject.has("balance"))
      {
        balance = jsonobject.getString("balance");
        PayBuyController.logDebug("APCallTenpay", (new StringBuilder()).append("getCFTInfo banlance =").append(balance).toString());
      }
      // "bind_banks" is required: without it getJSONArray throws and the whole reply falls to the
      // error path, dropping the user type and balance as well.
      JSONArray banks = jsonobject.getJSONArray("bind_banks");
      int count = banks.length();
      PayBuyController.logDebug("APCallTenpay", (new StringBuilder()).append("CFT bank item count=").append(count).toString());
      // the credit flag carries over to the next item if reading it fails
      String creditPay = "-11";
      for (int i = 0; i < count; i++)
      {
        JSONObject bankItem = (JSONObject)banks.get(i);
        ChannelInfo channelinfo = new ChannelInfo();
        // bank_name is required on every item; a missing name aborts the whole list through the
        // outer catch.
        channelinfo.channelName = bankItem.getString("bank_name");
        PayBuyController.logDebug("APCallTenpay", (new StringBuilder()).append("CFT bank item no.").append(i).append(" bankName=").append(channelinfo.channelName).toString());
        // optString gives empty strings for a missing card tail or logo; bind_serial is copied
        // only when present.
        try
        {
          channelinfo.channelInfo = bankItem.optString("card_tail");
          channelinfo.channelLogo = bankItem.optString("image_id");
          if (bankItem.has("bind_serial"))
            channelinfo.subChannelId = bankItem.getString("bind_serial");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        try
        {
          if (bankItem.has("is_creditpay"))
          {
            creditPay = bankItem.getString("is_creditpay");
          } else
          {
            creditPay = "-11";
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        PayBuyController.logInfo("APCallTenpay", (new StringBuilder()).append("TenpayDatareceiver resultdata:信用付").append(creditPay).toString());
        // Only the exact value "1" makes the item a "qpay" channel, with card details added by
        // applyCardInfo. Any other value, including the "-11" default, makes it "bank".
        if (creditPay != null && creditPay.equals("1"))
        {
          channelinfo.channelId = "qpay";
          TenpayPayer.applyCardInfo(payment, channelinfo, bankItem);
        } else
        {
          channelinfo.channelId = "bank";
        }
        channels.add(channelinfo);
      }
      Bundle bundle = new Bundle();
      bundle.putString("userType", userType);
      bundle.putString("balance", balance);
      TenpayPayer.getDataCallback(payment).onDataResult(resultCode, bundle, channels);
      TenpayPayer.setDataCallback(payment, (TenpayDataCallback) null);
    }
    catch (Exception e)
    {
      Bundle bundle = new Bundle();
      bundle.putString("userType", "");
      bundle.putString("balance", "0");
      // Entries added before the failure are dropped, so the callback is never handed a partial
      // list.
      channels.clear();
      TenpayPayer.getDataCallback(payment).onDataResult(-1, bundle, channels);
      TenpayPayer.setDataCallback(payment, (TenpayDataCallback) null);
      e.printStackTrace();
    }
  }
}
