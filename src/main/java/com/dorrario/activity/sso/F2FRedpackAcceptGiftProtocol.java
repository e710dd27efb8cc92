/*
 * Defines the ReceiveEgg exchange for DorraRioBaseProtocol. buildParams stores the caller's first
 * argument under "req", and encodeRequest reads that attribute back and packs it for the
 * EggActivityObj servant. decodeResponse unpacks the "rsp" field into a ReceiveEggRsp. Requests
 * are never retried and need no session, and the URL and JSON hooks all return null.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.F2FRedpack.ReceiveEggReq;
import com.dorrario.protocol.Wallet.F2FRedpack.ReceiveEggRsp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class F2FRedpackAcceptGiftProtocol extends DorraRioBaseProtocol {

    public F2FRedpackAcceptGiftProtocol(DorraRioAppInterface app) {

        super(app);
    }

    @Override
    public int getServiceId() {
        return DorraRioAppInterface.TYPE_F2F_ACCEPT_GIFT;
    }

    @Override
    public String getCommandName() {
        return "WalletRecommendSvc.ReceiveEgg";
    }

    @Override
    public int getTypeId() {
        return 13;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public Object jsonToResponse(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject responseToJson(Object object) {
        return null;
    }

    @Override
    public HashMap buildParams(LBSInfo locationInfo, Object... params) {

        final HashMap requestParamMap = new HashMap<Object, Object>();

        // params[0] must be a ReceiveEggReq because encodeRequest casts it; calling with no
        // arguments throws ArrayIndexOutOfBoundsException.
        requestParamMap.put("req", params[0]);

        return requestParamMap;
    }

    @Override
    public void encodeRequest(ToServiceMsg toServiceMsg, Packet packet) {

        final ReceiveEggReq req = (ReceiveEggReq)toServiceMsg.getAttribute("req");

        packet.setServantName("Wallet.EggActivityServer.EggActivityObj");
        packet.setFuncName("ReceiveEgg");

        packet.addRequestPacket("req", req);
    }

    @Override
    public Object decodeResponse(FromServiceMsg fromServiceMsg) {

        // A null message yields null instead of a decode attempt.
        return fromServiceMsg == null ? null : Packet.decodePacket(fromServiceMsg.getWupBuffer(), "rsp",
            new ReceiveEggRsp());
    }

    @Override
    public int getCommandId() {
        return 2008;
    }

    @Override
    public boolean isSessionRequired() {
        return false;
    }
}
