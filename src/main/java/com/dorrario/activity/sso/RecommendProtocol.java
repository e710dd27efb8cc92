/*
 * Describes the command 1001 home-page exchange. buildParams stores the GetHomePageReq under the
 * "GetHomePageReq" key, and encodeRequest reads it back, forces appType and packs it as "req" for
 * the coro servant. decodeResponse unpacks a GetHomePageRsp stored as "rsp". jsonToResponse and
 * responseToJson map the response to and from JSON, delegate each nested element to ProtocolUtils
 * and omit absent or empty parts. The protocol requires a session and derives its URL from the
 * account key.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetHomePageReq;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.protocol.Wallet.Public.Banner;
import com.dorrario.protocol.Wallet.Public.Extend;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.protocol.Wallet.Public.Status;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import cooperation.qwallet.plugin.QWalletHelper;

import java.util.ArrayList;
import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendProtocol extends DorraRioBaseProtocol
{
  public RecommendProtocol(DorraRioAppInterface appInterface)
  {
    super(appInterface);
  }

  @Override
  public HashMap buildParams(LBSInfo lbsInfo, Object... params)
  {
    GetHomePageReq req = (GetHomePageReq)params[0];
    // The location is attached only when the request, its head and lbsInfo are all present;
    // otherwise the request is stored unchanged.
    if ((req != null) && (req.head != null) && (lbsInfo != null))
      req.head.lbsInfo = lbsInfo;
    HashMap map = new HashMap();
    // params[0] is stored even when null, so encodeRequest may read back null.
    map.put("GetHomePageReq", params[0]);
    return map;
  }

  @Override
  public int getCommandId()
  {
    return 1001;
  }

  @Override
  public String getCommandName()
  {
    return "WalletRecommendSvc.GetHomePage";
  }

  @Override
  public Object decodeResponse(FromServiceMsg msg)
  {
    if (msg == null)
      return null;
    // Reads the reply entry named "rsp" into a new GetHomePageRsp; a null message yields null.
    return (GetHomePageRsp)Packet.decodePacket(msg.getWupBuffer(), "rsp", new GetHomePageRsp());
  }

  @Override
  public void encodeRequest(ToServiceMsg msg, Packet packet)
  {
    GetHomePageReq req = (GetHomePageReq)msg.getAttribute("GetHomePageReq");
    // appType is forced to 1 when the request has a head, overwriting any caller value.
    if ((req != null) && (req.head != null))
      req.head.appType = 1;
    // The request is packed under "req" for the servant's GetHomePage function, while
    // decodeResponse expects the reply under "rsp".
    packet.setServantName("Wallet.WalletRecommendCoroServer.WalletRecommendCoroObj");
    packet.setFuncName("GetHomePage");
    packet.addRequestPacket("req", req);
  }

  @Override
  public String getUrl()
  {
    // The URL is recomputed on each call from the interface's current account.
    return QWalletHelper.getAccountKey(this.appInterface.getAccount());
  }

  @Override
  public int getTypeId()
  {
    return 1;
  }

  @Override
  public int getServiceId()
  {
    return DorraRioAppInterface.TYPE_RECOMMEND;
  }

  @Override
  public boolean isRetryable()
  {
    return true;
  }

  @Override
  public boolean isSessionRequired()
  {
    return true;
  }

  @Override
  public Object jsonToResponse(JSONObject json)
    throws JSONException
  {
    GetHomePageRsp rsp = new GetHomePageRsp();
    // Sections are read with opt calls, so a missing key leaves the matching field null rather
    // than throwing; only a non-object element inside an array throws, via getJSONObject.
    JSONObject statusJson = json.optJSONObject("status");
    if (statusJson != null)
    {
      rsp.status = new Status();
      // flag and refreshPeriod default to 0 when absent from status.
      rsp.status.flag = statusJson.optInt("flag");
      rsp.status.refreshPeriod = statusJson.optInt("refreshPeriod");
    }
    JSONObject extendJson = json.optJSONObject("extend");
    if (extendJson != null)
    {
      rsp.extend = new Extend();
      rsp.extend.switchbit = extendJson.optInt("switchbit");
      rsp.extend.reportType = extendJson.optInt("reportType");
      rsp.extend.pollInterval = extendJson.optInt("pollInterval");
    }
    JSONArray array = json.optJSONArray("vecApps");
    // An empty or absent array leaves vecApps null, not an empty list. Elements the helper maps to
    // null are dropped, so {"vecApps":[a,b]} with b unconvertible yields a one-element list.
    if ((array != null) && (array.length() > 0))
    {
      rsp.vecApps = new ArrayList();
      int i = 0;
      while (i < array.length())
      {
        AppService app = ProtocolUtils.appServiceFromJson(array.getJSONObject(i));
        if (app != null)
          rsp.vecApps.add(app);
        i++;
      }
    }
    // The local array is reused for each list section.
    array = json.optJSONArray("vecADBanner");
    if ((array != null) && (array.length() > 0))
    {
      rsp.vecADBanner = new ArrayList();
      int m = 0;
      while (m < array.length())
      {
        Banner banner = ProtocolUtils.bannerFromJson(array.getJSONObject(m));
        if (banner != null)
          rsp.vecADBanner.add(banner);
        m++;
      }
    }
    JSONObject popupWindowJson = json.optJSONObject("popupWindow");
    if (popupWindowJson != null)
      rsp.popupWindow = ProtocolUtils.popWndInfoFromJson(popupWindowJson);
    JSONObject popScreenJson = json.optJSONObject("popScreen");
    if (popScreenJson != null)
      rsp.popScreen = ProtocolUtils.popWndInfoFromJson(popScreenJson);
    JSONObject popVideoJson = json.optJSONObject("popVideo");
    if (popVideoJson != null)
      rsp.popVideo = ProtocolUtils.popVideoInfoFromJson(popVideoJson);
    array = json.optJSONArray("vecBlueBelt");
    if ((array != null) && (array.length() > 0))
    {
      rsp.vecBlueBelt = new ArrayList();
      int j = 0;
      while (j < array.length())
      {
        LittleBlueBelt belt = ProtocolUtils.littleBlueBeltFromJson(array.getJSONObject(j));
        if (belt != null)
          rsp.vecBlueBelt.add(belt);
        j++;
      }
    }
    JSONObject redpointJson = json.optJSONObject("redpoint");
    if (redpointJson != null)
      rsp.redpoint = ProtocolUtils.redPointFromJson(redpointJson);
    JSONObject couponJson = json.optJSONObject("coupon");
    if (couponJson != null)
      rsp.coupon = ProtocolUtils.couponFromJson(couponJson);
    JSONObject pullJson = json.optJSONObject("pull");
    if (pullJson != null)
      rsp.pull = ProtocolUtils.pullAnimationFromJson(pullJson);
    // JSON with none of the keys still yields a non-null response with every field unset.
    return rsp;
  }

  @Override
  public JSONObject responseToJson(Object response)
    throws JSONException
  {
    // Expects a GetHomePageRsp; the cast fails for any other type.
    GetHomePageRsp rsp = (GetHomePageRsp)response;
    JSONObject json = new JSONObject();
    // The localObject variables are reused across unrelated sections; each holds only the value
    // about to be put.
    Object localObject1;
    if (rsp.status != null)
    {
      localObject1 = new JSONObject();
      ((JSONObject)localObject1).put("flag", rsp.status.flag);
      ((JSONObject)localObject1).put("refreshPeriod", rsp.status.refreshPeriod);
      json.put("status", localObject1);
    }
    Object localObject2;
    if (rsp.extend != null)
    {
      localObject2 = new JSONObject();
      ((JSONObject)localObject2).put("switchbit", rsp.extend.switchbit);
      ((JSONObject)localObject2).put("reportType", rsp.extend.reportType);
      ((JSONObject)localObject2).put("pollInterval", rsp.extend.pollInterval);
      json.put("extend", localObject2);
    }
    // Each list gets a fresh array, and its key is written only if at least one element converted.
    // A list of zero or only unconvertible items is therefore omitted, matching jsonToResponse's
    // null for empty arrays.
    JSONArray array = new JSONArray();
    int i;
    Object localObject4;
    Object localObject5;
    if (rsp.vecApps != null)
    {
      i = 0;
      while (i < rsp.vecApps.size())
      {
        localObject4 = rsp.vecApps.get(i);
        localObject5 = ProtocolUtils.appServiceToJson((AppService)localObject4);
        if (localObject5 != null)
          array.put(localObject5);
        i++;
      }
    }
    if (array.length() > 0)
      json.put("vecApps", array);
    // Reset so that banner entries do not mix with app entries.
    array = new JSONArray();
    if (rsp.vecADBanner != null)
    {
      int m = 0;
      while (m < rsp.vecADBanner.size())
      {
        Banner banner = rsp.vecADBanner.get(m);
        localObject5 = ProtocolUtils.bannerToJson(banner);
        if (localObject5 != null)
          array.put(localObject5);
        m++;
      }
    }
    if (array.length() > 0)
      json.put("vecADBanner", array);
    if (rsp.popupWindow != null)
    {
      localObject2 = ProtocolUtils.popWndInfoToJson(rsp.popupWindow);
      json.put("popupWindow", localObject2);
    }
    if (rsp.popScreen != null)
    {
      localObject4 = ProtocolUtils.popWndInfoToJson(rsp.popScreen);
      json.put("popScreen", localObject4);
    }
    if (rsp.popVideo != null)
    {
      localObject5 = ProtocolUtils.popVideoInfoToJson(rsp.popVideo);
      json.put("popVideo", localObject5);
    }
    // The same empty-omission rule applies to the blue-belt list.
    array = new JSONArray();
    if (rsp.vecBlueBelt != null)
    {
      int j = 0;
      while (j < rsp.vecBlueBelt.size())
      {
        LittleBlueBelt belt = rsp.vecBlueBelt.get(j);
        JSONObject beltJson = ProtocolUtils.littleBlueBeltToJson(belt);
        if (beltJson != null)
          array.put(beltJson);
        j++;
      }
    }
    if (array.length() > 0)
      json.put("vecBlueBelt", array);
    if (rsp.redpoint != null)
    {
      // Each remaining single-object section is written only when its response field is non-null.
      localObject1 = ProtocolUtils.redPointToJson(rsp.redpoint);
      json.put("redpoint", localObject1);
    }
    if (rsp.coupon != null)
    {
      localObject1 = ProtocolUtils.couponToJson(rsp.coupon);
      json.put("coupon", localObject1);
    }
    if (rsp.pull != null)
    {
      localObject1 = ProtocolUtils.pullAnimationToJson(rsp.pull);
      json.put("pull", localObject1);
    }
    return json;
  }
}
