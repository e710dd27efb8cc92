/*
 * Defines the wallet request sent as "WalletRecommend.getWalletRealAPP". buildRequestMap stores
 * the GetHomePageReq, with the location set when known, under the key "GetHomePageReq".
 * encodeRequest reads the message attribute with that same key and packs it for servant
 * WalletRecommendServer, function getWalletRealAPP. Replies become RspRealApplication, either
 * decoded from the WUP buffer or built from JSON by parseJsonResponse. The result is not cached
 * and is marked for background refresh.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetHomePageReq;
import com.dorrario.protocol.Wallet.HomePage.BindBankCard;
import com.dorrario.protocol.Wallet.HomePage.RspRealApplication;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendProtocol
  extends AccountProtocol
{
  public RecommendProtocol(DorraRioAppInterface dorraRioAppInterface)
  {
    super(dorraRioAppInterface);
  }
  
  @Override
  public HashMap<String, Object> buildRequestMap(LBSInfo lbsInfo, Object... args)
  {
    // args[0] must be a GetHomePageReq, or the cast throws. Location is written into that
    // same object, so the map holds the updated request.
    GetHomePageReq homePageReq = (GetHomePageReq)args[0];
    // A null lbsInfo keeps whatever location the request head already holds.
    if (lbsInfo != null) {
      homePageReq.head.lbsInfo = lbsInfo;
    }
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("GetHomePageReq", args[0]);
    return hashMap;
  }
  
  @Override
  public Object decodeResponse(FromServiceMsg fromServiceMsg)
  {
    // A missing message yields null instead of a decode attempt.
    if (fromServiceMsg == null) {
      return null;
    }
    return Packet.decodePacket(fromServiceMsg.getWupBuffer(), "RspRealApplication", new RspRealApplication());
  }
  
  @Override
  public void encodeRequest(ToServiceMsg toServiceMsg, Packet packet)
  {
    // DorraRioServlet.onSend calls this and then sets the SSO command from getCommandName.
    GetHomePageReq homePageReq = (GetHomePageReq)toServiceMsg.getAttribute("GetHomePageReq");
    packet.setServantName("WalletRecommendServer");
    packet.setFuncName("getWalletRealAPP");
    packet.addRequestPacket("GetHomePageReq", homePageReq);
  }
  
  @Override
  public String getCacheFileName()
  {
    // No cache file, in line with isCacheable returning false.
    return null;
  }
  
  @Override
  public Class<?> getResponseClass()
  {
    return RspRealApplication.class;
  }
  
  @Override
  public String getCommandName()
  {
    return "WalletRecommend.getWalletRealAPP";
  }
  
  @Override
  public int getCmdType()
  {
    return 2;
  }
  
  @Override
  public int getSubCmdType()
  {
    return 2;
  }
  
  @Override
  public boolean isCacheable()
  {
    return false;
  }
  
  @Override
  public boolean isBackgroundRefresh()
  {
    return true;
  }
  
  public BindBankCard parseBindBankCard(JSONObject jsonObject)
  {
    BindBankCard bindBankCard = new BindBankCard();
    // optInt yields 0 for a missing key, and the short cast wraps larger values, e.g. 70000
    // becomes 4464.
    bindBankCard.type = ((short)jsonObject.optInt("type"));
    // Missing string fields come back as empty strings rather than null.
    bindBankCard.text = jsonObject.optString("text");
    bindBankCard.URL = jsonObject.optString("URL");
    bindBankCard.uinRules = jsonObject.optString("uinRules");
    return bindBankCard;
  }
  
  @Override
  public Object parseJsonResponse(JSONObject jsonObject)
    throws JSONException
  {
    RspRealApplication application = new RspRealApplication();
    // Unlike parseBindBankCard, these getters throw JSONException when ret, msg or bindBankCard is
    // missing, so a partial reply fails as a whole.
    application.ret = jsonObject.getInt("ret");
    application.msg = jsonObject.getString("msg");
    application.bindBankCard = parseBindBankCard(jsonObject.getJSONObject("bindBankCard"));
    return application;
  }
}
