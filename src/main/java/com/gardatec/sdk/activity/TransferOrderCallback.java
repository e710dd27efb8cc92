package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.NickCallback;

final class TransferOrderCallback
  implements NickCallback
{
  final TransferOrderActivity activity;

  TransferOrderCallback(TransferOrderActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Skipped while handler is null. uin must be non-null: ("x","x") passes "", ("x","y")
   * passes "y".
   */
  public void onResult(String uin, String nick)
  {
    if (this.activity.handler != null)
    {
      String name;
      if (uin.equals(nick))
        name = "";
      else
        name = nick;
      TransferOrderActivity.refreshOrder(this.activity, this.activity.getIntent(), name);
    }
  }
}
