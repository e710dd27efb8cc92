/*
 * Describes the SetPassword call to the same gesture-password servant that GetPassword uses, as
 * hooks for AccountProtocol. The caller's SetPasswordReq passes through a map under "req" to
 * encodeRequest, which names the function SetPassword and adds the request to the packet. Replies
 * are decoded from their "rsp" entry into a SetPasswordRsp. Results are never cached, refreshed in
 * the background or parsed from JSON.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.PatternLock.SetPasswordReq;
import com.dorrario.protocol.Wallet.PatternLock.SetPasswordRsp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class GesturePasswordSetProtocol
  extends AccountProtocol
{
  public GesturePasswordSetProtocol(DorraRioAppInterface appInterface)
  {
    super(appInterface);
  }
  
  @Override
  public int getCmdType()
  {
    return 6;
  }
  
  @Override
  public String getCommandName()
  {
    return "WalletGestureSvc.SetPassword";
  }
  
  @Override
  public int getSubCmdType()
  {
    return 6;
  }
  
  @Override
  public HashMap<String, Object> buildRequestMap(LBSInfo lbsInfo, Object... args)
  {
    HashMap<String, Object> map = new HashMap<>();
    // encodeRequest reads this "req" entry back and casts it to SetPasswordReq, so the first
    // argument must be of that type.
    map.put("req", args[0]);
    return map;
  }
  
  @Override
  public void encodeRequest(ToServiceMsg msg, Packet packet)
  {
    SetPasswordReq req = (SetPasswordReq)msg.getAttribute("req");
    packet.setServantName("Wallet.GesturePasswordServer.GesturePasswordObj");
    packet.setFuncName("SetPassword");
    packet.addRequestPacket("req", req);
  }
  
  @Override
  public Object decodeResponse(FromServiceMsg msg)
  {
    // A null message gives null without calling decodePacket; otherwise the "rsp" entry of the WUP
    // buffer fills a new SetPasswordRsp.
    if (msg == null) {
      return null;
    }
    return Packet.decodePacket(msg.getWupBuffer(), "rsp", new SetPasswordRsp());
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
    return SetPasswordRsp.class;
  }
}
