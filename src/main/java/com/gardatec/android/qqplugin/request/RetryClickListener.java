package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.pay.BasePayActivity2;

import org.json.JSONObject;

final class RetryClickListener implements DialogInterface.OnClickListener {

  private Context context;
  private String url;
  private int reqCode;
  private JSONObject result;
  private int flag;

  RetryClickListener(Context context, String urlStr, int request_code, JSONObject jsonResult, int resultTag) {
    this.context = context;
    this.url = urlStr;
    this.reqCode = request_code;
    this.result = jsonResult;
    this.flag = resultTag;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    if ((this.context instanceof BasePayActivity2))
      ((BasePayActivity2)this.context).onRequestDone(this.url, this.reqCode, this.result, this.flag);
  }
}
