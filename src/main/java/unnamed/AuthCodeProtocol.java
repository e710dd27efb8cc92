/*
 * Describes the fetchCodes call to the VAC auth-code service as a set of hooks for
 * AccountProtocol. The caller's AuthCodeReq is put in a map under "req". encodeRequest reads it
 * back by that key and writes it into the packet along with the servant and function names.
 * decodeResponse unpacks the reply's "rsp" entry into an AuthCodeRsp. There is no JSON form and no
 * cache, so those hooks return null or false.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import Wallet.AuthCodeReq;
import Wallet.AuthCodeRsp;

import com.dorrario.activity.DorraRioAppInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class AuthCodeProtocol
  extends AccountProtocol
{
  public AuthCodeProtocol(DorraRioAppInterface appInterface)
  {
    super(appInterface);
  }
  
  @Override
  public int getCmdType()
  {
    return 8;
  }
  
  @Override
  public String getCommandName()
  {
    return "VacThirdCodeSvc.fetchCodes";
  }
  
  @Override
  public int getSubCmdType()
  {
    return 9;
  }
  
  @Override
  public HashMap<String, Object> buildRequestMap(LBSInfo lbsInfo, Object... args)
  {
    HashMap<String, Object> map = new HashMap<>();
    // Only the first argument is kept, and encodeRequest looks it up under this same "req" key, so
    // the two keys must change together; an empty argument array fails here with an index
    // exception.
    map.put("req", args[0]);
    return map;
  }
  
  @Override
  public void encodeRequest(ToServiceMsg msg, Packet packet)
  {
    AuthCodeReq req = (AuthCodeReq)msg.getAttribute("req");
    packet.setServantName("VAC.AuthCodeCoroServer.AuthCodeCoroObj");
    packet.setFuncName("fetchCodes");
    packet.addRequestPacket("req", req);
  }
  
  @Override
  public Object decodeResponse(FromServiceMsg msg)
  {
    if (msg == null) {
      return null;
    }
    return Packet.decodePacket(msg.getWupBuffer(), "rsp", new AuthCodeRsp());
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
    return AuthCodeRsp.class;
  }
}
