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

/**
 * fetchCodes protocol. It is binary only: no URL, no JSON conversion, not retried and no session
 * required.
 */
public class AuthCodeProtocol extends DorraRioBaseProtocol
{

    public AuthCodeProtocol(DorraRioAppInterface qwalletappinterface)
    {
        super(qwalletappinterface);
    }

    @Override
    public Object decodeResponse(FromServiceMsg fromservicemsg)
    {
        Object obj = null;
        if (fromservicemsg != null)
        {
            // The response struct is read under the key "rsp". A null message yields null.
            obj = (AuthCodeRsp)Packet.decodePacket(fromservicemsg.getWupBuffer(), "rsp", new AuthCodeRsp());
        }
        return obj;
    }

    @Override
    public HashMap buildParams(LBSInfo lbsinfo, Object... args)
    {
        HashMap hashmap = new HashMap();
        // args[0] is stored without a cast, so a wrong type only fails at the cast in
        // encodeRequest.
        hashmap.put("req", args[0]);
        return hashmap;
    }

    @Override
    public void encodeRequest(ToServiceMsg toservicemsg, Packet packet)
    {
        AuthCodeReq authcodereq = (AuthCodeReq)toservicemsg.getAttribute("req");
        packet.setServantName("VAC.AuthCodeCoroServer.AuthCodeCoroObj");
        packet.setFuncName("fetchCodes");
        packet.addRequestPacket("req", authcodereq);
    }

    @Override
    public int getCommandId()
    {
        // Equals Constant.RESULT_2004. The ids below equal Constant.AUTH_CODE_TYPE.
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
        return 9;
    }

    @Override
    public int getTypeId()
    {
        return 9;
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
    public Object jsonToResponse(JSONObject jsonobject)
    {
        // Both JSON conversions return null for this command.
        return null;
    }

    @Override
    public JSONObject responseToJson(Object obj)
    {
        return null;
    }
}
