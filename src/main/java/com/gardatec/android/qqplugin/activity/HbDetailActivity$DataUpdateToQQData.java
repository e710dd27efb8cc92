/*
 * Fills the activity's row list from a JSON array on a worker thread, then has the screen
 * refreshed once every row lookup has reported back. run builds an item model for each array
 * element and places it in activity.items. It then starts an HbDetailActivity$QQInfoGetter for
 * that model, passing the handler field and this object as the callback. Each callback lands in
 * getResult, which increments processed and sends message 4 to the activity handler when the count
 * equals the array length.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Handler;

import com.gardatec.android.qqplugin.util.CftLog;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

class HbDetailActivity$DataUpdateToQQData
  extends Thread
  implements HbDetailActivity$OnGetResult
{
  final HbDetailActivity activity;
  /**
   * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
   * constructs this object, not to this worker thread.
   */
  private Handler handler = new Handler();
  private JSONArray array;
  private int processed;
  
  HbDetailActivity$DataUpdateToQQData(HbDetailActivity activity, JSONArray array)
  {
    this.activity = activity;
    this.array = array;
    this.processed = 0;
  }
  
  private HbDetailActivity$ItemDataModel buildItemModel(JSONObject paramJSONObject)
  {
    // A missing amount reads as 0 before formatting. The row counts as the current user's when
    // recv_uin equals activity.mUin, and the portrait starts as null.
    String name = paramJSONObject.optString("recv_name");
    String time = paramJSONObject.optString("create_time");
    String amount = Utils.formatAmount(String.valueOf(paramJSONObject.optLong("amount", 0L)), 0) + "元";
    int i = paramJSONObject.optInt("like", 0);
    String uin = paramJSONObject.optString("recv_uin", "");
    return new HbDetailActivity$ItemDataModel(this.activity, uin, uin.equals(this.activity.mUin), null, i, name, time, amount);
  }
  
  /**
   * Synchronized because callbacks may come from several threads. The equality test sends message
   * 4 at most once, and never for an empty array.
   */
  @Override
  public synchronized void getResult(Object paramObject)
  {
    this.processed += 1;
    CftLog.debug("CFT", "当前时间：" + System.currentTimeMillis() + "size=" + this.processed + ",items:" + this.array.length());
    if (this.processed == this.array.length())
    {
      this.activity.handler.sendEmptyMessage(4);
      CftLog.debug("CFT", "更新界面！");
    }
    else
    {
      CftLog.debug("CFT", "不更新界面！");
    }
  }
  
  @Override
  public void run()
  {
    CftLog.debug("CFT", "启动数据更新！");
    // The lucky-king entry was added up front and gets replaced by its full record
    boolean hasLuckyItem = (this.activity.recvNum == this.activity.totalNum) && (this.activity.busType == 2) && (this.activity.items.size() > 0);
    if (this.activity.items.size() >= 0) {
      for (int i = 0; i < this.array.length(); i++) {
        try
        {
          JSONObject localJSONObject = this.array.getJSONObject(i);
          String uin = localJSONObject.optString("recv_uin");
          HbDetailActivity$ItemDataModel localItemDataModel = buildItemModel(localJSONObject);
          // For the user's own row, message 5 is queued two seconds ahead and the stored vote
          // replaces the JSON like value.
          if (localItemDataModel.isMe)
          {
            this.activity.handler.sendEmptyMessageDelayed(5, 2000L);
            if (this.activity.likeUnLikeManager != null) {
              localItemDataModel.likeUnlike = this.activity.likeUnLikeManager.getSavedAttitude(this.activity.listId);
            }
          }
          if (hasLuckyItem)
          {
            if (uin.equals(((HbDetailActivity$ItemDataModel)this.activity.items.get(0)).qqID)) {
              this.activity.items.set(0, localItemDataModel);
            } else {
              this.activity.items.add(localItemDataModel);
            }
          }
          else {
            this.activity.items.add(localItemDataModel);
          }
          new HbDetailActivity$QQInfoGetter(this.activity, this.handler, this).get(localItemDataModel);
        }
        catch (Exception localException)
        {
          // A failing element is logged and the loop moves on to the next one.
          localException.printStackTrace();
        }
      }
    }
  }
}
