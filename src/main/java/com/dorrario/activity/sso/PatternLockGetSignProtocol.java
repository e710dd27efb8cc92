/*
 * Describes the GetSignV2 gesture request to the shared protocol base. A GetSignV2Req passed to
 * buildParams is packed for GesturePasswordObj with function GetSignV2, and decodeResponse reads
 * the reply's "rsp" entry into a GetSignV2Rsp. No URL, retry, session or JSON conversion is
 * offered.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.PatternLock.GetSignV2Req;
import com.dorrario.protocol.Wallet.PatternLock.GetSignV2Rsp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class PatternLockGetSignProtocol extends DorraRioBaseProtocol
{

    public PatternLockGetSignProtocol(DorraRioAppInterface appInterface)
    {
        super(appInterface);
    }

    @Override
    public Object decodeResponse(FromServiceMsg msg)
    {
        Object response = null;
        if (msg != null)
        {
            response = (GetSignV2Rsp)Packet.decodePacket(msg.getWupBuffer(), "rsp", new GetSignV2Rsp());
        }
        return response;
    }

    @Override
    public HashMap buildParams(LBSInfo lbsInfo, Object... args)
    {
        HashMap map = new HashMap();
        // lbsInfo is dropped; args[0] goes into the map unchanged under "req", and an empty args
        // array throws.
        map.put("req", args[0]);
        return map;
    }

    @Override
    public void encodeRequest(ToServiceMsg msg, Packet packet)
    {
        GetSignV2Req req = (GetSignV2Req)msg.getAttribute("req");
        packet.setServantName("Wallet.GesturePasswordServer.GesturePasswordObj");
        packet.setFuncName("GetSignV2");
        packet.addRequestPacket("req", req);
    }

    @Override
    public int getCommandId()
    {
        // 2002 equals Constant.RESULT_2002; the name and type 7 match GET_SIGN_CMD and
        // GET_SIGN_TYPE.
        return 2002;
    }

    @Override
    public String getCommandName()
    {
        return "WalletGestureSvc.GetSignV2";
    }

    @Override
    public int getServiceId()
    {
        return DorraRioAppInterface.TYPE_PATTERN_LOCK_GET_SIGN;
    }

    @Override
    public int getTypeId()
    {
        return 7;
    }

    @Override
    public String getUrl()
    {
        return null;
    }

    @Override
    public boolean isRetryable()
    {
        return false;
    }

    @Override
    public boolean isSessionRequired()
    {
        return false;
    }

    @Override
    public Object jsonToResponse(JSONObject json)
    {
        return null;
    }

    @Override
    public JSONObject responseToJson(Object response)
    {
        return null;
    }
}
