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

/**
 * Command 1001, "WalletRecommendSvc.GetHomePage". It needs an account, and its key comes from the
 * current account.
 */
public class RecommendProtocol extends DorraRioBaseProtocol
{
  public RecommendProtocol(DorraRioAppInterface paramDorraRioAppInterface)
  {
    super(paramDorraRioAppInterface);
  }

  @Override
  public HashMap buildParams(LBSInfo paramLBSInfo, Object... paramArrayOfObject)
  {
    // The request, its head and lbsInfo are each checked. A null request is still put into the
    // map, as null.
    GetHomePageReq localGetHomePageReq = (GetHomePageReq)paramArrayOfObject[0];
    if ((localGetHomePageReq != null) && (localGetHomePageReq.head != null) && (paramLBSInfo != null))
      localGetHomePageReq.head.lbsInfo = paramLBSInfo;
    HashMap localHashMap = new HashMap();
    localHashMap.put("GetHomePageReq", paramArrayOfObject[0]);
    return localHashMap;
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
  public Object decodeResponse(FromServiceMsg paramFromServiceMsg)
  {
    if (paramFromServiceMsg == null)
      return null;
    // The payload is read under "rsp", and the request goes out under "req".
    return (GetHomePageRsp)Packet.decodePacket(paramFromServiceMsg.getWupBuffer(), "rsp", new GetHomePageRsp());
  }

  @Override
  public void encodeRequest(ToServiceMsg paramToServiceMsg, Packet paramPacket)
  {
    GetHomePageReq localGetHomePageReq = (GetHomePageReq)paramToServiceMsg.getAttribute("GetHomePageReq");
    // appType is forced to 1 when the request has a head, overwriting any caller value.
    if ((localGetHomePageReq != null) && (localGetHomePageReq.head != null))
      localGetHomePageReq.head.appType = 1;
    paramPacket.setServantName("Wallet.WalletRecommendCoroServer.WalletRecommendCoroObj");
    paramPacket.setFuncName("GetHomePage");
    paramPacket.addRequestPacket("req", localGetHomePageReq);
  }

  @Override
  public String getUrl()
  {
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
    return 1;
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

  /**
   * Every field is optional, and a missing object leaves the matching field untouched. An element
   * that is not a JSON object throws a JSONException. Elements that convert to null are skipped.
   */
  @Override
  public Object jsonToResponse(JSONObject paramJSONObject)
    throws JSONException
  {
    GetHomePageRsp localGetHomePageRsp = new GetHomePageRsp();
    JSONObject localJSONObject1 = paramJSONObject.optJSONObject("status");
    if (localJSONObject1 != null)
    {
      localGetHomePageRsp.status = new Status();
      localGetHomePageRsp.status.flag = localJSONObject1.optInt("flag");
      localGetHomePageRsp.status.refreshPeriod = localJSONObject1.optInt("refreshPeriod");
    }
    // Reused as the "extend" object only, and it is null when the key is absent.
    Object localObject = paramJSONObject.optJSONObject("extend");
    if (localObject != null)
    {
      localGetHomePageRsp.extend = new Extend();
      localGetHomePageRsp.extend.switchbit = ((JSONObject)localObject).optInt("switchbit");
      localGetHomePageRsp.extend.reportType = ((JSONObject)localObject).optInt("reportType");
      localGetHomePageRsp.extend.pollInterval = ((JSONObject)localObject).optInt("pollInterval");
    }
    JSONArray localJSONArray = paramJSONObject.optJSONArray("vecApps");
    // An empty array is treated like an absent one, so the list is never created empty.
    if ((localJSONArray != null) && (localJSONArray.length() > 0))
    {
      localGetHomePageRsp.vecApps = new ArrayList();
      int i = 0;
      while (i < localJSONArray.length())
      {
        AppService localAppService = ProtocolUtils.appServiceFromJson(localJSONArray.getJSONObject(i));
        if (localAppService != null)
          localGetHomePageRsp.vecApps.add(localAppService);
        i++;
      }
    }
    localJSONArray = paramJSONObject.optJSONArray("vecADBanner");
    if ((localJSONArray != null) && (localJSONArray.length() > 0))
    {
      localGetHomePageRsp.vecADBanner = new ArrayList();
      int m = 0;
      while (m < localJSONArray.length())
      {
        Banner localBanner = ProtocolUtils.bannerFromJson(localJSONArray.getJSONObject(m));
        if (localBanner != null)
          localGetHomePageRsp.vecADBanner.add(localBanner);
        m++;
      }
    }
    JSONObject localJSONObject2 = paramJSONObject.optJSONObject("popupWindow");
    if (localJSONObject2 != null)
      localGetHomePageRsp.popupWindow = ProtocolUtils.popWndInfoFromJson(localJSONObject2);
    JSONObject localJSONObject3 = paramJSONObject.optJSONObject("popScreen");
    if (localJSONObject3 != null)
      localGetHomePageRsp.popScreen = ProtocolUtils.popWndInfoFromJson(localJSONObject3);
    JSONObject localJSONObject4 = paramJSONObject.optJSONObject("popVideo");
    if (localJSONObject4 != null)
      localGetHomePageRsp.popVideo = ProtocolUtils.popVideoInfoFromJson(localJSONObject4);
    localJSONArray = paramJSONObject.optJSONArray("vecBlueBelt");
    if ((localJSONArray != null) && (localJSONArray.length() > 0))
    {
      localGetHomePageRsp.vecBlueBelt = new ArrayList();
      int j = 0;
      while (j < localJSONArray.length())
      {
        LittleBlueBelt localLittleBlueBelt = ProtocolUtils.littleBlueBeltFromJson(localJSONArray.getJSONObject(j));
        if (localLittleBlueBelt != null)
          localGetHomePageRsp.vecBlueBelt.add(localLittleBlueBelt);
        j++;
      }
    }
    JSONObject localJSONObject5 = paramJSONObject.optJSONObject("redpoint");
    if (localJSONObject5 != null)
      localGetHomePageRsp.redpoint = ProtocolUtils.redPointFromJson(localJSONObject5);
    JSONObject localJSONObject6 = paramJSONObject.optJSONObject("coupon");
    if (localJSONObject6 != null)
      localGetHomePageRsp.coupon = ProtocolUtils.couponFromJson(localJSONObject6);
    JSONObject localJSONObject7 = paramJSONObject.optJSONObject("pull");
    if (localJSONObject7 != null)
      localGetHomePageRsp.pull = ProtocolUtils.pullAnimationFromJson(localJSONObject7);
    return localGetHomePageRsp;
  }

  /**
   * This writes only what is set. Null sub-objects are left out, and so are lists that produce no
   * entries. For example, a vecApps of two apps where one converts to null gives a one-element
   * array. An empty vecApps gives no key at all, so fromJson leaves the field unset instead of
   * restoring an empty list.
   */
  @Override
  public JSONObject responseToJson(Object paramObject)
    throws JSONException
  {
    GetHomePageRsp localGetHomePageRsp = (GetHomePageRsp)paramObject;
    JSONObject localJSONObject1 = new JSONObject();
    Object localObject1;
    if (localGetHomePageRsp.status != null)
    {
      localObject1 = new JSONObject();
      ((JSONObject)localObject1).put("flag", localGetHomePageRsp.status.flag);
      ((JSONObject)localObject1).put("refreshPeriod", localGetHomePageRsp.status.refreshPeriod);
      localJSONObject1.put("status", localObject1);
    }
    Object localObject2;
    if (localGetHomePageRsp.extend != null)
    {
      localObject2 = new JSONObject();
      ((JSONObject)localObject2).put("switchbit", localGetHomePageRsp.extend.switchbit);
      ((JSONObject)localObject2).put("reportType", localGetHomePageRsp.extend.reportType);
      ((JSONObject)localObject2).put("pollInterval", localGetHomePageRsp.extend.pollInterval);
      localJSONObject1.put("extend", localObject2);
    }
    // This array is replaced for each list, so entries never carry over between vecApps,
    // vecADBanner and vecBlueBelt.
    Object localObject3 = new JSONArray();
    int i;
    Object localObject4;
    Object localObject5;
    if (localGetHomePageRsp.vecApps != null)
    {
      i = 0;
      while (i < localGetHomePageRsp.vecApps.size())
      {
        localObject4 = (AppService)localGetHomePageRsp.vecApps.get(i);
        localObject5 = ProtocolUtils.appServiceToJson((AppService)localObject4);
        if (localObject5 != null)
          ((JSONArray)localObject3).put(localObject5);
        i++;
      }
    }
    // The key is written only when at least one entry converted.
    if (((JSONArray)localObject3).length() > 0)
      localJSONObject1.put("vecApps", localObject3);
    localObject3 = new JSONArray();
    if (localGetHomePageRsp.vecADBanner != null)
    {
      int m = 0;
      while (m < localGetHomePageRsp.vecADBanner.size())
      {
        Banner localBanner = (Banner)localGetHomePageRsp.vecADBanner.get(m);
        localObject5 = ProtocolUtils.bannerToJson(localBanner);
        if (localObject5 != null)
          ((JSONArray)localObject3).put(localObject5);
        m++;
      }
    }
    if (((JSONArray)localObject3).length() > 0)
      localJSONObject1.put("vecADBanner", localObject3);
    // Each pop-up object is emitted under its own key. Both popupWindow and popScreen use the same
    // converter.
    if (localGetHomePageRsp.popupWindow != null)
    {
      localObject2 = ProtocolUtils.popWndInfoToJson(localGetHomePageRsp.popupWindow);
      localJSONObject1.put("popupWindow", localObject2);
    }
    if (localGetHomePageRsp.popScreen != null)
    {
      localObject4 = ProtocolUtils.popWndInfoToJson(localGetHomePageRsp.popScreen);
      localJSONObject1.put("popScreen", localObject4);
    }
    if (localGetHomePageRsp.popVideo != null)
    {
      localObject5 = ProtocolUtils.popVideoInfoToJson(localGetHomePageRsp.popVideo);
      localJSONObject1.put("popVideo", localObject5);
    }
    localObject3 = new JSONArray();
    if (localGetHomePageRsp.vecBlueBelt != null)
    {
      int j = 0;
      while (j < localGetHomePageRsp.vecBlueBelt.size())
      {
        LittleBlueBelt localLittleBlueBelt = (LittleBlueBelt)localGetHomePageRsp.vecBlueBelt.get(j);
        JSONObject localJSONObject2 = ProtocolUtils.littleBlueBeltToJson(localLittleBlueBelt);
        if (localJSONObject2 != null)
          ((JSONArray)localObject3).put(localJSONObject2);
        j++;
      }
    }
    if (((JSONArray)localObject3).length() > 0)
      localJSONObject1.put("vecBlueBelt", localObject3);
    if (localGetHomePageRsp.redpoint != null)
    {
      localObject1 = ProtocolUtils.redPointToJson(localGetHomePageRsp.redpoint);
      localJSONObject1.put("redpoint", localObject1);
    }
    if (localGetHomePageRsp.coupon != null)
    {
      localObject1 = ProtocolUtils.couponToJson(localGetHomePageRsp.coupon);
      localJSONObject1.put("coupon", localObject1);
    }
    if (localGetHomePageRsp.pull != null)
    {
      localObject1 = ProtocolUtils.pullAnimationToJson(localGetHomePageRsp.pull);
      localJSONObject1.put("pull", localObject1);
    }
    return localJSONObject1;
  }
}
