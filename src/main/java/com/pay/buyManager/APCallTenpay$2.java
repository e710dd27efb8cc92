/*
 * Handles the Tenpay payment result by first forwarding any "upload_data" to the owner and then
 * branching on resultCode. Result 0 records the fee and shows success as a dialog, a toast or
 * APResultActivity. Results -1 and -200 update the shared APDataInterface flags; -200 and
 * unmatched codes may reopen APChannelActivity in express mode. Result -300 posts a UI task on the
 * pay center and pay express screens. The -1 branch calls access$300 with null only when the
 * channel is not 14. The 0, -2 and default branches always call it, and -200, -5 and -300 never
 * do. Any exception is swallowed by the outer catch.
 */
package com.pay.buyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.pay.http.APErrorCode;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.tool.APLog;
import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.common.APResultActivity;
import com.pay.ui.common.APUICommonMethod;
import com.gardatec.android.qqplugin.util.TenpayInterface;

import org.json.JSONObject;

class APCallTenpay$2 extends ResultReceiver
{
  final APCallTenpay tenpay;

  APCallTenpay$2(APCallTenpay tenpay, Handler handler)
  {
    super(handler);
    this.tenpay = tenpay;
  }

  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    APLog.i("Call Tenpay", "TenpayCallback resultCode = " + resultCode);

    APLog.i("Call Tenpay", "TenpayCallback resultData = " + resultData);

    // One Intent is shared by whichever branch starts an activity.
    Intent intent = new Intent();
    
    if (resultData != null)
    {
      String uploadData = resultData.getString("upload_data");
      // An empty or missing upload_data is not forwarded.
      if ((uploadData != null) && (uploadData.length() > 0))
      {
        APCallTenpay.access$800(this.tenpay, uploadData);
      }
    }
    
