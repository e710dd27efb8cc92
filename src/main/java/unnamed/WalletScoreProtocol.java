/*
 * Fetches the user's wallet points and can also rebuild the same GetWalletPointRsp from JSON.
 * buildRequestMap keeps the request under "req" for encodeRequest, which addresses the packet to
 * the point servant. decodeResponse reads the reply's "rsp" entry. parseJsonResponse fills the
 * code, message, item list and close flag from a JSON object. Results are cached in a file named
 * from the account but are not refreshed in the background.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetWalletPointReq;
import com.dorrario.protocol.Wallet.GetWalletPointRsp;
import com.dorrario.protocol.Wallet.Public.StrItem;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import cooperation.qwallet.plugin.QWalletHelper;

import java.util.ArrayList;
import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletScoreProtocol
  extends AccountProtocol
{
  public WalletScoreProtocol(DorraRioAppInterface appInterface)
  {
    super(appInterface);
  }
  
  @Override
  public int getCmdType()
  {
    return 4;
  }
  
  @Override
  public String getCommandName()
  {
    return "QQWalletPaySvc.getWalletScore";
  }
  
  @Override
  public int getSubCmdType()
  {
    return 4;
  }
  
  @Override
  public HashMap<String, Object> buildRequestMap(LBSInfo lbsInfo, Object... args)
  {
    HashMap<String, Object> map = new HashMap<>();
    map.put("req", args[0]);
    return map;
  }
  
  @Override
  public void encodeRequest(ToServiceMsg msg, Packet packet)
  {
    GetWalletPointReq req = (GetWalletPointReq)msg.getAttribute("req");
    packet.setServantName("Wallet.PointMobileServer.PointMobileObj");
    packet.setFuncName("getWalletPoint");
    packet.addRequestPacket("req", req);
  }
  
  @Override
  public Object decodeResponse(FromServiceMsg msg)
  {
    if (msg == null) {
      return null;
    }
    return Packet.decodePacket(msg.getWupBuffer(), "rsp", new GetWalletPointRsp());
  }
  
  @Override
  public Object parseJsonResponse(JSONObject json)
    throws JSONException
  {
    GetWalletPointRsp rsp = new GetWalletPointRsp();
    // Missing fields take optInt and optString defaults: retCode becomes 0 and retMsg becomes the
    // empty string.
    rsp.retCode = json.optInt("retCode");
    rsp.retMsg = json.optString("retMsg");
    JSONArray infoArray = json.optJSONArray("info");
    // info stays unset when the array is missing or empty. Items that convert to null are skipped,
    // so an array of three objects with one unconvertible entry gives a list of two.
    if ((infoArray != null) && (infoArray.length() > 0))
    {
      rsp.info = new ArrayList<>();
      for (int i = 0; i < infoArray.length(); i++)
      {
        // getJSONObject throws JSONException for a non-object element, and the exception stops the
        // whole parse instead of skipping that entry.
        StrItem item = PublicJsonConverter.strItemFromJson(infoArray.getJSONObject(i));
        if (item != null) {
          rsp.info.add(item);
        }
      }
    }
    // bclose defaults to 0 when the key is absent.
    rsp.bclose = json.optInt("bclose");
    return rsp;
  }
  
  @Override
  public String getCacheFileName()
  {
    // The cache file name comes from the current account, so different accounts use different
    // cache files.
    return QWalletHelper.getPersonalScoreFileName(appInterface.getAccount());
  }
  
  @Override
  public boolean isCacheable()
  {
    return true;
  }
  
  @Override
  public boolean isBackgroundRefresh()
  {
    return false;
  }
  
  @Override
  public Class<?> getResponseClass()
  {
    return GetWalletPointRsp.class;
  }
}
