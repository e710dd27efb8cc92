/*
 * Builds and sends the open-no-password request. It refreshes the skey, encrypts the typed
 * password with the server time offset, and puts device and user details into a nopass_req JSON.
 * If the pass flag is 1 and a certificate for the stored cn exists, the request carries a
 * signature over those details; otherwise it carries a new certificate signing request. Any
 * failure is only printed, and no request is sent.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.IpcBridge;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 用户发起了签名任务 */
final class UserSignRunnable implements Runnable
{

	UserSignRunnable(final NoPassVerifyActivity activity)
	{

		this.activity = activity;

	}

	@Override
	public final void run()
	{

		try
		{

			String timestamp = Long.toString(System.currentTimeMillis() / 1000);
			String deviceId = PayHelper.getDeviceId2(activity.context);
			String deviceModel = PayHelper.getDeviceModel();
			// This may be negative, since nextInt spans the whole int range.
			int randi = new SecureRandom().nextInt();
			String random = randi + "";

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uin", activity.uin);
			// The refresh comes before the skey is read, so the map carries the current value.
			activity.refreshSkey();
			map.put("skey", activity.skey);
			map.put("skey_type", "0");
			map.put("trans_seq", activity.transSeq + "");
			map.put("p", Utils.encryptPassword(activity.context, activity.getInputText(), activity.timeOffset));

			JSONObject json = new JSONObject();
			json.put("uin", activity.uin);
			json.put("guid", IpcBridge.guid);
			json.put("device_id", deviceId);
			json.put("device_name", deviceModel);
			json.put("timestamp", timestamp);
			json.put("random", random);
			json.put("crt_scene", activity.mode + "");

			String certPassword = Utils.getCertCn(activity.context, activity.uin);
			DebugLog.debug(NoPassVerifyActivity.logTag2, "doUserSign before");
			boolean validCa = false;
			// The stored cn is used only after a preopen response with cert_state 1; otherwise, or
			// if the certificate is missing, a CSR is generated instead.
			if (activity.passFlag.equals("1"))
			{

				if (CertUtil.getInstance(activity.context).isCertExist(certPassword))
				{

					validCa = true;

				}

			}
			if (validCa)
			{

				json.put("cn", certPassword);
				// The same timestamp, random and device values go into both the JSON and the
				// signature, so they must not be regenerated between the two.
				String sign = activity.signParams(certPassword, "1", deviceId, deviceModel, IpcBridge.guid, random, timestamp, activity.uin);
				json.put("sign", sign);

			}
			else
			{

				String sr = CertUtil.getInstance(activity.context).genUserCsr(activity.uin);
				// putOpt adds no key when the CSR is null.
				json.putOpt("csr", sr);

			}
			DebugLog.debug(NoPassVerifyActivity.logTag2, "doUserSign after");
			String jsonStr = json.toString();
			map.put("nopass_req", jsonStr);

			// 4.发送申请免密协议请求
			activity.sendRequestByCmd("/cgi-bin/gmpay/qpay_gm_nopass_open.cgi?", map);

		}
		catch (Exception e1)
		{

			e1.printStackTrace();

		}

	}

	private NoPassVerifyActivity activity;

}
