/*
 * Requests red-packet advertising info and delivers the answer through a callback instead of a
 * return value. The static requestRedPackAdInfo builds a GetRedPackAdInfoReq from the caller's
 * fields and looks up this protocol through the app interface. It then stores the callback in the
 * shared listener field and sends the request. When the reply arrives, decodeResponse decodes it
 * and hands it to that listener. Because there is only one listener per protocol instance, a
 * second request before the first reply replaces the callback that will receive that reply.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.PayAd.GetRedPackAdInfoReq;
import com.dorrario.protocol.Wallet.PayAd.GetRedPackAdInfoRsp;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class RedPackAdInfoProtocol
  extends AccountProtocol
{
  /**
   * This field is set by setListener and read in decodeResponse. It holds only the callback of the
   * most recent request.
   */
  private RedPackAdCallback listener;
  
  public RedPackAdInfoProtocol(DorraRioAppInterface appInterface)
  {
    super(appInterface);
  }
  
  public static void requestRedPackAdInfo(BasePluginActivity activity, String uin, String redPackId, int redPackType, long amount, int redPackStatus, long redPackNum, long redPackAmount, long phoneType, int groupType, long sendUin, RedPackAdCallback callback)
  {
    // If no runtime is found, the method returns without sending anything or calling the callback.
    DorraRioAppInterface appRuntime = (DorraRioAppInterface)BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");
    if (appRuntime != null)
    {
      GetRedPackAdInfoReq req = new GetRedPackAdInfoReq();
      try
      {
        // The uin must parse as a long. For example, "12345" becomes 12345L, while a non-numeric
        // string stops the method before any request is built.
        req.lUin = Long.parseLong(uin);
      }
      catch (Exception e)
      {
        // An unparsable uin means no request is sent
        return;
      }
      req.sQQVersion = AppVersionUtil.getVersionName(BaseApplicationImpl.getContext());
      req.sRedPackId = redPackId;
      req.iRedPackType = redPackType;
      req.iAmount = amount;
      req.iRedPackStatus = redPackStatus;
      req.iRedPackNum = redPackNum;
      req.iRedPackAmount = redPackAmount;
      req.iPhoneType = phoneType;
      req.iGroupType = groupType;
      req.lSendUin = sendUin;
      // The cast depends on the app interface returning this class for 11, the same value
      // getCmdType reports.
      RedPackAdInfoProtocol protocol = (RedPackAdInfoProtocol)appRuntime.getProtocol(11);
      // The listener must be set before sendRequest, because decodeResponse reads it when the
      // reply arrives.
      protocol.setListener(callback);
      protocol.sendRequest(activity, 0, false, "", req);
    }
  }
  
  @Override
  public int getCmdType()
  {
    return 11;
  }
  
  @Override
  public String getCommandName()
  {
    return "AdvRuleSvrCmd.getAdInfo";
  }
  
  @Override
  public int getSubCmdType()
  {
    return 13;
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
    GetRedPackAdInfoReq req = (GetRedPackAdInfoReq)msg.getAttribute("req");
    packet.setServantName("Wallet.RedPackAdInfoServer.RedPackAdInfoObj");
    packet.setFuncName("getRedPackAdInfo");
    packet.addRequestPacket("req", req);
  }
  
  @Override
  public Object decodeResponse(FromServiceMsg msg)
  {
    // The decoded response goes to the listener; nothing is returned
    if (msg != null)
    {
      // The response is decoded from its "rsp" entry. With a null message or a null decode result,
      // the listener is not called.
      GetRedPackAdInfoRsp rsp = Packet.decodePacket(msg.getWupBuffer(), "rsp", new GetRedPackAdInfoRsp());
      if (rsp != null) {
        // Exceptions thrown by the callback are caught here and only logged at develop level, so
        // they do not reach the code that called decodeResponse.
        try
        {
          if (this.listener != null)
          {
            QLog.d("AdHbDetailProtocol", 4, "decode error:" + rsp.toString());
            this.listener.reqResponse(rsp);
          }
        }
        catch (RuntimeException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("AdHbDetailProtocol", 4, "decode error:" + e.getMessage());
          }
        }
        catch (Exception e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("AdHbDetailProtocol", 4, "decode error:" + e.getMessage());
          }
        }
      }
    }
    // The method always returns null, because the result has already gone to the listener.
    return null;
  }
  
  public void setListener(RedPackAdCallback callback)
  {
    this.listener = callback;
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
    return GetRedPackAdInfoRsp.class;
  }
}
