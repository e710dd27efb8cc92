package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.NickCallback;

final class TransferOrderCallback
  implements NickCallback
{
  final TransferOrderActivity activity;

  TransferOrderCallback(TransferOrderActivity paramTransferOrderActivity)
  {
    this.activity = paramTransferOrderActivity;
  }

  /**
   * Skipped while handler is null. paramString1 must be non-null: ("x","x") passes "", ("x","y")
   * passes "y".
   */
  public void onResult(String paramString1, String paramString2)
  {
    if (this.activity.handler != null)
    {
      String str;
      if (paramString1.equals(paramString2))
        str = "";
      else
        str = paramString2;
      TransferOrderActivity.refreshOrder(this.activity, this.activity.getIntent(), str);
    }
  }
}
