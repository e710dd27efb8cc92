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

/**
 * Protocol for the WalletRecommend.getWalletRealAPP command. It sends a GetHomePageReq and reads
 * back a RspRealApplication.
 */
public class RecommendProtocol
  extends AccountProtocol
{
  public RecommendProtocol(DorraRioAppInterface paramDorraRioAppInterface)
  {
    super(paramDorraRioAppInterface);
  }
  
  @Override
  public HashMap<String, Object> buildRequestMap(LBSInfo paramLBSInfo, Object... paramVarArgs)
  {
    // paramVarArgs[0] must be a GetHomePageReq, or the cast throws. Location is written into that
    // same object, so the map holds the updated request.
    GetHomePageReq localGetHomePageReq = (GetHomePageReq)paramVarArgs[0];
    if (paramLBSInfo != null) {
      localGetHomePageReq.head.lbsInfo = paramLBSInfo;
    }
    HashMap<String, Object> localHashMap = new HashMap<>();
    localHashMap.put("GetHomePageReq", paramVarArgs[0]);
    return localHashMap;
  }
  
  @Override
  public Object decodeResponse(FromServiceMsg paramFromServiceMsg)
  {
    // A null message decodes to null instead of throwing.
    if (paramFromServiceMsg == null) {
      return null;
    }
    return Packet.decodePacket(paramFromServiceMsg.getWupBuffer(), "RspRealApplication", new RspRealApplication());
  }
  
  @Override
  public void encodeRequest(ToServiceMsg paramToServiceMsg, Packet paramPacket)
  {
    // DorraRioServlet.onSend calls this and then sets the SSO command from getCommandName.
    GetHomePageReq localGetHomePageReq = (GetHomePageReq)paramToServiceMsg.getAttribute("GetHomePageReq");
    paramPacket.setServantName("WalletRecommendServer");
    paramPacket.setFuncName("getWalletRealAPP");
    paramPacket.addRequestPacket("GetHomePageReq", localGetHomePageReq);
  }
  
  @Override
  public String getCacheFileName()
  {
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
  
  public BindBankCard parseBindBankCard(JSONObject paramJSONObject)
  {
    BindBankCard localBindBankCard = new BindBankCard();
    // Missing fields default to 0 or "" rather than throwing. The cast to short wraps values out
    // of range, so 65536 becomes 0.
    localBindBankCard.type = ((short)paramJSONObject.optInt("type"));
    localBindBankCard.text = paramJSONObject.optString("text");
    localBindBankCard.URL = paramJSONObject.optString("URL");
    localBindBankCard.uinRules = paramJSONObject.optString("uinRules");
    return localBindBankCard;
  }
  
  @Override
  public Object parseJsonResponse(JSONObject paramJSONObject)
    throws JSONException
  {
    RspRealApplication localRspRealApplication = new RspRealApplication();
    // Unlike parseBindBankCard, these calls throw JSONException when ret, msg or bindBankCard is
    // missing.
    localRspRealApplication.ret = paramJSONObject.getInt("ret");
    localRspRealApplication.msg = paramJSONObject.getString("msg");
    localRspRealApplication.bindBankCard = parseBindBankCard(paramJSONObject.getJSONObject("bindBankCard"));
    return localRspRealApplication;
  }
}
