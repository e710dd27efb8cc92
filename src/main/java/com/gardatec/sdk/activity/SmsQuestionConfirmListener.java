/*
 * When the SMS alert is confirmed, reports a "bigpay.sms.question" stat event. The event carries
 * the activity's page id, uin and stat fields. Nothing is reported in plugin mode.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.StatReporter;
import com.gardatec.sdk.view.SMSAlertButton;

final class SmsQuestionConfirmListener
  implements SMSAlertButton.OnConfirmListener
{
  final TenpayUtilActivity activity;

  SmsQuestionConfirmListener(TenpayUtilActivity activity)
  {
    this.activity = activity;
  }

  public void onConfirm()
  {
    if (!this.activity.isPluginMode)
      StatReporter.report(this.activity.statSource, this.activity.uin, this.activity.getReportPageId(), "bigpay.sms.question", this.activity.statParam, this.activity.statSubParam, this.activity.statType, this.activity.statExtra);
  }
}
