/*
 * Builds a request for pay-success information from the wallet servant and hands the decoded reply
 * to a listener. The static requestPaySuccessInfo fills a GetPaySuccessInfoReq, fetches the
 * protocol with id 10 from the plugin runtime, attaches the listener and sends the request.
 * buildRequestData and fillPacket then carry the request into the outgoing packet, and
 * parseResponse decodes the reply and calls the listener. The listener is stored on the protocol
 * instance, so a reply goes to whichever listener was set on that instance last.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.PayAd.GetPaySuccessInfoReq;
import com.dorrario.protocol.Wallet.PayAd.GetPaySuccessInfoRsp;
import com.dorrario.qqproxy.ADProxy$AdListener;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class AdListProtocol extends DorraRioBaseProtocol {
    /**
     * Set by requestPaySuccessInfo before each send; while it is null, parseResponse still decodes
     * a reply but then drops it.
     */
    private ADProxy$AdListener listener;

    public void setListener(ADProxy$AdListener paramAdListener) {
        this.listener = paramAdListener;
    }

    /**
     * Returns without sending when the plugin runtime is missing or uin is not a decimal long, so
     * in those cases the listener is never called.
     */
    public static void requestPaySuccessInfo(String uin, String spId, int payAmount, int orderAmount, String orderId, String extInfo, boolean bindCard, boolean balance, boolean payAgent, int defaultPayModel, ADProxy$AdListener listener2) {
        DorraRioAppInterface appInterface = (DorraRioAppInterface) BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");
        if (appInterface != null) {
            GetPaySuccessInfoReq createReq = new GetPaySuccessInfoReq();
            try {
                createReq.lUin = Long.parseLong(uin);
            } catch (Exception e) {
                return;
            }
            createReq.sSpId = spId;
            createReq.iPayAmount = payAmount;
            createReq.iOrderAmount = orderAmount;
            createReq.sOrderId = orderId;
            createReq.iPlatForm = 1;
            createReq.sQQVersion = DeviceInfoUtil.getQQVersion(BaseApplicationImpl.getContext());
            createReq.sExtInfo = extInfo;
            createReq.bBindCard = bindCard;
            createReq.bBalance = balance;
            createReq.bPayAgent = payAgent;
            createReq.iDefaultPayModel = defaultPayModel;
            // Id 10 is the value getServiceId returns, which is why the result can be cast to this
            // class.
            AdListProtocol adListProtocol = (AdListProtocol) appInterface.getProtocol(10);
            adListProtocol.setListener(listener2);
            // The request object travels as the first vararg, which buildRequestData reads back as
            // objArr[0].
            adListProtocol.sendRequest(0, false, "", new Object[]{ createReq });
        }
    }

    public AdListProtocol(DorraRioAppInterface dorraRioAppInterface) {
        super(dorraRioAppInterface);
    }

    @Override
    public int getServiceId() {
        return 10;
    }

    @Override
    public String getCmdName() {
        return "AdvRuleSvrCmd.getAdInfo";
    }

    @Override
    public int getServiceType() {
        return 11;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public HashMap buildRequestData(LBSInfo lbsInfo, Object... objArr) {
        HashMap hashMap = new HashMap();
        // Only the first argument is kept; an empty array throws ArrayIndexOutOfBoundsException
        // here.
        hashMap.put("req", objArr[0]);
        return hashMap;
    }

    @Override
    public void fillPacket(ToServiceMsg toServiceMsg, Packet packet) {
        // Reads the request under the same "req" key that buildRequestData stores it with.
        GetPaySuccessInfoReq getPaySuccessInfoReq = (GetPaySuccessInfoReq) toServiceMsg.getAttribute("req");
        packet.setServantName("Wallet.PaySuccessInfoServer.PaySuccessInfoObj");
        packet.setFuncName("getPaySuccessInfo");
        packet.addRequestPacket("req", getPaySuccessInfoReq);
    }

    @Override
    public Object parseResponse(FromServiceMsg fromServiceMsg) {
        GetPaySuccessInfoRsp getPaySuccessInfoRsp;
        // A null message, or a reply whose "rsp" entry does not decode, skips the listener
        // entirely.
        if (!(fromServiceMsg == null || (getPaySuccessInfoRsp = (GetPaySuccessInfoRsp) Packet.decodePacket(fromServiceMsg.getWupBuffer(), "rsp", new GetPaySuccessInfoRsp())) == null)) {
            try {
                if (this.listener != null) {
                    QLog.d("AdListProtocol", 4, "decode error:" + getPaySuccessInfoRsp.toString());
                    this.listener.reqResponse(getPaySuccessInfoRsp);
                }
            } catch (RuntimeException e) {
                if (QLog.isDevelopLevel()) {
                    QLog.d("AdListProtocol", 4, "decode error:" + e.getMessage());
                }
            } catch (Exception e2) {
                if (QLog.isDevelopLevel()) {
                    QLog.d("AdListProtocol", 4, "decode error:" + e2.getMessage());
                }
            }
        }
        // Always null, so callers get the reply only through the listener.
        return null;
    }

    @Override
    public Object parseJson(JSONObject jSONObject) {
        return null;
    }

    @Override
    public boolean isNeedLogin() {
        return false;
    }

    @Override
    public Class getResponseClass() {
        return GetPaySuccessInfoRsp.class;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }
}
