/*
 * Wires the wallet-score request into the DorraRioBaseProtocol hooks: buildParams stores the
 * caller's request object under "req", encodeRequest packs it into a Packet addressed to the
 * getWalletScore function, and decodeResponse unpacks the "rsp" field into a GetWalletScoreRsp.
 * responseToJson and jsonToResponse convert that response to and from a JSONObject with matching
 * retCode, retMsg and score keys, so a converted response can be rebuilt. The remaining overrides
 * return fixed values for the command name, ids and flags.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.PersonalInfo.GetWalletScoreReq;
import com.dorrario.protocol.Wallet.PersonalInfo.GetWalletScoreRsp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import cooperation.qwallet.plugin.QWalletHelper;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalScoreProtocol extends DorraRioBaseProtocol {
    public PersonalScoreProtocol(DorraRioAppInterface appInterface) {
        super(appInterface);
    }

    @Override // com.dorrario.activity.sso.DorraRioBaseProtocol
    public int getTypeId() {
        return 4;
    }

    @Override // com.dorrario.activity.sso.DorraRioBaseProtocol
    public String getCommandName() {
        return "QQWalletPaySvc.getWalletScore";
    }

    @Override // com.dorrario.activity.sso.DorraRioBaseProtocol
    public boolean isSessionRequired() {
        return true;
    }

    @Override // com.dorrario.activity.sso.DorraRioBaseProtocol
    public int getServiceId() {
        return DorraRioAppInterface.TYPE_PERSONAL_SCORE;
    }

    @Override // com.dorrario.activity.sso.DorraRioBaseProtocol
    public int getCommandId() {
        return 1004;
    }

    @Override // com.dorrario.activity.sso.DorraRioBaseProtocol
    public boolean isRetryable() {
        return false;
    }

    @Override // com.dorrario.activity.sso.DorraRioBaseProtocol
    public HashMap buildParams(LBSInfo lbsInfo, Object... params) {
        HashMap requestParams = new HashMap();
        requestParams.put("req", params[0]);
        return requestParams;
    }

    @Override // com.dorrario.activity.sso.DorraRioBaseProtocol
    public void encodeRequest(ToServiceMsg msg, Packet packet) {
        // Reads the attribute under the same "req" key that buildParams writes; an object of
        // another type fails this cast with ClassCastException.
        GetWalletScoreReq req = (GetWalletScoreReq) msg.getAttribute("req");
        packet.setServantName("MQQ.WalletScoreServer.WalletScoreObj");
        packet.setFuncName("getWalletScore");
        packet.addRequestPacket("req", req);
    }

    @Override // com.dorrario.activity.sso.DorraRioBaseProtocol
    public Object decodeResponse(FromServiceMsg response) {
        if (response == null) {
            return null;
        }
        return Packet.decodePacket(response.getWupBuffer(), "rsp", new GetWalletScoreRsp());
    }

    @Override // com.dorrario.activity.sso.DorraRioBaseProtocol
    public JSONObject responseToJson(Object response) throws JSONException {
        GetWalletScoreRsp rsp = (GetWalletScoreRsp) response;
        JSONObject json = new JSONObject();
        json.put("retCode", rsp.retCode);
        json.put("retMsg", rsp.retMsg);
        json.put("score", rsp.score);
        return json;
    }

    @Override // com.dorrario.activity.sso.DorraRioBaseProtocol
    public Object jsonToResponse(JSONObject rsp) {
        GetWalletScoreRsp score = new GetWalletScoreRsp();
        // optInt and optString give 0 and an empty string for missing keys, so an absent field
        // decodes as a zero score or empty message rather than failing.
        score.retCode = rsp.optInt("retCode");
        score.retMsg = rsp.optString("retMsg");
        score.score = rsp.optInt("score");
        return score;
    }

    @Override // com.dorrario.activity.sso.DorraRioBaseProtocol
    public String getUrl() {
        return QWalletHelper.encryptUin(this.appInterface.getAccount());
    }
}
