/*
 * Handler on the main looper that lets LocalBroadcastManager deliver queued broadcasts on the UI
 * thread when message 1 arrives.
 */
package com.gardatec.android.qqplugin.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BroadcastHandler extends Handler
{
  private LocalBroadcastManager manager;

  BroadcastHandler(LocalBroadcastManager broadcastManager, Looper looper)
  {
    super(looper);
    manager = broadcastManager;
  }

  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      super.handleMessage(message);
      return;
    // Message 1 is the one enqueueBroadcast posts, and a single delivery call drains the whole
    // pending queue.
    case 1:
    }
    manager.deliverPendingBroadcasts();
  }
}
