/*
 * Describes the GetPassword call to the gesture-password service as hooks for AccountProtocol.
 * buildRequestMap stores the caller's GetPasswordReq under "req". encodeRequest retrieves it from
 * the message and writes it into a packet for the GesturePasswordObj servant. decodeResponse reads
 * the reply's "rsp" entry into a GetPasswordRsp. No JSON form or cache exists for this call.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import Wallet.GetPasswordReq;
import Wallet.GetPasswordRsp;

import com.dorrario.activity.DorraRioAppInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class GesturePasswordGetProtocol
  extends AccountProtocol
{
  public GesturePasswordGetProtocol(DorraRioAppInterface appInterface)
  {
    super(appInterface);
  }
  
  @Override
  public int getCmdType()
  {
    return 7;
  }
  
  @Override
  public String getCommandName()
  {
    return "WalletGestureSvc.GetPassword";
  }
  
  @Override
  public int getSubCmdType()
  {
    return 8;
  }
  
  @Override
  public HashMap<String, Object> buildRequestMap(LBSInfo lbsInfo, Object... args)
  {
    HashMap<String, Object> map = new HashMap<>();
    // The first argument is expected to be a GetPasswordReq, because encodeRequest casts the "req"
    // attribute to that type; any other type fails at that cast rather than here.
    map.put("req", args[0]);
    return map;
  }
  
  @Override
  public void encodeRequest(ToServiceMsg msg, Packet packet)
  {
    GetPasswordReq req = (GetPasswordReq)msg.getAttribute("req");
    packet.setServantName("Wallet.GesturePasswordServer.GesturePasswordObj");
    packet.setFuncName("GetPassword");
    packet.addRequestPacket("req", req);
  }
  
  @Override
  public Object decodeResponse(FromServiceMsg msg)
  {
    if (msg == null) {
      return null;
    }
    return Packet.decodePacket(msg.getWupBuffer(), "rsp", new GetPasswordRsp());
  }
  
  @Override
  public Object parseJsonResponse(JSONObject json)
  {
    return null;
  }
  
  @Override
  public String getCacheFileName()
  {
    return null;
  }
  
  @Override
  public boolean isCacheable()
  {
    return false;
  }
  
  @Override
  public boolean isBackgroundRefresh()
  {
    return false;
  }
  
  @Override
  public Class<?> getResponseClass()
  {
    return GetPasswordRsp.class;
  }
}
