/*
 * Describes the command 1002 exchange with the "WalletRecommendServer" servant. buildParams places
 * the GetHomePageReq under the attribute key that encodeRequest later reads, and decodeResponse
 * unpacks an RspRealApplication from the reply buffer. The response also round-trips through JSON
 * via responseToJson and jsonToResponse, with the nested bank-card entry converted by the two
 * bindCard helpers. Unlike RecommendProtocol, it needs no session and returns no URL.
 */
package com.dorrario.activity.sso;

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

public class RealEventProtocol extends DorraRioBaseProtocol
{
  public RealEventProtocol(DorraRioAppInterface appInterface)
  {
    super(appInterface);
  }

  /**
   * Copies the four card fields into JSON; if a put throws, the exception is printed and the
   * partly filled object is still returned.
   */
  public JSONObject bindCardToJson(BindBankCard card)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("type", card.type);
      json.put("text", card.text);
      json.put("URL", card.URL);
      json.put("uinRules", card.uinRules);
      return json;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return json;
  }

  @Override
  public HashMap buildParams(LBSInfo lbsInfo, Object... params)
  {
    // The first vararg must be a GetHomePageReq. When lbsInfo is given, its head must be non-null.
    // The map key here is "GetHomePageReq".
    GetHomePageReq req = (GetHomePageReq)params[0];
    if (lbsInfo != null)
      req.head.lbsInfo = lbsInfo;
    HashMap map = new HashMap();
    map.put("GetHomePageReq", params[0]);
    return map;
  }

  /**
   * Reads fields leniently with optInt and optString, so absent keys yield defaults rather than
   * errors; type is narrowed to short.
   */
  public BindBankCard bindCardFromJson(JSONObject json)
  {
    BindBankCard card = new BindBankCard();
    card.type = (short)json.optInt("type");
    card.text = json.optString("text");
    card.URL = json.optString("URL");
    card.uinRules = json.optString("uinRules");
    return card;
  }

  @Override
  public int getCommandId()
  {
    return 1002;
  }

  @Override
  public String getCommandName()
  {
    return "WalletRecommend.getWalletRealAPP";
  }

  @Override
  public Object decodeResponse(FromServiceMsg msg)
  {
    if (msg == null)
      return null;
    // Decodes the buffer entry named "RspRealApplication" into a fresh instance; a null message
    // yields null instead.
    return (RspRealApplication)Packet.decodePacket(msg.getWupBuffer(), "RspRealApplication", new RspRealApplication());
  }

  @Override
  public void encodeRequest(ToServiceMsg msg, Packet packet)
  {
    // This attribute key must match the one buildParams stored the request under.
    GetHomePageReq req = (GetHomePageReq)msg.getAttribute("GetHomePageReq");
    packet.setServantName("WalletRecommendServer");
    packet.setFuncName("getWalletRealAPP");
    packet.addRequestPacket("GetHomePageReq", req);
  }

  @Override
  public String getUrl()
  {
    return null;
  }

  @Override
  public int getTypeId()
  {
    return 2;
  }

  @Override
  public int getServiceId()
  {
    return DorraRioAppInterface.TYPE_REAL_EVENT;
  }

  @Override
  public boolean isRetryable()
  {
    return true;
  }

  @Override
  public boolean isSessionRequired()
  {
    return false;
  }

  @Override
  public Object jsonToResponse(JSONObject json)
    throws JSONException
  {
    RspRealApplication rsp = new RspRealApplication();
    // Unlike the bindCard reader, these getters throw JSONException when ret, msg or bindBankCard
    // is missing.
    rsp.ret = json.getInt("ret");
    rsp.msg = json.getString("msg");
    rsp.bindBankCard = bindCardFromJson(json.getJSONObject("bindBankCard"));
    return rsp;
  }

  @Override
  public JSONObject responseToJson(Object response)
    throws JSONException
  {
    RspRealApplication rsp = (RspRealApplication)response;
    JSONObject json = new JSONObject();
    json.put("ret", rsp.ret);
    json.put("msg", rsp.msg);
    json.put("bindBankCard", bindCardToJson(rsp.bindBankCard));
    return json;
  }
}
