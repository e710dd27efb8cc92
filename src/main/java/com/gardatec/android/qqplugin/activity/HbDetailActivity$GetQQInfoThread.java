/*
 * Runs off the UI thread to turn received JSON items into list entries and then fill in their
 * nicknames and face images. run() calls addItemsToList, which appends entries to the shared
 * jsonModel.listData and collects the IDs to look up. finishUpdate then prepares a Looper on this
 * thread, starts the lookups through updateQQInfo and blocks in Looper.loop(). Results come back
 * through onResult, which updates the shared models and posts numbered messages through
 * activity.sendUpdateUIMessage. The loop ends when onResult, checkAllFetched or the NickFetcher
 * branch quits the looper, and then run() returns.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.NickFetcher;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HbDetailActivity$GetQQInfoThread
  extends Thread
  implements ResultCallback
{
  /**
   * Counts finished per-entry lookups; getAllInfo resets it and checkAllFetched compares it with
   * the number of entries from currentIndex onward.
   */
  private int fetchedCount;
  /**
   * hostActivity supplies groupId and groupType and is passed to helper constructors, while
   * activity receives UI messages and broadcasts; both come from the constructor.
   */
  final HbDetailActivity hostActivity;
  private HbDetailActivity$HBDetailJSONModel jsonModel;
  private HbDetailActivity activity;
  /**
   * The recv_array items that addItemsToList converts when the thread starts.
   */
  private JSONArray recvArray;
  
  public HbDetailActivity$GetQQInfoThread(HbDetailActivity hostActivity, HbDetailActivity$HBDetailJSONModel jsonModel, HbDetailActivity activity, JSONArray recvArray)
  {
    this.hostActivity = hostActivity;
    this.jsonModel = jsonModel;
    this.activity = activity;
    this.recvArray = recvArray;
  }
  
  /**
   * Called once for each finished per-entry lookup. It quits this thread's looper when the count
   * equals listData.size() - currentIndex; e.g. 5 entries with currentIndex 2 need 3 callbacks, or
   * 4 when the sender was also queued, because getAllInfo then starts the count at -1.
   */
  private void checkAllFetched()
  {
    this.fetchedCount += 1;
    Logger.log("CFT", "完成拉取了吗？" + this.fetchedCount);
    if (this.fetchedCount == jsonModel.listData.size() - jsonModel.currentIndex)
    {
      Logger.log("CFT", "完成拉取，退出looper");
      Looper.myLooper().quit();
    }
  }
  
  /**
   * Starts one lookup whose result reaches onResult through this callback; get() is the full
   * lookup and getNickName() the nickname-only one.
   */
  private void fetchItemInfo(Handler handler, HbDetailActivity$HBDetailJSONModel$ItemModel itemModel, boolean fetchFullInfo)
  {
    HbDetailActivity$QQInfoGetterNew getter = new HbDetailActivity$QQInfoGetterNew(hostActivity, handler, this, jsonModel.sendObject, hostActivity.groupId, itemModel);
    if (fetchFullInfo)
    {
      getter.get();
      return;
    }
    getter.getNickName();
  }
  
  /**
   * Applies a name to the sender only while senderItem.defaultName is still null, so the first
   * name found wins; both name fields are set and message 16 is posted.
   */
  private void updateSenderName(String qqId, String nickName)
  {
    if (jsonModel.sendObject.isSender(qqId) && jsonModel.senderItem.defaultName == null)
    {
      jsonModel.senderItem.defaultName = nickName;
      jsonModel.senderItem.personalName = nickName;
      activity.sendUpdateUIMessage(16, null);
    }
  }
  
  /**
   * Only the first listData entry with this ID is considered; memNick is applied and queued for
   * its index only if isValidNick accepts it. A missing memNick throws JSONException, which
   * onResult catches for each element.
   */
  private void applyNickUpdate(String qqId, JSONObject nickObject, List updateList)
    throws JSONException
  {
    int i = 0;
    while (i < jsonModel.listData.size())
    {
      HbDetailActivity$HBDetailJSONModel$ItemModel itemModel = (HbDetailActivity$HBDetailJSONModel$ItemModel)jsonModel.listData.get(i);
      if (!itemModel.qqID.equals(qqId))
      {
        i += 1;
        continue;
      }
      String nickName = nickObject.getString("memNick");
      if (isValidNick(nickName, itemModel))
      {
        itemModel.personalName = nickName;
        updateList.add(new HbDetailActivity$UpdateItem(hostActivity, i, nickName, null));
      }
      break;
    }
  }
  
  private void finishUpdate(ArrayList<String> qqIds)
  {
    Logger.log("CFT", "finishUpdate");
    // Message 13 is posted before any lookup starts.
    activity.sendUpdateUIMessage(13, null);
    // prepare() must run before updateQQInfo, which creates a Handler that needs a looper on this
    // thread; loop() then blocks until one of the quit calls runs.
    Looper.prepare();
    updateQQInfo(qqIds);
    Looper.loop();
  }
  
  private void getAllInfo(ArrayList<String> qqIds, Handler handler, boolean fetchFullInfo)
  {
    // Issues one lookup for each entry from currentIndex to the end, plus one for the sender when
    // its ID is among qqIds.
    this.fetchedCount = 0;
    if (qqIds.contains(jsonModel.senderItem.qqID))
    {
      // the sender's callback is counted as well
      this.fetchedCount = -1;
      fetchItemInfo(handler, jsonModel.senderItem, fetchFullInfo);
    }
    Logger.log("CFTN", "listSize:" + jsonModel.listData.size());
    int i = jsonModel.currentIndex;
    while (i < jsonModel.listData.size())
    {
      fetchItemInfo(handler, (HbDetailActivity$HBDetailJSONModel$ItemModel)jsonModel.listData.get(i), fetchFullInfo);
      i += 1;
    }
  }
  
  /**
   * Builds the list of IDs to look up and appends new recipients to listData. When currentIndex is
   * 0 it seeds the IDs with the sender (unless isHbForEnterprise), the self entry and the lucky
   * entry unless that entry is the current user. A malformed item is logged and skipped, and
   * finishUpdate runs afterwards in every case.
   */
  private void addItemsToList(JSONArray array)
  {
    Logger.log("CFT", "addItemsToList");
    List listData = jsonModel.listData;
    HbDetailActivity$HBDetailJSONModel$SendObject sendObject = jsonModel.sendObject;
    ArrayList<String> qqIds = new ArrayList<String>();
    // Requiring a non-empty listData keeps the listData.get(0) read below from running on an empty
    // list.
    boolean showLucky = sendObject.isShowLucky && listData.size() > 0;
    if (jsonModel.currentIndex == 0)
    {
      if (!sendObject.isHbForEnterprise()) {
        qqIds.add(jsonModel.senderItem.qqID);
      }
      if (jsonModel.isShowMySelf)
      {
        activity.sendUpdateUIMessage(5, jsonModel.selfItem.likeUnlike);
        qqIds.add(jsonModel.selfItem.qqID);
      }
      if (showLucky && !jsonModel.luckyItem.isMe) {
        qqIds.add(jsonModel.luckyItem.qqID);
      }
    }
    for (int i = 0; i < array.length(); i++)
    {
      try
      {
        JSONObject itemObject = array.getJSONObject(i);
        // IDs already in listData, such as the self or lucky entries added by
        // addSenderLuckyMyselfItem, are not appended twice; they can only refresh the lucky item.
        if (containsQqId(itemObject.getString("recv_uin")))
        {
          updateLuckyItem(itemObject);
        }
        else
        {
          HbDetailActivity$HBDetailJSONModel$ItemModel itemData = jsonModel.getItemData(itemObject, activity.getMyQQUin());
          if (itemData.isMe) {
            activity.sendUpdateUIMessage(5, itemData.likeUnlike);
          }
          listData.add(itemData);
          qqIds.add(itemData.qqID);
          int recvNum = sendObject.recv_num;
          // The stop size is recv_num, or recv_num + 1 when the lucky entry is shown and the first
          // entry has no defaultName; e.g. recv_num 10 in that case stops once listData holds 11
          // entries.
          int expectedSize = showLucky && Utils.isEmpty(((HbDetailActivity$HBDetailJSONModel$ItemModel)jsonModel.listData.get(0)).defaultName) ? recvNum + 1 : recvNum;
          if (listData.size() == expectedSize) {
            break;
          }
        }
      }
      catch (Exception e)
      {
        Logger.log("CFT", e, new Object[] { "更新第" + i + "条数据出错" });
      }
    }
    finishUpdate(qqIds);
  }
  
  /**
   * Only the item matching lucky_uin while isShowLucky is set changes luckyItem: its name comes
   * from recv_name, its like flag from like (default 0), and message 12 carries the item.
   */
  private void updateLuckyItem(JSONObject itemObject)
  {
    if ((jsonModel.sendObject.isShowLucky) && (itemObject.optString("recv_uin").equals(jsonModel.sendObject.lucky_uin)))
    {
      jsonModel.luckyItem.defaultName = itemObject.optString("recv_name");
      jsonModel.luckyItem.likeUnlike = itemObject.optInt("like", 0);
      activity.sendUpdateUIMessage(12, jsonModel.luckyItem);
    }
  }
  
  /**
   * Both IDs are trimmed before comparing, unlike indexOfQqId, which uses exact equality.
   */
  private boolean containsQqId(String qqId)
  {
    boolean found = false;
    List listData = jsonModel.listData;
    for (int i = 0; i < listData.size(); i++)
    {
      HbDetailActivity$HBDetailJSONModel$ItemModel itemModel = (HbDetailActivity$HBDetailJSONModel$ItemModel)listData.get(i);
      if (qqId.trim().equals(itemModel.qqID.trim()))
      {
        found = true;
        break;
      }
    }
    return found;
  }
  
  /**
   * Fetches names synchronously through NickFetcher, using fetchNicks for groupType 1 or 3 and
   * fetchNicksAlt for 2 or 4, and returns whether a fetcher was called. Names are matched to qqIds
   * by position, so nicks[i] belongs to qqIds[i], and null names are skipped. IDs found in
   * listData are batched into one message 14.
   */
  private boolean fetchNicksFromPlugin(ArrayList<String> qqIds)
  {
    List nicks;
    boolean fetched;
    if (!Utils.isEmpty(hostActivity.groupId))
    {
      if ((hostActivity.groupType == 1) || (hostActivity.groupType == 3))
      {
        nicks = NickFetcher.fetchNicks(activity, qqIds, activity.getMyQQUin(), activity.groupId);
        fetched = true;
      }
      else if ((hostActivity.groupType == 2) || (hostActivity.groupType == 4))
      {
        nicks = NickFetcher.fetchNicksAlt(activity, qqIds, activity.getMyQQUin(), activity.groupId);
        fetched = true;
      }
      else
      {
        nicks = null;
        fetched = false;
      }
    }
    else
    {
      nicks = null;
      fetched = false;
    }
    if (nicks != null)
    {
      List updateList = new ArrayList();
      for (int i = 0; i < nicks.size(); i++)
      {
        String qqId = (String)qqIds.get(i);
        String nickName = (String)nicks.get(i);
        if (nickName != null)
        {
          updateSenderName(qqId, nickName);
          int index = indexOfQqId(qqId);
          if (index >= 0) {
            updateList.add(new HbDetailActivity$UpdateItem(hostActivity, index, nickName, null));
          }
        }
      }
      if (updateList.size() > 0) {
        activity.sendUpdateUIMessage(14, updateList);
      }
      return fetched;
    }
    return fetched;
  }
  
  /**
   * Returns the first index whose qqID exactly equals qqId, or -1, so IDs outside listData such as
   * the sender get no UpdateItem.
   */
  private int indexOfQqId(String qqId)
  {
    int i = 0;
    while (i < jsonModel.listData.size())
    {
      if (((HbDetailActivity$HBDetailJSONModel$ItemModel)jsonModel.listData.get(i)).qqID.equals(qqId)) {
        return i;
      }
      i += 1;
    }
    return -1;
  }
  
  /**
   * Accepts a name only when it is non-empty, differs from the ID and differs from the current
   * personalName, so a name that would change nothing is rejected. Since personalName falls back
   * to qqID in ItemModel, an entry keeps showing its ID until a different name arrives.
   */
  private boolean isValidNick(String nickName, HbDetailActivity$HBDetailJSONModel$ItemModel itemModel)
  {
    Logger.log("CFT", "nickname返回出错!");
    return (!Utils.isEmpty(nickName)) && (!nickName.equals(itemModel.qqID)) && (!nickName.equals(itemModel.personalName));
  }
  
  /**
   * Chooses how lookups run. When isHbForAnonymity holds, no face request is broadcast and every
   * entry gets a full lookup. Otherwise a broadcast asks for face images of all qqIds, and names
   * come from QQNicksNameGetter for groupType 1 or 3, from NickFetcher for 2 or 4, or from
   * per-entry nickname lookups; both group routes also need a non-empty groupId.
   */
  private void updateQQInfo(ArrayList<String> qqIds)
  {
    Logger.log("CFT", "updateQQInfo");
    boolean anonymous = jsonModel.sendObject.isHbForAnonymity();
    boolean useNicksGetter = !Utils.isEmpty(hostActivity.groupId) && (hostActivity.groupType == 1 || hostActivity.groupType == 3);
    boolean usePluginNicks = !Utils.isEmpty(hostActivity.groupId) && (hostActivity.groupType == 2 || hostActivity.groupType == 4);
    String groupID = activity.getGroupID();
    // Created after Looper.prepare() in finishUpdate, so it binds to this thread's looper.
    Handler handler = new Handler();
    if (!anonymous)
    {
      Logger.log("CFTN", "请求头像的广播发送了！" + qqIds.toString());
      Intent intent = new Intent("com.tencent.tim.qqhead.getheadreq");
      intent.putExtra("faceType", 1);
      intent.putExtra("uinList", qqIds);
      activity.sendBroadcast(intent);
      if (useNicksGetter) {
        // This reply arrives in onResult as a JSONArray.
        new HbDetailActivity$QQNicksNameGetter(hostActivity, handler, this, jsonModel.sendObject.channel, groupID).get(qqIds);
      } else if (usePluginNicks) {
        fetchNicksFromPlugin(qqIds);
        // The NickFetcher route finishes synchronously, so the looper is quit before loop() starts
        // and finishUpdate can return.
        Looper.myLooper().quit();
      } else {
        getAllInfo(qqIds, handler, false);
      }
    }
    else
    {
      getAllInfo(qqIds, handler, true);
    }
  }
  
  @Override
  protected void finalize()
    throws Throwable
  {
    Logger.log("CFT", "信息拉取线程被回收!");
    super.finalize();
  }
  
  @Override
  public synchronized void onResult(Object result)
  {
    boolean isSenderItem = false;
    Logger.log("CFT", "getResult");
    if (result instanceof HbDetailActivity$HBDetailJSONModel$ItemModel)
    {
      HbDetailActivity$HBDetailJSONModel$ItemModel itemModel = (HbDetailActivity$HBDetailJSONModel$ItemModel)result;
      Bitmap bitmap;
      if (!Utils.isEmpty(itemModel.imagePath)) {
        bitmap = QQFaceFileUtil.decodeFaceBitmap(itemModel.imagePath, 120);
      } else {
        bitmap = null;
      }
      boolean validNick = isValidNick(itemModel.defaultName, itemModel);
      if (validNick) {
        itemModel.personalName = itemModel.defaultName;
      }
      // The sender is recognised by its ID together with contendTime equal to wishing, which is
      // how addSenderLuckyMyselfItem builds senderItem.
      if ((jsonModel.sendObject.isSender(itemModel.qqID)) && (jsonModel.sendObject.wishing.equals(itemModel.contendTime))) {
        isSenderItem = true;
      }
      Logger.log("CFT", "发送者?" + isSenderItem);
      // Nothing is posted when neither a bitmap nor a new name was obtained, but the lookup is
      // still counted below.
      if ((bitmap != null) || (validNick))
      {
        if (isSenderItem)
        {
          Logger.log("CFT", "更新发送者信息");
          jsonModel.senderIcon = bitmap;
          activity.sendUpdateUIMessage(16, null);
        }
        else
        {
          String nickName = validNick ? itemModel.personalName : null;
          // indexOf relies on ItemModel.equals, which compares only qqID, so the first entry with
          // that ID is updated.
          HbDetailActivity$UpdateItem updateItem = new HbDetailActivity$UpdateItem(hostActivity, jsonModel.listData.indexOf(itemModel), nickName, bitmap);
          activity.sendUpdateUIMessage(18, updateItem);
        }
      }
      checkAllFetched();
    }
    else if (result instanceof JSONArray)
    {
      Logger.log("CFT", "nick--昵称更新回调后");
      JSONArray nickArray = (JSONArray)result;
      if ((nickArray != null) && (nickArray.length() > 0))
      {
        List updateList = new ArrayList();
        for (int i = 0; i < nickArray.length(); i++)
        {
          try
          {
            JSONObject nickObject = nickArray.getJSONObject(i);
            String memUin = nickObject.getString("memUin");
            // The sender's name is taken only while defaultName is null; defaultName is stored
            // even when isValidNick rejects the name, so later replies do not set it again.
            if ((!Utils.isEmpty(memUin)) && (jsonModel.sendObject.isSender(memUin)) && (jsonModel.senderItem.defaultName == null))
            {
              Logger.log("CFT", "更新发送者信息");
              String nickName = nickObject.getString("memNick");
              jsonModel.senderItem.defaultName = nickName;
              if (isValidNick(nickName, jsonModel.senderItem))
              {
                jsonModel.senderItem.personalName = nickName;
                activity.sendUpdateUIMessage(16, null);
              }
            }
            else
            {
              applyNickUpdate(memUin, nickObject, updateList);
            }
          }
          catch (Exception e)
          {
            Logger.log("CFT", e, new Object[] { "解析昵称list获取回调出错" });
          }
        }
        if (updateList.size() > 0) {
          activity.sendUpdateUIMessage(14, updateList);
        }
      }
      // This reply covers all IDs at once, so the looper is quit here rather than through
      // checkAllFetched.
      Looper.myLooper().quit();
    }
    else
    {
      checkAllFetched();
    }
  }
  
  @Override
  public void run()
  {
    Logger.log("CFT", "开始QQ信息更新线程！");
    addItemsToList(recvArray);
  }
}
