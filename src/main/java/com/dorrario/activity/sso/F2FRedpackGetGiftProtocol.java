/*
 * Defines the GetEgg exchange, mirroring the ReceiveEgg protocol except for its service id, type
 * id, command id and request and response types. The first caller argument becomes the "req"
 * attribute, which encodeRequest packs for the GetEgg function. decodeResponse reads the "rsp"
 * field into a GetEggRsp.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.F2FRedpack.GetEggReq;
import com.dorrario.protocol.Wallet.F2FRedpack.GetEggRsp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class F2FRedpackGetGiftProtocol extends DorraRioBaseProtocol {

	public F2FRedpackGetGiftProtocol(final DorraRioAppInterface app) {

		super(app);
	}

	@Override
	public int getServiceId() {
		return DorraRioAppInterface.TYPE_F2F_GET_GIFT;
	}

	@Override
	public String getCommandName() {
		return "WalletRecommendSvc.GetEgg";
	}

	@Override
	public int getTypeId() {
		return 12;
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
	public Object jsonToResponse(final JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject responseToJson(final Object object) {
		return null;
	}

	@Override
	public HashMap buildParams(final LBSInfo locationInfo, final Object... params) {

		final HashMap requestParamMap = new HashMap<Object, Object>();

		// The stored object must be a GetEggReq, since encodeRequest casts the "req" attribute to
		// that type.
		requestParamMap.put("req", params[0]);

		return requestParamMap;
	}

	@Override
	public void encodeRequest(final ToServiceMsg toServiceMsg, final Packet packet) {

		final GetEggReq req = (GetEggReq) toServiceMsg.getAttribute("req");

		packet.setServantName("Wallet.EggActivityServer.EggActivityObj");
		packet.setFuncName("GetEgg");

		packet.addRequestPacket("req", req);
	}

	@Override
	public Object decodeResponse(final FromServiceMsg fromServiceMsg) {

		// Returns null for a missing message; otherwise the decoded GetEggRsp.
		return fromServiceMsg == null ? null : Packet.decodePacket(fromServiceMsg.getWupBuffer(), "rsp",
				new GetEggRsp());
	}

	@Override
	public int getCommandId() {
		return 2007;
	}

	@Override
	public boolean isSessionRequired() {
		return false;
	}

}
