package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.view.View;

import com.tencent.mobileqq.R;

import com.gardatec.android.qqplugin.request.BankPwdRequest;
import com.gardatec.android.qqplugin.request.ServerTimeRequest;
import com.gardatec.android.qqplugin.request.SmsCodeRequest;
import com.gardatec.android.qqplugin.request.PwdResetRequest;

import org.json.JSONObject;

/**
 * Applies one request result on the page: action picks the request type and code picks the
 * outcome.
 */
final class BindCardResponseHandler
  implements Runnable
{
  final BindCardActivity page;
  private String action;
  private int code;
  private JSONObject data;

  BindCardResponseHandler(BindCardActivity page, String action, int code, JSONObject data)
  {
    this.page = page;
    this.action = action;
    this.code = code;
    this.data = data;
  }

  public final void run()
  {
    // The else-if belongs to this check. The server-time and reset checks below run regardless of
    // it.
    if (this.action.equals(BankPwdRequest.className))
    	switch(this.code){
    	case 6:{  
    		this.page.responseData = this.data;
    		this.page.handleResponseData();
    		break;
    	}
    	case 11:{
    			this.page.keyboardView.setVisibility(View.GONE);
    			// The page finishes only when this dialog is dismissed, which comes after
    			// RESULT_OK is set below.
    			this.page.showMessageDialog(this.page.context, this.page.getString(R.string.qb_tenpay_bank_pwd_reset_success), new PwdResetDismissListener(this));
    			this.page.setResult(Activity.RESULT_OK);
    			break;
    	  }
    	}
    	else if (SmsCodeRequest.className.equals(this.action))
    		switch(this.code){
    		case 4:{  
    		    this.page.responseData = this.data;
    		    this.page.handleResponseData();
    		    break;
    		}
    		}
    if (this.action.equals(ServerTimeRequest.className))
    {
      String tm = this.data.optString("tm");
      if (tm.length() == 20)
      {
        // a 20-character value carries the seconds in its odd positions
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tm.length(); i++)
          if (i % 2 == 1)
            sb.append(tm.charAt(i));
        // Example: if the odd positions give 1000 and the device clock reads 990 s, the offset is
        // 10.
        try
        {
          this.page.serverTimeOffset = (Long.parseLong(sb.toString()) - System.currentTimeMillis() / 1000L);
        }
        catch (NumberFormatException e)
        {
          // keep the previous offset
        }
      }
      else
      {
        // An empty or non-numeric tm keeps the previous offset.
        try
        {
          this.page.serverTimeOffset = (Long.parseLong(tm) - System.currentTimeMillis() / 1000L);
        }
        catch (NumberFormatException e)
        {
          // keep the previous offset
        }
      }
    }
    if ((this.action.equals(PwdResetRequest.className)) && (this.code == 3))
    {
      this.page.keyboardView.setVisibility(View.GONE);
      this.page.showMessageDialog(this.page.context, this.page.getString(R.string.qb_tenpay_bank_pwd_reset_success), new PwdResetTimerDismissListener(this));
      this.page.setResult(Activity.RESULT_OK);
    }
  }
}
