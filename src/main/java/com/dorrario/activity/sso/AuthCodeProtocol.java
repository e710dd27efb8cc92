/*
 * Describes the fetchCodes auth-code request to the shared protocol base. The caller's AuthCodeReq
 * goes into the map under "req", is read back and packed for the AuthCodeCoroObj servant, and the
 * reply's "rsp" entry is decoded into an AuthCodeRsp.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import Wallet.AuthCodeReq;
import Wallet.AuthCodeRsp;

import com.dorrario.activity.DorraRioAppInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class AuthCodeProtocol extends DorraRioBaseProtocol
{

    public AuthCodeProtocol(DorraRioAppInterface appInterface)
    {
        super(appInterface);
    }

    @Override
    public Object decodeResponse(FromServiceMsg msg)
    {
        Object response = null;
        if (msg != null)
        {
            response = (AuthCodeRsp)Packet.decodePacket(msg.getWupBuffer(), "rsp", new AuthCodeRsp());
        }
        return response;
    }

    @Override
    public HashMap buildParams(LBSInfo lbsInfo, Object... args)
    {
        HashMap map = new HashMap();
        // lbsInfo is ignored; args[0] is stored as-is under the key encodeRequest reads, and an
        // empty args array throws.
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
    public int getCommandId()
    {
        // 2004 equals Constant.RESULT_2004; the name and type 9 match AUTH_CODE_CMD and
        // AUTH_CODE_TYPE.
        return 2004;
    }

    @Override
    public String getCommandName()
    {
        return "VacThirdCodeSvc.fetchCodes";
    }

    @Override
    public int getServiceId()
    {
        return DorraRioAppInterface.TYPE_AUTH_CODE;
    }

    @Override
    public int getTypeId()
    {
        return 9;
    }

    @Override
    public String getUrl()
    {
        // No URL, no retry and no session are declared, and both JSON conversions return null, so
        // this response has no JSON form.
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
