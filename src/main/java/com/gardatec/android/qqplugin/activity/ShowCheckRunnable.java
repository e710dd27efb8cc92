/*
 * Reports "trade.check.show" for the owning activity's order and then refreshes its check view,
 * without dismissing a dialog or storing a new check result first.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ShowCheckRunnable implements Runnable {
  private ThirdAppPayActivity owner;

  ShowCheckRunnable(ThirdAppPayActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    TenpayReporter.addReportShort(
        owner.appId,
        owner.reportType,
        "trade.check.show",
        owner.orderId,
        owner.tokenId,
        owner.channel,
        owner.source,
        owner.receiver);
    ThirdAppPayActivity.updateCheckView(owner);
  }
}
