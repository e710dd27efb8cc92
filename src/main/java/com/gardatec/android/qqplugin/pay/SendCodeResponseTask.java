package com.gardatec.android.qqplugin.pay;

import android.net.Uri;
import android.view.View;

import com.tencent.mobileqq.R;

import com.gardatec.android.qqplugin.request.ServerTimeRequest;
import com.gardatec.android.qqplugin.request.SmsCodeRequest;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.DebugLog;

import org.json.JSONObject;

/**请求出错后的界面处理*/
final class SendCodeResponseTask
  implements Runnable
{
  private BindCardActivity page;
  private int code;
  private JSONObject data;
  private String action;

  SendCodeResponseTask(BindCardActivity page, String action, int code, JSONObject data)
  {
    this.page = page;
    this.action = action;
    this.code = code;
    this.data = data;
  }

  /**按retcode切换到短信验证码页或重新请求服务器时间*/
  public final void run()
  {
    // The error dialog is always shown first, whatever code and retcode follow.
    PayHelper.showErrorDialog(this.page.context, this.action, this.code, this.data, this.page.errorCallback);
    
    if (this.code == 11){
    	
      // optString gives "" when retcode is absent, which matches neither branch.
      final String retCode = this.data.optString("retcode");
      if ("28010402".equals(retCode))
      {
        this.page.firstPwdLayout.setVisibility(View.GONE);
        this.page.secondPwdLayout.setVisibility(View.GONE);
        this.page.smsCodeLayout.setVisibility(View.VISIBLE);
        this.page.reportAction("show");
        // The SMS observer is registered before the code request is sent, so the incoming message
        // can be caught.
        this.page.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this.page.smsObserver);
        DebugLog.debug("dev", "纯绑卡");
        this.page.sendRequest(4, this.page.smsRequestParams, SmsCodeRequest.className, this.page.getString(R.string.qb_tenpay_loading_text));
        this.page.titleText.setText(R.string.qb_tenpay_mobile_code);
        this.page.smsCodeEdit.requestFocus();
        this.page.keyboardView.setXMode(3);
        this.page.keyboardView.setInputEditText(this.page.smsCodeEdit);
      }
      else
        if ("28010400".equals(retCode))
        {
          // Asks for server time again. BindCardResponseHandler turns its tm into serverTimeOffset.
          this.page.sendRequest(3, null, ServerTimeRequest.className, this.page.getString(R.string.qb_tenpay_loading_text));
        }
    }
  }
}
