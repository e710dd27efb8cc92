/*
 * In-process broadcast bus: receivers register IntentFilters, and sendBroadcast matches an Intent
 * against the filters listed under its action. Two maps index the registrations, and they and the
 * pending queue are guarded by locking on receivers. Matches are queued as PendingBroadcast
 * entries and a message is posted to the main-looper BroadcastHandler. sendBroadcast also drains
 * the queue at once on the calling thread, so whichever runs first delivers.
 */
package com.gardatec.android.qqplugin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class LocalBroadcastManager
{
  private final Context appContext;
  /**
   * Maps each receiver to the IntentFilters it registered, which unregisterReceiver uses to find
   * the action lists to clean.
   */
  private final HashMap receivers = new HashMap();
  /**
   * Maps each action to its ReceiverRecords. A filter with several actions puts the same record in
   * each action's list.
   */
  private final HashMap actionReceivers = new HashMap();
  private static LocalBroadcastManager sInstance;
  private static final Object sLock = new Object();
  private final Handler handler;
  private final ArrayList pendingBroadcasts = new ArrayList();

  public static LocalBroadcastManager getInstance(Context context)
  {
    synchronized (sLock)
    {
      if (sInstance == null)
        sInstance = new LocalBroadcastManager(context.getApplicationContext());
      return sInstance;
    }
  }

  private LocalBroadcastManager(Context context)
  {
    appContext = context.getApplicationContext();
    handler = new BroadcastHandler(this, context.getMainLooper());
  }

  public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter)
  {
    synchronized (receivers)
    {
      // One record per registration. Registering the same receiver and filter twice adds two
      // records, and the receiver is then called twice for each matching broadcast.
      ReceiverRecord record = new ReceiverRecord(filter, receiver);
      ArrayList filters = (ArrayList)receivers.get(receiver);
      if (filters == null)
      {
        filters = new ArrayList(1);
        receivers.put(receiver, filters);
      }
      filters.add(filter);
      // A filter with no actions is stored but can never match, because matching starts from the
      // intent's action.
      for (int j = 0; j < filter.countActions(); ++j)
      {
        String action = filter.getAction(j);
        ArrayList records = (ArrayList)actionReceivers.get(action);
        if (records == null)
        {
          records = new ArrayList(1);
          actionReceivers.put(action, records);
        }
        records.add(record);
      }
      return;
    }
  }

  public final void unregisterReceiver(BroadcastReceiver receiver)
  {
    synchronized (receivers)
    {
      ArrayList filters = (ArrayList)receivers.remove(receiver);
      if (filters == null)
        return;
      for (int k = 0; k < filters.size(); ++k)
      {
        IntentFilter filter = (IntentFilter)filters.get(k);
        for (int i = 0; i < filter.countActions(); ++i)
        {
          String action = filter.getAction(i);
          ArrayList records = (ArrayList)actionReceivers.get(action);
          if (records == null)
            continue;
          for (int j = 0; j < records.size(); ++j)
          {
            // Removes every record of this receiver. The --j step makes up for the shift after a
            // remove, so the next element is not skipped.
            if (((ReceiverRecord)records.get(j)).receiver != receiver)
              continue;
            records.remove(j);
            --j;
          }
          // Empty lists are dropped so that the map holds only actions that have receivers.
          if (records.size() <= 0)
          {
            actionReceivers.remove(action);
          }
        }
      }
    }
  }

  private boolean enqueueBroadcast(Intent intent)
  {
    int i;
    ArrayList records;
    ArrayList matched;
    synchronized (receivers)
    {
      String action = intent.getAction();
      String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
      Uri data = intent.getData();
      String scheme = intent.getScheme();
      Set categories = intent.getCategories();
      intent.getFlags();
      records = (ArrayList)actionReceivers.get(intent.getAction());
      if (records != null)
      {
        matched = null;
        for (i = 0; i < records.size(); ++i)
        {
          ReceiverRecord record = (ReceiverRecord)records.get(i);
          // skip records already matched for this intent
          if (record.queued)
            continue;
          IntentFilter filter = record.filter;
          // IntentFilter.match returns a negative code when there is no match. The last argument
          // is only a log tag.
          int match = filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
          if (match < 0)
            continue;
          if (matched == null)
            matched = new ArrayList();
          matched.add(record);
          record.queued = true;
        }
        if (matched != null)
        {
          // Clear the flags so the next broadcast can match these records again.
          for (i = 0; i < matched.size(); ++i)
          {
            ((ReceiverRecord)matched.get(i)).queued = false;
          }
          pendingBroadcasts.add(new PendingBroadcast(intent, matched));
          // At most one wake-up message sits in the handler queue, and it drains every pending
          // broadcast.
          if (!handler.hasMessages(1))
          {
            handler.sendEmptyMessage(1);
          }
          return true;
        }
        return false;
      }
      return false;
    }
  }

  public final void sendBroadcast(Intent intent)
  {
    // Delivers on the caller's thread, including broadcasts queued earlier. The posted handler
    // message later finds the queue empty unless new broadcasts arrived.
    if (enqueueBroadcast(intent))
      deliverPendingBroadcasts();
  }

  final void deliverPendingBroadcasts()
  {
    while (true)
    {
      PendingBroadcast[] broadcasts;
      synchronized (receivers)
      {
        // Loops until a snapshot is empty, so broadcasts sent from inside onReceive are delivered
        // within this same call.
        int size = pendingBroadcasts.size();
        if (size <= 0)
          return;
        // Copies and clears under the lock, then calls receivers outside it, so other threads are
        // not blocked while onReceive runs.
        broadcasts = new PendingBroadcast[size];
        pendingBroadcasts.toArray(broadcasts);
        pendingBroadcasts.clear();
      }
      for (int i = 0; i < broadcasts.length; ++i)
      {
        PendingBroadcast broadcast = broadcasts[i];
        for (int j = 0; j < broadcast.receivers.size(); ++j)
        {
          ((ReceiverRecord)broadcast.receivers.get(j)).receiver.onReceive(appContext, broadcast.intent);
        }
      }
    }
  }
}
