/*
 * Handles the button press on a fingerprint payment error dialog. It picks the follow-up action
 * from the activity's fingerprintState and then calls finishFingerprintStep.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class FingerprintPayErrorListener
  implements DialogInterface.OnClickListener
{
  private ChargeActivity activity;

  FingerprintPayErrorListener(ChargeActivity chargeActivity)
  {
    this.activity = chargeActivity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // States 3 and 4 each report their own error event, cancel fingerprint and turn fallback off.
    if (this.activity.fingerprintState == 3)
    {
      TenpayReporter.addReport(this.activity.reportPage, 139, "fingerprint.phone-pay-error.go", this.activity.reportArg1, this.activity.reportArg3, this.activity.reportArg2, this.activity.reportArg4, this.activity.reportArg5, this.activity.reportReceiver);
      this.activity.cancelFingerprint();
      this.activity.setFingerprintFallback(false);
    }
    else if (this.activity.fingerprintState == 4)
    {
      TenpayReporter.addReport(this.activity.reportPage, 139, "fingerprint.re-open-error.go", this.activity.reportArg1, this.activity.reportArg3, this.activity.reportArg2, this.activity.reportArg4, this.activity.reportArg5, this.activity.reportReceiver);
      this.activity.cancelFingerprint();
      this.activity.setFingerprintFallback(false);
    }
    else if (this.activity.fingerprintState == 2)
    {
      // State 2 reports the over-limit event and turns fallback on, without cancelling
      // fingerprint.
      TenpayReporter.addReport(this.activity.reportPage, 139, "fingerprint.money-exceed-error.go", this.activity.reportArg1, this.activity.reportArg2, this.activity.reportArg3, this.activity.reportArg4, this.activity.reportArg5, this.activity.reportReceiver);
      this.activity.setFingerprintFallback(true);
    }
    else
    {
      // Any other state cancels fingerprint and turns fallback off without sending a report.
      this.activity.cancelFingerprint();
      this.activity.setFingerprintFallback(false);
    }
    // Runs after every branch, so the fingerprint step is closed whatever the state was.
    this.activity.finishFingerprintStep();
  }
}