    try
    {
      switch (resultCode)
      {
      case -1:
        // cftCall mirrors cftMore, and resultData reaches access$600 only when cftMore is false.
        if (APDataInterface.singleton().getCftMore())
          APDataInterface.singleton().setCftCall(true);
        else
          APDataInterface.singleton().setCftCall(false);
        if (!APDataInterface.singleton().getCftMore())
          APCallTenpay.access$600(this.tenpay, resultData);
        if (this.tenpay.channel != 14)
        {
          String assignChannel = APDataInterface.singleton().getAssignChannel();
          // An assigned bank channel whose amount did not change reports payErrorCallBack(2, "").
          if ((!APDataInterface.singleton().getIsAmtChange()) && (assignChannel != null) && (assignChannel.equals("bank")))
          {
            APLog.i("APCallTenpay", "backfrom = from = APDataInterface.singleton().getIsAmtChange");
            APCommMethod.payErrorCallBack(2, "");
          }
          APCallTenpay.access$300(this.tenpay, null); 
        }
        
        break;
      case 0:
        // A null resultData throws here into the outer catch, which skips access$300 for this
        // branch.
        String totalFee = APCommMethod.fenToYuan(resultData.getString("total_fee"), 2);
        APDataInterface.singleton().setTenpayTotalFee(totalFee);
        APDataInterface.singleton().setRealSaveNumber(this.tenpay.saveNumber);
        
        // When access$900 accepts the save type and a callTenpayCallBack is set, that callback
        // takes over and the success UI below is skipped.
        if (APCallTenpay.access$900(this.tenpay, APDataInterface.singleton().getSaveType()))
        {
          APLog.i("APCallTenpay", "receiver callTenpayCallBack :" + String.valueOf(this.tenpay.callTenpayCallBack));
          if (this.tenpay.callTenpayCallBack != null)
          {
            this.tenpay.callTenpayCallBack.onCallBack(resultCode);
            APCallTenpay.access$300(this.tenpay, null);
            return;
          }
        }
        
        int saveType = APDataInterface.singleton().getSaveType();
        try
        {
          // Bundle.getInt yields 0 for an absent pay_type, so payType is overwritten with 0 rather
          // than kept.
          this.tenpay.payType = resultData.getInt("pay_type");
        }
        catch (Exception e)
        {
          APLog.i("tenpay pay_type", String.valueOf(this.tenpay.payType));
        }
        
        // A non-empty payExpress selects the express flow. Save types 2 and 3 close Tenpay and
        // show a dialog with the real save number; any other type shows a toast, pops the activity
        // and reports success.
        if (APDataInterface.singleton().getPayExpress().length() != 0)
        {
          APDataReportManager.getInstance().insertData("sdk.tenpaysucctoast.show", APDataInterface.singleton().getSaveType(), null, "pt" + String.valueOf(this.tenpay.payType), null);

          if ((saveType == 3) || (saveType == 2))
          {
            TenpayInterface.closeTenpay(this.tenpay.activityRef
                  .get());
            APUICommonMethod.showSaveAcctSuccessDialog(this.tenpay.activityRef
                  .get(), APDataInterface.singleton()
                  .getSaveType(), APDataInterface.singleton()
                  .getRealSaveNumber(), this.tenpay.channel);
          }
          else
          {
            APUICommonMethod.successBlackToast(this.tenpay.activityRef
                  .get(), APDataInterface.singleton()
                  .getSaveType(), this.tenpay.saveNumber, this.tenpay.channel);
            
            APUICommonMethod.popActivity();
            
            APCommMethod.paySuccCallBack(this.tenpay.channel, 0, -1);
          }
        }
        else
        {
          // Outside the express flow, Tenpay is closed and APResultActivity receives the channel
          // and pay type.
          TenpayInterface.closeTenpay(this.tenpay.activityRef
                .get());
          Bundle resultBundle = new Bundle();
          resultBundle.putInt("channel", this.tenpay.channel);
          resultBundle.putInt("pay_type", this.tenpay.payType);

          // For channel 14 the refund text joins three optional parts; for example, before "a",
          // refund "b" and no after give "ab". A bad refund JSON only drops refund_desc, and the
          // result page still opens.
          if (this.tenpay.channel == 14) {
            try
            {
              String refund = resultData.getString("refund");
              
              JSONObject refundJson = new JSONObject(refund);
              String beforeDesc;
              if (refundJson.has("before_desc"))
              {
                beforeDesc = refundJson.getString("before_desc");
              }
              else
              {
                beforeDesc = "";
              }
              
              String refundDesc;
              if (refundJson.has("refund_desc"))
              {
                refundDesc = refundJson.getString("refund_desc");
              }
              else
              {
                refundDesc = "";
              }
              
              String afterDesc;
              if (refundJson.has("after_desc"))
              {
                afterDesc = refundJson.getString("after_desc");
              }
              else
              {
                afterDesc = "";
              }
              
              resultBundle.putString("refund_desc", beforeDesc + refundDesc + afterDesc);
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }

          }

          intent.putExtras(resultBundle);
          
          intent.setClass(this.tenpay.activityRef
                .get(), APResultActivity.class);
          this.tenpay.activityRef
              .get().startActivity(intent);
          
          this.tenpay.activityRef
              .get().overridePendingTransition(APCommMethod.getAnimId(this.tenpay.activityRef
              .get(), "boss_unipay_anim_in_from_bottom"), APCommMethod.getAnimId(this.tenpay.activityRef
              .get(), "boss_unipay_anim_out_to_bottom"));
        }
        

        APCallTenpay.access$300(this.tenpay, null);
        break;
      case -2:
        // Login-required results hand control to the login callback.
        APCommMethod.loginCallBack();
        APCallTenpay.access$300(this.tenpay, null);
        break;
      case -200:
        // Without cftMore, the express mode is cleared and the channel picker reopens flagged
        // isPayExpress. With cftMore, Tenpay closes and cftCall is set instead.
        if (!APDataInterface.singleton().getCftMore())
        {
          APDataInterface.singleton().setPayExpress("");
          Bundle channelBundle = new Bundle();
          channelBundle.putBoolean("isPayExpress", true);
          intent.setClass(this.tenpay.activityRef.get(), APChannelActivity.class);
          intent.putExtras(channelBundle);
          this.tenpay.activityRef.get().startActivity(intent);
          
          this.tenpay.activityRef.get().overridePendingTransition(APCommMethod.getAnimId(this.tenpay.activityRef.get(), "boss_unipay_anim_in_from_right"), APCommMethod.getAnimId(this.tenpay.activityRef
              .get(), "boss_unipay_anim_out_to_left"));
        }
        else
        {
          TenpayInterface.closeTenpay(this.tenpay.activityRef
                .get());
          APDataInterface.singleton().setCftCall(true);
        }
        
        break;
      case -5:
        // Busy results only show a toast, with the error code appended, and leave the flow open.
        APUICommonMethod.showToastAlert(this.tenpay.activityRef.get(), "系统繁忙,请稍后再试" + APErrorCode.getErrorCode(resultCode), null, true);

        break;
      case -300:
      
        // A cleared activityRef makes toString throw, and the outer catch swallows it.
        // Object.toString includes the class name, which is what the package check below matches.
        Activity activity = this.tenpay.activityRef.get();
        String activityName = activity.toString();
        APLog.i("APCallTenpay", "onTenpayInited" + activityName);
        
        // only the pay center and pay express screens react to the init event
        if (activityName.contains("com.pay.ui.payCenter")
        || activityName.contains("com.pay.ui.payExpress"))
        { 
          activity.runOnUiThread(new APCallTenpay$2$1(this, activity));
        }
        
        break;
      default:
       
        // An unmatched code behaves like -200 without cftMore, but only while payExpress is
        // non-empty. Otherwise it shows the busy toast with its error code.
        if ((APDataInterface.singleton().getPayExpress().length() != 0) && (!APDataInterface.singleton().getCftMore()))
        {
          APDataInterface.singleton().setPayExpress("");
          Bundle expressBundle = new Bundle();
          expressBundle.putBoolean("isPayExpress", true);
          intent.setClass(this.tenpay.activityRef.get(), APChannelActivity.class);
          intent.putExtras(expressBundle);
          this.tenpay.activityRef.get().startActivity(intent);
          
          this.tenpay.activityRef.get().overridePendingTransition(APCommMethod.getAnimId(this.tenpay.activityRef.get(), "boss_unipay_anim_in_from_right"), APCommMethod.getAnimId(this.tenpay.activityRef
              .get(), "boss_unipay_anim_out_to_left"));
        } else {
          APUICommonMethod.showToastAlert(this.tenpay.activityRef.get(), "系统繁忙,请稍后再试" + APErrorCode.getErrorCode(resultCode), null, true);
        }
        
        APCallTenpay.access$300(this.tenpay, null);
      }

      
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Runs after every branch except the early return for callTenpayCallBack.
    if (resultData != null)
      APLog.i("Call Tenpay", "data=" + resultData.getString("sp_data"));
  }
}
