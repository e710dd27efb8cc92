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

/**
 * GetSignV2 protocol on the gesture password servant. The function name "GetSignV2" and the
 * command "WalletGestureSvc.GetSignV2" belong together.
 */
public class PatternLockGetSignProtocol extends DorraRioBaseProtocol
{

    public PatternLockGetSignProtocol(DorraRioAppInterface qwalletappinterface)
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
            obj = (GetSignV2Rsp)Packet.decodePacket(fromservicemsg.getWupBuffer(), "rsp", new GetSignV2Rsp());
        }
        return obj;
    }

    @Override
    public HashMap buildParams(LBSInfo lbsinfo, Object... args)
    {
        HashMap hashmap = new HashMap();
        // args[0] is stored without a cast under "req", the name encodeRequest reads back.
        hashmap.put("req", args[0]);
        return hashmap;
    }

    @Override
    public void encodeRequest(ToServiceMsg toservicemsg, Packet packet)
    {
        GetSignV2Req getsignv2req = (GetSignV2Req)toservicemsg.getAttribute("req");
        packet.setServantName("Wallet.GesturePasswordServer.GesturePasswordObj");
        packet.setFuncName("GetSignV2");
        packet.addRequestPacket("req", getsignv2req);
    }

    @Override
    public int getCommandId()
    {
        // Equals Constant.RESULT_2002. The ids below equal Constant.GET_SIGN_TYPE.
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
        return 7;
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

    /**
     * It is not retried and needs no session. It has no URL and no JSON form.
     */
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
        return null;
    }

    @Override
    public JSONObject responseToJson(Object obj)
    {
        return null;
    }
}
