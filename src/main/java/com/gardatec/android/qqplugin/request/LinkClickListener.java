package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayInterface;

final class LinkClickListener implements DialogInterface.OnClickListener {
  private Context context;
  private String url;

  LinkClickListener(Context context, String returnUrl) {
    this.context = context;
    this.url = returnUrl;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    TenpayInterface.parseLinkUrl(this.context, this.url, null, null, null, null);
  }
}
