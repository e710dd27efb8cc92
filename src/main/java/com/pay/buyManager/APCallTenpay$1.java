/*
 * Parses the bound-card query result that arrives on the given Handler: the "retmsg" JSON becomes
 * one APChannelInfo per "bind_banks" entry, each appended to the owning APCallTenpay's
 * channelList. Each outcome ends by reporting to tenpayDataCallBack.onTenpayData and then calling
 * access$500 with null. A missing bundle reports resultCode with "0" for both values, and a parse
 * failure reports -1.
 */
package com.pay.buyManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.pay.tool.APLog;
import com.pay.ui.channel.APChannelInfo;

import org.json.JSONArray;
import org.json.JSONObject;

class APCallTenpay$1 extends ResultReceiver
{
  private APCallTenpay tenpay;

  APCallTenpay$1(APCallTenpay tenpay, Handler handler)
  {
    super(handler);
    this.tenpay = tenpay;
  }

  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    APLog.i("APCallTenpay", "TenpayDatareceiver resultCode:" + resultCode);
    
    if (resultData == null)
    {
      this.tenpay.tenpayDataCallBack.onTenpayData(resultCode, "0", "0", "");
      
      APCallTenpay.access$500(this.tenpay, null);
      return;
    }
    String retMsg = resultData.getString("retmsg");
    APLog.i("APCallTenpay", "TenpayDatareceiver resultdata:"
        + retMsg);
    
    try
    {
      JSONObject retJson = new JSONObject(retMsg);
      
      String userAttr;
      String balance;
      String bindSerial;
      if (retJson.has("user_attr"))
      {
        userAttr = retJson.getString("user_attr");
      }
      else
      {
        userAttr = "";
      }
      
      if (retJson.has("balance"))
      {
        balance = retJson.getString("balance");
      }
      else
      {
        balance = "";
      }
      
      // getJSONArray throws when "bind_banks" is absent, so the outer catch reports -1 instead of
      // an empty list; user_attr and balance are optional and fall back to "".
      JSONArray bindBanks = retJson.getJSONArray("bind_banks");
      
      int bankCount = bindBanks.length();
      
      // keeps its last value when reading "is_creditpay" fails
      String isCreditPay = "-11";
      for (int j = 0; ; j++)
      {
        if (j >= bankCount)
        {
          // Reached only after every bank is added, so channelList is complete before the callback
          // runs.
          this.tenpay.tenpayDataCallBack.onTenpayData(resultCode, userAttr, balance, "");
          APCallTenpay.access$500(this.tenpay, null);
          break;
        }
        // A non-object entry or a missing bank_name throws into the outer catch, which abandons
        // the remaining banks; cards added before it stay in channelList.
        JSONObject bankJson = (JSONObject)bindBanks.get(j);
        APChannelInfo channelInfo = new APChannelInfo();
        channelInfo.channelName = bankJson.getString("bank_name");
        // Optional card fields are read in their own try so a bad value keeps the card in the
        // list; subChannelId stays unset when bind_serial is absent.
        try
        {
          channelInfo.channelInfo = bankJson.optString("card_tail");
          channelInfo.channelLogo = bankJson
                .optString("image_id");
          if (bankJson
                .has("bind_serial"))
          {
            bindSerial = bankJson.getString("bind_serial");
            channelInfo.subChannelId = bindSerial;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        
        try {
          if (bankJson.has("is_creditpay")) {
            isCreditPay = bankJson.getString("is_creditpay");
          } else {
            isCreditPay = "-11";
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        APLog.i("APCallTenpay", "TenpayDatareceiver resultdata:信用付" + isCreditPay);
        // Only "1" marks credit pay; "0" or the default "-11" both produce a "bank" channel.
        if ((isCreditPay != null) && (isCreditPay.equals("1"))) {
          channelInfo.channelId = "qpay";

          APCallTenpay.access$700(this.tenpay, channelInfo, bankJson);
        } else {
          channelInfo.channelId = "bank";
        }
        this.tenpay.channelList
                .add(channelInfo);
      }
    } catch (Exception e) {
      this.tenpay.tenpayDataCallBack.onTenpayData(-1, "", "0", "");
      APCallTenpay.access$500(this.tenpay, null);
      e.printStackTrace();
    }
  }
}
