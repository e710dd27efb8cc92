/*
 * Handles the close button of a dialog on GraphbActivity. It dismisses the dialog, sets result
 * code 0 with an empty return message, reports the close event and finishes the activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CloseDialogListener
  implements DialogInterface.OnClickListener
{
  private GraphbActivity owner;

  CloseDialogListener(GraphbActivity owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    Bundle bundle = new Bundle();
    bundle.putString(ApiConstants.retMsgKey, "");
    // Unlike the back button, this adds no retdata state, whatever the channel.
    this.owner.setResultData(0, bundle);
    TenpayReporter.buildReportShort(this.owner.selfUin, this.owner.getPageFlag(), "redpackets.identify.close", "", "", 2, "", this.owner.resultReceiver);
    this.owner.finish();
  }
}
