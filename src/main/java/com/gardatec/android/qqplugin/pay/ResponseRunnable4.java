/*
 * Applies the two no-password server responses to the activity. The preopen response sets the pass
 * flag, the server time offset, six-digit mode and a cached skey, then shows the gold-message
 * agreement or the password input. The open response installs the returned certificate, stores the
 * scene and finishes with success. Parsing failures report -1.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

final class ResponseRunnable4 implements Runnable
{

	ResponseRunnable4(final NoPassVerifyActivity activity, final String path, final JSONObject response)
	{

		this.activity = activity;
		this.path = path;
		this.response = response;

	}

	@Override
	public final void run()
	{

		// Compared with ==, so this matches only when the caller passes this same interned
		// literal; any other path does nothing.
		if (path == "/cgi-bin/gmpay/qpay_gm_nopass_preopen.cgi?")
		{

			try
			{

				if (response != null)
				{

					activity.passFlagCode = response.optString("pass_flag");
					// Offset in seconds is the server time_stamp minus local epoch seconds: for
					// example, server 1000 and local 990 give 10. A missing or non-numeric
					// time_stamp throws and ends in the catch.
					activity.timeOffset = Long.parseLong(response.getString("time_stamp"))
							- System.currentTimeMillis() / 1000;// 计算本地时间与服务器时间差

					// pass_flag 2 selects six-digit password mode; any other value, including
					// empty, clears it.
					activity.sixPasswdMode = (activity.passFlagCode.equals("2")) ? true : false;

					String skey = response.optString("skey");
					if (!TextUtils.isEmpty(skey))
					{
						activity.skey = skey;
						activity.transSeq = response.optInt("trans_seq");
						int skeyExpire = response.optInt("skey_expire");
						// skey_expire is in seconds: for example, 600 sets expiry to now plus
						// 600000 ms. Zero leaves the expiry and the saved skey untouched, though
						// skey and transSeq are still updated.
						if (skeyExpire != 0)
						{
							activity.skeyExpire = System.currentTimeMillis() + skeyExpire * 1000L;
							activity.saveSkey(activity.skeyExpire, activity.skey, activity.transSeq);
						}
					}

					String nopassRes = response.optString("nopass_res");
					// An absent nopass_res gives an empty string, which the JSONObject constructor
					// rejects, sending control to the catch.
					JSONObject nopassJson = new JSONObject(nopassRes);
					activity.passFlag = nopassJson.optString("cert_state");
					// The cn is stored only for cert_state 1; UserSignRunnable later uses it to
					// decide between signing and sending a CSR.
					if (activity.passFlag.equals("1"))
					{

						String cn = nopassJson.optString("cn");
						Utils.saveCertCn(activity.context, activity.uin, cn);

					}

					String guidMsgGuild = response.optString("golden_msg_guide");
					if (activity.skipConfirm && !Utils.isNullOrEmpty(guidMsgGuild))
					{
						activity.showGoldMsgAgreement("", response);
					}
					else
					{
						activity.showPasswdInput();
					}

				}

			}
			catch (Exception e)
			{

				activity.sendResult(-1, "数据解析错误", true);
				activity.finish();

			}

		}
		else if (path == "/cgi-bin/gmpay/qpay_gm_nopass_open.cgi?")
		{

			// 收到申请免密服务返回，下载证书
			// 1.判断业务返回码
			String nopass_res = response.optString("nopass_res");
			JSONObject nopass_info;
			try
			{

				nopass_info = new JSONObject(nopass_res);
				boolean ok = activity.checkAndInstallCert(nopass_info);
				if (!ok)
				{

					activity.sendResult(-1, "证书问题", true); // 证书有问题，需要结束交易

				}
				else
				{

					// 0.保存模式信息
					activity.mode = nopass_info.optInt("crt_scene");
					// optInt defaults to 0, so a missing crt_scene is treated the same as a zero
					// scene.
					if (activity.mode == 0)
					{
						activity.sendResult(-1, "scene问题", true); // scene错误，需要结束交易

					}
					else
					{

						Utils.saveUserInt(activity.context, activity.uin, activity.mode, "gold_scene");

						// 4.返回
						activity.sendResult(0, "开通成功", true);
						activity.finish();

					}

				}

			}
			catch (JSONException e1)
			{

				e1.printStackTrace();
				activity.sendResult(-1, "数据解析错误", true);

			}

		}

	}

	private NoPassVerifyActivity activity;
	private String path;
	private JSONObject response;

}
