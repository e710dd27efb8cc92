/*
 * Sends a request for a list of ads without images over the WUP packet channel and checks the
 * reply. buildParams stores the caller's first argument under the key "req". encodeRequest reads
 * the "req" attribute back as a PayAdvRequest and addresses it to a fixed servant and function.
 * decodeResponse decodes the reply to see whether the "infos" list holds anything, but passes on
 * raw bytes rather than the decoded list. The JSON and URL hooks return null, and the remaining
 * overrides return fixed constants.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import com.qq.jce.wup.UniPacket;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.PayAd.AdvInfoNoImgList;
import com.dorrario.protocol.Wallet.PayAd.PayAdvRequest;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class GetPayListProtocol extends DorraRioBaseProtocol {

	public GetPayListProtocol(DorraRioAppInterface dorraRioAppInterface) {
		super(dorraRioAppInterface);
		PreciseLogCat_raven.a().a("WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzztp0fxWYGfL08inoqttSplk9S5QQxv23Hg9sHnZw1XCW8j8FIUsu0Rp4rwPz+MVS9");
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorrario.activity.sso.DorraRioBaseProtocol#getProtocolId()
	 */
	@Override
	public int getServiceId() {
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzz320Uwxm5nplYiIPyUkgvNp4rwPz+MVS9");
		return 10;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorrario.activity.sso.DorraRioBaseProtocol#getCmd()
	 */
	@Override
	public String getCommandName() {
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzzUIR5P1+Uj+/MUbHKrspFDQ==");
		return "AdvRuleSvrCmd.getAdList";
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorrario.activity.sso.DorraRioBaseProtocol#getResultType()
	 */
	@Override
	public int getTypeId() {
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzz6AOCMnG1+2mosXS5t4PAqZ4rwPz+MVS9");
		return 11;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorrario.activity.sso.DorraRioBaseProtocol#getRequestParams(NearbyGroup.LBSInfo, java.lang.Object[])
	 */
	@Override
	public HashMap buildParams(LBSInfo lbsInfo, Object... params) {
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzzTiNiyMQ2DKKzGhwM2WXk8xNhZF2ajv2JOw/nT08B4sh6GgNdoDbX3g==");
		HashMap map = new HashMap();
		// Needs at least one argument, or this throws ArrayIndexOutOfBoundsException; lbsInfo and
		// any extra arguments are ignored. The value is stored unchecked, so anything other than a
		// PayAdvRequest fails later at the cast in encodeRequest.
		map.put("req", params[0]);
		return map;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorrario.activity.sso.DorraRioBaseProtocol#handleRequest(com.tencent.qphone.base.remote.ToServiceMsg, mqq.app.Packet)
	 */
	@Override
	public void encodeRequest(ToServiceMsg toServiceMsg, Packet packet) {
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzzQjODxzDc4sEAPG37VR1fk+wI1u3xzJWkfGvD/tyCd7lJhrUHNLiXuA==");
		// Reads the same "req" key that buildParams uses; a wrong type here throws
		// ClassCastException.
		PayAdvRequest req = (PayAdvRequest) toServiceMsg.getAttribute("req");
		packet.setServantName("MQQ.AdvRuleServer.AdvRuleObj");
		// The function name sent in the packet, getNoImgAdList, is separate from the command name
		// that getCommandName returns.
		packet.setFuncName("getNoImgAdList");
		packet.addRequestPacket("req", req);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorrario.activity.sso.DorraRioBaseProtocol#handleResponse(com.tencent.qphone.base.remote.FromServiceMsg)
	 */
	@Override
	public Object decodeResponse(FromServiceMsg fromServiceMsg) {
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzzQjODxzDc4sG1CGVkg8qG+EnfhcO0YEUOYv+/mLl1NVIuwhqtYI6VRw==");
		// A missing message yields null, the same result as a failed decode.
		if (fromServiceMsg == null) return null;
		byte[] responseData = fromServiceMsg.getWupBuffer();
		UniPacket packet = new UniPacket(true);
		try {
			// The encoding is set before decode so that strings in the payload are read as UTF-8.
			packet.setEncodeName("utf-8");
			packet.decode(responseData);
			// A fresh AdvInfoNoImgList is passed so getByClass knows which type to build; if it
			// gives null, control falls through to the final return of null.
			AdvInfoNoImgList rspInfo = (AdvInfoNoImgList) packet.getByClass("infos", new AdvInfoNoImgList());
			if (rspInfo != null) {
				if ((rspInfo.vecAdvInfoNoImg != null) && (rspInfo.vecAdvInfoNoImg.size() > 0)) {
					// On success the whole response buffer is wrapped, not the decoded list, so a
					// consumer must decode it again; with, say, three ads in vecAdvInfoNoImg, the
					// full reply bytes come back.
					return ByteBuffer.wrap(fromServiceMsg.getWupBuffer());
				}
				// empty ad list: return a one-byte placeholder buffer
				return ByteBuffer.wrap(new byte[1]);
			}
		} catch (RuntimeException e) {
			// Both catch branches only log, and only at develop level, so decode errors are
			// otherwise silent and end in null.
			if (QLog.isDevelopLevel()) {
				QLog.d(logTag, 4, "decode error:" + e.getMessage());
			}
		} catch (Exception e) {
			if (QLog.isDevelopLevel()) {
				QLog.d(logTag, 4, "decode error:" + e.getMessage());
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorrario.activity.sso.DorraRioBaseProtocol#parseResponseToJson(java.lang.Object)
	 */
	@Override
	public JSONObject responseToJson(Object responseData) {
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzz3adZrEg8B05soglb9/TYyD/GlbmzBDL7soq1Dxx0bAY=");
		// No JSON form is produced for this response.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorrario.activity.sso.DorraRioBaseProtocol#parseJsonToResponse(org.json.JSONObject)
	 */
	@Override
	public Object jsonToResponse(JSONObject json) {
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzzaepZHN2VJaLVsviKm8B6vvY5n6ttvRs0Bn25GYvjXjWeK8D8/jFUvQ==");
		// Rebuilding a response from JSON is likewise unsupported and always yields null.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorrario.activity.sso.DorraRioBaseProtocol#getCacheFileName()
	 */
	@Override
	public String getUrl() {
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzzKPg7+Qf4NP6hZ50kxQJD7CW31h3Abf1k");
		// No URL is supplied.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorrario.activity.sso.DorraRioBaseProtocol#isCacheEnable()
	 */
	@Override
	public boolean isRetryable() {
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzzehGlfXnKZeW2hmshxDrTJ54rwPz+MVS9");
		// Always false.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorrario.activity.sso.DorraRioBaseProtocol#getReportType()
	 */
	@Override
	public int getCommandId() {
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzzQWSV6YyuaAZTY7O8/vIwPJ4rwPz+MVS9");
		// A fixed id of 2006 is returned for every call.
		return 2006;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorrario.activity.sso.DorraRioBaseProtocol#isNeedLBSInfo()
	 */
	@Override
	public boolean isSessionRequired() {
		PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYcXaYEeGypI8F68mwogkPJylATqD1xeoDPb540XvKZzzFV1D86q7Og0vHsQqSctW4J4rwPz+MVS9");
		// Always true.
		return true;
	}

}
