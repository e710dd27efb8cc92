/*
 * Applies one server response to the bind page according to its step: step 1 stores the send flag
 * and mobile and reports whether the code was sent, step 2 verifies the returned certificate
 * against its cn and saves it, and step 4 shows the success message.
 */
package com.gardatec.android.qqplugin.pay;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.ndk.CertUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class BindBaseResponseTask implements Runnable {
	final BindBaseActivity page;
	private String cmd;
	private JSONObject response;
	private int step;

	BindBaseResponseTask(BindBaseActivity parent, String cmd, int step,
			JSONObject response) {
		page = parent;
		this.cmd = cmd;
		this.step = step;
		this.response = response;
	}

	@Override
	public final void run() {
		// Responses for any other command, or steps other than 1, 2 and 4, do nothing.
		if (this.cmd.equals(com.gardatec.android.qqplugin.request.XClassHolder.className)) {
			switch (this.step) {
			case 1:
				// optInt gives 0 when send_flag is absent, which counts as a failed send.
				page.sendFlag = this.response.optInt("send_flag");
				if (page.sendFlag == 1) {
					page.mobile = this.response.optString("mobile");
					this.page.onCodeSent();
				} else {
					this.page.onSendFailed();
				}
				break;
			case 2:
				try {
					String crt = this.response.optString("crt");
					String qpayCert = this.response.optString("qpay_cert");
					// A malformed qpay_cert throws here and ends the page with -101, as a failed
					// verification does.
					page.certJson = new JSONObject(qpayCert);
					String commonName = this.page.certJson.optString("cn");
					if (CertUtil.getInstance(page.context).verifyCert(commonName, crt)) {
						CertUtil.saveCert(page.context, page.certPath, commonName);
						this.page.onCertSaved();
					} else {
						this.page.finishWithResult(-101, "data error!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					this.page.finishWithResult(-101, "data error!");
				}
				break;
			case 4:
				DebugLog.debug(BindBaseActivity.TAG, "showOkTips");
				page.showMessage(this.page.context,
						this.page.getString(R.string.qb_tenpay_cert_apply_success),
						new ResultDismissListener(this));
				break;
			}
		}
	}
}
