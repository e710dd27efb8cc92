/*
 * Click handler that opens Constants.SHARE_URL through the activity's openUrl. The StringBuffer
 * only copies the constant into a new string.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.util.Constants;

final class ShareUrlClickListener
  implements View.OnClickListener
{
  final TenpayUtilActivity activity;

  ShareUrlClickListener(TenpayUtilActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    StringBuffer buffer = new StringBuffer(Constants.SHARE_URL);
    this.activity.openUrl(buffer.toString());
  }
}
