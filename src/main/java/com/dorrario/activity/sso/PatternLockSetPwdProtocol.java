/*
 * Describes the SetPassword gesture request to the shared protocol base. buildParams keeps the
 * caller's SetPasswordReq under "req", and encodeRequest packs it for GesturePasswordObj with
 * function SetPassword. The reply's "rsp" entry is decoded into a SetPasswordRsp. No URL, retry,
 * session or JSON conversion is offered.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.PatternLock.SetPasswordReq;
import com.dorrario.protocol.Wallet.PatternLock.SetPasswordRsp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class PatternLockSetPwdProtocol extends DorraRioBaseProtocol
{

    public PatternLockSetPwdProtocol(DorraRioAppInterface appInterface)
    {
        super(appInterface);
    }

    @Override
    public Object decodeResponse(FromServiceMsg msg)
    {
        Object response = null;
        if (msg != null)
        {
            response = (SetPasswordRsp)Packet.decodePacket(msg.getWupBuffer(), "rsp", new SetPasswordRsp());
        }
        return response;
    }

    @Override
    public HashMap buildParams(LBSInfo lbsInfo, Object... args)
    {
        HashMap map = new HashMap();
        // The location argument is unused; the request is stored as given, and calling without
        // arguments throws.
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
    public int getCommandId()
    {
        // 2001 equals Constant.RESULT_2001; the name and type 6 match SET_PASSWORD_CMD and
        // SET_PASSWORD_TYPE.
        return 2001;
    }

    @Override
    public String getCommandName()
    {
        return "WalletGestureSvc.SetPassword";
    }

    @Override
    public int getServiceId()
    {
        return DorraRioAppInterface.TYPE_PATTERN_LOCK_SET_PWD;
    }

    @Override
    public int getTypeId()
    {
        return 6;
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
