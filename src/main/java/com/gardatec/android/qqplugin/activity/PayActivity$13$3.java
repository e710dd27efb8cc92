package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

class PayActivity$13$3
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;
  private final String actionUrl;

  PayActivity$13$3(PayActivity$13 parent, String actionUrl)
  {
    this.parent = parent;
    this.actionUrl = actionUrl;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // IsShiMing is always set. IsIdVerifyValid is set only in the cases checked below.
    Intent intent = new Intent(this.parent.activity, BindBankActivity.class);
    intent.putExtra("IsShiMing", true);
    if (this.actionUrl.equals("bindCardVerify"))
    {
      intent.putExtra("IsIdVerifyValid", true);
    }
    else
    {
      // look at the query parameter after '?'
      int index = this.actionUrl.indexOf('?');
      if (index != -1)
      {
        // "x?showIDCardVerify=1" sets the flag and "x?showIDCardVerify=0" does not; only the first
        // pair (up to "&") is read. A pair with no '=', such as "x?foo", splits into one part and sets it.
        String[] parts = this.actionUrl.substring(index + 1).split("&")[0].split("=");
        if ((parts != null) && (parts.length > 1))
        {
          if (("showIDCardVerify".equals(parts[0])) && ("1".equals(parts[1])))
            intent.putExtra("IsIdVerifyValid", true);
        }
        else
        {
          intent.putExtra("IsIdVerifyValid", true);
        }
      }
    }
    // ShiMing_RESULT_CODE is passed as the request code, so the result comes back to the activity
    // under that value.
    this.parent.activity.startActivityForResult(intent, PayActivity.ShiMing_RESULT_CODE);
  }
}
