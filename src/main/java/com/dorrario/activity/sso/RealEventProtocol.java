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

/**
 * Command 1002, "WalletRecommend.getWalletRealAPP". It runs without an account and has no account
 * key.
 */
public class RealEventProtocol extends DorraRioBaseProtocol
{
  public RealEventProtocol(DorraRioAppInterface paramDorraRioAppInterface)
  {
    super(paramDorraRioAppInterface);
  }

  /**
   * A null card throws inside the try, and the exception is caught. The result is then an empty
   * object rather than null.
   */
  public JSONObject bindCardToJson(BindBankCard paramBindBankCard)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("type", paramBindBankCard.type);
      localJSONObject.put("text", paramBindBankCard.text);
      localJSONObject.put("URL", paramBindBankCard.URL);
      localJSONObject.put("uinRules", paramBindBankCard.uinRules);
      return localJSONObject;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localJSONObject;
  }

  @Override
  public HashMap buildParams(LBSInfo paramLBSInfo, Object... paramArrayOfObject)
  {
    // The first vararg must be a GetHomePageReq. When lbsInfo is given, its head must be non-null.
    // The map key here is "GetHomePageReq".
    GetHomePageReq localGetHomePageReq = (GetHomePageReq)paramArrayOfObject[0];
    if (paramLBSInfo != null)
      localGetHomePageReq.head.lbsInfo = paramLBSInfo;
    HashMap localHashMap = new HashMap();
    localHashMap.put("GetHomePageReq", paramArrayOfObject[0]);
    return localHashMap;
  }

  /**
   * Missing fields become 0 or "". type is narrowed to short, so values outside the short range
   * wrap.
   */
  public BindBankCard bindCardFromJson(JSONObject paramJSONObject)
  {
    BindBankCard localBindBankCard = new BindBankCard();
    localBindBankCard.type = (short)paramJSONObject.optInt("type");
    localBindBankCard.text = paramJSONObject.optString("text");
    localBindBankCard.URL = paramJSONObject.optString("URL");
    localBindBankCard.uinRules = paramJSONObject.optString("uinRules");
    return localBindBankCard;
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
  public Object decodeResponse(FromServiceMsg paramFromServiceMsg)
  {
    if (paramFromServiceMsg == null)
      return null;
    // The payload name "RspRealApplication" must match the name the server used to pack the
    // response.
    return (RspRealApplication)Packet.decodePacket(paramFromServiceMsg.getWupBuffer(), "RspRealApplication", new RspRealApplication());
  }

  @Override
  public void encodeRequest(ToServiceMsg paramToServiceMsg, Packet paramPacket)
  {
    GetHomePageReq localGetHomePageReq = (GetHomePageReq)paramToServiceMsg.getAttribute("GetHomePageReq");
    paramPacket.setServantName("WalletRecommendServer");
    paramPacket.setFuncName("getWalletRealAPP");
    paramPacket.addRequestPacket("GetHomePageReq", localGetHomePageReq);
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
    return 2;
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
  public Object jsonToResponse(JSONObject paramJSONObject)
    throws JSONException
  {
    RspRealApplication localRspRealApplication = new RspRealApplication();
    localRspRealApplication.ret = paramJSONObject.getInt("ret");
    localRspRealApplication.msg = paramJSONObject.getString("msg");
    // Unlike the card fields, ret, msg and bindBankCard are required. If any is missing, a
    // JSONException is thrown.
    localRspRealApplication.bindBankCard = bindCardFromJson(paramJSONObject.getJSONObject("bindBankCard"));
    return localRspRealApplication;
  }

  @Override
  public JSONObject responseToJson(Object paramObject)
    throws JSONException
  {
    RspRealApplication localRspRealApplication = (RspRealApplication)paramObject;
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("ret", localRspRealApplication.ret);
    localJSONObject.put("msg", localRspRealApplication.msg);
    // A null bindBankCard is written as {}. Reading it back gives type 0 and empty strings, not
    // null.
    localJSONObject.put("bindBankCard", bindCardToJson(localRspRealApplication.bindBankCard));
    return localJSONObject;
  }
}
