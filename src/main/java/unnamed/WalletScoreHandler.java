/*
 * Sends the wallet score request and converts its reply to and from JSON, in the same shape as the
 * other wallet handlers. buildAttributes stores the request under "req", and fillPacket reads that
 * key back to fill the packet. decodeResponse decodes the reply into a GetWalletPointRsp. toJson
 * and fromJson map it through the keys retCode, retMsg, info and bclose, which must stay the same
 * in both.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetWalletPointReq;
import com.dorrario.protocol.Wallet.GetWalletPointRsp;
import com.dorrario.protocol.Wallet.Public.StrItem;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import cooperation.qwallet.plugin.QWalletHelper;

import java.util.ArrayList;
import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletScoreHandler extends DorraRioBaseProtocol {

	public WalletScoreHandler(DorraRioAppInterface app) {
		super(app);
	}

	@Override
	public String getCmdName() {
		return WalletCmdIds.GET_WALLET_SCORE_SVC_NAME;
	}

	@Override
	public int getCmdType() {
		return WalletCmdIds.GET_WALLET_SCORE_CMD;
	}

	@Override
	public String getFileName() {
		return QWalletHelper.getPersonalScoreFileName(appInterface.getAccount());
	}

	@Override
	public int getResultCode() {
		return WalletCmdIds.CODE_1004;
	}

	@Override
	public Class getResponseClass() {
		return GetWalletPointRsp.class;
	}

	@Override
	public int getServiceType() {
		return 4;
	}

	@Override
	public boolean isCacheable() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public HashMap buildAttributes(LBSInfo lbsInfo, Object... args) {
		// lbsInfo is ignored here. args[0] is stored without a check, so an object of the wrong
		// type only fails later, at the cast in fillPacket, with ClassCastException.
		HashMap attributes = new HashMap();
		attributes.put("req", args[0]);
		return attributes;
	}

	@Override
	public void fillPacket(ToServiceMsg msg, Packet packet) {
		GetWalletPointReq req = (GetWalletPointReq) msg
				.getAttribute("req");
		// The servant and function names select the remote score method, and the request goes in
		// the "req" slot.
		packet.setServantName("Wallet.PointMobileServer.PointMobileObj");
		packet.setFuncName("getWalletPoint");
		packet.addRequestPacket("req", req);
	}

	@Override
	public Object decodeResponse(FromServiceMsg msg) {
		// A null message yields null instead of a decoded reply.
		if (msg == null)
			return null;
		else
			return Packet.decodePacket(
					msg.getWupBuffer(), "rsp", new GetWalletPointRsp());
	}

	@Override
	public JSONObject toJson(Object response) throws JSONException {
		GetWalletPointRsp rsp = (GetWalletPointRsp) response;
		JSONObject result = new JSONObject();
		JSONArray items = new JSONArray();
		JSONObject item;
		// retCode, retMsg and bclose are always written, while info is written only when at least
		// one item survives conversion.
		result.put("retCode", rsp.retCode);
		result.put("retMsg", rsp.retMsg);
		if (rsp.info != null) {
			for (int i = 0; i < rsp.info.size(); i++) {
				// Items the converter returns as null are dropped, so two items with one null give
				// a one-element "info".
				item = WalletJsonConverter.strItemToJson((StrItem) rsp.info.get(i));
				if (item != null)
					items.put(item);
			}
		}
		if (items.length() > 0)
			result.put("info", items);
		result.put("bclose", rsp.bclose);
		return result;
	}

	@Override
	public Object fromJson(JSONObject json) throws JSONException {
		GetWalletPointRsp rsp = new GetWalletPointRsp();
		// Missing keys default to 0 for retCode and bclose and to "" for retMsg.
		rsp.retCode = json.optInt("retCode");
		rsp.retMsg = json.optString("retMsg");
		JSONArray items = json.optJSONArray("info");
		if (items != null && items.length() > 0) {
			rsp.info = new ArrayList();
			for (int i = 0; i < items.length(); i++) {

				// A non-object entry in "info" throws JSONException and aborts the whole parse.
				StrItem item = WalletJsonConverter.parseStrItem(items
						.getJSONObject(i));
				if (item != null)
					rsp.info.add(item);
			}
		}
		rsp.bclose = json.optInt("bclose");
		return rsp;
	}
}
