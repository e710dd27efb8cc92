/*
 * Describes the getPuinInfoV2 call to the OpenPay service as hooks for AccountProtocol. The
 * caller's ReqGetPuinInfo is passed under "req" to encodeRequest, which addresses the packet to
 * the OpenPayObj servant. decodeResponse fills a RespGetPuinInfo from the reply. Nothing is
 * cached, refreshed in the background or parsed from JSON.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.OpenPay.ReqGetPuinInfo;
import com.dorrario.protocol.Wallet.OpenPay.RespGetPuinInfo;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class PuinInfoProtocol
  extends AccountProtocol
{
  public PuinInfoProtocol(DorraRioAppInterface appInterface)
  {
    super(appInterface);
  }
  
  @Override
  public int getCmdType()
  {
    return 9;
  }
  
  @Override
  public String getCommandName()
  {
    return "OpenPayServer.getPuinInfoV2";
  }
  
  @Override
  public int getSubCmdType()
  {
    return 10;
  }
  
  @Override
  public HashMap<String, Object> buildRequestMap(LBSInfo lbsInfo, Object... args)
  {
    HashMap<String, Object> map = new HashMap<>();
    // encodeRequest casts the value under this key to ReqGetPuinInfo, so the first argument must
    // be of that type.
    map.put("req", args[0]);
    return map;
  }
  
  @Override
  public void encodeRequest(ToServiceMsg msg, Packet packet)
  {
    ReqGetPuinInfo req = (ReqGetPuinInfo)msg.getAttribute("req");
    packet.setServantName("MQQ.OpenPayServer.OpenPayObj");
    packet.setFuncName("getPuinInfoV2");
    packet.addRequestPacket("req", req);
  }
  
  @Override
  public Object decodeResponse(FromServiceMsg msg)
  {
    if (msg == null) {
      return null;
    }
    // The reply is read from the "resp" entry rather than "rsp", matching the RespGetPuinInfo type
    // used for decoding.
    return Packet.decodePacket(msg.getWupBuffer(), "resp", new RespGetPuinInfo());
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
    return RespGetPuinInfo.class;
  }
}
