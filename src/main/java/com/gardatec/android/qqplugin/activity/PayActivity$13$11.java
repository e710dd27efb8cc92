/*
 * Dialog button handler that either returns a failure result to the Midas caller or switches to
 * choosing another pay type.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import org.json.JSONObject;

class PayActivity$13$11
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;

  PayActivity$13$11(PayActivity$13 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // In the Midas flow, the callback gets code -200 and a "retmsg" holding the empty JSON object
    // "{}". The method returns early, so gotoChangePayType is not called.
    if (this.parent.activity.mIsMidas)
    {
      Bundle bundle = new Bundle();
      bundle.putString("retmsg", new JSONObject().toString());
      this.parent.activity.sendCallback(-200, bundle);
      return;
    }
    this.parent.activity.gotoChangePayType(false, false);
  }
}
