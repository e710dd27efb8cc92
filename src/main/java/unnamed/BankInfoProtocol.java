/*
 * Describes the GetBankInfo call to the wallet recommend service as hooks for AccountProtocol. The
 * caller's GetBankInfoReq travels in a map under its own key. encodeRequest pulls it back out and
 * places it in a packet addressed to the recommend servant. decodeResponse turns the reply's "rsp"
 * entry into a GetBankInfoRsp. JSON parsing and caching are not supported, so those hooks answer
 * null or false.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetBankInfoReq;
import com.dorrario.protocol.Wallet.GetBankInfoRsp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class BankInfoProtocol
  extends AccountProtocol
{
  public BankInfoProtocol(DorraRioAppInterface appInterface)
  {
    super(appInterface);
  }
  
  /** The app interface keeps it as TYPE_BANK_INFO (10 there is the public account list). */
  @Override
  public int getCmdType()
  {
    return DorraRioAppInterface.TYPE_BANK_INFO;
  }
  
  @Override
  public String getCommandName()
  {
    return "WalletRecommendSvc.GetBankInfo";
  }
  
  @Override
  public int getSubCmdType()
  {
    return 12;
  }
  
  @Override
  public HashMap<String, Object> buildRequestMap(LBSInfo lbsInfo, Object... args)
  {
    HashMap<String, Object> map = new HashMap<>();
    // The key "GetBankInfoReq" is the attribute encodeRequest reads back, while the packet itself
    // carries the request as "req"; these are separate names, and renaming one does not rename the
    // other.
    map.put("GetBankInfoReq", args[0]);
    return map;
  }
  
  @Override
  public void encodeRequest(ToServiceMsg msg, Packet packet)
  {
    GetBankInfoReq req = (GetBankInfoReq)msg.getAttribute("GetBankInfoReq");
    packet.setServantName("Wallet.WalletRecommendCoroServer.WalletRecommendCoroObj");
    packet.setFuncName("GetBankInfo");
    packet.addRequestPacket("req", req);
  }
  
  @Override
  public Object decodeResponse(FromServiceMsg msg)
  {
    // A null message ends decoding with null; otherwise a fresh GetBankInfoRsp is filled from the
    // "rsp" entry of the WUP buffer.
    if (msg == null) {
      return null;
    }
    return Packet.decodePacket(msg.getWupBuffer(), "rsp", new GetBankInfoRsp());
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
    return GetBankInfoRsp.class;
  }
}
