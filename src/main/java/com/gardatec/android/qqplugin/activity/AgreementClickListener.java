/*
 * Click handler for the agreement link on the owning payment activity. When the activity holds a
 * non-empty agreement address, it records a "trade.deduction.agreement" report and then opens that
 * address; an empty address makes the click do nothing.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.TextUtils;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class AgreementClickListener implements View.OnClickListener {
  private ThirdAppPayActivity owner;
  AgreementClickListener(ThirdAppPayActivity owner) {
    this.owner = owner;
  }
  @Override
  public final void onClick(View v) {
    if (!TextUtils.isEmpty(this.owner.agreementUrl)) {
      TenpayReporter.addReportShort(
          this.owner.appId,
          this.owner.reportType,
          "trade.deduction.agreement",
          this.owner.orderId,
          this.owner.tokenId,
          this.owner.channel,
          this.owner.source,
          this.owner.receiver);

      // The report is queued first, so it always comes before the agreement is opened.
      this.owner.openAgreement(this.owner.agreementUrl);
    }
  }
}
