/*
 * Describes the GetPassword gesture request to the shared protocol base. A GetPasswordReq from
 * buildParams is packed for GesturePasswordObj with function GetPassword, and the reply's "rsp"
 * entry becomes a GetPasswordRsp. No URL, retry, session or JSON form is offered.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import Wallet.GetPasswordReq;
import Wallet.GetPasswordRsp;

import com.dorrario.activity.DorraRioAppInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class PatternLockGetPwdProtocol extends DorraRioBaseProtocol
{

    public PatternLockGetPwdProtocol(DorraRioAppInterface appInterface)
    {
        super(appInterface);
    }

    @Override
    public Object decodeResponse(FromServiceMsg msg)
    {
        Object response = null;
        if (msg != null)
        {
            response = (GetPasswordRsp)Packet.decodePacket(msg.getWupBuffer(), "rsp", new GetPasswordRsp());
        }
        return response;
    }

    @Override
    public HashMap buildParams(LBSInfo lbsInfo, Object... args)
    {
        HashMap map = new HashMap();
        // Location info is not used; the request object is stored under "req", and at least one
        // argument is required.
        map.put("req", args[0]);
        return map;
    }

    @Override
    public void encodeRequest(ToServiceMsg msg, Packet packet)
    {
        GetPasswordReq req = (GetPasswordReq)msg.getAttribute("req");
        // The same servant serves GetSignV2 and SetPassword; only the function name selects this
        // call.
        packet.setServantName("Wallet.GesturePasswordServer.GesturePasswordObj");
        packet.setFuncName("GetPassword");
        packet.addRequestPacket("req", req);
    }

    @Override
    public int getCommandId()
    {
        // 2003 equals Constant.RESULT_2003; the name and type 8 match GET_PASSWORD_CMD and
        // GET_PASSWORD_TYPE.
        return 2003;
    }

    @Override
    public String getCommandName()
    {
        return "WalletGestureSvc.GetPassword";
    }

    @Override
    public int getServiceId()
    {
        return DorraRioAppInterface.TYPE_PATTERN_LOCK_GET_PWD;
    }

    @Override
    public int getTypeId()
    {
        return 8;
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
