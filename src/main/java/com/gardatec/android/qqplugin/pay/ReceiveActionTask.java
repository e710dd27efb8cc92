/*
 * Runnable posted by ActionReceiver that turns one broadcast payload into a HongbaoItem record. It
 * acts only when the action equals the activity's enabledFlag and the extend type equals its
 * grabTag. It then reads the list id, the total and received counts, and the receiver uin from
 * extend. It adds them to the adapter unless the activity is finishing.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import com.gardatec.android.qqplugin.hongbao.HongbaoItem;
import com.gardatec.android.qqplugin.util.DebugLog;

import org.json.JSONObject;

final class ReceiveActionTask implements Runnable
{
  ReceiveActionTask(ActionReceiver receiver, String action, JSONObject extend)
  {
    this.receiver = receiver;
    this.action = action;
    this.extend = extend;
  }

  public final void run()
  {
    if (this.receiver.activity.enabledFlag.equals(this.action)) 
    {
        try
        {
          // A null extend, meaning the key was absent from the broadcast, throws here and is
          // caught below, so no record is added.
          String type = this.extend.optString("type");
          if (this.receiver.activity.grabTag.equals(type))
          {
            HongbaoItem item = new HongbaoItem();
            item.listId = this.extend.optString("send_listid");
            item.totalNum = this.extend.optString("total_num");
            item.receivedNum = this.extend.optString("recv_num", "0");
            // An empty string stored under recv_num is not replaced by the optString default, so
            // it is set to 0 here.
            if (TextUtils.isEmpty(item.receivedNum))
            {
            	item.receivedNum = "0";
            } 
            String uin = this.extend.optString("recv_uin");
            
            DebugLog.debug("CFT", "onReceive recv_uin=" + uin + "|" + item);
            // Records that arrive while the activity is finishing are dropped rather than added to
            // its adapter.
            if (!this.receiver.activity.isFinishing())
            {
            	this.receiver.activity.adapter.addRecord(item, uin);
            }
          }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
    }
  }

  private ActionReceiver receiver;
  private String action;
  private JSONObject extend;
}
