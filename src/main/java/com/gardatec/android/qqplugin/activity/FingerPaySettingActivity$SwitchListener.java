/*
 * Reacts when the user flips the fingerprint-payment switch. Switching on runs through the
 * activity's checks in a fixed order, and switching off goes to the close confirmation.
 */
package com.gardatec.android.qqplugin.activity;

import android.widget.CompoundButton;

import com.gardatec.android.qqplugin.util.Logger;

class FingerPaySettingActivity$SwitchListener implements CompoundButton.OnCheckedChangeListener
{
  final FingerPaySettingActivity activity;

  FingerPaySettingActivity$SwitchListener(FingerPaySettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    Logger.d("CFT", "switch button check status change");
    // Checks run in order: a pending phone error first, then missing real-name verification, and
    // each of these clears the stored open id and reverts the switch. Identify starts only when
    // both pass, and the verify dialog shows only if it started.
    if (isChecked)
    {
      this.activity.addTraceData("fingerprint.open.", "click");
      if (this.activity.phoneErrorPending)
      {
        this.activity.clearFingerOpenState();
        this.activity.setSwitchChecked(false);
        this.activity.showPhoneError();
      }
      else if (!this.activity.realNameDone)
      {
        this.activity.clearFingerOpenState();
        this.activity.setSwitchChecked(false);
        this.activity.showOpenConfirmDialog();
      }
      else if (this.activity.startFingerIdentify())
      {
        this.activity.showVerifyDialog();
      }
    }
    else
    {
      // Turning off only asks for confirmation; no stored state is cleared here.
      this.activity.showCloseDialog();
    }
  }
}
