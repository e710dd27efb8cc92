/*
 * Fetches the wallet personal-center data and can rebuild the same response from JSON.
 * buildRequestMap attaches the current location to the request header and stores the request under
 * "GetPersonalCenterReq", the key that encodeRequest reads back. The packet response is decoded
 * from "rsp", and parseJsonResponse assembles an equivalent GetPersonalCenterRsp from a JSON
 * object. This protocol is cacheable under an account-based file name and is refreshed in the
 * background.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetPersonalCenterReq;
import com.dorrario.protocol.Wallet.GetPersonalCenterRsp;
import com.dorrario.protocol.Wallet.Public.H5Info;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.protocol.Wallet.Public.Status;
import com.dorrario.protocol.Wallet.Public.Text;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import cooperation.qwallet.plugin.QWalletHelper;

import java.util.ArrayList;
import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterProtocol
  extends AccountProtocol
{
  public PersonalCenterProtocol(DorraRioAppInterface appInterface)
  {
    super(appInterface);
  }
  
  @Override
  public int getCmdType()
  {
    return 3;
  }
  
  @Override
  public String getCommandName()
  {
    return "WalletRecommendSvc.GetPersonalCenter";
  }
  
  @Override
  public int getSubCmdType()
  {
    return 3;
  }
  
  @Override
  public HashMap<String, Object> buildRequestMap(LBSInfo lbsInfo, Object... args)
  {
    GetPersonalCenterReq req = (GetPersonalCenterReq)args[0];
    // Attach the current location to the request header when both are present
    if ((req != null) && (req.head != null) && (lbsInfo != null)) {
      // This assignment changes the caller's own request object, so the location stays on it after
      // the call.
      req.head.lbsInfo = lbsInfo;
    }
    HashMap<String, Object> map = new HashMap<>();
    map.put("GetPersonalCenterReq", args[0]);
    return map;
  }
  
  @Override
  public void encodeRequest(ToServiceMsg msg, Packet packet)
  {
    GetPersonalCenterReq req = (GetPersonalCenterReq)msg.getAttribute("GetPersonalCenterReq");
    packet.setServantName("Wallet.WalletRecommendCoroServer.WalletRecommendCoroObj");
    packet.setFuncName("GetPersonalCenter");
    packet.addRequestPacket("req", req);
  }
  
  @Override
  public Object decodeResponse(FromServiceMsg msg)
  {
    if (msg == null) {
      return null;
    }
    return Packet.decodePacket(msg.getWupBuffer(), "rsp", new GetPersonalCenterRsp());
  }
  
  @Override
  public Object parseJsonResponse(JSONObject json)
    throws JSONException
  {
    // The counter is declared up front and is used only by the blue-belt loop below.
    int beltIndex = 0;
    GetPersonalCenterRsp rsp = new GetPersonalCenterRsp();
    // Status is created only when the key is present; a missing flag or refreshPeriod becomes 0
    // through optInt.
    JSONObject statusJson = json.optJSONObject("status");
    if (statusJson != null)
    {
      rsp.status = new Status();
      rsp.status.flag = statusJson.optInt("flag");
      rsp.status.refreshPeriod = statusJson.optInt("refreshPeriod");
    }
    JSONArray h5InfoGroups = json.optJSONArray("vecH5Info");
    // vecH5Info is a list of groups and stays unset when the array is absent or empty. Entries
    // that convert to null are skipped, and groups left empty are dropped. Example: [[a, b], []]
    // where b converts to null yields one group holding only a.
    if ((h5InfoGroups != null) && (h5InfoGroups.length() > 0))
    {
      rsp.vecH5Info = new ArrayList<>();
      for (int groupIndex = 0; groupIndex < h5InfoGroups.length(); groupIndex++)
      {
        ArrayList<H5Info> group = new ArrayList<>();
        // getJSONArray and getJSONObject throw JSONException when an element has the wrong type,
        // and the exception is passed to the caller rather than skipping that entry.
        JSONArray groupJson = h5InfoGroups.getJSONArray(groupIndex);
        for (int infoIndex = 0; infoIndex < groupJson.length(); infoIndex++)
        {
          H5Info h5Info = PublicJsonConverter.h5InfoFromJson(groupJson.getJSONObject(infoIndex));
          if (h5Info != null) {
            group.add(h5Info);
          }
        }
        if (group.size() > 0) {
          rsp.vecH5Info.add(group);
        }
      }
    }
    JSONArray blueBelts = json.optJSONArray("vecBlueBelt");
    // As with the H5 groups, the belt list is built only for a non-empty array, and converted
    // entries that are null are left out.
    if ((blueBelts != null) && (blueBelts.length() > 0))
    {
      rsp.vecBlueBelt = new ArrayList<>();
      for (; beltIndex < blueBelts.length(); beltIndex++)
      {
        LittleBlueBelt blueBelt = PublicJsonConverter.littleBlueBeltFromJson(blueBelts.getJSONObject(beltIndex));
        if (blueBelt != null) {
          rsp.vecBlueBelt.add(blueBelt);
        }
      }
    }
    JSONObject picJson = json.optJSONObject("pic");
    if (picJson != null)
    {
      rsp.pic = new Text();
      rsp.pic.desc = picJson.optString("desc");
      // The range comes from an optional object, so a missing "range" is passed to the converter
      // as null.
      rsp.pic.range = PublicJsonConverter.dateRangeFromJson(picJson.optJSONObject("range"));
    }
    return rsp;
  }
  
  @Override
  public String getCacheFileName()
  {
    // The cache file name depends on the current account, which keeps cached responses separate
    // per account.
    return QWalletHelper.getPersonalInfoFileName(appInterface.getAccount());
  }
  
  @Override
  public boolean isCacheable()
  {
    return true;
  }
  
  @Override
  public boolean isBackgroundRefresh()
  {
    return true;
  }
  
  @Override
  public Class<?> getResponseClass()
  {
    return GetPersonalCenterRsp.class;
  }
}
