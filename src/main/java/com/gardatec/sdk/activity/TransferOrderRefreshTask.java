/*
 * Runnable that refreshes the transfer order from the activity's current intent, passing an empty
 * name.
 */
package com.gardatec.sdk.activity;

final class TransferOrderRefreshTask
  implements Runnable
{
  final TransferOrderActivity activity;

  TransferOrderRefreshTask(TransferOrderActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    TransferOrderActivity.refreshOrder(this.activity, this.activity.getIntent(), "");
  }
}
