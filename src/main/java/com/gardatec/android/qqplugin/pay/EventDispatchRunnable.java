/*
 * When run, applies one server response to a BindBaseActivity, choosing the action by the request
 * class name in command and by the numeric step. The checks are separate ifs run in order, so a
 * command that doesn't match one check falls through to the next. Branches share activity fields
 * such as fee, promotionResult and serverTimeOffset, and the password branch encrypts with
 * whatever offset the time branch last stored.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import android.view.View;
import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AuthCommentRequest;
import com.gardatec.android.qqplugin.request.BindDataRequest;
import com.gardatec.android.qqplugin.request.BindPayRequest;
import com.gardatec.android.qqplugin.request.PasswordVerifyRequest;
import com.gardatec.android.qqplugin.request.ServerTimeRequest;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

final class EventDispatchRunnable implements Runnable
{
	final BindBaseActivity activity;
	private String command;
	private int step;
	private JSONObject data;

	EventDispatchRunnable(BindBaseActivity activity, String command, int step, JSONObject data) {
		this.activity = activity;
		this.command = command;
		this.step = step;
		this.data = data;
	}

	@Override
	public final void run() {
		if (this.command.equals(BindPayRequest.className)) {
			switch (this.step) {
				case 7:
					this.activity.closeStep();
					break;
				case 9 :
					// The bind report is sent only when a bizKey is set; a null or empty key skips
					// it.
					if (!TextUtils.isEmpty(this.activity.bizKey)) {
						BindReporter.report(this.data, this.activity.context, this.activity.sessionId, this.activity.appSource, this.activity.appSubSource, this.activity.bizKey, this.activity.serverTimeOffset);
					}
					if (this.activity.isSimpleFlow) {
						Bundle bundle = new Bundle();
						// With useRealFee, real_fee replaces the stored fee; optString yields an
						// empty string if that key is absent.
						if (this.activity.useRealFee) {
							this.activity.fee = data.optString("real_fee");
						}
						bundle.putString("total_fee", this.activity.fee);
						this.activity.setResultData(0, bundle);
						this.activity.finish();
						// Returning here skips PaySuccessActivity, so the simple flow ends with
						// the result bundle alone.
						return;
					}
					Intent intent = new Intent(this.activity, PaySuccessActivity.class);
					if (this.activity.useRealFee) {
						this.activity.fee = data.optString("real_fee");
						this.activity.promotionFee = data.optString("promotion_fee");
					}
					this.activity.promotionResult = data.optString("promotion_result");
					intent.putExtra("success", data.toString());
					intent.putExtra("window_style", 0);
					intent.putExtra("process_flag", this.activity.getProcessFlag());
					this.activity.startActivity(intent);
					this.activity.finish();
					break;
				case 8:
					// The content observer is unregistered before the password-setting panel is
					// shown, so it receives no further callbacks from this step on.
					this.activity.getContentResolver().unregisterContentObserver(this.activity.contentObserver);
					this.activity.successView.setVisibility(View.VISIBLE);
					this.activity.showPanel("show");
					this.activity.hintView.setVisibility(View.GONE);
					this.activity.titleView.setText(R.string.qb_tenpay_navi_setting_passwd2);
					this.activity.keyboardView.setXMode(3);
					this.activity.keyboardView.setInputEditText(this.activity.passwordEdit);
					this.activity.refreshState();
					break;
				case 18:
					try {
						// The flag is written into the passed JSON object itself, so the
						// serialized success extra carries it; a put failure is only logged, and
						// the screen still opens.
						this.data.put("is_ivr_succ", true);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					Intent intent2 = new Intent(this.activity, PaySuccessActivity.class);
					if (this.activity.useRealFee) {
						this.activity.fee = data.optString("real_fee");
						this.activity.promotionFee = data.optString("promotion_fee");
					}
					this.activity.promotionResult = data.optString("promotion_result");
					intent2.putExtra("success", this.data.toString());
					intent2.putExtra("window_style", 0);
					intent2.putExtra("process_flag", this.activity.getProcessFlag());
					this.activity.startActivity(intent2);
					this.activity.finish();
					break;
			}
		}
		if (PasswordVerifyRequest.className.equals(this.command)) {
			switch (this.step) {
				case 1:
					this.activity.closeStep();
					break;
				case 3:
					Intent intent = new Intent();
					intent.putExtra("result", this.data.toString());
					// The typed password is encrypted with the current serverTimeOffset, so an
					// earlier time response changes this value.
					intent.putExtra("password", Utils.encrypt(this.activity.context, this.activity.inputView.getInputText().toString(), this.activity.serverTimeOffset));
					this.activity.setResult(Activity.RESULT_OK, intent);
					this.activity.finish();
					break;
			}
		}
		if (this.command.equals(ServerTimeRequest.className)) {
			// A missing tm gives an empty string, which fails parseLong and leaves the offset
			// unchanged.
			String timestamp = this.data.optString("tm");
			// a 20-character value carries the seconds in its odd positions
			if (timestamp.length() == 20) {
				StringBuffer buffer = new StringBuffer();
				// Indices 1, 3, ..., 19 are kept, giving ten characters.
				for (int i = 0; i < timestamp.length(); i++)
					if (i % 2 == 1)
						buffer.append(timestamp.charAt(i));
				try {
					// The offset is server seconds minus local seconds: a server value of 1000
					// against a local 990 stores 10.
					this.activity.serverTimeOffset = Long.parseLong(buffer.toString()) - (System.currentTimeMillis() / 1000);
				} catch (NumberFormatException e) {
					// keep the previous offset
				}
			} else {
				try {
					this.activity.serverTimeOffset = Long.parseLong(timestamp) - (System.currentTimeMillis() / 1000);
				} catch (NumberFormatException e) {
					// keep the previous offset
				}
			}
		}
		if (this.command.equals(BindDataRequest.className) && this.step == 3)
			this.activity.applyData(this.data);
		// Only step 2 of the comment request goes on to show a dialog; every other combination
		// ends here.
		if (!this.command.equals(AuthCommentRequest.className) || this.step != 2)
			return;
		String comment = this.data.optString("auth_comment");
		// Shows auth_comment with a single OK button whose listener receives this runnable.
		QUIProxy.createCustomDialog(this.activity.context,
				230,
				null,
				comment,
				null,
				this.activity.getString(R.string.qb_tenpay_dialog_ok),
				new SecondPwdSuccessListener(this), null);
	}
}
