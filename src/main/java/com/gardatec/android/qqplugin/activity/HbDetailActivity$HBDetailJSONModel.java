/*
 * Parses the detail JSON into a send summary, an optional self entry and the raw recv_array, and
 * owns the listData that the info thread appends to. addSenderLuckyMyselfItem builds the sender,
 * self and lucky entries and places self and lucky at the head of listData. getItemData converts
 * each recv_array element into an ItemModel. The info thread later reads and changes these public
 * fields, including currentIndex, senderItem and luckyItem.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Logger;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class HbDetailActivity$HBDetailJSONModel
{
  /**
   * Resource string appended to each formatted amount, read once in the constructor.
   */
  private String amountUnit;
  /**
   * Starts at -1; the info thread fetches entries from this index onward and seeds the sender,
   * self and lucky IDs only when it is 0.
   */
  public int currentIndex;
  public boolean isShowMySelf;
  public List<HbDetailActivity$HBDetailJSONModel$ItemModel> listData;
  public HbDetailActivity$HBDetailJSONModel$ItemModel luckyItem;
  public JSONArray recvArray;
  public Bitmap senderIcon;
  public HbDetailActivity$HBDetailJSONModel$ItemModel senderItem;
  public HbDetailActivity$HBDetailJSONModel$SendObject sendObject;
  HbDetailActivity$HBDetailJSONModel$ItemModel selfItem;
  final HbDetailActivity activity;
  
  public HbDetailActivity$HBDetailJSONModel(HbDetailActivity activity, JSONObject json)
  {
    this.activity = activity;
    this.selfItem = null;
    this.isShowMySelf = false;
    this.amountUnit = ResourceUtil.getString(activity.mContext, ResourceIds.AMOUNT_UNIT);
    JSONObject sendJson = json.optJSONObject("send_object");
    if (sendJson != null) {
      sendObject = parseSendObject(sendJson);
    }
    JSONObject selfJson = json.optJSONObject("self_object");
    if (selfJson != null) {
      parseSelfObject(selfJson);
    }
    this.recvArray = json.optJSONArray("recv_array");
    if (this.listData == null) {
      this.listData = new ArrayList<HbDetailActivity$HBDetailJSONModel$ItemModel>();
    }
    this.currentIndex = -1;
  }
  
  private HbDetailActivity$HBDetailJSONModel$SendObject parseSendObject(JSONObject json)
  {
    HbDetailActivity$HBDetailJSONModel$SendObject result = new HbDetailActivity$HBDetailJSONModel$SendObject(this);
    // String, int and long fields are filled from the JSON keys of the same name
    Field[] declaredFields = result.getClass().getDeclaredFields();
    for (int i = 0; i < declaredFields.length; i++)
    {
      Field field = declaredFields[i];
      // Fields of other types, such as the booleans, the Date and the parent reference, keep the
      // values set by the constructor; missing keys become an empty string, -1 or 0.
      String typeName = field.getType().getSimpleName();
      try
      {
        if (typeName.equals("String")) {
          field.set(result, json.optString(field.getName(), ""));
        } else if (typeName.equals("int")) {
          field.setInt(result, json.optInt(field.getName(), -1));
        } else if (typeName.equals("long")) {
          field.setLong(result, json.optLong(field.getName(), 0L));
        }
        Logger.log("CFT", new StringBuilder(String.valueOf(field.getName())).append(":").append(field.getType().getSimpleName()).append(",值为：").append(field.get(result)).toString());
      }
      catch (Exception e)
      {
        Logger.log("CFT", e, new Object[] { "反射设置sendObject值出错！" });
      }
    }
    // e.g. total_amount 1000 and recv_amount 600 give true, while equal amounts give false.
    result.hasBalance = result.total_amount > result.recv_amount;
    // The lucky entry is shown only once recv_num reaches total_num and bus_type is 2.
    result.isShowLucky = result.recv_num == result.total_num && result.bus_type == 2;
    try
    {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
      // getString throws when invalid_time is missing, and parse throws on any other format;
      // either way the state change below is skipped and state keeps its parsed value.
      String invalidTime = json.getString("invalid_time");
      Logger.log("CFT", "invalid_time:" + invalidTime);
      result.invalid_time = format.parse(invalidTime);
      // state 1 becomes 3 when permit_like is 0, or when it is -1 (also the value for a missing
      // key) and invalid_time has already passed.
      if ((result.permit_like == 0 || result.permit_like == -1 && result.invalid_time != null && result.invalid_time.before(new Date())) && result.state == 1) {
        result.state = 3;
      }
      Logger.log("CFT", "invalid_time:" + result.invalid_time);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }
  
  /**
   * isShowMySelf is set only for a non-empty recv_uin; isMe compares it with the activity's
   * trimmed mUin, and the amount is formatted and suffixed with amountUnit.
   */
  private void parseSelfObject(JSONObject json)
  {
    String recvUin = json.optString("recv_uin", "");
    this.isShowMySelf = !Utils.isEmpty(recvUin);
    if (this.isShowMySelf) {
      this.selfItem = new HbDetailActivity$HBDetailJSONModel$ItemModel(this, recvUin, recvUin.equals(activity.mUin.trim()), false, null, json.optInt("like", 0), json.optString("recv_name", ""), json.optString("create_time", ""), Utils.formatAmount(new StringBuilder(String.valueOf(json.optLong("amount", 0L))).toString(), 0) + this.amountUnit);
    }
  }
  
  /**
   * Needs sendObject to have been parsed. It builds senderItem with contendTime set to wishing,
   * which onResult in the info thread uses to recognise the sender. listData gets the self entry
   * first and then the lucky entry at index 1, replacing whatever is there when the list already
   * holds two or more entries; e.g. a fresh list with self shown becomes [self, lucky], and
   * without self it becomes [lucky]. When the lucky user is the self entry, selfItem is only
   * marked isLucky.
   */
  public void addSenderLuckyMyselfItem(String myUin, Context context)
  {
    this.senderItem = new HbDetailActivity$HBDetailJSONModel$ItemModel(this, sendObject.send_uin, sendObject.isSender(myUin.trim()), false, null, 0, sendObject.send_name, sendObject.wishing, ResourceUtil.getString(context, ResourceIds.CURRENCY_PREFIX) + Utils.formatTotalAmount(String.valueOf(sendObject.total_amount)) + ResourceUtil.getString(context, ResourceIds.AMOUNT_UNIT));
    sendObject.isOwner = sendObject.isSender(myUin.trim());
    if (this.isShowMySelf) {
      this.listData.add(this.selfItem);
    }
    if (sendObject.isShowLucky)
    {
      this.luckyItem = new HbDetailActivity$HBDetailJSONModel$ItemModel(this, sendObject.lucky_uin, sendObject.lucky_uin.equals(myUin.trim()), true, null, 0, sendObject.lucky_uin, sendObject.lucky_create_time, Utils.formatAmount(new StringBuilder(String.valueOf(sendObject.lucky_amount)).toString(), 0) + this.amountUnit);
      if ((!this.isShowMySelf) || (!this.luckyItem.qqID.equals(this.selfItem.qqID)))
      {
        if (this.listData.size() <= 1) {
          this.listData.add(this.luckyItem);
        } else {
          this.listData.set(1, this.luckyItem);
        }
      }
      if ((this.isShowMySelf) && (this.luckyItem.qqID.equals(this.selfItem.qqID))) {
        this.selfItem.isLucky = true;
      }
    }
  }
  
  /**
   * recv_name becomes personalName, so an empty name falls back to the ID; defaultName and
   * imagePath stay null for the lookups to fill, and isMe needs exact equality with myUin.
   */
  public HbDetailActivity$HBDetailJSONModel$ItemModel getItemData(JSONObject json, String myUin)
  {
    String recvUin = json.optString("recv_uin", "");
    String recvName = json.optString("recv_name");
    String createTime = json.optString("create_time");
    String amount = Utils.formatAmount(new StringBuilder(String.valueOf(json.optLong("amount", 0L))).toString(), 0) + this.amountUnit;
    int like = json.optInt("like", 0);
    Logger.log("CFT", "服务器返回的名称：" + recvName);
    return new HbDetailActivity$HBDetailJSONModel$ItemModel(this, recvUin, myUin.equals(recvUin), isLucky(recvUin), null, like, recvName, createTime, amount);
  }
  
  /**
   * Always false unless isShowLucky is set.
   */
  public boolean isLucky(String uin)
  {
    return (sendObject.isShowLucky) && (uin.equals(sendObject.lucky_uin));
  }
}
