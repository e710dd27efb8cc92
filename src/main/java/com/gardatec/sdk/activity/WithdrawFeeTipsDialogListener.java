/*
 * When the fee tips dialog button is clicked, records in CacheManager that fee tips were shown for
 * the activity's uin.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.CacheManager;

final class WithdrawFeeTipsDialogListener
  implements DialogInterface.OnClickListener
{
  final WithdrawFeeTipsTask owner;

  WithdrawFeeTipsDialogListener(WithdrawFeeTipsTask owner)
  {
    this.owner = owner;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    CacheManager.setFeeTipsShown(this.owner.activity.context, this.owner.activity.uin, true);
  }
}
