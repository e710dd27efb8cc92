/*
 * One queued delivery: the Intent and the ReceiverRecords it matched when queued. Unregistering a
 * receiver later does not remove it from this list.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Intent;

import java.util.ArrayList;

final class PendingBroadcast
{
  final Intent intent;
  final ArrayList receivers;

  PendingBroadcast(Intent intent, ArrayList receivers)
  {
    this.intent = intent;
    this.receivers = receivers;
  }
}
