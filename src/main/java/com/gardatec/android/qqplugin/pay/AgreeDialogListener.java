/*
 * Handles the agree button of a dialog on GraphbActivity: it saves the agreement, sends one
 * request whose type follows the activity's state, then dismisses the dialog and reports the
 * click.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class AgreeDialogListener
  implements DialogInterface.OnClickListener
{
  private GraphbActivity owner;

  AgreeDialogListener(GraphbActivity owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.owner.saveIdentifyAgreement();
    // The checks run in order, so a private packet gets 41 even on pay channel "101"; otherwise
    // "101" gives 71, an extra channel 81, and anything else 1.
    if (this.owner.isPrivate)
      this.owner.requestByType(41);
    else if ("101".equals(this.owner.payChannel))
      this.owner.requestByType(71);
    else if (ChannelChecker.isExtraChannel(this.owner.channelId))
      this.owner.requestByType(81);
    else
      this.owner.requestByType(1);
    dialog.dismiss();
    TenpayReporter.buildReportShort(this.owner.selfUin, this.owner.getPageFlag(), "redpackets.identify.agree", "", "", 2, "", this.owner.resultReceiver);
  }
}
