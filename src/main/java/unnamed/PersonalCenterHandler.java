/*
 * Sends the personal-center wallet request and converts its reply to and from JSON.
 * buildAttributes puts the request under the key "GetPersonalCenterReq", and fillPacket reads that
 * same key back from the outgoing message, so the two keys must match. decodeResponse turns the
 * reply buffer into a GetPersonalCenterRsp. toJson writes that object out, and fromJson reads it
 * back using the same key names, so a key renamed in one must be renamed in the other. Sections
 * that are absent or empty are left out of the JSON rather than written as null.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetPersonalCenterReq;
import com.dorrario.protocol.Wallet.GetPersonalCenterRsp;
import com.dorrario.protocol.Wallet.Public.H5Info;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.protocol.Wallet.Public.Status;
import com.dorrario.protocol.Wallet.Public.Text;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import cooperation.qwallet.plugin.QWalletHelper;

import java.util.ArrayList;
import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterHandler extends DorraRioBaseProtocol {

	public PersonalCenterHandler(DorraRioAppInterface app) {
		super(app);
	}

	@Override
	public String getCmdName() {
		return WalletCmdIds.GET_PERSONAL_CENTER_SVC_NAME;
	}

	@Override
	public int getCmdType() {
		return WalletCmdIds.GET_PERSONAL_CENTER_CMD;
	}

	@Override
	public String getFileName() {
		return QWalletHelper.getPersonalInfoFileName(appInterface.getAccount());
	}

	@Override
	public int getResultCode() {
		return WalletCmdIds.CODE_1003;
	}

	@Override
	public Class getResponseClass() {
		return GetPersonalCenterRsp.class;
	}

	@Override
	public int getServiceType() {
		return 3;
	}

	@Override
	public boolean isCacheable() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public HashMap buildAttributes(LBSInfo lbsInfo, Object... args) {
		// args must hold at least one element. An empty args array throws
		// ArrayIndexOutOfBoundsException, and an element of another type throws
		// ClassCastException. A null element passes through, and the location is then not
		// attached.
		GetPersonalCenterReq req = (GetPersonalCenterReq) args[0];
		// Attach the caller's location to the request header when available
		if (req != null && req.head != null && lbsInfo != null)
			req.head.lbsInfo = lbsInfo;
		HashMap attributes = new HashMap();
		// The raw args[0] is stored, not req, so this key carries whatever the caller passed.
		attributes.put("GetPersonalCenterReq", args[0]);
		return attributes;
	}

	@Override
	public void fillPacket(ToServiceMsg msg, Packet packet) {
		GetPersonalCenterReq req = (GetPersonalCenterReq) msg
				.getAttribute("GetPersonalCenterReq");
		// The servant and function names pick the remote method, and the request travels in the
		// "req" slot.
		packet.setServantName("Wallet.LiteWalletRecommendCoroServer.WalletRecommendCoroObj");
		packet.setFuncName("GetPersonalCenter");
		packet.addRequestPacket("req", req);
	}

	@Override
	public Object decodeResponse(FromServiceMsg msg) {
		// A null message yields null. Otherwise the "rsp" slot of the buffer is decoded into a
		// fresh response object.
		if (msg == null)
			return null;
		else
			return Packet.decodePacket(
					msg.getWupBuffer(), "rsp", new GetPersonalCenterRsp());
	}

	@Override
	public JSONObject toJson(Object response) throws JSONException {
		GetPersonalCenterRsp rsp = (GetPersonalCenterRsp) response;
		JSONObject result = new JSONObject();
		JSONArray array;
		int index;
		// status is written only when present, and toJson dereferences rsp without a null check.
		if (rsp.status != null) {
			JSONObject status = new JSONObject();
			status.put("flag", rsp.status.flag);
			status.put("refreshPeriod", rsp.status.refreshPeriod);
			result.put("status", status);
		}
		array = new JSONArray();
		if (rsp.vecH5Info != null) {
			// vecH5Info is a list of lists, and each inner ArrayList becomes its own JSONArray.
			// Null converter results are skipped but empty groups are kept, so [[a,null],[]] is
			// written as [[a],[]].
			for (index = 0; index < rsp.vecH5Info.size(); index++) {
				JSONArray vecH5Info = new JSONArray();
				for (int i = 0; i < ((ArrayList) rsp.vecH5Info.get(index)).size(); i++) {
					JSONObject h5Info = WalletJsonConverter.h5InfoToJson((H5Info) ((ArrayList) rsp.vecH5Info.get(index)).get(i));
					if (h5Info != null)
						vecH5Info.put(h5Info);
				}
				array.put(vecH5Info);
			}
		}
		// The key is written only when there was at least one group.
		if (array.length() > 0)
			result.put("vecH5Info", array);
		array = new JSONArray();
		if (rsp.vecBlueBelt != null) {
			for (index = 0; index < rsp.vecBlueBelt.size(); index++) {
				JSONObject blueBelt = WalletJsonConverter.blueBeltToJson((LittleBlueBelt) rsp.vecBlueBelt.get(index));
				if (blueBelt != null)
					array.put(blueBelt);
			}
		}
		if (array.length() > 0)
			result.put("vecBlueBelt", array);
		if (rsp.pic != null) {
			JSONObject pic = new JSONObject();
			pic.put("desc", rsp.pic.desc);
			// The range is delegated to the converter, and its result is stored as is.
			pic.put("range", WalletJsonConverter.rangeToJson(rsp.pic.range));
			result.put("pic", pic);
		}
		return result;
	}

	@Override
	public Object fromJson(JSONObject json) throws JSONException {
		GetPersonalCenterRsp rsp = new GetPersonalCenterRsp();
		JSONArray array;
		int index;
		// optInt gives 0 for a missing flag or refreshPeriod. status is assigned only when the
		// "status" key exists.
		JSONObject status = json.optJSONObject("status");
		if (status != null) {
			rsp.status = new Status();
			rsp.status.flag = status.optInt("flag");
			rsp.status.refreshPeriod = status.optInt("refreshPeriod");
		}
		array = json.optJSONArray("vecH5Info");
		if (array != null && array.length() > 0) {
			rsp.vecH5Info = new ArrayList();
			for (index = 0; index < array.length(); index++) {
				ArrayList group = new ArrayList();
				// getJSONArray throws JSONException if an outer element is not an array, which
				// aborts the whole parse.
				JSONArray inner = array.getJSONArray(index);
				for (int i = 0; i < inner.length(); i++) {
					H5Info vecH5Info = WalletJsonConverter.parseH5Info(inner.getJSONObject(i));
					if (vecH5Info != null)
						group.add(vecH5Info);
				}
				// Unlike toJson, empty groups are dropped here, so [[a],[]] reads back as [[a]].
				if (group.size() > 0)
					rsp.vecH5Info.add(group);
			}
		}
		array = json.optJSONArray("vecBlueBelt");
		if ((array != null) && (array.length() > 0)) {
			rsp.vecBlueBelt = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				// A non-object entry throws JSONException. Entries the converter returns as null
				// are skipped.
				LittleBlueBelt vecBlueBelt = WalletJsonConverter.parseLittleBlueBelt(array.getJSONObject(i));
				if (vecBlueBelt != null)
					rsp.vecBlueBelt.add(vecBlueBelt);
			}
		}
		JSONObject pic = json.optJSONObject("pic");
		if (pic != null) {
			rsp.pic = new Text();
			// A missing desc becomes "", and a missing range passes null to parseRange.
			rsp.pic.desc = pic.optString("desc");
			rsp.pic.range = WalletJsonConverter.parseRange(pic.optJSONObject("range"));
		}
		return rsp;
	}
}
