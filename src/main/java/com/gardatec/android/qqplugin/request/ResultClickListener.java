package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.pay.BasePayActivity2;

import org.json.JSONObject;

final class ResultClickListener implements DialogInterface.OnClickListener {
  private Context context;
  private int reqCode;
  private JSONObject result;

  ResultClickListener(Context context, int request_code, JSONObject jsonResult)
  {
    this.context = context;
    this.reqCode = request_code;
    this.result = jsonResult;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if ((this.context instanceof BasePayActivity2))
      ((BasePayActivity2)this.context).onCallback(this.reqCode, this.result);
  }
}
