/*
 * Describes the getPuinInfo request to the shared protocol base. A ReqGetPuinInfo passed through
 * buildParams is packed for the OpenPayObj servant, and decodeResponse turns the reply into a
 * RespGetPuinInfo. No URL, retry, session or JSON form is offered.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.OpenPay.ReqGetPuinInfo;
import com.dorrario.protocol.Wallet.OpenPay.RespGetPuinInfo;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class GetPubAccListProtocol extends DorraRioBaseProtocol
{

    public GetPubAccListProtocol(DorraRioAppInterface appInterface)
    {
        super(appInterface);
    }

    @Override
    public Object decodeResponse(FromServiceMsg msg)
    {
        Object response = null;
        if (msg != null)
        {
            // This reply is read under "resp", unlike the "rsp" name the other protocols here
            // decode.
            response = (RespGetPuinInfo)Packet.decodePacket(msg.getWupBuffer(), "resp", new RespGetPuinInfo());
        }
        return response;
    }

    @Override
    public HashMap buildParams(LBSInfo lbsInfo, Object... args)
    {
        HashMap map = new HashMap();
        // lbsInfo is ignored; args[0] is kept unchanged under "req", and an empty args array
        // throws.
        map.put("req", args[0]);
        return map;
    }

    @Override
    public void encodeRequest(ToServiceMsg msg, Packet packet)
    {
        ReqGetPuinInfo req = (ReqGetPuinInfo)msg.getAttribute("req");
        packet.setServantName("MQQ.OpenPayServer.OpenPayObj");
        packet.setFuncName("getPuinInfo");
        packet.addRequestPacket("req", req);
    }

    @Override
    public int getCommandId()
    {
        // 2005 equals Constant.RESULT_2005; the name and type 10 match PUIN_INFO_CMD and
        // PUIN_INFO_TYPE.
        return 2005;
    }

    @Override
    public String getCommandName()
    {
        return "OpenPayServer.getPuinInfo";
    }

    @Override
    public int getServiceId()
    {
        return DorraRioAppInterface.TYPE_PUB_ACC_LIST;
    }

    @Override
    public int getTypeId()
    {
        return 10;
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
